package y;

import i0.l_2;
import o.i_2;

/**
 * Stand-in for CameraX's Futures wrapper of a plain function as an async one (CameraX is not
 * served).
 */
public final class e_2 {

    public final i_2 function;

    public e_2(i_2 function) {
        this.function = function;
    }

    public l_2 apply(Object input) {
        l_2 future = new l_2();
        future.set(function.apply(input));
        return future;
    }
}
