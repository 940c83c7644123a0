/*
 * Holds a Signal whose notifyClosed is called when a close is reported.
 */
package camera;

public class SessionCloser {
    public Signal closeSignal;

    public interface Signal {
        void notifyClosed();
    }
}
