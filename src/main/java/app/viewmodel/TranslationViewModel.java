/*
 * Backs the Translate tab's banner list: the constructor fills it from the store, then starts a
 * request for fresh banners. The request's URL comes from a DataCallbacks, and its headers carry
 * the session's user id and token, the device brand and the app version. The reply goes to a
 * TaskResponseCallback, which reports back through a CallbackDispatcher bound to this model.
 */
package app.viewmodel;

import android.os.Build;

import androidx.emoji2.text.LoginSession;

import app.DataCallbacks;
import app.translation.TaskResponseCallback;

import com.torroro.translation.data.BannerInfo;
import com.torroro.translation.user.UserSession;

import http.HttpClient;
import okhttp3.Request;

import java.util.List;

import storage.DataBox;

import ui.AppInfo;
import ui.CallbackDispatcher;
import ui.Globals;

import viewmodel.MainScreenViewModel;

/**
 * The banners of the Translate tab: the stored ones at once, then the server's, which replace them
 * in the store and reach callback.
 */
public final class TranslationViewModel extends MainScreenViewModel {

    public final List<BannerInfo> items;

    public TranslationViewModel() {
        box = new DataBox(BannerInfo.class);
        items = box.getAll();
        // datas gets the same list object, so a change made through either name shows through the
        // other.
        datas = items;
        loadBanners();
    }

    public void loadBanners() {
        DataCallbacks callbacks = new DataCallbacks(10);
        Request.Builder request = new Request.Builder();
        request.url((String) callbacks.holder);
        LoginSession session = UserSession.session;
        request.addHeader("User-Id", session.getUserId());
        request.addHeader("Access-Token", session.getToken());
        AppInfo appInfo = Globals.settings;
        request.addHeader("brand", Build.BRAND);
        request.addHeader("VersionCode", appInfo.getVersionName());
        // The call is enqueued and runs asynchronously, so the constructor returns before any
        // server banners arrive.
        new HttpClient().newCall(request.build()).enqueue(new TaskResponseCallback(callbacks, new CallbackDispatcher(8, this), 0));
    }
}
