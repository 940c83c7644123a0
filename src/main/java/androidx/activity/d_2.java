/*
 * Runs one of many unrelated deferred actions, chosen by a case code given at construction and
 * applied to the single object given with it. run() casts that object to the type the chosen case
 * expects, so a code paired with the wrong object fails with a ClassCastException. The cases cover
 * menu invalidation, a pending draw callback, camera device and session teardown, image pipeline
 * release, activity recreation on different API levels, the soft keyboard, pause and stop
 * dispatch, analytics, codec flush counting and video frame tracker reset. Codes without a case,
 * such as 3, 8 and 9, fall to the default.
 */
package androidx.activity;

import player.PlayerSession;
import player.PlayerState;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.j0_2;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import camera.CameraCloser;
import camera.CameraController;
import camera.CameraOpenTask;
import camera.CaptureSession;
import camera.SessionCloser;
import camera.SessionOpener;
import camera.SessionRegistry;
import camera.SharedReader;

import format.VideoSizeInfo;

import imaging.CaptureConfig;
import imaging.CaptureError;
import imaging.FutureHolder;
import imaging.ImageCapturer;
import imaging.ImagePipeline;

import cameracore.CameraHandle;
import cameracore.DeferredTask;
import cameracore.ImageSource;

import activityutil.ActivityCompatHelper;
import activityutil.RecreateReflection;
import activityutil.RecreateWatcher;
import analytics.EventCollector;
import analytics.EventNotifier;
import analytics.EventTime;
import codec.CodecCallback;
import compat.DeviceWrapper;
import concurrent.CancellableFuture;
import core.Registry;
import diagnostics.Reporter;
import com.google.common.base.Preconditions;
import media.ReleaseListener;
import media.ReleaseTask;
import media.ResultSink;
import params.ParamChecks;
import render.ReleaseHandle;
import render.RenderTarget;
import support.TypeChecks;
import timing.FrameStats;
import util.CoreUtils;
import video.FrameProcessor;
import video.FrameTracker;
import views.CallbackHolder;
import widgets.PendingRequest;
import widgets.PostedTask;

public final class d_2 implements Runnable {
    /**
     * Case code that selects the action in run(); it is fixed for the life of the instance.
     */
    public final int a;

    /**
     * Target of the action; its runtime type must match what the selected case casts it to.
     */
    public final Object b;

    public d_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((l_2) this.b).invalidateOptionsMenu();
                return;
            case 1: {
                // Runs the runnable stored by k_2.execute() and then clears it, so a later frame
                // does not run it again. If it is null, nothing happens. If run() throws, the
                // field is left set.
                k_2 executor = (k_2) this.b;
                Runnable pending = executor.b;
                if (pending != null) {
                    pending.run();
                    executor.b = null;
                }
                return;
            }
            case 2:
                m_2.a((m_2) this.b);
                return;
            case 4:
                ((DeferredTask) this.b).execute();
                return;
            case 5: {
                // Does nothing once the task is cancelled. Otherwise it requires device state 6,
                // failing checkState with a null message, and then restarts the device if the
                // controller still has an active session, or shuts it down if not. Both calls pass
                // true.
                CameraOpenTask openTask = (CameraOpenTask) this.b;
                if (!openTask.cancelled) {
                    CoreUtils.checkState(null, ((CameraController) openTask.camera).device.state == 6);
                    if (((CameraController) openTask.camera).hasActiveSession()) {
                        ((CameraController) openTask.camera).device.restart(true);
                    } else {
                        ((CameraController) openTask.camera).device.shutdown(true);
                    }
                }
                return;
            }
            case 6:
                ((SessionCloser) this.b).closeSignal.notifyClosed();
                return;
            case 7: {
                // Notifies each session that it finished, in the set's insertion order, passing
                // the session itself as the argument.
                Set sessions = (LinkedHashSet) this.b;
                int openCount = SessionRegistry.openCount;
                for (CaptureSession session : (Set<CaptureSession>) sessions) {
                    session.onSessionFinished(session);
                }
                return;
            }
            case 10: {
                CaptureSession session = (CaptureSession) this.b;
                session.onSessionConfigured(session);
                return;
            }
            case 11:
                SessionOpener.finish((SessionOpener) this.b);
                return;
            case 12:
                ((DeviceWrapper) this.b).device.close();
                return;
            case 13: {
                // Under the reader's lock, this marks the reader closing and stops its source. The
                // reader is closed here only when no images are still out; with activeImages at 2,
                // this run closes nothing.
                SharedReader reader = (SharedReader) this.b;
                synchronized (reader.lock) {
                    reader.closing = true;
                    ((ImageSource) reader.source).stopProducing();
                    if (reader.activeImages == 0) {
                        reader.close();
                    }
                }
                return;
            }
            case 14: {
                // Reports a cancellation error with code 0 as a string. The getClass() call on the
                // callback throws NullPointerException if the callback is null.
                PendingRequest request = (PendingRequest) this.b;
                CaptureConfig config = ImageCapturer.DEFAULT_CONFIG;
                CaptureError error = new CaptureError(0, "Request is canceled", null);
                ((CallbackHolder) request.callback).getClass();
                Reporter.report(error.toString());
                return;
            }
            case 15:
                ((HandlerThread) this.b).quitSafely();
                return;
            case 16: {
                // The released flag is checked and set under the pipeline lock, so a second run
                // releases nothing. The flag is set only after the reader, surface and callback
                // calls, so if one of them throws it stays false.
                ImagePipeline pipeline = (ImagePipeline) this.b;
                synchronized (pipeline.lock) {
                    if (!pipeline.released) {
                        pipeline.reader.close();
                        pipeline.surface.release();
                        pipeline.releaseCallback.notifyReleased();
                        pipeline.released = true;
                    }
                }
                return;
            }
            case 17:
                ((CancellableFuture) ((FutureHolder) this.b).future).cancel(true);
                return;
            case 18: {
                // Shuts the device down with false only while its state is 2; any other state
                // leaves the device alone.
                CameraCloser closer = (CameraCloser) (CameraHandle) this.b;
                if (closer.device.state == 2) {
                    closer.device.shutdown(false);
                }
                return;
            }
            case 19: {
                // Releases the pending handle and then clears it, so repeated runs release it
                // once; null means nothing is pending.
                RenderTarget renderTarget = (RenderTarget) this.b;
                ReleaseHandle releaseHandle = renderTarget.pendingRelease;
                if (releaseHandle != null) {
                    releaseHandle.release();
                    renderTarget.pendingRelease = null;
                }
                return;
            }
            case 20: {
                // Acts only on an activity that is not finishing. From API 28 on it simply calls
                // recreate().
                Activity activity = (Activity) this.b;
                int version = ActivityCompatHelper.version;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class<?> threadClass = RecreateReflection.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class<?> threadClass = RecreateReflection.activityThreadClass;
                        // On API 26 and 27 the relaunch goes through the reflected relaunch method
                        // on the activity thread; below 26 it uses recreate() under the same
                        // watcher.
                        boolean relaunchesDirectly = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = RecreateReflection.relaunchMethod;
                        // Relaunch through the activity thread by reflection; any failure falls back to recreate().
                        if ((!relaunchesDirectly || relaunchMethod != null)
                                && (RecreateReflection.stopMethodLegacy != null || RecreateReflection.stopMethod != null)) {
                            try {
                                Object token = RecreateReflection.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateReflection.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered for lifecycle callbacks, and a
                                        // task with code 4 carrying the token is posted before the
                                        // relaunch. The task with code 5 is posted in finally, so
                                        // it is queued even if the relaunch throws.
                                        RecreateWatcher watcher = new RecreateWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        Handler handler = RecreateReflection.mainHandler;
                                        handler.post(new PostedTask(watcher, token, 4));
                                        try {
                                            if (!relaunchesDirectly) {
                                                activity.recreate();
                                            } else {
                                                // Nine arguments: the token first, 0 at index 3,
                                                // FALSE at indices 4, 7 and 8, and null elsewhere.
                                                // invoke throws if they do not fit the reflected
                                                // method, and the outer catch then leads to the
                                                // plain recreate() below.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(activityThread, args);
                                            }
                                        } finally {
                                            handler.post(new PostedTask(application, watcher, 5));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached when the reflected members are missing, when the token or
                        // activity thread read is null, or after a caught Throwable.
                        activity.recreate();
                    }
                }
                return;
            }
            case 21: {
                // Gets the input method manager from the view's context and asks it to show the
                // soft keyboard for this view, with flags 0.
                View view = (View) this.b;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 22: {
                // If field b is 0, this sets c and dispatches ON_PAUSE. Then, if field a is 0 and
                // c is set, whether now or earlier, it dispatches ON_STOP and sets d. With both
                // counters at 0, one run sends ON_PAUSE and then ON_STOP.
                j0_2 owner = (j0_2) this.b;
                j0_2 instance = j0_2.O;
                ParamChecks.checkNotNull("this$0", owner);
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 23: {
                TypeChecks.verify(this.b);
                int count = Registry.count;
                throw null;
            }
            case 24: {
                // Sends event 1028 stamped with the current event time before releasing the
                // listeners, so they still receive this event.
                EventCollector collector = (EventCollector) this.b;
                EventTime eventTime = collector.currentEventTime();
                collector.sendEvent(eventTime, 1028, new EventNotifier(eventTime, 2));
                collector.listeners.release();
                return;
            }
            case 25: {
                // Once at least 300000 ms has elapsed, this flags the host state for refresh and
                // resets the counter. For example, 299999 does nothing, while 300000 sets the flag
                // and zeroes the counter.
                PlayerSession session = (PlayerSession) this.b;
                if (session.elapsedMs >= 300000L) {
                    ((PlayerState) session.host.state).needsRefresh = true;
                    session.elapsedMs = 0L;
                }
                return;
            }
            case 26: {
                // Runs at most once per task. It notifies the listener with the payload if a
                // listener is set, removes the task from its owner's pending releases and marks it
                // released.
                ReleaseTask task = (ReleaseTask) this.b;
                if (!task.released) {
                    ReleaseListener listener = task.listener;
                    if (listener != null) {
                        listener.onReleased(task.payload);
                    }
                    task.owner.pendingReleases.remove(task);
                    task.released = true;
                }
                return;
            }
            case 27:
                ((ResultSink) this.b).deliver(null);
                return;
            case 28: {
                // Under the callback lock, and unless shut down, this decrements the pending flush
                // count. Reaching exactly 0 flushes. Going below 0 stores an IllegalStateException
                // as the pending error instead of throwing it. Staying above 0 waits for later
                // runs; a count of 2 needs two runs before the flush.
                CodecCallback callback = (CodecCallback) this.b;
                synchronized (callback.lock) {
                    if (!callback.shutdown) {
                        long remaining = callback.pendingFlushCount -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (callback.lock) {
                                    callback.pendingError = error;
                                }
                            } else {
                                callback.flush();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Counts down like case 28, but a negative count throws with the count as its
                // message. At zero the tracker's frame statistics and last timestamp are reset
                // before the queues are trimmed.
                FrameProcessor processor = (FrameProcessor) this.b;
                int remaining = processor.pendingFlushes - 1;
                processor.pendingFlushes = remaining;
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw new IllegalStateException(String.valueOf(processor.pendingFlushes));
                    }
                    FrameTracker tracker = processor.tracker;
                    Preconditions.checkNotNull(tracker);
                    FrameStats stats = tracker.stats;
                    stats.frameCount = 0;
                    stats.lastIndex = -1;
                    stats.droppedCount = 0;
                    tracker.lastTimestampUs = -9223372036854775807L;
                    androidx.activity.result.i_2 timestamps = tracker.timestampQueue;
                    int timestampCount;
                    // Each read of a queue's count takes the queue's own monitor; the checkState
                    // that follows confirms the queue is still non-empty.
                    synchronized (timestamps) {
                        timestampCount = timestamps.b;
                    }
                    if (timestampCount > 0) {
                        boolean hasTimestamps;
                        synchronized (timestamps) {
                            hasTimestamps = timestamps.b > 0;
                        }
                        Preconditions.checkState(hasTimestamps);
                        // Keep only the newest timestamp, re-queued at position zero.
                        while (true) {
                            int queued;
                            synchronized (timestamps) {
                                queued = timestamps.b;
                            }
                            if (queued <= 1) {
                                Object last = timestamps.g();
                                timestamps.a(0L, ((Long) last).longValue());
                                break;
                            }
                            timestamps.g();
                        }
                    }
                    // With no size pending, this repeats g() on the size queue while its count,
                    // read under its lock, is above one. It then keeps the result of one more g()
                    // call as pendingSize, null-checked by getClass(), and returns. With a size
                    // already pending, it calls the queue's b() instead.
                    VideoSizeInfo pendingSize = tracker.pendingSize;
                    androidx.activity.result.i_2 sizes = tracker.sizeQueue;
                    if (pendingSize == null) {
                        int sizeCount;
                        synchronized (sizes) {
                            sizeCount = sizes.b;
                        }
                        if (sizeCount > 0) {
                            boolean hasSizes;
                            synchronized (sizes) {
                                hasSizes = sizes.b > 0;
                            }
                            Preconditions.checkState(hasSizes);
                            while (true) {
                                int queued;
                                synchronized (sizes) {
                                    queued = sizes.b;
                                }
                                if (queued <= 1) {
                                    Object last = sizes.g();
                                    last.getClass();
                                    tracker.pendingSize = (VideoSizeInfo) last;
                                    return;
                                }
                                sizes.g();
                            }
                        }
                    } else {
                        sizes.b();
                    }
                }
                return;
            }
        }
    }
}
