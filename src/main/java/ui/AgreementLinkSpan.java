/*
 * Clickable text span that opens the user agreement in WebViewActivity, passing the title and URL
 * as the web_view_title and web_view_url extras. On click it takes the license link from
 * ConfigHolder's config, or a built-in default when that link is empty, then starts the activity
 * from the screen that mode selects. mode 0 expects a MainActivity target, 1 a LoginFragment and
 * any other value a RegisterFragment; a mismatched target fails its cast only at click time.
 */
package ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import logging.AppLog;
import com.torroro.translation.MainActivity;
import com.torroro.translation.WebViewActivity;
import com.torroro.translation.user.LoginFragment;
import com.torroro.translation.user.RegisterFragment;
import com.bumptech.glide.InputUtils;
import core.ConfigHolder;
import app.DataCallbacks;

public final class AgreementLinkSpan extends ClickableSpan {

    public final int mode;
    public final Object target;

    public AgreementLinkSpan(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Does not call super, so the span's text keeps its paint and only the underline is turned
        // off.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        String licenseLink = "https://docs.example/wiki/license?from\\u003dfrom_copylink";
        ConfigHolder appConfig = ConfigHolder.instance;
        String link = appConfig.config.licenseLink;
        // An empty configured link keeps the default URL, and a DataCallbacks request is also
        // issued and logged; a non-empty link replaces the default.
        if (InputUtils.isEmpty(link)) {
            DataCallbacks callbacks = new DataCallbacks(10);
            callbacks.requestRoleInfo("3");
            AppLog.log("使用默认隐私协议link");
        } else {
            licenseLink = link;
        }
        // Each branch builds the same intent; only the object that starts the activity differs.
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_view_title", "用户协议");
                intent.putExtra("web_view_url", licenseLink);
                activity.startActivity(intent);
                break;
            case 1:
                LoginFragment loginFragment = (LoginFragment) target;
                Intent intent1 = new Intent(loginFragment.q(), WebViewActivity.class);
                intent1.putExtra("web_view_title", "用户协议");
                intent1.putExtra("web_view_url", licenseLink);
                loginFragment.startActivity(intent1);
                break;
            default:
                RegisterFragment registerFragment = (RegisterFragment) target;
                Intent intent2 = new Intent(registerFragment.q(), WebViewActivity.class);
                intent2.putExtra("web_view_title", "用户协议");
                intent2.putExtra("web_view_url", licenseLink);
                registerFragment.startActivity(intent2);
                break;
        }
    }

}
