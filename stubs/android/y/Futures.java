package y;

import i0.l_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's Futures (CameraX is not served); g = transformAsync.
 */
public final class f_2 {

    public static l_2 g(final l_2 input, final e_2 function, Executor executor) {
        final l_2 output = new l_2();
        input.a(new Runnable() {
            @Override
            public void run() {
                try {
                    output.set(function.apply(input.get()).get());
                } catch (ExecutionException e) {
                    output.setException(e.getCause());
                } catch (InterruptedException e) {
                    output.setException(e);
                }
            }
        }, executor);
        return output;
    }
}
