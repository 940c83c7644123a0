/*
 * Controls a floating panel that lives in a WindowManager window and carries a toggle, start and
 * save buttons, a language picker and a tip. The attached flag guards addPanel and removePanel.
 * savedY carries the window's vertical position across removal, full-screen expansion and
 * collapse. onClick routes taps: the toggle shows or hides the start and save buttons, and start
 * checks login and the translating flag before handing off to the TranslationFragment held in
 * callback. Save copies the translated temp image to the gallery, and the icon collapses a
 * full-screen capture. showTip drives the shared OverlayState tip.
 */
package capture;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import app.account.TranslationFragment;

import com.torroro.translation.user.AccountActivity;
import com.torroro.translation.user.UserSession;

import logging.AppLog;

import java.util.Date;
import java.util.Locale;

import sensor.SwitchRunnable;

import ui.AppInfo;
import ui.Globals;

import utils.FileUtils;

public final class CaptureToolbar implements android.view.View.OnClickListener {

    public android.content.Context context;
    public android.view.WindowManager windowManager;
    public capture.CaptureCallback callback;
    /**
     * Vertical window position kept while the panel is detached or expanded. removePanel and
     * expandForCapture store layoutParams.y here, and dismissCapture writes it back.
     */
    public int savedY;
    /**
     * Set only by expandForCapture(false). While it is false, dismissCapture does nothing beyond
     * clearing translating.
     */
    public boolean expanded;
    /**
     * Tracks whether rootView is in windowManager. Adding an already-added view to a WindowManager
     * raises an exception, and so does removing a view that is not attached.
     */
    public boolean attached;
    public android.view.WindowManager.LayoutParams layoutParams;
    public com.torroro.translation.screenshot.MovableLinearLayout panelLayout;
    public android.view.View rootView;
    public com.mikhaellopez.circularprogressbar.CircularProgressBar loadingProgress;
    public android.widget.ImageView toggleButton;
    public android.widget.ImageView icon;
    public View startButton;
    public View saveButton;
    public com.torroro.translation.view.LanguagePickView languagePicker;
    public android.view.View hintView;
    public capture.OverlayState tipState;
    /**
     * Set when a capture starts and cleared by dismissCapture; while it is true, a second start
     * only shows a tip.
     */
    public boolean translating;
    public app.translation.TranslationClient translationClient;

    public void removePanel() {
        if (!attached) return;
        // Read from the live params before the view leaves the window.
        savedY = layoutParams.y;
        windowManager.removeView(rootView);
        attached = false;
    }

    public void dismissCapture() {
        // Cleared before the expanded check, so even a collapsed panel leaves the translating
        // state.
        translating = false;
        if (!expanded) return;

        icon.setVisibility(android.view.View.GONE);
        hintView.setVisibility(View.GONE);
        ViewGroup.LayoutParams anchorLayoutParams = rootView.getLayoutParams();
        anchorLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        anchorLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(anchorLayoutParams);

        // Keeps the dragged position only if the panel moved down. For example, translationY 120
        // and top 30 give savedY 150; when both are zero, the earlier savedY stays.
        if (panelLayout.getTranslationY() > 0 || panelLayout.getTop() > 0) {
            savedY = (int) panelLayout.getTranslationY() + panelLayout.getTop();
            AppLog.log("TranslationY = " + savedY);
        }

        panelLayout.setVisibility(View.VISIBLE);
        // Margin and translation are zeroed so the offset lives only in the window's y and is not
        // applied twice.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) panelLayout.getLayoutParams();
        marginLayoutParams.topMargin = 0;
        panelLayout.setLayoutParams(marginLayoutParams);
        panelLayout.setTranslationY(0);

        layoutParams.x = 0;
        layoutParams.y = savedY;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        expanded = false;
        // Pushes the restored size and position to the window; changes to layoutParams alone are
        // not shown.
        windowManager.updateViewLayout(rootView, layoutParams);
        AppLog.log("dismissCapture " + savedY);
    }

    /**
     * The parameter shadows the field. Passing true sizes the params to full screen without
     * marking the panel expanded, so a later dismissCapture skips the collapse. No window call is
     * made here.
     */
    public void expandForCapture(boolean translating) {
        savedY = layoutParams.y;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = com.bumptech.glide.ScreenUtils.screenWidth();
        layoutParams.height = com.bumptech.glide.ScreenUtils.screenHeight();

        if (!translating) {
            expanded = true;
        }
    }

    public void addPanel() {
        if (attached) return;
        windowManager.addView(rootView, layoutParams);
        attached = true;
    }

    public void showTip(String text) {
        // A pending hide is cancelled first, so the 1500 ms delay restarts from this call instead
        // of cutting the new text short.
        OverlayState tipState = this.tipState;
        if (tipState.showing) {
            tipState.handler.removeCallbacks(tipState.hideRunnable);
        }
        tipState.textView.setText(text);
        // Adds the tip view when it is not in a window, otherwise just refreshes its layout.
        if (!tipState.view.isAttachedToWindow()) {
            tipState.windowManager.addView(tipState.view, tipState.layoutParams);
        } else {
            tipState.windowManager.updateViewLayout(tipState.view, tipState.layoutParams);
        }
        tipState.showing = true;
        tipState.handler.postDelayed(tipState.hideRunnable, 1500);
    }

    @Override
    public void onClick(android.view.View view) {

        if (view == toggleButton) {
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                startButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
            }
        } else if (view == startButton) {
            toggleButton.setSelected(false);
            startButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

            // Without a session, opens the account screen with account_state 1 and stops, so no
            // capture begins.
            if (!UserSession.session.isLoggedIn()) {
                Intent accountIntent = new Intent(context, AccountActivity.class);
                accountIntent.putExtra("account_state", 1);
                context.startActivity(accountIntent);
                showTip("请先登录账号");
                return;
            }

            // 已经在翻译
            if (translating) {
                showTip("已经在翻译了");
                return;
            }

            // 启动截屏
            TranslationFragment translationFragment = (TranslationFragment) callback;
            if (translationFragment.checkAccount()) {
                translating = true;
                // With a projection already granted, the fragment's floating panel is removed and
                // the capture is posted 32 ms later; otherwise the system capture consent intent
                // is launched.
                if (translationFragment.screenCaptureManager.projectionReady) {
                    translationFragment.floatingWindow.removePanel();
                    AppInfo appInfo = Globals.appInfo;
                    SwitchRunnable startCapture = new SwitchRunnable(4, translationFragment);
                    appInfo.handler.postDelayed(startCapture, 32L);
                } else {
                    translationFragment.projectionLauncher.launch(translationFragment.mediaProjectionManager.createScreenCaptureIntent());
                }
            }
        } else if (view == saveButton) {
            if (!UserSession.session.isLoggedIn()) {
                Intent accountIntent = new Intent(context, AccountActivity.class);
                accountIntent.putExtra("account_state", 1);
                context.startActivity(accountIntent);
                showTip("请先登录账号");
                return;
            }

            // Saves only when the translated temp file exists. The name joins both language names
            // and the local time, in the form (A→B)<date>_<time>.jpg.
            if (FileUtils.getTranslatedPhotoTempFile().exists()) {
                FileUtils.saveToGallery(FileUtils.getTranslatedPhotoTempFile(),
                        String.format(Locale.CHINA, "(%s→%s)%s.jpg",
                                languagePicker.getSourceLanguageName(),
                                languagePicker.getTargetLanguageName(),
                                DateFormat.format("yyyy-MM-dd_HH:mm", new Date()).toString()), false);
                showTip("图片保存到相册了");
                // 关闭截屏按钮
                toggleButton.setSelected(false);
                startButton.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
            } else {
                showTip("请先翻译再保存");
            }
        } else if (view == icon) {
            // Collapses the full-screen capture and shows the toggle again.
            dismissCapture();
            setControlsVisible(true);
        }
    }

    /**
     * remove, show and showToast forward unchanged to removePanel, addPanel and showTip.
     */
    public void remove() {
        removePanel();
    }

    public void show() {
        addPanel();
    }

    public void showToast(String text) {
        showTip(text);
    }

    public void setControlsVisible(boolean visible) {
        // Hiding also deselects the toggle and hides start and save, so showing again begins from
        // the collapsed state.
        toggleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            toggleButton.setSelected(false);
            startButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
    }
}
