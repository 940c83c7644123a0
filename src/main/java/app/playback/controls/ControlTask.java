/*
 * Runs deferred steps for PlayerControlViewLayoutManager: resetting or setting its ux state, and
 * starting its n, m or l animators. It also applies the A flag to the controls and time bar.
 * Finally it fits the row of children in f into the width of view a by moving extras into g or
 * back. The manager owns every view and animator; the task only changes them.
 */
package app.playback.controls;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;


import com.torroro.translation.R;

import java.util.ArrayList;

/**
 * Posted work for PlayerControlViewLayoutManager. action picks the step, and every field is read
 * when run() executes, not when the task is built.
 */
public final class ControlTask implements Runnable {

    public final int action;
    public final PlayerControlViewLayoutManager controlView;

    public ControlTask(PlayerControlViewLayoutManager controlView, int action) {
        this.action = action;
        this.controlView = controlView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View viewE;
        int action = this.action;
        PlayerControlViewLayoutManager controlView = this.controlView;
        switch (action) {
            case 0:
                controlView.resetUxState();
                return;
            case 1:
                controlView.n.start();
                return;
            case 2:
                controlView.m.start();
                return;
            case 3:
                controlView.l.start();
                // After starting l, this schedules u through postDelayedRunnable with a 2000 ms
                // delay.
                controlView.postDelayedRunnable(controlView.u, 2000L);
                return;
            case 4:
                controlView.setUxState(2);
                return;
            case 5:
                // Action 5 applies A across the controls: e and every view in y follow it, and the
                // time bar's bottom margin drops to 0 when A is set and uses
                // exo_styled_progress_margin_bottom otherwise.
                if ((viewE = controlView.e) != null) {
                    viewE.setVisibility(controlView.A ? View.VISIBLE : View.INVISIBLE);
                }
                View timeBarView = controlView.j;
                if (timeBarView != null) {
                    Resources resources = controlView.a.getResources();
                    int bottomMargin = resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = controlView.A ? 0 : bottomMargin;
                        timeBarView.setLayoutParams(layoutParams);
                    }
                    if (timeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                        // With A set, p0 becomes true and o0 0. Otherwise z of 1 gives o0 0, z of
                        // 3 leaves the bar untouched, and any other z gives o0 1, both with p0
                        // false. Each case cancels a running n0 first so it cannot overwrite the
                        // value just set, then invalidates rect to redraw.
                        boolean minimal = controlView.A;
                        Rect rect = defaultTimeBar.a;
                        if (minimal) {
                            ValueAnimator animator = defaultTimeBar.n0;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            defaultTimeBar.p0 = true;
                            defaultTimeBar.o0 = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (controlView.z == 1) {
                            ValueAnimator animator = defaultTimeBar.n0;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            defaultTimeBar.p0 = false;
                            defaultTimeBar.o0 = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else if (controlView.z != 3) {
                            ValueAnimator animator = defaultTimeBar.n0;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            defaultTimeBar.p0 = false;
                            defaultTimeBar.o0 = 1.0f;
                            defaultTimeBar.invalidate(rect);
                        }
                    }
                }
                for (View child : controlView.y) {
                    // A child is hidden only when A is set and shouldHideInMinimalMode returns true
                    // for it. Every other child becomes visible.
                    child.setVisibility((!controlView.A || !PlayerControlViewLayoutManager.shouldHideInMinimalMode(child))
                            ? View.VISIBLE : View.INVISIBLE);
                }
                return;

            default:
                ViewGroup viewGroup = controlView.f;
                if (viewGroup == null || controlView.g == null) {
                    return;
                }


                // Available width is a's width minus its left and right padding; for example, 1080
                // wide with 24 padding on each side gives 1032.
                View rootView = controlView.a;
                int width = rootView.getWidth();
                int paddedWidth = width - rootView.getPaddingLeft();
                int availableWidth = paddedWidth - rootView.getPaddingRight();
                // 遍历 g 中除最后一个以外的子 view，并依次添加到 f 中
                while (controlView.g.getChildCount() > 1) {
                    // Taking the second-to-last child each time and inserting it at 0 keeps their
                    // order: g = [x, y, last] turns f = [rest] into [y, rest] and then [x, y,
                    // rest], leaving g = [last].
                    View childView = controlView.g.getChildAt(controlView.g.getChildCount() - 1 - 1); // 获取子 view
                    controlView.g.removeViewAt(controlView.g.getChildCount() - 1 - 1); // 从 g 中移除子 view
                    controlView.f.addView(childView, 0); // 将子 view 添加到 f 的开头
                }

                View overflowButton = controlView.k;

                if(overflowButton != null) {
                    // k is hidden while measuring, so its width counts only when the row
                    // overflows.
                    controlView.k.setVisibility(View.GONE);
                }



                // This sums getWidthWithMargins for i plus every child of f except the last. With
                // f empty, childCount is -1 and only i counts.
                int totalWidth = PlayerControlViewLayoutManager.getWidthWithMargins(controlView.i);
                int childCount = controlView.f.getChildCount() - 1;
                for (int i = 0; i < childCount; i++) {
                    totalWidth += PlayerControlViewLayoutManager.getWidthWithMargins(controlView.f.getChildAt(i));
                }

                // On overflow, k is shown and its width added, then children are taken from the
                // front of f until the total fits. Example: with 300 available, i at 50 and f = [a
                // 100, b 100, c 100, last], the total is 350. Adding k at 40 gives 390, and
                // removing a gives 290, which fits, so only a moves.
                if (totalWidth > availableWidth) {
                    if(overflowButton != null) {
                        controlView.k.setVisibility(View.VISIBLE);
                        totalWidth += PlayerControlViewLayoutManager.getWidthWithMargins(controlView.k);
                    }
                    ArrayList<View> movedChildren = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        View child = controlView.f.getChildAt(i);
                        totalWidth -= PlayerControlViewLayoutManager.getWidthWithMargins(child);
                        movedChildren.add(child);
                        if (totalWidth <= availableWidth) {
                            break;
                        }
                    }
                    if (!movedChildren.isEmpty()) {
                        controlView.f.removeViews(0, movedChildren.size());
                        for (int i = 0; i < movedChildren.size(); i++) {
                            // Moved children go in before g's last child, in their original order,
                            // so the loop at the start of this step can pull them back out the
                            // same way.
                            controlView.g.addView(movedChildren.get(i), controlView.g.getChildCount() - 1);
                        }
                    }
                } else {
                    // When the row fits and h is showing, q is cancelled and r started, unless r
                    // is already running.
                    View panelView = controlView.h;
                    if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
                        ValueAnimator animator = controlView.r;
                        if (!animator.isStarted()) {
                            controlView.q.cancel();
                            animator.start();
                        }
                    }
                }
                return;
        }
    }
}
