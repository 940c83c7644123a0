package x8;

import java.io.File;

import http.RequestBody;

/**
 * RequestBody.create(File, MediaType).
 */
public final class b0_2 extends RequestBody {

    public b0_2(File file, u_2 type) {
        super(okhttp3.RequestBody.create(file, type.type));
    }
}
