/*
 * Holds a seek's outcome as three final fields: a type code, a time and a position.
 */
package app.extractor;

public final class SeekResult {

    public final int type;
    public final long timeUs;
    public final long position;

    public SeekResult(int type, long timeUs, long position) {
        this.type = type;
        this.timeUs = timeUs;
        this.position = position;
    }
}
