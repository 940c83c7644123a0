package flat;

import encoding.ProtoWriter;

import java.nio.ByteBuffer;

/**
 * The model's FlatBuffers builder. It tracks the largest alignment in vtableOffset; after finish,
 * buffer and startPos locate the finished data.
 */
public class FlatBuilder extends ProtoWriter {

    public int vtableOffset = 1;

    public ByteBuffer buffer;

    public int startPos;

    public boolean finished;

    @Override
    public void prep(int size, int additionalBytes) {
        if (size > vtableOffset) {
            vtableOffset = size;
        }
        super.prep(size, additionalBytes);
    }

    public void writeVtableEntry(int size, int additionalBytes) {
        prep(size, additionalBytes);
    }

    public void addLong(int slot, long value) {
        addLong(value);
        slot(slot);
    }

    /** Writes the root offset, already relative to its own position. */
    @Override
    public void finish(int rootOffset) {
        putInt(rootOffset);
        buffer = dataBuffer();
        startPos = buffer.capacity() - offset();
    }

    public byte[] toByteArray() {
        if (!finished) {
            throw new IllegalStateException("FlatBuffers: not finished");
        }
        byte[] bytes = new byte[buffer.capacity() - startPos];
        buffer.get(bytes);
        return bytes;
    }
}
