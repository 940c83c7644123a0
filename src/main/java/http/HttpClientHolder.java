package http;

public final class HttpClientHolder extends HttpClient {
}
