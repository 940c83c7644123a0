package x8;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * okhttp3.MultipartBody.Builder: d is setType, a adds a form field, b adds a file part (sent under
 * the form field "file" with the given file name), c is build.
 */
public final class v_2 {

    public final MultipartBody.Builder builder = new MultipartBody.Builder();

    public void d(okhttp3.MediaType type) {
        builder.setType(type);
    }

    public void a(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public void b(String fileName, RequestBody body) {
        builder.addFormDataPart("file", fileName, body);
    }

    public MultipartBody c() {
        return builder.build();
    }
}
