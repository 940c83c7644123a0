/*
 * Robolectric tests for the Translate tab against the stub server. One test waits for the three
 * server banners to be stored and shown, then checks that clicking a banner page opens
 * WebViewActivity with that banner's link. The other checks that the text tile sends a logged-out
 * user to the login screen and a logged-in user to text translation.
 */
package app.account;

import static com.torroro.translation.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.MainActivity;
import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.WebViewActivity;
import com.torroro.translation.data.BannerInfo;
import com.torroro.translation.detail.TextTranslateActivity;
import com.torroro.translation.user.AccountActivity;
import com.torroro.translation.user.UserSession;

import core.ConfigHolder;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.StoreHelper;

@RunWith(RobolectricTestRunner.class)
public class TranslationFragmentTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    /**
     * Unlike the other tab helpers, this one leaves the banner's auto loop running.
     */
    static TranslationFragment openTab() {
        ConfigHolder.instance.config.hasShowLicense = true;
        ConfigHolder.instance.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TranslationFragment) return (TranslationFragment) fragment;
        }
        throw new AssertionError("no Translate tab");
    }

    @Test
    public void bannersFromTheServerAreStoredShownAndOpenTheirLink() throws InterruptedException {
        TranslationFragment tab = openTab();
        // Banners arrive asynchronously. The test waits for the view to hold three, then checks
        // that the same three rows were written to the store.
        await(() -> tab.bannerView.getRealCount() == 3);
        assertEquals(3, StoreHelper.store.boxFor(BannerInfo.class).count());

        // Jumps to page 1 without animation and idles the looper so its view holder is bound.
        tab.bannerView.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, and the page's
        // holder is looked up there.
        RecyclerView pages = (RecyclerView) tab.bannerView.getViewPager2().getChildAt(0);
        BannerImageHolder page = (BannerImageHolder) pages.findViewHolderForAdapterPosition(1);
        BannerInfo banner = tab.bannerAdapter.getRealData(1);
        page.imageView.performClick();

        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(banner.link, intent.getStringExtra("web_view_url"));
        assertTrue(banner.link.contains("/us/other/role/page/"));
    }

    @Test
    public void textTileAsksForLoginFirst() {
        // The session is cleared first so the first click must hit the login gate, which opens the
        // account screen with state 1.
        UserSession.session.logout();
        TranslationFragment tab = openTab();
        tab.requireView().findViewById(R.id.translation_text).performClick();
        Intent intent = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("account_state", 0));

        // After logging in, the same tile goes straight to TextTranslateActivity.
        TestSupport.logIn("13800000006");
        tab.requireView().findViewById(R.id.translation_text).performClick();
        assertEquals(TextTranslateActivity.class.getName(), shadowOf(tab.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
