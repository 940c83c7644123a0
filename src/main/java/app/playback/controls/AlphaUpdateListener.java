/*
 * Feeds each frame of a ValueAnimator into PlayerControlViewLayoutManager, with action choosing
 * what the value drives. Actions 0 and 1 pass it to animateOverflow, and every other action sets
 * it as the alpha of b, c and e. The animator must produce Float values, since each branch casts
 * getAnimatedValue without a check.
 */
package app.playback.controls;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int action;
    public final PlayerControlViewLayoutManager controlView;

    public AlphaUpdateListener(PlayerControlViewLayoutManager controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int action = this.action;
        PlayerControlViewLayoutManager controlView = this.controlView;
        switch (action) {
            case 0:
                // Actions 0 and 1 both pass the value to animateOverflow.
                controlView.animateOverflow(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                controlView.animateOverflow(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2: {
                // The same alpha goes to each of b, c and e; a null one is skipped, so the others
                // still fade when one is absent.
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View viewB = controlView.b;
                if (viewB != null) {
                    viewB.setAlpha(alpha);
                }
                View viewC = controlView.c;
                if (viewC != null) {
                    viewC.setAlpha(alpha);
                }
                View viewE = controlView.e;
                if (viewE != null) {
                    viewE.setAlpha(alpha);
                    return;
                }
                return;
            }
            // Any action above 2 repeats the action 2 fade.
            default: {
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View viewB = controlView.b;
                if (viewB != null) {
                    viewB.setAlpha(alpha);
                }
                View viewC = controlView.c;
                if (viewC != null) {
                    viewC.setAlpha(alpha);
                }
                View viewE = controlView.e;
                if (viewE != null) {
                    viewE.setAlpha(alpha);
                    return;
                }
                return;
            }
        }
    }
}
