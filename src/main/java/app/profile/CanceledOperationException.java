package app.profile;

/**
 * Reports an operation that was cancelled before it completed.
 */
public final class CanceledOperationException extends RuntimeException {

    public CanceledOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
