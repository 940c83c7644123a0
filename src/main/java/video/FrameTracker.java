/*
 * Frame bookkeeping fields: a FrameStats created with the tracker, the last timestamp,
 * timestampQueue and sizeQueue, and a pending VideoSizeInfo.
 */
package video;

public class FrameTracker {
    public timing.FrameStats stats = new timing.FrameStats();
    public long lastTimestampUs;
    public androidx.activity.result.i_2 timestampQueue = new androidx.activity.result.i_2();
    public androidx.activity.result.i_2 sizeQueue = new androidx.activity.result.i_2();
    public format.VideoSizeInfo pendingSize;
}
