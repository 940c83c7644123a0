package mediasource;

import java.io.IOException;

/**
 * Stand-in for Media3's MediaSourceEventListener.
 */
public interface SourceEventListener {

    void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData);

    void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData,
                     IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);
}
