/*
 * Routes the result of an asynchronous request to one of several screens, chosen by the mode given
 * at construction; target must be the type that mode casts to. onSuccess passes a String result to
 * handleLanguage for modes 0 to 4, 6 and 7, and a List result to handleDatas for mode 5 and every
 * other mode. onError shows or logs failures for the same modes. Each UI branch first checks that
 * its screen is still destroyed-free, active or attached before touching views.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import logging.AppLog;
import app.account.TranslationFragment;
import app.translation.ThreadSafeCallback;
import app.translation.screens.PhotographTranslationFragment;
import app.translation.screens.VideoTranslateHolder;
import capture.CaptureToolbar;
import com.torroro.translation.MainActivity;
import com.torroro.translation.data.GlobalConfigInfo;
import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.detail.DocumentTranslateActivity;
import com.torroro.translation.detail.TextTranslateActivity;
import com.torroro.translation.detail.VideoTranslateActivity;
import com.bumptech.glide.InputUtils;
import core.ConfigHolder;
import io.objectbox.Cursor;
import storage.DataBox;
import utils.FileUtils;
import viewmodel.LanguageConfig;
import viewmodel.MainScreenViewModel;

import java.util.List;

/**
 * 回调数据
 *
 */
public class CallbackDispatcher extends ThreadSafeCallback {

    /**
     * Decides both the branch and the cast of target: 0 MainActivity, 1 DocumentTranslateActivity,
     * 2 PhotographTranslationFragment, 3 TextTranslateActivity, 4 VideoTranslateHolder, 5
     * TranslationFragment, 6 CaptureToolbar, 7 LanguageConfig, any other MainScreenViewModel.
     */
    public final int mode;
    public final Object target;

    public CallbackDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast on data follows mode, so modes 0 to 4, 6 and 7 must deliver a String and the
        // rest a List, or a ClassCastException is thrown here.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                handleLanguage((String) data);
                break;
            case 5:
                handleDatas((List) data);
                break;
            default:
                handleDatas((List) data);
                break;
        }
    }

    /**
     * Only modes 0 and 7 read data; modes 1 to 4 and 6 treat the call as a success signal and
     * refresh from their target's state or a temp file.
     */
    public void handleLanguage(String data) {
        switch (mode) {
            case 0:
                // Only the result "1" can show the update dialog; any other string, or null, does
                // nothing.
                if ("1".equals(data)) {
                    MainActivity activity = (MainActivity) target;
                    if (!activity.isDestroyed() && MainActivity.isVersionSupported()) {
                        activity.showUpdateDialog();
                    }
                }
                break;
            case 1:
                DocumentTranslateActivity activity1 = (DocumentTranslateActivity) target;
                if (!activity1.isDestroyed()) {
                    activity1.listAdapter.notifyDataSetChanged();
                    activity1.refreshLayout.setRefreshing(false);
                }
                break;
            case 2:
                PhotographTranslationFragment fragment = (PhotographTranslationFragment) target;
                if (fragment.isActive()) {
                    fragment.loadingPopup.dismiss();
                    fragment.translated = true;
                    fragment.imageView.setRotate(fragment.fixedRotation);
                    // The translated image comes from photograph_translated_temp.jpg, not from
                    // data, so that file must already hold the result when this runs.
                    Bitmap bitmap = FileUtils.loadBitmapFromTemp("photograph_translated_temp.jpg");
                    fragment.imageView.setImageBitmap(bitmap);
                }
                break;
            case 3:
                TextTranslateActivity activity2 = (TextTranslateActivity) target;
                if (!activity2.isDestroyed()) {
                    // Reads the first entry of the view model's datas, which must be non-empty and
                    // hold a TextTranslatedInfo.
                    activity2.translatedInfo = (TextTranslatedInfo) activity2.viewModel.datas.get(0);
                    activity2.adapter.notifyDataSetChanged();
                    activity2.switchView(false);
                    activity2.loadingPopup.dismiss();
                }
                break;
            case 4:
                VideoTranslateHolder videoHolder = (VideoTranslateHolder) target;
                if (!videoHolder.activity.isDestroyed()) {
                    VideoTranslateActivity activity3 = videoHolder.activity;
                    activity3.adapter.notifyDataSetChanged();
                    activity3.dismissLoading();
                }
                break;
            case 6:
                CaptureToolbar toolbar = (CaptureToolbar) target;
                // Also requires the toolbar to be expanded; a collapsed toolbar ignores the
                // result.
                if (toolbar.hintView.isAttachedToWindow() && toolbar.expanded) {
                    toolbar.hintView.setVisibility(View.GONE);
                    Bitmap captured = FileUtils.loadBitmapFromTemp("photograph_translated_temp.jpg");
                    toolbar.icon.setImageBitmap(captured);
                }
                break;
            default:
                // Reached for mode 7: a null or empty language leaves the selection flag, the
                // selection and the stored config unchanged.
                if (data != null && !data.isEmpty()) {
                    LanguageConfig.languageSelected = true;
                    LanguageConfig languageConfig = (LanguageConfig) target;
                    languageConfig.select(data);
                    // The chosen language is copied into the shared config and written back with
                    // box.put; the language view refreshes only if it exists and is attached.
                    ConfigHolder appConfig = ConfigHolder.instance;
                    GlobalConfigInfo config = appConfig.config;
                    config.supportLanguage = data;
                    appConfig.box.put(config);
                    if (languageConfig.languageView != null
                            && languageConfig.languageView.isAttachedToWindow()) {
                        languageConfig.languageView.refresh();
                    }
                    AppLog.log("LanguagePick update");
                } else {
                    AppLog.log("LanguagePick empty");
                }
                break;
        }
    }

    public void handleDatas(List data) {
        switch (mode) {
            // Mode 5 hands the list to the banner adapter as is, with no null or empty check.
            case 5:
                TranslationFragment fragment = (TranslationFragment) target;
                fragment.bannerAdapter.setDatas(data);
                fragment.bannerAdapter.notifyDataSetChanged();
                break;
            default:
                // A null or empty list keeps the previous data in memory and in the box, and sends
                // no callback.
                if (data != null && !data.isEmpty()) {
                    MainScreenViewModel viewModel = (MainScreenViewModel) target;
                    viewModel.datas = data;
                    DataBox box = viewModel.box;
                    // Old rows are deleted and committed in one writer cursor, and release runs in
                    // finally so the cursor is freed even if deleteAll or commit throws. putAll
                    // runs afterwards, so the box ends up holding only the new list.
                    Cursor cursor = box.openWriter();
                    try {
                        // 清空旧数据
                        cursor.deleteAll();
                        box.commit(cursor);
                    } finally {
                        box.release(cursor);
                    }
                    viewModel.box.putAll(data);
                    // The callback is optional; when set, it receives the same list just stored.
                    if (viewModel.callback != null) {
                        viewModel.callback.postSuccess(viewModel.datas);
                    }
                } else {
                    AppLog.log("MainScreenViewModel empty");
                }
                break;
        }
    }

    @Override
    public void onError(String msg) {
        // Modes 0, 5 and 7 drop errors silently; the other screens show msg, or a default text
        // when msg is null or empty.
        switch (mode) {
            case 0:
                break;
            case 1:
                DocumentTranslateActivity activity1 = (DocumentTranslateActivity) target;
                if (activity1.isDestroyed()) {
                    return;
                }
                activity1.refreshLayout.setRefreshing(false);
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(activity1, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity1, "接口请求失败，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                PhotographTranslationFragment fragment = (PhotographTranslationFragment) target;
                if (fragment.isActive()) {
                    if (InputUtils.isEmpty(msg)) {
                        msg = "请求出错了,请重试";
                    }
                    fragment.loadingPopup.dismiss();
                    Toast.makeText(fragment.R(), msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                TextTranslateActivity activity2 = (TextTranslateActivity) target;
                if (!activity2.isDestroyed()) {
                    activity2.loadingPopup.dismiss();
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(activity2, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity2, "接口请求出错了，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 4:
                VideoTranslateHolder videoHolder = (VideoTranslateHolder) target;
                if (!videoHolder.activity.isDestroyed()) {
                    VideoTranslateActivity activity3 = videoHolder.activity;
                    // As on success, the adapter is refreshed and the loading view hidden before
                    // the error toast.
                    activity3.adapter.notifyDataSetChanged();
                    activity3.dismissLoading();
                    if (InputUtils.isEmpty(msg)) {
                        msg = "提取出错了，请重试";
                    }
                    Toast.makeText(activity3, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                break;
            case 6:
                CaptureToolbar toolbar = (CaptureToolbar) target;
                // Unlike the success path, expanded is not checked here; the capture is closed and
                // the hint hidden before the tip shows.
                if (toolbar.hintView.isAttachedToWindow()) {
                    toolbar.dismissCapture();
                    toolbar.hintView.setVisibility(View.GONE);
                    if (InputUtils.isEmpty(msg)) {
                        msg = "翻译请求失败了,请重试";
                    }
                    toolbar.showTip(msg);
                }
                break;
            case 7:
                break;
            default:
                // Any mode without its own case, which is the MainScreenViewModel mode, only logs
                // the error.
                AppLog.log("MainScreenViewModel error:" + msg);
                break;
        }
    }

}
