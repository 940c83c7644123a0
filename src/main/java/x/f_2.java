package x;

import app.camera.l0_2;
import i0.l_2;

public final class f_2 {

    /**
     * A future completed by the resolver.
     */
    public static l_2 o(l0_2 resolver) {
        l_2 future = new l_2();
        resolver.a(future);
        return future;
    }
}
