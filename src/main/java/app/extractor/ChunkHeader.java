/*
 * Holds a chunk's header size and its position as two mutable fields.
 */
package app.extractor;

public class ChunkHeader {

    public int headerSize;
    public long position;
}
