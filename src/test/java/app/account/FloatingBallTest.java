/*
 * Robolectric tests for the floating ball driven from the Translate tab. One test walks the
 * overlay-permission request, the ball being attached after permission is granted, a drag, and a
 * detach. Another runs a whole capture: it fakes the media-projection consent with a proxy binder,
 * feeds a white frame to the capture callback, and waits for the translated result to be shown and
 * then dismissed. The last calls the failure path directly and checks the error tip. The
 * class-level setup starts the stub server, and `open()` marks the licence as accepted so the tabs
 * appear without the agreement dialog.
 */
package app.account;

import static com.torroro.translation.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.camera.DispatchRunnable;

import capture.CaptureToolbar;

import com.torroro.translation.MainActivity;
import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.screenshot.MediaProjectionService;

import core.ConfigHolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallTest {

    /**
     * Starts the stub server once for the class, so every activity built here talks to it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    /**
     * Idles the main looper so the pager's fragments are attached, then returns the Translate tab.
     * It fails with an AssertionError when no TranslationFragment is attached.
     */
    static TranslationFragment tab(ActivityController<MainActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TranslationFragment) {
                ((TranslationFragment) fragment).bannerView.isAutoLoop(false).stop();
                return (TranslationFragment) fragment;
            }
        }
        throw new AssertionError("no Translate tab");
    }

    /**
     * Saving the accepted-licence flag before setup makes MainActivity skip the agreement dialog
     * and build its tabs straight away.
     */
    static ActivityController<MainActivity> open() {
        ConfigHolder.instance.config.hasShowLicense = true;
        ConfigHolder.instance.save();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Sends one touch event at x 10 and the given y, with both the down time and the event time
     * set to now and meta state 0, then recycles the event.
     */
    static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Permission is first refused, so clicking the tile must go through the licence-style dialog
     * and then open the system overlay settings.
     */
    @Test
    public void theTileAsksForTheOverlayPermissionThenShowsHidesAndDragsTheBall() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> controller = open();
        TranslationFragment tab = tab(controller);
        assertEquals("去开启", tab.grantPermissionStatus.getText().toString());
        assertEquals("开启悬浮球后可以随时对任何页面进行翻译", tab.grantPermissionDesc.getText().toString());
        tab.grantPermissionView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.license_positive).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        // The return from settings is played as a pause, stop, start and resume cycle. After it
        // the tab is expected to have attached the ball and to show the granted status.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CaptureToolbar ball = tab.floatingWindow;
        assertTrue(ball.attached);
        assertEquals(tab.getString(R.string.floating_permission_granted_status), tab.grantPermissionStatus.getText().toString());

        // A drag from y 10 to y 210 over the panel should leave the window's y past 500. Its
        // height should stay -2, which is WRAP_CONTENT.
        touch(ball.panelLayout, MotionEvent.ACTION_DOWN, 10);
        touch(ball.panelLayout, MotionEvent.ACTION_MOVE, 210);
        touch(ball.panelLayout, MotionEvent.ACTION_UP, 210);
        assertTrue(ball.layoutParams.y > 500);
        assertEquals(-2, ball.layoutParams.height);

        // With the ball shown, a second click on the tile removes it and the tile goes back to the
        // grant text.
        tab.grantPermissionView.performClick();
        assertFalse(ball.attached);
        assertEquals(tab.getString(R.string.floating_permission_grant_status), tab.grantPermissionStatus.getText().toString());
    }

    /**
     * Covers a complete capture, from toolbar start to the result being shown and closed.
     */
    @Test
    public void aCaptureIsTranslatedShownAndDismissed() throws Exception {
        // A logged-in stub user is needed so the stub server accepts the translation request.
        TestSupport.logIn("13800000041");
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = open();
        TranslationFragment tab = tab(controller);
        // The permission is already granted here, so one click attaches the ball with no dialog.
        tab.grantPermissionView.performClick();
        CaptureToolbar ball = tab.floatingWindow;
        ball.toggleButton.performClick();
        ball.startButton.performClick();
        assertTrue(ball.translating);
        // Starting a translation asks for screen-capture consent through an activity for result.
        Intent consent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertNotNull(consent);

        // The proxy answers every IMediaProjection call by return type: IBinder gives the token,
        // boolean gives true, int gives 0, and anything else gives null. Attaching it to the token
        // makes a local interface lookup on the binder return the proxy in-process.
        Binder token = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class[]{IMediaProjection.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == android.os.IBinder.class) return token;
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    return null;
                });
        token.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        // Delivers the consent as RESULT_OK with the binder in the extras. The manager should then
        // mark the projection ready and start MediaProjectionService.
        shadowOf(controller.get()).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtras(extras));
        assertTrue(tab.screenCaptureManager.projectionReady);
        assertEquals(MediaProjectionService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Lets main-looper tasks due within the next 50 ms run; the image reader must exist once
        // they have.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        assertNotNull(tab.screenCaptureManager.imageReader);

        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        // Runs the frame dispatch directly on the test thread with a white 320x480 frame, the temp
        // file name, the manager's callback, and 12. The temp JPEG must be written and the ball
        // must be expanded.
        new DispatchRunnable(frame, "capture_temp.jpg", tab.screenCaptureManager.callback, 12).run();
        assertTrue(new File(FileUtils.getCaptureDir(), "capture_temp.jpg").exists());
        assertTrue(ball.expanded);
        // The spinner draws frame after frame, which a paused main looper never gets through.
        ball.loadingProgress.setIndeterminateMode(false);
        // The hint disappearing marks the translation reply as handled. The result file must then
        // hold data.
        await(() -> ball.hintView.getVisibility() == View.GONE);
        assertTrue(FileUtils.getResultFile().length() > 0);

        // Clicking the icon closes the result: the ball collapses, leaves translating mode, and
        // hides the icon.
        ball.icon.performClick();
        assertFalse(ball.expanded);
        assertFalse(ball.translating);
        assertEquals(View.GONE, ball.icon.getVisibility());
    }

    @Test
    public void aFailedCaptureShowsTheBallAgainWithTheCodesMessage() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = open();
        TranslationFragment tab = tab(controller);
        // Sets translating by hand and calls onSecond as the failure path. The ball must stay
        // attached, drop translating, and show the retry message.
        tab.floatingWindow.translating = true;
        tab.onSecond();
        assertTrue(tab.floatingWindow.attached);
        assertFalse(tab.floatingWindow.translating);
        assertEquals("截屏出错了,请重试", tab.floatingWindow.tipState.textView.getText().toString());
    }
}
