package http;

import okhttp3.Request;

public final class HttpRequestBuilder extends Request.Builder {
}
