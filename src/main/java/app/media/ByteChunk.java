/*
 * Holds a byte array together with a position and a limit, all mutable.
 */
package app.media;

public final class ByteChunk {

    public byte[] data;
    public int position;
    public int limit;
}
