package x;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's direct executor (CameraX is not served): runs each task at once.
 */
public final class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
