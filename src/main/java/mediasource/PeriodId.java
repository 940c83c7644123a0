/*
 * Subclasses MediaSource without adding any fields or methods.
 */
package mediasource;

import app.source.MediaSource;

public final class PeriodId extends MediaSource {
}
