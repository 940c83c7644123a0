package util;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class ExecutorHolder {

    public static Executor defaultExecutor() {
        return MoreExecutors.directExecutor();
    }
}
