/*
 * Creates an androidx SynchronizedPool that keeps at most size released objects; size must be
 * positive.
 */
package app.pool;

import app.callback.PoolCallback;

public final class Pools {

    public static androidx.core.util.Pools.Pool<Object> create(int size, PoolCallback factory) {
        return new androidx.core.util.Pools.SynchronizedPool<>(size);
    }
}
