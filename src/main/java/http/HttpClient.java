package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's one OkHttpClient. Every name the code gives its client hands its calls to this one, so
 * all requests share the connection pool and the interceptor that points them at the server.
 */
public class HttpClient {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerInterceptor())
            .build();

    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
