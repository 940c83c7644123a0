package x8;

import okhttp3.RequestBody;

/**
 * r is MediaType.get, f is RequestBody.create(String, MediaType).
 */
public final class p_2 {

    public static MediaType r(String value) {
        return new MediaType(value);
    }

    public static RequestBody f(String content, u_2 type) {
        return RequestBody.create(content, type.type);
    }
}
