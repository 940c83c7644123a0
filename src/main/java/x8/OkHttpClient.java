package x8;

import http.HttpClient;

import okhttp3.Call;
import okhttp3.Request;

public final class OkHttpClient extends HttpClient {

    public Call call(Request request) {
        return newCall(request);
    }
}
