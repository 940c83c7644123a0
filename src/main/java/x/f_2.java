/*
 * Makes an empty SettableFuture, gives it to the resolver to complete later, and returns it still
 * unfinished.
 */
package x;

import app.camera.CameraXInitResolver;
import i0.SettableFuture;

public final class f_2 {

    /**
     * A future completed by the resolver.
     */
    public static SettableFuture o(CameraXInitResolver resolver) {
        SettableFuture future = new SettableFuture();
        resolver.attachCompleter(future);
        return future;
    }
}
