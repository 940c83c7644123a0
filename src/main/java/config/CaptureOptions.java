package config;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The capture-request options of a camera configuration, as CameraX's Camera2ImplConfig.Builder
 * collects them.
 */
public final class CaptureOptions {

    public final Map<CaptureRequest.Key, Object> options = new HashMap<>();

    public void setOption(CaptureRequest.Key key, Object value) {
        options.put(key, value);
    }
}
