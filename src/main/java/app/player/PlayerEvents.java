/*
 * Holds a reference to a Recorder in one mutable field named player.
 */
package app.player;

public class PlayerEvents {

    public Recorder player;
}
