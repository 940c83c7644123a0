/*
 * Empty configuration type; ImageCapturer.DEFAULT_CONFIG is one shared instance.
 */
package imaging;

public class CaptureConfig {
}
