package http;

import java.util.regex.Pattern;

import okhttp3.MediaType;

public class ContentType {

    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final MediaType type;

    public ContentType(String value) {
        type = MediaType.get(value);
    }
}
