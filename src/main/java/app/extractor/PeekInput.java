/*
 * Declares byte input operations: reading into a buffer, peeking and skipping fully, resetting the
 * peek point, and reporting position and length. End of input and interruption surface as
 * EOFException and InterruptedIOException.
 */
package app.extractor;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface PeekInput {

    long position();

    long getPosition();

    long getLength();

    int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException;

    void peekFully(byte[] target, int offset, int length) throws EOFException, InterruptedIOException;

    void skipFully(int length) throws EOFException, InterruptedIOException;

    void resetPeekPosition();
}
