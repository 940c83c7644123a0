package i0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the ListenableFuture CameraX hands out (CameraX is not served): a value set once,
 * with listeners run on their executors when it is set.
 */
public class SettableFuture implements ListenableFuture<Object> {

    public Object value;
    public Throwable error;
    public boolean done;
    public final List<Object[]> listeners = new ArrayList<>();

    public synchronized void set(Object value) {
        this.value = value;
        finish();
    }

    public synchronized void setException(Throwable error) {
        this.error = error;
        finish();
    }

    private void finish() {
        done = true;
        notifyAll();
        for (Object[] listener : listeners) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        listeners.clear();
    }

    @Override
    public synchronized void addListener(Runnable listener, Executor executor) {
        if (done) {
            executor.execute(listener);
        } else {
            listeners.add(new Object[]{listener, executor});
        }
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        return get();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }
}
