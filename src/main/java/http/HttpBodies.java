package http;

public final class HttpBodies {

    public static ContentType parse(String value) {
        return new ContentType(value);
    }

    public static RequestBody create(String content, ContentType type) {
        return new RequestBody(okhttp3.RequestBody.create(content, type.type));
    }
}
