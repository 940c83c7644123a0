package imaging;

/**
 * An image reader and its surface, released together once.
 */
public class ImagePipeline {
    public final Object lock = new Object();
    public boolean released;
    public android.media.ImageReader reader;
    public android.view.Surface surface;
    public ReleaseCallback releaseCallback;

    public interface ReleaseCallback {
        void notifyReleased();
    }
}
