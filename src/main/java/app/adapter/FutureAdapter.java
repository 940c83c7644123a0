/*
 * Creates a ListenableFuture through androidx CallbackToFutureAdapter, which hands the resolver a
 * completer for the returned future.
 */
package app.adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureAdapter {

    public static <T> ListenableFuture<T> create(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
