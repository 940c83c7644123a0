package posting;

/**
 * Carries a result code and its data to the writer's executor.
 */
public final class PostRunnable implements Runnable {

    public final Object target;

    public final int code;

    public final Object data;

    public final int kind;

    public PostRunnable(Object target, int code, Object data, int kind) {
        this.target = target;
        this.code = code;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
