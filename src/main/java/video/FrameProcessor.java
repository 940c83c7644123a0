/*
 * Holds a pending-flush count and a FrameTracker.
 */
package video;

public class FrameProcessor {
    public int pendingFlushes;
    public FrameTracker tracker;
}
