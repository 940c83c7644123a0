/*
 * Collects camera2 capture request options under a fixed priority and hands out copies of them.
 */
package app.options;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

public final class OptionsBuilder {

    public final int priority;
    public final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

    public OptionsBuilder(int priority) {
        this.priority = priority;
    }

    /**
     * A later value for the same key replaces the earlier one.
     */
    public <T> void set(CaptureRequest.Key<T> key, T value) {
        options.put(key, value);
    }

    public Map<CaptureRequest.Key<?>, Object> build() {
        // Returns a new map, so later set calls do not change what was already built.
        return new HashMap<>(options);
    }
}
