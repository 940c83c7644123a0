package http;

public final class MediaTypeParser {

    public static ContentType parse(String value) {
        return new ContentType(value);
    }
}
