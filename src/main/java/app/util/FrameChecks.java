/*
 * Declares checkFrameHeader, which takes a buffer, a chunk header, a start marker and a result
 * holder, and returns false.
 */
package app.util;

import app.extractor.ChunkHeader;
import app.extractor.Marker;
import app.media.Buffer;

public final class FrameChecks {

    public static boolean checkFrameHeader(Buffer header, ChunkHeader chunk, int frameStartMarker, Marker result) {
        return false;
    }
}
