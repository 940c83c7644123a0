/*
 * Plain mutable frame counters: a count, the last index and the number dropped.
 */
package timing;

public class FrameStats {
    public int frameCount;
    public int lastIndex;
    public int droppedCount;
}
