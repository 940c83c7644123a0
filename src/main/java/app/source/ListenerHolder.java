package app.source;

/**
 * Told when a media source's downstream format changes, as Media3's MediaSourceEventListener is.
 */
public interface ListenerHolder {

    void onDownstreamFormatChanged(int windowIndex, MediaSource mediaPeriodId, MediaLoadData mediaLoadData);
}
