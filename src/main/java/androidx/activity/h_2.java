/*
 * Runs one of many unrelated deferred UI and concurrency actions, chosen by a case code set at
 * construction and applied to the single stored object, cast to the type that case expects. Some
 * cases reschedule themselves. The auto-scroll case posts itself on the next animation frame while
 * scrolling continues, and the default case reposts the progress bar's runnable every 1500 ms
 * while indeterminate. Case 5 drains a serial executor through a(): it claims the executor, runs
 * tasks one at a time outside the queue lock and marks the executor idle once the queue is empty.
 */
package androidx.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import widgets.ActionMenuView;
import widgets.Toolbar;
import androidx.lifecycle.z_2;

import views.ViewRegistry;

import com.torroro.translation.user.VipCenterActivity;
import sheets.BottomSheetBehavior;
import progressbar.CircularProgressBar;

import widgets.OverflowMenuController;
import widgets.StatefulView;

import java.util.WeakHashMap;

import worker.WorkTask;

import actions.ActionRunner;
import autoscroll.RampScroller;
import autoscroll.ScrollAssist;
import capture.OverlayState;
import concurrent.CancellableFuture;
import dragging.DragTracker;
import drawable.AnimatedIcon;
import errors.ErrorReporter;
import executors.OneShotRunnable;
import executors.SerialExecutor;
import holders.ReferenceHolder;
import layout.LayoutUpdater;
import progressbar.SpinDirection;
import scheduling.TimeoutTask;
import screens.ActivityCloser;
import sheets.SettleRunnable;
import util.CoreUtils;

public final class h_2 implements Runnable {
    /**
     * Case code that selects the action in run().
     */
    public final int a;

    /**
     * Target of the action; its runtime type must match the cast in the selected case.
     */
    public final Object b;

    public h_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    // Runs queued tasks in order on this thread, restoring the interrupt flag afterwards.
    public final void a() {
        // claimed becomes true on the first pass, so the state check and the runCount increment
        // happen once per call; later passes only poll.
        boolean claimed = false;
        boolean interrupted = false;
        try {
            while (true) {
                Runnable runnable;
                synchronized (((SerialExecutor) this.b).queue) {
                    if (!claimed) {
                        SerialExecutor executor = (SerialExecutor) this.b;
                        // State 4 is the value this method sets when it claims the executor.
                        // Finding it already set, this call returns and leaves the queue to the
                        // run that holds it.
                        if (executor.state == 4) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.state = 4;
                        claimed = true;
                    }
                    runnable = ((SerialExecutor) this.b).queue.poll();
                    // An empty poll sets state 1 under the same lock as the poll, so going idle
                    // and finding the queue empty happen together.
                    if (runnable == null) {
                        ((SerialExecutor) this.b).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task, so one task's interrupt does not
                // carry into the next; the finally block sets the flag again if any interrupt was
                // seen.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    CoreUtils.logWarning("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // Swallows only two exceptions, matched by exact message: the state-loss error
                // after onSaveInstanceState and a null fragment host handler. Any other message,
                // including null, is rethrown.
                try {
                    l_2.g((l_2) this.b);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            case 1:
                AnimatedIcon animatedIcon = (AnimatedIcon) this.b;
                animatedIcon.setActive(true);
                animatedIcon.invalidateSelf();
                return;
            case 2:
                StatefulView statefulView = (StatefulView) this.b;
                statefulView.pendingStateUpdate = null;
                statefulView.drawableStateChanged();
                return;
            case 3:
                // Shows the overflow menu only when both the toolbar's menu view and its overflow
                // controller exist; otherwise it does nothing.
                ActionMenuView actionMenuView = ((Toolbar) this.b).menuView;
                if (actionMenuView != null) {
                    OverflowMenuController overflowMenu = actionMenuView.overflowController;
                    if (overflowMenu != null) {
                        overflowMenu.showOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                TimeoutTask timeoutTask = (TimeoutTask) this.b;
                // getAndSet(null) clears the pending value atomically, so only the run that finds
                // it non-null removes the timeout callback; a second run sees null and does
                // nothing.
                if (((OneShotRunnable) timeoutTask.timeoutRunnable).pending.getAndSet(null) != null) {
                    ((Handler) timeoutTask.handler).removeCallbacks((OneShotRunnable) timeoutTask.timeoutRunnable);
                    return;
                }
                return;
            case 5:
                try {
                    a();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.b).queue) {
                        ((SerialExecutor) this.b).state = 1;
                        throw e;
                    }
                }
            case 6:
                ((CancellableFuture) this.b).cancel(true);
                return;
            case 7:
                // Clears both references, so the holder no longer keeps the listener or target
                // reachable.
                ReferenceHolder referenceHolder = (ReferenceHolder) this.b;
                referenceHolder.listener = null;
                referenceHolder.target = null;
                return;
            case 8:
                ScrollAssist scrollAssist = (ScrollAssist) this.b;
                // Acts only while animating. A pending reset restarts the ramp at the current
                // animation time with no stop time and a stop value of 0.5.
                if (scrollAssist.animating) {
                    if (scrollAssist.needsReset) {
                        scrollAssist.needsReset = false;
                        RampScroller resetScroller = scrollAssist.scroller;
                        resetScroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                        resetScroller.stopTime = -1;
                        resetScroller.deltaTime = resetScroller.startTime;
                        resetScroller.stopValue = 0.5f;
                    }
                    RampScroller rampScroller = scrollAssist.scroller;
                    // Continues while the scroller has no stop time (stopTime <= 0), or is within
                    // rampDownDuration after it, and the target can still scroll. Otherwise it
                    // ends the animation by clearing animating.
                    if ((rampScroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= rampScroller.stopTime + ((long) rampScroller.rampDownDuration)) && scrollAssist.canScroll()) {
                        if (scrollAssist.needsCancel) {
                            scrollAssist.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends the target one ACTION_CANCEL event (action 3) at the current
                            // time, then recycles it.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollAssist.target.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (rampScroller.deltaTime != 0) {
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float value = rampScroller.valueAt(currentAnimationTimeMillis);
                            long elapsed = currentAnimationTimeMillis - rampScroller.deltaTime;
                            rampScroller.deltaTime = currentAnimationTimeMillis;
                            // The delta is elapsed time × (4v − 4v²) × deltaY, where v =
                            // valueAt(now). For example, v = 0.5 gives a factor of 1, so 16 ms
                            // with deltaY 2 scrolls 32 pixels; v = 0 or 1 gives 0. The int cast
                            // truncates toward zero.
                            float delta = ((float) elapsed) * (((-4.0f) * value * value) + (value * 4.0f)) * rampScroller.deltaY;
                            int scrollBy = (int) delta;
                            scrollAssist.listTarget.scrollListBy(scrollBy);
                            View targetView = scrollAssist.target;
                            WeakHashMap viewTags = ViewRegistry.viewTags;
                            // Posting again on the next animation frame keeps the scroll going,
                            // and since deltaTime was just updated, the next elapsed time is
                            // measured from this frame.
                            targetView.postOnAnimation(this);
                            return;
                        }
                        // A deltaTime of 0 leaves no base time to measure elapsed from, so the
                        // scroll stops with this exception.
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    scrollAssist.animating = false;
                    return;
                }
                return;
            case 9:
                ((DragTracker) this.b).setDragState(0);
                return;
            case 10:
                Object pendingData;
                // Swaps f for z_2.k while holding lock a, then passes the old f to i() after
                // releasing the lock.
                synchronized (((z_2) this.b).a) {
                    pendingData = ((z_2) this.b).f;
                    ((z_2) this.b).f = z_2.k;
                }
                ((z_2) this.b).i(pendingData);
                return;
            case 11:
                ((LayoutUpdater) this.b).applyPending();
                return;
            case 12:
                try {
                    // Any Exception from processing is reported and not rethrown; an Error still
                    // propagates.
                    WorkTask.process((WorkTask) this.b);
                    return;
                } catch (Exception e2) {
                    ErrorReporter.report(e2);
                    return;
                }
            case 13:
                ((ActivityCloser) this.b).activity.finish();
                return;
            case 14:
                OverlayState overlayState = (OverlayState) this.b;
                // removeView is called only while the view is attached, so a detached view is
                // never passed to the window manager; showing is cleared either way.
                if (overlayState.showing) {
                    View overlayView = overlayState.view;
                    if (overlayView.isAttachedToWindow()) {
                        overlayState.windowManager.removeView(overlayView);
                    }
                    overlayState.showing = false;
                    return;
                }
                return;
            case 15:
                VipCenterActivity vipCenterActivity = (VipCenterActivity) this.b;
                // Shows the recharge popup centered, with no offset, in the window that holds
                // emptyView.
                vipCenterActivity.rechargePopup.showAtLocation(vipCenterActivity.emptyView, Gravity.CENTER, 0, 0);
                return;
            case 16:
                com.bumptech.glide.LifecycleRequestManager glideTarget = (com.bumptech.glide.LifecycleRequestManager) this.b;
                // Registers the manager as a listener on its own lifecycle.
                glideTarget.lifecycle.addListener(glideTarget);
                return;
            case 17:
                ActionRunner actionRunner = (ActionRunner) this.b;
                // An InterruptedException from taking or running an action sets the interrupt flag
                // again, and the outer loop goes back to taking actions, so this case returns only
                // when some other exception escapes.
                while (true) {
                    try {
                        while (true) {
                            actionRunner.runAction(actionRunner.pendingActions.remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 18:
                SettleRunnable settleRunnable = (SettleRunnable) this.b;
                // posted is cleared first, so the settle can be posted again. While the drag
                // tracker is still settling, settle repeats with the same target. Otherwise, if the
                // state equals 2, the target state is passed to setState().
                settleRunnable.posted = false;
                DragTracker dragTracker = ((BottomSheetBehavior) settleRunnable.behavior).dragTracker;
                if (dragTracker != null && dragTracker.isSettling()) {
                    settleRunnable.settle(settleRunnable.targetState);
                    return;
                }
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) settleRunnable.behavior;
                if (sheetBehavior.state == 2) {
                    sheetBehavior.setState(settleRunnable.targetState);
                    return;
                }
                return;
            default:
                CircularProgressBar circularProgressBar = (CircularProgressBar) this.b;
                // While indeterminate, this runnable is scheduled again in 1500 ms. Direction and
                // end point both follow isToRight(progressDirection): true spins left toward 0, false
                // spins right toward the maximum.
                if (circularProgressBar.getIndeterminateMode()) {
                    // A null handler skips the repost, so the animation below still starts once
                    // but does not repeat.
                    Handler handler = circularProgressBar.indeterminateModeHandler;
                    if (handler != null) {
                        handler.postDelayed(circularProgressBar.indeterminateModeRunnable, 1500);
                    }
                    CircularProgressBar.setProgressDirection(circularProgressBar, CircularProgressBar.isToRight(circularProgressBar.progressDirection) ? SpinDirection.TO_LEFT : SpinDirection.TO_RIGHT);
                    if (CircularProgressBar.isToRight(circularProgressBar.progressDirection)) {
                        CircularProgressBar.setProgressWithAnimation(circularProgressBar, 0.0f, 1500, 12);
                        return;
                    } else {
                        CircularProgressBar.setProgressWithAnimation(circularProgressBar, circularProgressBar.getProgressMax(), 1500, 12);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
