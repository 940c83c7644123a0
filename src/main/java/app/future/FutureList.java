/*
 * Bundles a list of futures with an all-must-succeed flag and an executor into an AsyncResult.
 */
package app.future;

import java.util.List;
import java.util.concurrent.Executor;

import app.concurrent.AsyncResult;

public final class FutureList implements AsyncResult {

    /**
     * A raw List, so the element type is not checked at compile time.
     */
    public final List futures;
    public final boolean allMustSucceed;
    public final Executor executor;

    public FutureList(List futures, boolean allMustSucceed, Executor executor) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.executor = executor;
    }
}
