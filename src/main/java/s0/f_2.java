package s0;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class f_2 {

    /**
     * The executor that runs on the main thread.
     */
    public static Executor c(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
