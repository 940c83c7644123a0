package app.source;

/**
 * Stand-in for Media3's MediaSource.MediaPeriodId.
 */
public class MediaSource {
}
