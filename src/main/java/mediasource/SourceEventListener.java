/*
 * Declares the callbacks a media source uses to report each load's start, completion, cancellation
 * and error, as well as upstream discards and downstream format changes, each keyed by window
 * index and period id.
 */
package mediasource;

import java.io.IOException;

/**
 * Told of a media source's loads and format changes, as Media3's MediaSourceEventListener is.
 */
public interface SourceEventListener {

    void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    /**
     * error carries the failure, and wasCanceled tells whether the load was canceled because of
     * it.
     */
    void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData,
                     IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);
}
