/*
 * complete, visible only within the package, sets the value and returns false if the future was
 * already done.
 */
package completion;

import com.google.common.util.concurrent.AbstractFuture;

public final class SafeFuture<V> extends AbstractFuture<V> {

    boolean complete(V value) {
        return set(value);
    }
}
