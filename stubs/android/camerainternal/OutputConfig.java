package camerainternal;

/**
 * Stand-in for CameraX's ImageOutputConfig (CameraX is not served).
 */
public class OutputConfig {

    public static final ConfigOption TARGET_ROTATION = new ConfigOption("camerax.core.imageOutput.targetRotation");
    public static final ConfigOption TARGET_RESOLUTION = new ConfigOption("camerax.core.imageOutput.targetResolution");

    public final MutableOptions options;

    public OutputConfig(MutableOptions options) {
        this.options = options;
    }

    public int getTargetRotation(int valueIfMissing) {
        return (Integer) retrieveOption(TARGET_ROTATION, valueIfMissing);
    }

    public Object retrieveOption(ConfigOption option, Object valueIfMissing) {
        Object value = options.values.get(option);
        return value == null ? valueIfMissing : value;
    }
}
