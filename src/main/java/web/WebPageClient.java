package web;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * The page client of an activity's web view.
 */
public final class WebPageClient extends WebViewClient {

    public final Activity activity;
    public final int kind;

    public WebPageClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
