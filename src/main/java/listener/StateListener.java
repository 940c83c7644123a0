package listener;

/**
 * Told of network type changes, as Media3's NetworkTypeObserver.Listener is.
 */
public interface StateListener {

    void onStateChanged(int networkType);
}
