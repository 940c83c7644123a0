package mediasource;

import app.camera.ResourceHolder;

import drm.DrmEventDispatcher;

/**
 * As Media3's CompositeMediaSource: maps a child's window index, period and media times
 * to the parent's; this one maps them unchanged.
 */
public class CompositeSource {

    public ResourceHolder eventDispatcher;
    public DrmEventDispatcher drmDispatcher;

    public PeriodId childPeriodId(Object childId, PeriodId mediaPeriodId) {
        return mediaPeriodId;
    }

    public int childWindowIndex(int windowIndex, Object childId) {
        return windowIndex;
    }

    public long childMediaTime(Object childId, long mediaTimeMs) {
        return mediaTimeMs;
    }
}
