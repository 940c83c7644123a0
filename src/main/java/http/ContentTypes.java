package http;

public final class ContentTypes {

    public static ContentType parse(String value) {
        return new ContentType(value);
    }
}
