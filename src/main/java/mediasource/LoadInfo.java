/*
 * Subclasses LoadEventInfo without adding any fields or methods.
 */
package mediasource;

import app.source.LoadEventInfo;

public final class LoadInfo extends LoadEventInfo {
}
