/*
 * Renames table start and end, and adds slot-taking add methods that write a value and then record
 * it in the current table's vtable slot.
 */
package encoding;

import io.objectbox.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers builder whose two-argument adds always write the field.
 */
public class ProtoWriter extends FlatBufferBuilder {

    public boolean forceDefaults;

    public ProtoWriter() {
    }

    protected ProtoWriter(int initialSize, ByteBufferFactory factory) {
        super(initialSize, factory);
    }

    public void startObject(int numFields) {
        startTable(numFields);
    }

    public int endObject() {
        return endTable();
    }

    public void addOffset(int slot, int offset) {
        // The value is written before slot() so the slot records the position of the value just
        // written; reversing the two calls would point the slot elsewhere.
        addOffset(offset);
        slot(slot);
    }

    public void addInt(int slot, int value) {
        addInt(value);
        slot(slot);
    }

    public void addStruct(int slot, int offset) {
        // Nested checks that the struct at offset was the last thing written, since structs are
        // stored inline in their table.
        Nested(offset);
        slot(slot);
    }
}
