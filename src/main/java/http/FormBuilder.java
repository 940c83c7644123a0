package http;

import okhttp3.MultipartBody;

/**
 * okhttp3.MultipartBody.Builder. A file part goes out under the form field "file" with the given
 * name as its file name.
 */
public final class FormBuilder {

    public final MultipartBody.Builder builder = new MultipartBody.Builder();

    public void setType(ContentType type) {
        builder.setType(type.type);
    }

    public void addField(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public void addFile(String fileName, okhttp3.RequestBody body) {
        builder.addFormDataPart("file", fileName, body);
    }

    public FormBody build() {
        return new FormBody(builder.build());
    }
}
