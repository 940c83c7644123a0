package x;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.camera.l0_2;
import i0.l_2;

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
    public static l_2 o(l0_2 resolver) {
        l_2 future = new l_2();
        resolver.a(future);
        return future;
    }
}
