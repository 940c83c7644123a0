package util;

import java.util.concurrent.Executor;

import com.google.common.util.concurrent.MoreExecutors;

public final class ExecutorUtils {

    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }
}
