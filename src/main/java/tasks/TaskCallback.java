/*
 * Stores an owner, two values and a kind for a Guava future callback; both handlers return without
 * touching them.
 */
package tasks;

import com.google.common.util.concurrent.FutureCallback;

public final class TaskCallback implements FutureCallback<Object> {

    public final Object owner;

    public final Object first;

    public final Object second;

    public final int kind;

    public TaskCallback(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
