/*
 * Static map with weakly held keys; an entry drops out once its key is no longer strongly
 * reachable.
 */
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewTags = new WeakHashMap();
}
