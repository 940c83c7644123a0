/*
 * Opens a banner's link in WebViewActivity. The link is passed as the web_view_url extra, and the
 * activity is started through the adapter's fragment.
 */
package app.banner;

import android.content.Intent;
import android.view.View;

import app.account.BannerImageAdapter;

import com.bumptech.glide.InputUtils;
import com.torroro.translation.WebViewActivity;
import com.torroro.translation.data.BannerInfo;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerImageAdapter adapter;
    public final int kind;
    public final BannerInfo data;

    public BannerClickListener(BannerImageAdapter adapter, int kind, BannerInfo data) {
        this.adapter = adapter;
        this.kind = kind;
        this.data = data;
    }

    /**
     * Kind 2: a banner page. Its link opens in the in-app web page.
     */
    @Override
    public final void onClick(View v) {
        // The switch has only a default branch, so every kind takes this path.
        switch (kind) {
            default:
                // An empty link ends the click here, and no activity is started.
                if (InputUtils.isEmpty(data.link)) {
                    return;
                }
                // The context comes from the fragment's q(), which returns null when the fragment
                // is detached.
                Intent intent = new Intent(adapter.fragment.q(), WebViewActivity.class);
                intent.putExtra("web_view_url", data.link);
                adapter.fragment.V(intent);
                return;
        }
    }
}
