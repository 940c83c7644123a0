/*
 * Keeps callbacks in a set, so adding one twice stores it once, next to a map of executors.
 */
package app.camera;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CallbackRegistry {

    public final Set<Object> callbacks = new HashSet<>();
    public final Map<Object, Object> executors = new HashMap<>();
}
