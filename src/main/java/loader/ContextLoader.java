/*
 * Loader that stores an Android Context and a source object given at construction.
 */
package loader;

import android.content.Context;

public final class ContextLoader implements Loader {

    public final Context context;
    public final Object source;

    public ContextLoader(Context context, Object source) {
        this.context = context;
        this.source = source;
    }
}
