package app.format;

/**
 * Stand-in for Media3's Player.
 */
public interface Handler {
}
