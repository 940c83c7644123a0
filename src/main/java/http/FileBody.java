package http;

import java.io.File;

public final class FileBody extends RequestBody {

    public FileBody(File file, ContentType type) {
        super(okhttp3.RequestBody.create(file, type.type));
    }
}
