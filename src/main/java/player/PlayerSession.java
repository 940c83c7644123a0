package player;

/**
 * Counts the time a player has played; host holds its state.
 */
public class PlayerSession {
    public long elapsedMs;
    public Host host;

    public static class Host {
        public Object state;
    }
}
