/*
 * Creates a SafeFuture, gives the resolver a Completer bound to it, and returns that same future
 * for the resolver to complete.
 */
package adapter;

import app.profile.CompleterResolver;

import completion.Completer;
import completion.SafeFuture;

public final class CallbackToFutureAdapter {

    public static SafeFuture getFuture(CompleterResolver resolver) {
        SafeFuture future = new SafeFuture();
        resolver.attachCompleter(new Completer(future));
        return future;
    }
}
