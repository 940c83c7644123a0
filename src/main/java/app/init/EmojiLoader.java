/*
 * Holds one mutable Android Context field and nothing else.
 */
package app.init;

import android.content.Context;

public class EmojiLoader {

    public Context context;
}
