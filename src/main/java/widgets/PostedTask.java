package widgets;

/**
 * A task posted to the main thread with two values.
 */
public class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PostedTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
