package camerainternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CameraX's MutableOptionsBundle (CameraX is not served).
 */
public final class MutableOptions {

    /**
     * Keys match by identity here, not by id as in CameraX.
     */
    public final Map<ConfigOption, Object> values = new HashMap<>();

    public void put(ConfigOption option, Object value) {
        values.put(option, value);
    }

    public MutableOptions copy() {
        MutableOptions copy = new MutableOptions();
        copy.values.putAll(values);
        return copy;
    }
}
