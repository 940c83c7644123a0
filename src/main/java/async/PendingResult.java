package async;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for ListenableFuture.
 */
public interface PendingResult extends ListenableFuture<Object> {
}
