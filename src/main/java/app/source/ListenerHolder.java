package app.source;

/**
 * Stand-in for Media3's MediaSourceEventListener.
 */
public interface ListenerHolder {

    void onDownstreamFormatChanged(int windowIndex, MediaSource mediaPeriodId, MediaLoadData mediaLoadData);
}
