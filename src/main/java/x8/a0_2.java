package x8;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp3.Request.Builder: g is url, a is addHeader, e is post, b is build.
 */
public final class a0_2 extends Request.Builder {

    public void g(String url) {
        url(url);
    }

    public void a(String name, String value) {
        addHeader(name, value);
    }

    public void e(RequestBody body) {
        post(body);
    }

    public Request b() {
        return build();
    }
}
