/*
 * Runs the main screen of the app. On creation it may show a non-cancelable update dialog and asks
 * the server for version control data. It then shows a license dialog when the stored config says
 * it hasn't been shown, and otherwise builds the two-tab pager UI. The tab highlight and the
 * ViewPager2 page are kept in step by onClick through selectTab, and building the pager UI also
 * requests filter parameters from the server. Both network replies go to callbacks that receive
 * the shared requestHelper.
 */
package com.torroro.translation;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.LoginSession;
import androidx.viewpager2.widget.ViewPager2;

import com.torroro.translation.user.UserSession;
import com.bumptech.glide.ScreenUtils;
import com.bumptech.glide.InputUtils;

import activity.DialogHost;

import app.DataCallbacks;

import java.io.File;
import java.io.IOException;

import sensor.SwitchRunnable;

import ui.AppInfo;
import ui.ButtonClickListener;
import ui.DialogKeyListener;
import ui.AgreementLinkSpan;
import ui.MainPagerAdapter;
import ui.CallbackDispatcher;
import ui.PageChangeListener;
import ui.InsetsListener;
import ui.Globals;

import app.translation.TaskResponseCallback;

import callbacks.RequestCallback;

import http.HttpClient;

import okhttp3.Request;

import core.ConfigHolder;
import core.MainThread;

import utils.FileUtils;

public class MainActivity extends DialogHost
    implements View.OnClickListener
{

    public static final int DEFAULT_TAB = 0;
    /**
     * Passed to the response callbacks created in onCreate and initMainUi, and used directly for
     * the role info requests.
     */
    public final DataCallbacks requestHelper = new DataCallbacks(10);
    /**
     * Kept so showUpdateDialog can tell whether an update dialog is already showing.
     */
    public Dialog updateDialog;
    public Dialog licenseDialog;
    public View mineTab;
    public ViewPager2 viewPager;
    public View translationTab;

    public MainActivity()
    {
    }

    /**
     * A file that exists with nonzero length counts as already copied and is skipped. A failed
     * copy deletes the file, so a partial copy doesn't pass that check next time and the copy is
     * retried.
     */
    public final void copyRawResource(File file, int resId)
    {
        if (file.exists() && file.length() > 0L)
        {
            return;
        }
        try
        {
            FileUtils.copyResourceToFile(resId, getResources(), file);
        }
        catch (IOException ioexception)
        {
            file.delete();
        }
    }

    /**
     * The layout is set first because the findViewById calls need it. selectTab and onClick use
     * the views found here, so they only work after this method has run.
     */
    public final void initMainUi()
    {
        setContentView(com.torroro.translation.R.layout.activity_main);
        viewPager = findViewById(com.torroro.translation.R.id.view_pager);
        translationTab = findViewById(com.torroro.translation.R.id.tab_translation);
        mineTab = findViewById(com.torroro.translation.R.id.tab_mine);
        translationTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        viewPager.setAdapter(new MainPagerAdapter(this));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener());
        selectTab(0);
        MainThread.post(new SwitchRunnable(3, this));
        HttpClient client = new HttpClient();
        Request.Builder requestbuilder = new Request.Builder();
        // Sends the same four headers as the version request in onCreate. VersionCode carries the
        // version name string, not a numeric code.
        requestbuilder.url("https://server.example/TranslationServer/setting/getFilterParam");
        LoginSession credentials = UserSession.session;
        requestbuilder.addHeader("User-Id", credentials.getUserId());
        requestbuilder.addHeader("Access-Token", credentials.getToken());
        AppInfo appinfo = Globals.settings;
        requestbuilder.addHeader("brand", Build.BRAND);
        requestbuilder.addHeader("VersionCode", appinfo.getVersionName());
        // enqueue sends the request in the background; the reply arrives later at the
        // RequestCallback, which holds requestHelper.
        client.newCall(requestbuilder.build()).enqueue(new RequestCallback(28, requestHelper));
    }

    // True when the installed version is not newer than needSupportVersion
    public static boolean isVersionSupported()
    {
        // An empty needSupportVersion returns false, so onCreate shows no update dialog in that
        // case.
        String needSupportVersion = ConfigHolder.instance.config.needSupportVersion;
        String currentVersion = Globals.settings.getVersionName();
        if (InputUtils.isEmpty(needSupportVersion))
        {
            return false;
        }
        if (needSupportVersion.equals(currentVersion))
        {
            return true;
        }
        // The comparison is per dot-separated part, as numbers: a longer run of digits is the
        // larger. Current "1.9" against "1.10" returns true. Current "1.2" against "1.2.1" ends the
        // loop without a difference and returns true. Current "1.2.1" against "1.2" returns false.
        String[] currentParts = currentVersion.split("\\.");
        String[] requiredParts = needSupportVersion.split("\\.");
        for (int i = 0; i < currentParts.length; i++)
        {
            if (i >= requiredParts.length)
            {
                return false;
            }
            // Equal-length parts compare as strings, which for digit-only parts matches numeric
            // order. A part with a leading zero counts as larger because it is longer, so "01"
            // beats "1".
            int difference = currentParts[i].length() != requiredParts[i].length()
                    ? currentParts[i].length() - requiredParts[i].length()
                    : currentParts[i].compareTo(requiredParts[i]);
            if (difference > 0)
            {
                return false;
            }
            if (difference < 0)
            {
                return true;
            }
        }

        return true;
    }

    /**
     * Only updates the tab highlight, for index 0 or 1. Any other index changes nothing, and
     * choosing the tab that is already selected returns early. Moving the pager is left to the
     * caller, as onClick does.
     */
    public final void selectTab(int index)
    {
        if (index == 0)
        {
            if (translationTab.isSelected())
            {
                return;
            }
            translationTab.setSelected(true);
            mineTab.setSelected(false);
        } else if (index == 1)
        {
            if (mineTab.isSelected())
            {
                return;
            }
            translationTab.setSelected(false);
            mineTab.setSelected(true);
        }
    }

    public final void showUpdateDialog()
    {
        // An update dialog already on screen is left as it is, so repeated calls don't stack
        // dialogs.
        if (updateDialog != null && updateDialog.isShowing())
        {
            return;
        }
        updateDialog = new Dialog(this, com.torroro.translation.R.style.LicenseDialog);
        // Reuses the license confirmation layout and replaces its title and both button labels.
        View view = View.inflate(this, com.torroro.translation.R.layout.dialog_license_confirm, null);
        ((TextView)view.findViewById(com.torroro.translation.R.id.license_negative)).setText("\u9000\u51fa\u5e94\u7528");
        ((TextView)view.findViewById(com.torroro.translation.R.id.license_positive)).setText("\u524d\u5f80\u66f4\u65b0");
        ((TextView)view.findViewById(com.torroro.translation.R.id.license_title)).setText("\u60a8\u7684\u5e94\u7528\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u524d\u5f80\u5e94\u7528\u5546\u5e97\u66f4\u65b0");
        view.findViewById(com.torroro.translation.R.id.license_negative).setOnClickListener(new ButtonClickListener(this, 2));
        view.findViewById(com.torroro.translation.R.id.license_positive).setOnClickListener(new ButtonClickListener(this, 3));
        updateDialog.setContentView(view);
        // Neither cancelling nor a touch outside closes this dialog; the back key goes to
        // DialogKeyListener, and the two buttons use ButtonClickListener with 2 and 3.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnKeyListener(new DialogKeyListener(1, this));
        updateDialog.show();
    }

    @Override
    public void onClick(View view)
    {
        if (view == translationTab)
        {
            selectTab(0);
            viewPager.setCurrentItem(0);
        } else if (view == mineTab)
        {
            selectTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ScreenUtils.setLightStatusBar(this);
        // Shows the update dialog when the installed version is at most needSupportVersion. The
        // rest of onCreate still runs, so the version request and the license check happen under
        // the dialog.
        if (isVersionSupported())
        {
            showUpdateDialog();
        }
        CallbackDispatcher responsehandler = new CallbackDispatcher(0, this);
        HttpClient client = new HttpClient();
        Request.Builder requestbuilder = new Request.Builder();
        requestbuilder.url("https://server.example/us/other/version/control");
        LoginSession credentials = UserSession.session;
        requestbuilder.addHeader("User-Id", credentials.getUserId());
        requestbuilder.addHeader("Access-Token", credentials.getToken());
        AppInfo appinfo = Globals.settings;
        requestbuilder.addHeader("brand", Build.BRAND);
        requestbuilder.addHeader("VersionCode", appinfo.getVersionName());
        // The version control reply is delivered later to TaskResponseCallback, which gets both
        // requestHelper and the CallbackDispatcher made above.
        client.newCall(requestbuilder.build()).enqueue(new TaskResponseCallback(requestHelper, responsehandler, 1));
        // When hasShowLicense is unset, three role info requests go out and the license dialog is
        // shown, and initMainUi is not called from this method. When it is set, the main UI is
        // built at once.
        if (!ConfigHolder.instance.config.hasShowLicense)
        {
            requestHelper.requestRoleInfo("1");
            requestHelper.requestRoleInfo("2");
            requestHelper.requestRoleInfo("3");
            licenseDialog = new Dialog(this, com.torroro.translation.R.style.LicenseDialog);
            View view = View.inflate(this, com.torroro.translation.R.layout.dialog_license, null);
            view.findViewById(com.torroro.translation.R.id.license_negative).setOnClickListener(new ButtonClickListener(this, 0));
            view.findViewById(com.torroro.translation.R.id.license_positive).setOnClickListener(new ButtonClickListener(this, 1));
            TextView textview = view.findViewById(com.torroro.translation.R.id.license_description);
            SpannableString spannablestring = new SpannableString(getString(com.torroro.translation.R.string.license_description));
            // Offsets 43 to 55 mark characters 43 to 54 of license_description as the agreement
            // link, and they must move if that text changes.
            // LinkMovementMethod, set below, lets the span receive taps.
            spannablestring.setSpan(new AgreementLinkSpan(0, this), 43, 55, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannablestring.setSpan(new ForegroundColorSpan(0xFF2F4AFE), 43, 55, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textview.setText(spannablestring);
            ((TextView)view.findViewById(com.torroro.translation.R.id.license_description)).setMovementMethod(LinkMovementMethod.getInstance());
            licenseDialog.setContentView(view);
            // As with the update dialog, only the dialog's own buttons or its key listener can act
            // on it.
            licenseDialog.setCancelable(false);
            licenseDialog.setCanceledOnTouchOutside(false);
            licenseDialog.setOnKeyListener(new DialogKeyListener(0, this));
            licenseDialog.show();
        } else
        {
            initMainUi();
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

}
