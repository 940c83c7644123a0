package x8;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp3.Callback without the Call argument: g is onResponse, p is onFailure.
 */
public interface e_2 extends Callback {

    void g(Response response);

    void p(IOException e);

    @Override
    default void onResponse(Call call, Response response) {
        g(response);
    }

    @Override
    default void onFailure(Call call, IOException e) {
        p(e);
    }
}
