package camerainternal;

/**
 * Stand-in for CameraX's Config.Option (CameraX is not served).
 */
public final class ConfigOption {

    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}
