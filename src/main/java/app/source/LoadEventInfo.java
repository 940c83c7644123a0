package app.source;

/**
 * Information on a load event, as Media3's LoadEventInfo.
 */
public class LoadEventInfo {
}
