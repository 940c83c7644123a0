package http;

import okhttp3.Request;

public final class RequestBuilder extends Request.Builder {
}
