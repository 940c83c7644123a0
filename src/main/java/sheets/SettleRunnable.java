package sheets;

/**
 * Settles a bottom sheet into its target state.
 */
public class SettleRunnable {
    public boolean posted;
    public Object behavior;
    public int targetState;

    public void settle(int state) {
        targetState = state;
    }
}
