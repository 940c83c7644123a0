package camera;

import camerainternal.MutableOptions;
import camerainternal.OutputConfig;

/**
 * Stand-in for CameraX's UseCaseConfig.Builder (CameraX is not served).
 */
public final class ConfigBuilder {

    public final int kind;
    public final MutableOptions options;

    public ConfigBuilder(int kind, MutableOptions options) {
        this.kind = kind;
        this.options = options;
    }

    public Object getConfig() {
        return new OutputConfig(options);
    }
}
