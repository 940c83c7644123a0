package autoscroll;

/**
 * The ramp of an auto-scroll: its start, stop and last frame times and its speed.
 */
public class RampScroller {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration;
    public int rampDownDuration;
    public float deltaY;

    public float valueAt(long time) {
        if (time < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return Math.min(1.0f, (time - startTime) / (float) Math.max(1, rampUpDuration)) * 0.5f;
        }
        long elapsed = time - stopTime;
        return (1.0f - stopValue) + stopValue * Math.min(1.0f, elapsed / (float) Math.max(1, rampDownDuration));
    }
}
