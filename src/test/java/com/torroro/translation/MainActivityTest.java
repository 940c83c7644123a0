/*
 * Robolectric tests for MainActivity's first screen. `start` saves the licence flag and builds the
 * activity. With the flag unset, the agreement dialog shows and the pager is only created once the
 * agreement is accepted. Declining finishes the activity without storing anything. The agreement
 * link opens WebViewActivity on the licence page. With the flag set there is no dialog, and the
 * two tabs follow both clicks and swipes in the pager.
 */
package com.torroro.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import core.ConfigHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The flag is saved before setup because the activity decides on the dialog while it is being
     * created.
     */
    private static MainActivity start(boolean licenseShown) {
        ConfigHolder.instance.config.hasShowLicense = licenseShown;
        ConfigHolder.instance.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void acceptingTheAgreementStoresItAndShowsTheTabs() {
        MainActivity activity = start(false);
        assertTrue(activity.licenseDialog.isShowing());
        // The pager does not exist until the agreement has been accepted.
        assertNull(activity.viewPager);

        activity.licenseDialog.findViewById(R.id.license_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.licenseDialog.isShowing());
        // Acceptance must be written to the stored row, not just set in memory.
        assertTrue(ConfigHolder.instance.box.getAll().get(0).hasShowLicense);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.translationTab.isSelected());
    }

    @Test
    public void decliningTheAgreementExits() {
        MainActivity activity = start(false);
        activity.licenseDialog.findViewById(R.id.license_negative).performClick();

        assertFalse(activity.licenseDialog.isShowing());
        assertTrue(activity.isFinishing());
        // Declining leaves the in-memory flag false, so the dialog would be shown again on the
        // next start.
        assertFalse(ConfigHolder.instance.config.hasShowLicense);
    }

    @Test
    public void agreementLinkOpensTheLicencePage() {
        MainActivity activity = start(false);
        TextView description = activity.licenseDialog.findViewById(R.id.license_description);
        Spanned text = (Spanned) description.getText();
        // The first clickable span covers both document titles together. Calling its onClick
        // directly stands in for a tap on that text.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        link.onClick(description);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds the started page from the captured intent to check its title, URL and WebView
        // settings.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("用户协议", page.titleView.getText().toString());
        assertEquals("https://docs.example/wiki/license?from\\u003dfrom_copylink", page.pageUrl);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void tabsFollowClicksAndSwipes() {
        MainActivity activity = start(true);
        assertNull(activity.licenseDialog);
        assertTrue(activity.translationTab.isSelected());

        activity.mineTab.performClick();
        // One second of looper time lets the pager's page change and the tab selection finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.mineTab.isSelected());
        assertFalse(activity.translationTab.isSelected());

        ViewPager2 pager = activity.viewPager;
        pager.beginFakeDrag();
        // A fake drag to the right by 60% of the pager's width goes back from page 1 to page 0,
        // and the tab selection must follow.
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(activity.translationTab.isSelected());
        assertFalse(activity.mineTab.isSelected());
    }
}
