/*
 * Holds one mutable needsRefresh flag, which is false until a caller sets it.
 */
package player;

public class PlayerState {
    public boolean needsRefresh;
}
