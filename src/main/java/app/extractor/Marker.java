/*
 * Holds one mutable long value that callers can read and overwrite.
 */
package app.extractor;

public final class Marker {

    public long value;
}
