/*
 * Drives the translation home screen and its floating capture toolbar. A() sets up the
 * screen-capture helper and two result launchers. L() builds the toolbar and a floating toast as
 * overlay windows, then wires the feature buttons and the banner. A finished capture turns the
 * toolbar into a result view and sends the image for translation. The grant row toggles the
 * toolbar when the overlay permission is held; otherwise it opens a dialog that leads to system
 * settings, after which J() rechecks. L() must run before onClick, C(), J() or the capture
 * callbacks, since it creates floatingWindow and finds the views they use.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.t_2;

import app.camera.OverlayPermissionContract;
import app.playback.controls.ControlClickListener;
import app.projection.ProjectionContract;
import app.result.ResultCallback;
import app.translation.TranslationClient;
import utils.FileUtils;
import app.viewmodel.TranslationViewModel;

import capture.CaptureCallback;
import capture.CaptureToolbar;
import capture.FloatingToast;
import capture.ProjectionHelper;

import com.torroro.translation.R;
import com.torroro.translation.detail.DocumentTranslateActivity;
import com.torroro.translation.detail.PhotographTranslateActivity;
import com.torroro.translation.detail.TextTranslateActivity;
import com.torroro.translation.detail.VideoTranslateActivity;
import com.torroro.translation.user.AccountActivity;
import com.torroro.translation.user.HelpActivity;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.view.LanguagePickView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import logging.AppLog;

import java.io.File;
import java.lang.reflect.Field;

import ui.CallbackDispatcher;
import ui.Callbacks;

public class TranslationFragment extends t_2 implements Callbacks, CaptureCallback, View.OnClickListener {
	public static final int DEFAULT_FLAG = 0;

	public View grantPermissionView;
	public TextView grantPermissionStatus;
	public TextView grantPermissionDesc;
	public View grantPermissionPlaceHolder;
	public View grantPermissionLockIcon;
	public View grantPermissionUnlockIcon;
	public Banner bannerView;
	public CircleIndicator bannerIndicator;
	public LanguagePickView languagePickView;
	public ProjectionHelper screenCaptureManager;
	public MediaProjectionManager mediaProjectionManager;
	public androidx.activity.result.d_2 overlayPermissionLauncher;
	/**
	 * Cached result of Settings.canDrawOverlays. It is read in A() and refreshed in J() only after
	 * a settings round trip, so it changes at no other point.
	 */
	public boolean canDrawOverlays;
	/**
	 * Set by LicenseDialogClickListener when it opens the settings screen. J() clears it after one
	 * recheck, so later J() calls skip the check.
	 */
	public boolean waitingForOverlayResult;
	/**
	 * Created in L(); C(), J(), onClick and both capture handlers dereference it, so they depend
	 * on L() having run first.
	 */
	public CaptureToolbar floatingWindow;
	public BannerImageAdapter bannerAdapter;
	public androidx.activity.result.d_2 projectionLauncher;

	/**
	 * Its items list is handed to the banner adapter, and its callback is set at the end of L()
	 * and cleared in C().
	 */
	public final TranslationViewModel translationViewModel = new TranslationViewModel();

	public boolean hasOverlayPending;

	@Override
	public final void A(Bundle savedInstanceState) {
		super.A(savedInstanceState);
		this.mediaProjectionManager = this.q().getSystemService(MediaProjectionManager.class);
		this.screenCaptureManager = new ProjectionHelper();
		this.canDrawOverlays = Settings.canDrawOverlays(this.q());
		this.overlayPermissionLauncher = this.P(new OverlayPermissionContract(25), new ResultCallback());
		this.projectionLauncher = this.P(new ProjectionContract(5, this), new ResultCallback());
	}

	@Override
	public final View B(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_translation, container, false);
	}

	@Override
	public final void C() {
		this.i0 = true;
		this.translationViewModel.callback = null;
		CaptureToolbar toolbar = this.floatingWindow;
		if (toolbar.attached) {
			toolbar.remove();
		}
		this.screenCaptureManager.release();
	}

	@Override
	public final void J() {
		this.i0 = true;
		if (this.waitingForOverlayResult) {
			this.canDrawOverlays = Settings.canDrawOverlays(this.q());
			if (this.canDrawOverlays) {
				this.floatingWindow.show();
			}
			// Runs whether or not permission was granted, so a refusal puts the row back in its
			// locked state.
			this.updateGrantPermissionView(this.canDrawOverlays);
			this.waitingForOverlayResult = false;
		}
	}

	@Override
	public final void L(View view) {
		this.grantPermissionView = view.findViewById(R.id.translation_grant_permission);
		this.grantPermissionDesc = view.findViewById(R.id.translation_grant_permission_des);
		this.grantPermissionStatus = view.findViewById(R.id.translation_grant_permission_status);
		this.grantPermissionPlaceHolder = view.findViewById(R.id.translation_grant_permission_place_holder);
		this.grantPermissionLockIcon = view.findViewById(R.id.translation_grant_permission_lock_ic);
		this.grantPermissionUnlockIcon = view.findViewById(R.id.translation_grant_permission_unlock_ic);
		this.bannerView = view.findViewById(R.id.banner_view_pager);
		this.bannerIndicator = view.findViewById(R.id.translation_banner_indicator);
		this.languagePickView = view.findViewById(R.id.translation_language_pick);
		Context context = this.q();
		LanguagePickView pickView = this.languagePickView;
		CaptureToolbar toolbar = new CaptureToolbar();
		// savedY is the toolbar's starting top offset; onCaptureCompleted later uses it as the
		// panel's top margin.
		toolbar.savedY = 300;
		toolbar.languagePicker = pickView;
		// The toolbar reports back to this fragment through its callback field.
		toolbar.callback = this;
		toolbar.context = context;

		// floating toast window shown at the bottom of the screen
		FloatingToast toast = new FloatingToast();
		toast.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		toast.view = View.inflate(context, R.layout.window_custom_toast, null);
		toast.textView = toast.view.findViewById(R.id.floating_toast);
		toast.handler = new Handler();
		toast.hideRunnable = new androidx.activity.h_2(14, toast);
		WindowManager.LayoutParams toastParams = new WindowManager.LayoutParams();
		toast.layoutParams = toastParams;
		toastParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		toastParams.flags = 65832;
		toastParams.format = PixelFormat.TRANSLUCENT;
		toastParams.windowAnimations = 0;
		toastParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
		toastParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The toast is a full-width strip 40 dp tall, placed 100 px from its gravity edge.
		toastParams.height = (int) com.bumptech.glide.ScreenUtils.dpToPx(40.0F);
		WindowManager.LayoutParams toastLayout = toast.layoutParams;
		toastLayout.gravity = 81;
		toastLayout.x = 0;
		toastLayout.y = 100;
		// sets the hidden "privateFlags" field through reflection
		try {
			Field field = toastLayout.getClass().getField("privateFlags");
			Object value = field.get(toast.layoutParams);
			// The field value is read as an Object, so a null value skips the update instead of
			// failing on unboxing.
			if (value != null) {
				int privateFlags = (Integer) value;
				field.set(toast.layoutParams, privateFlags | 0x40);
			}
		} catch (IllegalAccessException | NoSuchFieldException e) {
			// A missing or inaccessible field is only logged; the window keeps all its other
			// parameters.
			AppLog.debug(e.toString());
		}
		toolbar.tipState = toast;

		// floating toolbar window
		Context toolbarContext = toolbar.context;
		toolbar.windowManager = (WindowManager) toolbarContext.getSystemService(Context.WINDOW_SERVICE);
		toolbar.rootView = LayoutInflater.from(toolbarContext).inflate(R.layout.window_float, null);
		toolbar.panelLayout = toolbar.rootView.findViewById(R.id.floating_main);
		toolbar.toggleButton = toolbar.rootView.findViewById(R.id.floating);
		toolbar.hintView = toolbar.rootView.findViewById(R.id.floating_loading_container);
		toolbar.loadingProgress = toolbar.rootView.findViewById(R.id.floating_loading);
		toolbar.startButton = toolbar.rootView.findViewById(R.id.floating_capture);
		toolbar.saveButton = toolbar.rootView.findViewById(R.id.floating_download);
		toolbar.icon = toolbar.rootView.findViewById(R.id.floating_result);
		// The toolbar handles clicks on its own toggle, start and save buttons, and the panel
		// receives it as windowHelper.
		toolbar.toggleButton.setOnClickListener(toolbar);
		toolbar.startButton.setOnClickListener(toolbar);
		toolbar.saveButton.setOnClickListener(toolbar);
		toolbar.panelLayout.windowHelper = toolbar;
		WindowManager.LayoutParams toolbarParams = new WindowManager.LayoutParams();
		toolbar.layoutParams = toolbarParams;
		toolbarParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		toolbarParams.flags = 65832;
		toolbarParams.format = PixelFormat.TRANSLUCENT;
		toolbarParams.windowAnimations = 0;
		toolbarParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
		// Unlike the toast, the toolbar wraps its content and starts 500 px down.
		toolbarParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		toolbarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		toolbarParams.gravity = 8388659;
		toolbarParams.x = 0;
		toolbarParams.y = 500;
		// sets the hidden "privateFlags" field through reflection
		try {
			Field field = toolbarParams.getClass().getField("privateFlags");
			Object value = field.get(toolbar.layoutParams);
			if (value != null) {
				int privateFlags = (Integer) value;
				field.set(toolbar.layoutParams, privateFlags | 0x40);
			}
		} catch (IllegalAccessException | NoSuchFieldException e) {
			AppLog.debug(e.toString());
		}
		// onCaptureCompleted uses this client to send the captured image for translation.
		toolbar.translationClient = new TranslationClient(1);
		// Assigned only after setup finishes, so floatingWindow never holds a half-configured
		// toolbar.
		this.floatingWindow = toolbar;

		this.grantPermissionView.setOnClickListener(this);
		view.findViewById(R.id.translation_pic).setOnClickListener(this);
		view.findViewById(R.id.translation_text).setOnClickListener(this);
		view.findViewById(R.id.translation_doc).setOnClickListener(this);
		view.findViewById(R.id.translation_video).setOnClickListener(this);
		view.findViewById(R.id.translation_guide_video).setOnClickListener(this);
		view.findViewById(R.id.translation_guide_doc).setOnClickListener(this);
		// The adapter is built over the view model's items list, and the banner loops
		// automatically.
		this.bannerAdapter = new BannerImageAdapter(this, this.translationViewModel.items);
		this.bannerView.setAdapter(this.bannerAdapter).addBannerLifecycleObserver(this).setIndicator(this.bannerIndicator, false);
		this.bannerView.isAutoLoop(true);
		this.translationViewModel.callback = new CallbackDispatcher(5, this);
	}

	/**
	 * Login gate for the four feature entries. With no logged-in user it starts AccountActivity
	 * with account_state 1 and returns false, so the caller skips its own launch. Otherwise it
	 * returns true and does nothing.
	 */
	public final boolean checkAccount() {
		if (!UserSession.session.isLoggedIn()) {
			Intent intent = new Intent(this.q(), AccountActivity.class);
			intent.putExtra("account_state", 1);
			this.V(intent);
			return false;
		}

		return true;
	}

	/**
	 * Switches the grant row between two states. true shows the granted texts, the placeholder and
	 * the unlock icon. false shows the grant prompt and only the lock icon. The row's selected
	 * state follows the same flag.
	 */
	public final void updateGrantPermissionView(boolean status) {
		this.grantPermissionView.setSelected(status);
		if (status) {
			this.grantPermissionDesc.setText(this.R().getResources().getText(R.string.floating_permission_granted_hint));
			this.grantPermissionStatus.setText(this.R().getResources().getText(R.string.floating_permission_granted_status));
			this.grantPermissionLockIcon.setVisibility(View.GONE);
			this.grantPermissionPlaceHolder.setVisibility(View.VISIBLE);
			this.grantPermissionUnlockIcon.setVisibility(View.VISIBLE);
		} else {
			this.grantPermissionDesc.setText(this.R().getResources().getText(R.string.floating_permission_grant_hint));
			this.grantPermissionStatus.setText(this.R().getResources().getText(R.string.floating_permission_grant_status));
			this.grantPermissionLockIcon.setVisibility(View.VISIBLE);
			this.grantPermissionPlaceHolder.setVisibility(View.GONE);
			this.grantPermissionUnlockIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onCaptureCompleted() {
		CaptureToolbar window = this.floatingWindow;
		window.expandForCapture(false);
		window.expanded = true;
		window.icon.setVisibility(View.VISIBLE);
		window.icon.setOnClickListener(window);
		window.icon.setImageBitmap(FileUtils.loadBitmap("capture_temp.jpg"));
		ViewGroup.LayoutParams rootParams = window.rootView.getLayoutParams();
		rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		rootParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.rootView.setLayoutParams(rootParams);
		window.panelLayout.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams mainParams = (ViewGroup.MarginLayoutParams) window.panelLayout.getLayoutParams();
		mainParams.topMargin = window.savedY;
		window.panelLayout.setLayoutParams(mainParams);
		AppLog.debug("mLastTop = " + window.savedY);
		window.setControlsVisible(false);
		// WindowManager rejects addView on a view that is already added and updateViewLayout on
		// one that is not, so the attached flag picks the call and is then set to true.
		if (window.attached) {
			window.windowManager.updateViewLayout(window.rootView, window.layoutParams);
		} else {
			window.windowManager.addView(window.rootView, window.layoutParams);
		}
		window.attached = true;
		// Any result file from an earlier capture is removed before the new request starts.
		FileUtils.getResultFile().delete();
		window.hintView.setVisibility(View.VISIBLE);
		window.loadingProgress.setIndeterminateMode(true);
		File captureDir = FileUtils.getCaptureDir();
		TranslationClient client = window.translationClient;
		LanguagePickView pickView = window.languagePicker;
		// Sends the same capture_temp.jpg file name that was loaded for the icon above, resolved
		// in the capture directory.
		client.translateImage(pickView.getSourceLanguage(), pickView.getTargetLanguage(), new File(captureDir, "capture_temp.jpg"), new CallbackDispatcher(6, window));
	}

	@Override
	public final void onCaptureFailed() {
		AppLog.debug("截屏出错了");
		this.floatingWindow.translating = false;
		this.floatingWindow.show();
		this.floatingWindow.showToast("截屏出错了,请重试");
	}

	@Override
	public final void onClick(View v) {
		if (v == this.grantPermissionView) {
			if (this.canDrawOverlays) {
				if (this.floatingWindow.attached) {
					this.floatingWindow.remove();
					this.updateGrantPermissionView(false);
					this.screenCaptureManager.release();
				} else {
					this.floatingWindow.show();
					this.updateGrantPermissionView(true);
				}
			} else {
				// The negative button only dismisses the dialog; the positive one starts the
				// settings flow that J() completes.
				final Dialog dialog = new Dialog(this.R(), R.style.LicenseDialog);
				View contentView = View.inflate(this.R(), R.layout.dialog_license_confirm, null);
				contentView.findViewById(R.id.license_negative).setOnClickListener(new LicenseDialogClickListener(this, dialog, 0));
				contentView.findViewById(R.id.license_positive).setOnClickListener(new LicenseDialogClickListener(this, dialog, 1));
				((TextView) contentView.findViewById(R.id.license_title)).setText("开启悬浮球需要获取”悬浮窗权限“，打开后就可以随时对任何页面进行翻译");
				((TextView) contentView.findViewById(R.id.license_positive)).setText("打开权限");
				((TextView) contentView.findViewById(R.id.license_negative)).setText("取消");
				dialog.setContentView(contentView);
				// Back presses and outside taps also close the dialog without setting
				// waitingForOverlayResult.
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		} else if (v.getId() == R.id.translation_pic) {
			if (this.checkAccount()) {
				this.V(new Intent(this.q(), PhotographTranslateActivity.class));
			}
		} else if (v.getId() == R.id.translation_text) {
			if (this.checkAccount()) {
				this.V(new Intent(this.q(), TextTranslateActivity.class));
			}
		} else if (v.getId() == R.id.translation_doc) {
			if (this.checkAccount()) {
				this.V(new Intent(this.q(), DocumentTranslateActivity.class));
			}
		} else if (v.getId() == R.id.translation_video) {
			if (this.checkAccount()) {
				this.V(new Intent(this.q(), VideoTranslateActivity.class));
			}
		} else if (v.getId() == R.id.translation_guide_video) {
			// the guide video entry has no action
		} else if (v.getId() == R.id.translation_guide_doc) {
			this.V(new Intent(this.q(), HelpActivity.class));
		}
	}

	/**
	 * These two overrides only forward: onFirst to onCaptureCompleted and onSecond to
	 * onCaptureFailed.
	 */
	@Override
	public final void onFirst() {
		this.onCaptureCompleted();
	}

	@Override
	public final void onSecond() {
		this.onCaptureFailed();
	}
}
