package camera;

/**
 * An image reader shared by several consumers; it closes once no image is active.
 */
public class SharedReader {
    public final Object lock = new Object();
    public boolean closing;
    public Object source;
    public int activeImages;

    public void close() {
    }
}
