package app.source;

/**
 * Stand-in for Media3's LoadEventInfo.
 */
public class LoadEventInfo {
}
