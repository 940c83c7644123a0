package player;

/**
 * A video-surface listener; its owner takes the video output.
 */
public final class SurfaceListener {
    public Owner owner;

    public interface Owner {
        void setVideoOutput(Object output);
    }
}
