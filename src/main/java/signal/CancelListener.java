package signal;

/**
 * Told of a cancellation, as CancellationSignal.OnCancelListener is; it hides its view.
 */
public interface CancelListener {

    void hideView();
}
