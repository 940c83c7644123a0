/*
 * Exposes the request's extra field, cast to a ListenableFuture, as this provider's future.
 */
package app.profile;

import android.util.Size;

import camera.StreamProvider;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Provides the surface future of the request.
 */
public final class ProfileStreamFactory extends StreamProvider {

    public ProfileStreamFactory(BaselineProfileWriter request, Size size) {
        // extra must hold a ListenableFuture, or this cast throws ClassCastException.
        this.future = (ListenableFuture) request.extra;
    }
}
