/*
 * One callback per DRM session event, each tagged with the window index and media period; only
 * acquisition also reports an int state.
 */
package drm;

import mediasource.PeriodId;

/**
 * Told of DRM session events, as Media3's DrmSessionEventListener is.
 */
public interface DrmEventListener {

    void onDrmSessionAcquired(int windowIndex, PeriodId mediaPeriodId, int state);

    void onDrmKeysLoaded(int windowIndex, PeriodId mediaPeriodId);

    void onDrmSessionManagerError(int windowIndex, PeriodId mediaPeriodId, Exception error);

    void onDrmKeysRestored(int windowIndex, PeriodId mediaPeriodId);

    void onDrmKeysRemoved(int windowIndex, PeriodId mediaPeriodId);

    void onDrmSessionReleased(int windowIndex, PeriodId mediaPeriodId);
}
