/*
 * Exercises VipCenterActivity under Robolectric, with a user logged in before each test. One test
 * loads prices from the StubServer, selects an option and pays for an order that is never paid.
 * The other pays while no price could load, because the server URL points at an address where
 * requests fail. Both tests expect the payment-failure toast and a closed recharge popup.
 */
package com.torroro.translation.user;

import static com.torroro.translation.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torroro.translation.R;
import com.torroro.translation.TestSupport;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Before
    public void logIn() {
        TestSupport.logIn("13800000007");
    }

    @Test
    public void pricesShowAndAnUnpaidOrderGoesThroughTheFailurePath() throws InterruptedException {
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Prices load asynchronously, and both lists must have arrived before the option views are
        // filled.
        await(() -> activity.vipList != null && activity.beanList != null);
        TextView title = activity.beanValueViews[1].findViewById(R.id.vip_center_bean_value_title);
        assertEquals("季度会员", title.getText().toString());

        // Only one option can be selected: choosing the second clears the first.
        activity.beanValueViews[1].performClick();
        assertTrue(activity.beanValueViews[1].isSelected());
        assertFalse(activity.beanValueViews[0].isSelected());
        activity.findViewById(R.id.vip_center_goto).performClick();
        await(() -> "支付失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.rechargePopup.isShowing());

        // Refilling with the first two entries relabels the views from the list, so view 1 shows
        // entry 1's label.
        activity.fillBeanValues(activity.beanList.subList(0, 2));
        assertEquals(activity.beanList.get(1).label, title.getText().toString());
    }

    @Test
    public void payingBeforeAnyPriceHasArrivedDoesNotCrash() throws InterruptedException {
        String server = System.getProperty("translation.server.url");
        // Points the app at port 9 on the loopback address, where requests are expected to fail;
        // the earlier URL is put back in finally for later tests.
        System.setProperty("translation.server.url", "http://127.0.0.1:9");
        try {
            VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
            activity.findViewById(R.id.vip_center_goto).performClick();
            // Even with no price loaded, the goto click must end in the failure toast, and the
            // failed load leaves the retry message on the empty view.
            await(() -> "支付失败,请重试".equals(ShadowToast.getTextOfLatestToast())
                    && "页面加载出错了，请点击重试~".equals(activity.emptyView.getText().toString()));
            assertFalse(activity.rechargePopup.isShowing());
        } finally {
            System.setProperty("translation.server.url", server);
        }
    }
}
