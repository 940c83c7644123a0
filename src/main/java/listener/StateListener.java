package listener;

/**
 * Stand-in for Media3's NetworkTypeObserver.Listener.
 */
public interface StateListener {

    void onStateChanged(int networkType);
}
