/*
 * Shows a single web page whose title and URL come from the intent extras web_view_title and
 * web_view_url. The on-screen back button steps back through the page history before it closes the
 * screen, and onDestroy tears the WebView down before the activity goes.
 */
package com.torroro.translation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.g0_2;

import com.bumptech.glide.ScreenUtils;

import activity.DialogHost;

import web.WebPageClient;

public class WebViewActivity extends DialogHost
    implements View.OnClickListener
{

    public String pageTitle;
    public String pageUrl;
    public TextView titleView;
    public WebView webView;

    public WebViewActivity()
    {
    }

    /**
     * Only the web_view_back view is handled; any other click does nothing.
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == com.torroro.translation.R.id.web_view_back)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
                return;
            } else
            {
                finish();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        ScreenUtils.setLightStatusBar(this);
        setContentView(com.torroro.translation.R.layout.activity_webview);
        webView = findViewById(com.torroro.translation.R.id.web_view);
        titleView = findViewById(com.torroro.translation.R.id.web_view_title);
        findViewById(com.torroro.translation.R.id.web_view_back).setOnClickListener(this);
        Intent intent = getIntent();
        // Without an intent both fields stay null, and the title view and loadUrl below then
        // receive null.
        if (intent != null)
        {
            pageTitle = intent.getStringExtra("web_view_title");
            pageUrl = intent.getStringExtra("web_view_url");
        }
        // JavaScript and DOM storage are enabled for the loaded page, and plain-HTTP content in a
        // secure page is blocked. Zoom works by gesture, with the on-screen controls hidden.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebPageClient(this, 1));
        webView.setWebChromeClient(new WebChromeClient());
        titleView.setText(pageTitle);
        webView.loadUrl(pageUrl);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (webView != null)
        {
            // Loads an empty page and clears the history before detaching and destroying the view.
            // The field is then nulled, so the null check above skips this teardown on any later
            // call.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed. onStart can run more than once, and each run
        // adds another callback.
        getOnBackPressedDispatcher().addCallback(this, new g0_2(1, this, true));
    }
}
