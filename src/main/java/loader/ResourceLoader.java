/*
 * Loader that stores an Android Context and an int kind given at construction.
 */
package loader;

import android.content.Context;

public final class ResourceLoader implements Loader {

    public final Context context;
    public final int kind;

    public ResourceLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
