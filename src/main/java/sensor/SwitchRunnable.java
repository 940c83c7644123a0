/*
 * Runs one of ten small UI or resource actions, chosen by kind, on a single target object that is
 * cast to the type that kind expects. The tasks cover releasing a video surface, timebar and
 * player control resets, setting a font directory, starting or refreshing screen capture, showing
 * cache size, a file-open check, side-sheet settling and popup visibility. A target of the wrong
 * type for its kind fails with a ClassCastException when run. Kind 6 and any unknown kind share
 * the default branch, which expects a String.
 */
package sensor;

import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.Surface;

import androidx.customview.widget.ViewDragHelper;

import playback.DefaultTimeBar;

import playback.PlayerControls;

import com.arthenica.mobileffmpeg.Config;
import com.torroro.translation.MainActivity;
import com.torroro.translation.R;
import com.torroro.translation.user.SettingFragment;
import sheet.SideSheetBehavior;

import capture.ProjectionHelper;
import player.SurfaceListener;
import sheet.SheetAction;
import popup.PopupController;
import popup.PopupToggle;
import app.account.TranslationFragment;

import store.BoxStore;

import logging.AppLog;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceState surfaceState = (SurfaceState) this.target;
                Surface surface = surfaceState.surface;
                if (surface != null) {
                    // Video output is detached from every listener's owner before the surface is
                    // released, and only when a surface exists.
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) surfaceState.listeners) {
                        listener.owner.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceState.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a repeated run skip both release calls.
                surfaceState.surfaceTexture = null;
                surfaceState.surface = null;
                return;
            case 1:
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                timeBar.stopScrubbing(false);
                return;
            case 2:
                ((PlayerControls) this.target).reset();
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                // When the system font directory exists it is used as is and nothing is copied.
                File file = new File("/system/fonts");
                // Without system fonts, bundled fonts are copied into the cache
                if (!file.exists()) {
                    file = new File(mainActivity.getCacheDir(), "fonts");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File regularFont = new File(file, "doppioone_regular.ttf");
                    File truenoFont = new File(file, "truenorg.otf");
                    File chineseFont = new File(file, "chinese_simplify.otf");
                    // These copies run on every call made while the system fonts are missing.
                    mainActivity.copyRawResource(regularFont, R.raw.doppioone_regular);
                    mainActivity.copyRawResource(truenoFont, R.raw.truenorg);
                    mainActivity.copyRawResource(chineseFont, R.raw.chinese_simplify);
                }
                Config.setFontDirectory(mainActivity, file.getAbsolutePath());
                AppLog.log("fonts dir = " + file.getAbsolutePath());
                return;
            case 4:
                TranslationFragment fragment = (TranslationFragment) this.target;
                ProjectionHelper captureManager = fragment.screenCaptureManager;
                // The callback and frameCaptured are reset on every run, both on first start and
                // when only the surface is replaced.
                captureManager.callback = fragment;
                captureManager.frameCaptured = false;
                VirtualDisplay virtualDisplay = captureManager.virtualDisplay;
                // First run: builds a projection from the stored result code and data, then a
                // screen-sized virtual display; later runs keep that display and swap in a fresh
                // surface.
                if (virtualDisplay == null) {
                    captureManager.mediaProjection = captureManager.projectionManager.getMediaProjection(captureManager.resultCode, captureManager.resultData);
                    captureManager.mediaProjection.registerCallback(captureManager, null);
                    MediaProjection projection = captureManager.mediaProjection;
                    int captureWidth = com.bumptech.glide.ScreenUtils.screenWidth();
                    int captureHeight = com.bumptech.glide.ScreenUtils.screenHeight();
                    // A non-positive densityDpi is refreshed through loadDensityDpi() before it is
                    // cast to the display density.
                    if (com.bumptech.glide.ScreenUtils.densityDpi <= 0.0f) {
                        com.bumptech.glide.ScreenUtils.loadDensityDpi();
                    }
                    // Flag 16 is DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR.
                    captureManager.virtualDisplay = projection.createVirtualDisplay("ScreenCapture", captureWidth, captureHeight, (int) com.bumptech.glide.ScreenUtils.densityDpi, 16, captureManager.createSurface(), null, null);
                    return;
                }
                // The old surface is released before the new one is attached, so only one surface
                // from this manager stays live.
                if (virtualDisplay.getSurface() != null) {
                    captureManager.virtualDisplay.getSurface().release();
                }
                captureManager.virtualDisplay.setSurface(captureManager.createSurface());
                return;
            case 5:
                SettingFragment settingFragment = (SettingFragment) this.target;
                // Integer division truncates at each step: 5,242,880 bytes is 5120 KB and shows
                // "5MB", 1,572,864 bytes is 1536 KB and shows "1MB", and under 1024 bytes shows
                // "0KB".
                long count = settingFragment.cacheSize / 1024;
                if (count < 1024) {
                    settingFragment.cacheSizeText.setText(count + "KB");
                    return;
                }
                settingFragment.cacheSizeText.setText((count / 1024) + "MB");
                return;
            case 6:
            default:
                // Reached for kind 6 and any unknown kind, so the target must be a String here;
                // the static checker-thread field is cleared afterward.
                BoxStore.isFileOpenSync((String) this.target, true);
                BoxStore.openFilesCheckerThread = null;
                return;
            case 7:
                SheetAction sheetAction = (SheetAction) this.target;
                // The pending flag is cleared before the settle work runs.
                sheetAction.pending = false;
                // The stored sheet is cast to SideSheetBehavior, so this kind only works with that
                // behavior.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetAction.sheet;
                ViewDragHelper dragHelper = sideSheetBehavior.dragHelper;
                // When continueSettling(true) is false, settle runs only if state is 2; otherwise nothing happens.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    sheetAction.apply(sheetAction.view);
                    return;
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.settle(sheetAction.view);
                    return;
                } else {
                    return;
                }
            case 8:
                ((PopupToggle) this.target).setVisible(true);
                return;
            case 9:
                PopupController popupController = (PopupController) this.target;
                boolean isPopupShowing = popupController.dropdown.isPopupShowing();
                // Visibility and lastShowing both follow the dropdown's current showing state.
                popupController.setVisible(isPopupShowing);
                popupController.lastShowing = isPopupShowing;
                return;
        }
    }
}
