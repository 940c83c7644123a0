package app.playback.controls;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

    public final int action;
    public final b0_2 controlView;



    public ControlClickListener(b0_2 controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    /**
     * Every action takes the same path: the click goes to b0_2.a with the clicked view.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        b0_2 controlView = this.controlView;
        switch (action) {
            default:
                b0_2.a(controlView, view);
                return;
        }
    }
}
