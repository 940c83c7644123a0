package signal;

/**
 * Stand-in for androidx.core.os.CancellationSignal.OnCancelListener.
 */
public interface CancelListener {

    void hideView();
}
