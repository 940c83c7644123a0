package pool;

/**
 * As androidx.core.util.Pools.SimplePool: a fixed-size pool of released instances.
 */
public final class ObjectPool {

    public final Object[] items;
    public final int kind;

    public ObjectPool(int size, int kind) {
        this.items = new Object[size];
        this.kind = kind;
    }
}
