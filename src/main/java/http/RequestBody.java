package http;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * A request body that hands its work to the okhttp3 body it wraps.
 */
public class RequestBody extends okhttp3.RequestBody {

    public final okhttp3.RequestBody body;

    public RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
