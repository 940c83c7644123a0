/*
 * Immutable holder of one volume value, the event type that Listeners.sendEvent takes.
 */
package videoplayer;

public final class VolumeEvent {
    public final float volume;

    public VolumeEvent(float volume) {
        this.volume = volume;
    }
}
