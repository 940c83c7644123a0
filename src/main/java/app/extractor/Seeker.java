/*
 * Declares a seek on a PeekInput to a position, returning a SeekResult.
 */
package app.extractor;

import java.io.IOException;

public interface Seeker {

    SeekResult seek(PeekInput input, long position) throws IOException;
}
