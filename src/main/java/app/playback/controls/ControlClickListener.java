/*
 * Forwards clicks on its view to a PlayerControlViewLayoutManager, holding the manager and an
 * action number in the same form as this package's other listeners.
 */
package app.playback.controls;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The manager passed on with each click.
     */
    public final PlayerControlViewLayoutManager controlView;



    public ControlClickListener(PlayerControlViewLayoutManager controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    /**
     * Every action takes the same path: the click goes to
     * PlayerControlViewLayoutManager.onOverflowButtonClick with the clicked view.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlayerControlViewLayoutManager controlView = this.controlView;
        switch (action) {
            default:
                PlayerControlViewLayoutManager.onOverflowButtonClick(controlView, view);
                return;
        }
    }
}
