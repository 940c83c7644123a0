/*
 * Wraps a throwable in an immutable holder.
 */
package result;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
