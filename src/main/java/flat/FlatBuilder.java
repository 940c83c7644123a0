package flat;

import encoding.ProtoWriter;

import io.objectbox.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The model's FlatBuffers builder. It tracks the largest alignment in vtableOffset; after finish,
 * buffer and startPos locate the finished data.
 */
public class FlatBuilder extends ProtoWriter {

    public int vtableOffset = 1;

    public ByteBuffer buffer;

    public int startPos;

    public boolean finished;

    private final BufferFactory factory;

    public FlatBuilder() {
        this(new BufferFactory());
    }

    private FlatBuilder(BufferFactory factory) {
        super(1024, factory);
        this.factory = factory;
    }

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
        buffer = factory.current;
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

    /** Keeps the buffer it made last, which is the one the builder writes to. */
    private static final class BufferFactory extends FlatBufferBuilder.ByteBufferFactory {

        ByteBuffer current;

        @Override
        public ByteBuffer newByteBuffer(int capacity) {
            current = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
            return current;
        }
    }
}
