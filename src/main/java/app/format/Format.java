package app.format;

/**
 * The format of a track, as Media3's Format describes it.
 */
public class Format {
}
