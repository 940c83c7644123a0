/*
 * Robolectric tests for the start-up requests MainActivity sends to the stub server, which fill
 * the shared GlobalConfigInfo. The replies arrive on background threads, so each test polls the
 * config object with short sleeps before it asserts. The second test changes the stub server's
 * required version and checks whether a newly built activity shows the update dialog.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torroro.translation.MainActivity;
import com.torroro.translation.TestSupport;
import com.torroro.translation.data.GlobalConfigInfo;

import core.ConfigHolder;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Test
    public void startPrefetchesRoleTextsAndFilterParams() throws Exception {
        // This is the live config object the replies write into, so its fields change while the
        // test sleeps.
        GlobalConfigInfo config = ConfigHolder.instance.config;
        // Before the licence is accepted the start asks for the role texts, afterwards for the
        // filter params.
        Robolectric.buildActivity(MainActivity.class).setup();
        config.hasShowLicense = true;
        Robolectric.buildActivity(MainActivity.class).setup();

        // Polls for up to 100 × 50 ms, about five seconds, until all four fields are set. A
        // timeout is not reported here; the assertions below fail instead.
        for (int i = 0; i < 100 && (config.translationFilter == null || config.licenseLink == null
                || config.beanRule == null || config.vipRule == null); i++) {
            Thread.sleep(50);
        }
        assertTrue(new JSONObject(config.supportLanguage).has("textLanguage"));
        assertEquals("DOC", new JSONArray(config.translationFilter).getJSONObject(0).getString("filterType"));
        assertTrue(config.licenseLink.endsWith("/us/other/role/page/3"));
        assertTrue(config.beanRule.length() > 0 && config.vipRule.length() > 0);
        // The filter params must also be persisted, not just held in memory.
        assertEquals(config.translationFilter, ConfigHolder.instance.box.getAll().get(0).translationFilter);
    }

    @Test
    public void theUpdateDialogShowsOnlyForAnOldVersion() throws Exception {
        GlobalConfigInfo config = ConfigHolder.instance.config;
        config.hasShowLicense = true;
        // The first launch only fetches the required version. A second activity is built
        // afterwards to see whether the stored value triggers the dialog.
        StubServer.needSupportVersion = "1.3.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !"1.3.0".equals(config.needSupportVersion); i++) {
            Thread.sleep(50);
        }
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().updateDialog.isShowing());

        // 1.10.0 must also count as newer: compared character by character it would sort before
        // 1.3.0, so the expectation requires a part-by-part numeric comparison.
        StubServer.needSupportVersion = "1.10.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !"1.10.0".equals(config.needSupportVersion); i++) {
            Thread.sleep(50);
        }
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().updateDialog.isShowing());

        // With 1.1.9 the reply must clear the stored requirement to an empty string. The next
        // activity then never creates an update dialog, so the field stays null.
        StubServer.needSupportVersion = "1.1.9";
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100 && !config.needSupportVersion.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().updateDialog);
    }
}
