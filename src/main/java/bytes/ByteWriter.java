/*
 * Writes data from the end of its buffer towards the start: position is the lowest index written
 * so far, and minAlign is the largest alignment requested.
 */
package bytes;

import java.nio.ByteBuffer;

/**
 * A buffer filled from its end towards its start.
 */
public class ByteWriter {
    public ByteBuffer buffer;
    public int position;
    public int minAlign = 1;

    public ByteWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        this.position = buffer.capacity();
    }

    public void align(int size, int additionalBytes) {
        if (size > minAlign) {
            minAlign = size;
        }
        // The pad count is the negated count of bytes written plus additionalBytes, masked with
        // size - 1, so size must be a power of two. With 3 bytes written, align(4, 0) pads 1 zero
        // byte.
        int alignSize = (~(buffer.capacity() - position + additionalBytes) + 1) & (size - 1);
        for (int i = 0; i < alignSize; i++) {
            buffer.put(--position, (byte) 0);
        }
    }

    public void writeInt(int value) {
        align(4, 0);
        buffer.putInt(position -= 4, value);
    }

    public int size() {
        return buffer.capacity() - position;
    }
}
