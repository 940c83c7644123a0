package app.format;

/**
 * A player, as Media3's Player.
 */
public interface Handler {
}
