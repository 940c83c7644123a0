package http;

import okhttp3.MultipartBody;

public final class FormBody extends MultipartContent {

    public static final ContentType FORM_DATA = FORM;

    public FormBody(MultipartBody body) {
        super(body);
    }
}
