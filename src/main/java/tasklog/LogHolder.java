/*
 * Gives one shared holder of the java.util.logging logger named after OkHttp's task runner.
 */
package tasklog;

import java.util.logging.Logger;

public final class LogHolder {
    public static final LogHolder instance = new LogHolder();
    public final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");

    public Logger getLogger() {
        return logger;
    }
}
