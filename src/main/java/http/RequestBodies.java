package http;

import okhttp3.MediaType;

public final class RequestBodies {

    public static MediaType parseMediaType(String value) {
        return MediaType.get(value);
    }

    public static RequestBody create(String content, MediaType type) {
        return new RequestBody(okhttp3.RequestBody.create(content, type));
    }
}
