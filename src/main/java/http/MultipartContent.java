package http;

import okhttp3.MultipartBody;

public class MultipartContent extends RequestBody {

    public static final ContentType FORM = new ContentType("multipart/form-data");

    public MultipartContent(MultipartBody body) {
        super(body);
    }
}
