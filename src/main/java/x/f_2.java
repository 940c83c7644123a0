package x;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.camera.CameraXInitResolver;
import i0.SettableFuture;

public final class f_2 {

    /**
     * A drawable of the app's resources.
     */
    public static Drawable n(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * A future completed by the resolver.
     */
    public static SettableFuture o(CameraXInitResolver resolver) {
        SettableFuture future = new SettableFuture();
        resolver.attachCompleter(future);
        return future;
    }
}
