package http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The hosts written in the app are placeholders. Each request keeps its path and query and goes
 * to the server named by the system property translation.server.url.
 */
public final class ServerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl server = HttpUrl.get(System.getProperty("translation.server.url", "http://127.0.0.1:18080"));
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
