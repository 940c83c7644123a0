package http;

public final class CallFactory extends HttpClient {
}
