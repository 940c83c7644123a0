/*
 * Names an Executor type and adds no methods of its own.
 */
package executors;

import java.util.concurrent.Executor;

public interface ProfileExecutor extends Executor {
}
