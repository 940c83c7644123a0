/*
 * An immutable pairing of an int kind with an owner object of any type.
 */
package app.callback;

public final class PoolCallback {

    public final int kind;
    public final Object owner;

    public PoolCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
