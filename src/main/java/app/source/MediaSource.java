package app.source;

/**
 * Identifies a media period, as Media3's MediaSource.MediaPeriodId does.
 */
public class MediaSource {
}
