package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Stand-in for Guava's ListenableFuture as CameraX hands it out (CameraX is not served);
 * a = addListener.
 */
public interface PendingResult extends Future<Object> {

    void a(Runnable listener, Executor executor);
}
