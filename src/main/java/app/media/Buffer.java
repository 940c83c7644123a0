/*
 * Wraps a fixed-size byte array with a limit that starts at its size and setLimit may change.
 */
package app.media;

public final class Buffer {

    public final byte[] data;
    public int limit;

    public Buffer(int size) {
        data = new byte[size];
        limit = size;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
