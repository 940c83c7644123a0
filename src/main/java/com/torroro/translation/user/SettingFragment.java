/*
 * Settings screen that shows the temp folder size and the app version, keeps the logout row in
 * step with the login state of UserSession.session, and handles six buttons. L binds the views and
 * stores s() in fragmentManager. It also resets cacheSize before a MainThread.run task adds the
 * size of FileUtils.getTempDir() and shows it in readable form. onClick reads cacheSize to choose
 * between a toast and a confirm dialog, and H and the logout branch apply the same visibility rule
 * to logoutView. The privacy link falls back to a built-in default, close-account needs a
 * logged-in user, and ten taps on the debug row set AppLog.debugEnabled.
 */
package com.torroro.translation.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.LoginSession;
import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.t_2;

import app.DataCallbacks;

import com.torroro.translation.R;
import com.torroro.translation.WebViewActivity;
import com.bumptech.glide.InputUtils;

import core.ConfigHolder;
import core.MainThread;

import logging.AppLog;

import ui.Globals;

import utils.FileUtils;

import java.io.File;

public class SettingFragment extends t_2 implements View.OnClickListener {
    public static final int NONE = 0;

    public n0_2 fragmentManager;
    public TextView cacheSizeText;
    public TextView appVersionText;
    public View logoutView;
    /**
     * Running total in the units FileUtils.getFolderSize returns; onClick treats exactly 0 as
     * nothing to clear.
     */
    public long cacheSize = 0L;
    /**
     * Counts taps on the debug row for as long as this fragment instance lives.
     */
    public int debugTapCount;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public final void H() {
        this.i0 = true;
        // Same rule as the logout branch: the row is visible only while the session reports a
        // login.
        if (UserSession.session.isLoggedIn()) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void J() {
        this.i0 = true;
        o().getOnBackPressedDispatcher().addCallback(this, new g0_2(6, this, true));
    }

    @Override
    public final void L(View view) {
        fragmentManager = s();
        cacheSizeText = view.findViewById(R.id.setting_cache_size);
        appVersionText = view.findViewById(R.id.setting_app_version);
        logoutView = view.findViewById(R.id.setting_logout);
        view.findViewById(R.id.setting_back).setOnClickListener(this);
        view.findViewById(R.id.setting_protocol).setOnClickListener(this);
        view.findViewById(R.id.setting_close_account).setOnClickListener(this);
        view.findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        view.findViewById(R.id.setting_debug_switch).setOnClickListener(this);
        logoutView.setOnClickListener(this);
        // Reset before the task adds to it, so running L again starts from zero instead of adding
        // the folder size twice.
        cacheSize = 0L;
        File tempDir = FileUtils.getTempDir();
        MainThread.run(() -> {
            cacheSize += FileUtils.getFolderSize(tempDir);
            cacheSizeText.setText(Utils.convertSizeToHumanReadable(cacheSize));
        });
        appVersionText.setText(Globals.settings.getVersionName());
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.setting_back) {
            // Uses the manager stored in L; o() is finished only when N() returns false.
            if (!fragmentManager.N()) {
                o().finish();
            }
        } else if (v.getId() == R.id.setting_protocol) {
            String link = ConfigHolder.instance.config.licenseLink;
            // When InputUtils.isEmpty(link) is true, the built-in default link replaces the configured one, and
            // the log line records that the default was used.
            if (InputUtils.isEmpty(link)) {
                new DataCallbacks(10).requestRoleInfo("3");
                AppLog.log("使用默认隐私协议link");
                link = "https://docs.example/wiki/privacy-policy?from\\u003dfrom_copylink";
            }
            // The configured or default link goes to WebViewActivity as the web_view_url extra,
            // with a fixed web_view_title.
            Intent intent = new Intent(q(), WebViewActivity.class);
            intent.putExtra("web_view_title", "隐私协议");
            intent.putExtra("web_view_url", link);
            V(intent);
        } else if (v.getId() == R.id.setting_close_account) {
            // Without a login only a toast appears; with one, CloseAccountFragment(1) goes into
            // account_container under the name "SettingScreen", the same steps MineCenterFragment
            // uses with 2.
            if (UserSession.session.isLoggedIn()) {
                n0_2 fragmentManager = s();
                a_2 beginTransaction = new a_2(fragmentManager);
                beginTransaction.k(R.id.account_container, new CloseAccountFragment(1), CloseAccountFragment.class.getSimpleName());
                beginTransaction.c("SettingScreen");
                beginTransaction.e(true);
            } else {
                Toast.makeText(q(), "您还未登录", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.setting_clear_cache) {
            // A total of exactly 0 shows a toast instead of the dialog.
            if (cacheSize == 0L) {
                Toast.makeText(q(), "没有缓存需要清理", Toast.LENGTH_SHORT).show();
            } else {
                Dialog dialog = new Dialog(R(), R.style.LicenseDialog);
                View dialogView = View.inflate(R(), R.layout.dialog_license_confirm, null);
                // Both buttons get a ClearCacheClickListener holding this fragment and the dialog,
                // differing only in the last argument: 0 for the negative button, 1 for the
                // positive one.
                dialogView.findViewById(R.id.license_negative).setOnClickListener(new ClearCacheClickListener(this, dialog, 0));
                dialogView.findViewById(R.id.license_positive).setOnClickListener(new ClearCacheClickListener(this, dialog, 1));
                TextView textView = dialogView.findViewById(R.id.license_title);
                textView.setText("清除缓存将会把翻译完未导出的文件一起删除，确定要删除吗");
                textView = dialogView.findViewById(R.id.license_positive);
                textView.setText("确定删除");
                textView = dialogView.findViewById(R.id.license_negative);
                textView.setText("取消");
                dialog.setContentView(dialogView);
                // Back or a touch outside also closes the dialog, which reaches neither button
                // listener.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        } else if (v.getId() == R.id.setting_logout) {
            LoginSession session = UserSession.session;
            session.logout();
            // Re-reads the session after logout rather than hiding the row outright, so the row
            // follows whatever state logout leaves.
            if (session.isLoggedIn()) {
                logoutView.setVisibility(View.VISIBLE);
            } else {
                logoutView.setVisibility(View.GONE);
            }
            Toast.makeText(q(), "退出登录了", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.setting_debug_switch) {
            // 连续点击十次会打开调试模式
            debugTapCount++;
            // Taps one to nine do nothing; the tenth and every later tap set the flag and log
            // again.
            if (debugTapCount >= 10) {
                AppLog.debugEnabled = true;
                AppLog.log("debug开关打开了");
            }
        }
    }
}
