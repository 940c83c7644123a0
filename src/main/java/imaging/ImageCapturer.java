/*
 * Exposes one shared CaptureConfig instance as a static constant.
 */
package imaging;

public final class ImageCapturer {
    public static final CaptureConfig DEFAULT_CONFIG = new CaptureConfig();
}
