/*
 * Reacts to the start and end of PlayerControlViewLayoutManager's animations, with action choosing
 * which views change. Start hooks make views visible, set a ux state or begin a 250 ms time bar
 * animation. End hooks hide views or restore ux state 0 once an animation is over. At end, action
 * 1 and any action above 5 only call the adapter's own handler.
 */
package app.playback.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;


public final class ControlAnimatorListener extends AnimatorListenerAdapter {

    public final int action;
    public final PlayerControlViewLayoutManager controlView;

    public ControlAnimatorListener(PlayerControlViewLayoutManager controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int action = this.action;
        PlayerControlViewLayoutManager controlView = this.controlView;
        switch (action) {
            case 0: {
                View viewB = controlView.b;
                if (viewB != null) {
                    // Action 0 ends by hiding b, c and e, each only if present; INVISIBLE rather
                    // than GONE keeps their place in the layout.
                    viewB.setVisibility(View.INVISIBLE);
                }
                View viewC = controlView.c;
                if (viewC != null) {
                    viewC.setVisibility(View.INVISIBLE);
                }
                View viewE = controlView.e;
                if (viewE != null) {
                    viewE.setVisibility(View.INVISIBLE);
                }

                return;
            }
            case 1:
                super.onAnimationEnd(animator);
                return;
            case 2:
                // Actions 2 and 3 behave the same: setUxState(4) at start and setUxState(0) at
                // end.
                controlView.setUxState(0);
                return;
            case 3:
                controlView.setUxState(0);
                return;
            case 4: {
                // Action 4 ends by hiding f and action 5 by hiding h; at start, action 4 shows h
                // and actions 5 and above show f.
                View groupView = controlView.f;
                if (groupView != null) {
                    groupView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 5: {
                View panelView = controlView.h;
                if (panelView != null) {
                    panelView.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int action = this.action;
        PlayerControlViewLayoutManager controlView = this.controlView;
        boolean visible = false;
        switch (action) {
            case 0: {
                View timeBarView = controlView.j;
                // The time bar animates toward 0 only when j is a DefaultTimeBar and A is false. A
                // running n0 is cancelled first, so the new run starts from the current o0 instead
                // of competing with the old one.
                if (timeBarView instanceof DefaultTimeBar && !controlView.A) {
                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                    ValueAnimator valueAnimator = defaultTimeBar.n0;
                    if (valueAnimator.isStarted()) {
                        valueAnimator.cancel();
                    }
                    valueAnimator.setFloatValues(defaultTimeBar.o0, 0.0f);
                    valueAnimator.setDuration(250L);
                    valueAnimator.start();
                }
                return;
            }
            case 1: {
                View viewB = controlView.b;
                if (viewB != null) {
                    viewB.setVisibility(View.VISIBLE);
                }
                View viewC = controlView.c;
                if (viewC != null) {
                    viewC.setVisibility(View.VISIBLE);
                }
                View viewE = controlView.e;
                if (viewE != null) {
                    // e is shown only when A is set, while b and c are always shown.
                    if (controlView.A) {
                        visible = true;
                    }
                    viewE.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
                View timeBarView = controlView.j;
                if (!(timeBarView instanceof DefaultTimeBar) || controlView.A) {
                    return;
                }
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                ValueAnimator valueAnimator = defaultTimeBar.n0;
                if (valueAnimator.isStarted()) {
                    valueAnimator.cancel();
                }
                // p0 is cleared before the time bar animates from its current o0 up to 1 over 250
                // ms, the reverse of action 0.
                defaultTimeBar.p0 = false;
                valueAnimator.setFloatValues(defaultTimeBar.o0, 1.0f);
                valueAnimator.setDuration(250L);
                valueAnimator.start();
                return;
            }
            case 2:
                controlView.setUxState(4);
                return;
            case 3:
                controlView.setUxState(4);
                return;
            case 4: {
                View panelView = controlView.h;
                if (panelView != null) {
                    panelView.setVisibility(View.VISIBLE);
                    // h starts translated right by its full width and scrolled horizontally by the
                    // same width, so it begins outside its laid-out position.
                    panelView.setTranslationX(panelView.getWidth());
                    panelView.scrollTo(panelView.getWidth(), 0);
                    return;
                }
                return;
            }

            default: {
                View groupView = controlView.f;
                if (groupView != null) {
                    groupView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}
