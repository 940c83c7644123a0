/*
 * Lets implementers handle OkHttp replies without the Call argument.
 */
package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp3.Callback without the Call argument.
 */
public interface ResponseListener extends Callback {

    void onFailure(IOException e);

    void onResponse(Response response);

    /**
     * The Callback methods forward to the one-argument forms; an implementer that overrides these
     * bypasses its own handlers.
     */
    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(e);
    }

    @Override
    default void onResponse(Call call, Response response) {
        onResponse(response);
    }
}
