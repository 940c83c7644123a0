/*
 * Robolectric tests for the Mine tab, run against the in-process stub server. Before each test any
 * session is logged out. Helpers open the tab through MainActivity, put a stub user straight into
 * the session, and click an entry and return whatever activity it started. The tests check the
 * logged-out entry targets, then a logged-in refresh after a VIP order is paid on the server, then
 * logout caused by a token the server does not accept. `order` places the VIP order over HTTP the
 * way the app does and decodes the reply with the stub server's key.
 */
package app.account;

import static com.torroro.translation.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torroro.translation.MainActivity;
import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.user.AccountActivity;
import com.torroro.translation.user.HelpActivity;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import core.ConfigHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The stub server's base address, which `order` needs to build its request URL.
     */
    static String server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.startServer();
    }

    /**
     * A session left over from another test would change every label checked here, so each test
     * starts logged out.
     */
    @Before
    public void logOut() {
        if (UserSession.session.isLoggedIn()) UserSession.session.logout();
    }

    /**
     * Clicking the Mine tab and then idling the looper lets the pager attach MineFragment before
     * the fragment list is searched.
     */
    static MineFragment openTab() {
        ConfigHolder.instance.config.hasShowLicense = true;
        ConfigHolder.instance.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mineTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return (MineFragment) fragment;
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Registers the phone on the stub server with password 123456. A non-null token replaces the
     * one the server issued, so a test can plant a token the server never gave out. The display
     * name is 用户 plus the phone from index 7: for 13800000301 that gives 用户0301.
     */
    static UserInfo logIn(String phone, String token) {
        String[] user = StubServer.user(phone, "123456");
        UserInfo info = new UserInfo();
        info.userId = user[0];
        info.token = token == null ? user[1] : token;
        info.name = "用户" + phone.substring(7);
        info.phone = phone;
        UserSession.session.saveLogin(info);
        return info;
    }

    /**
     * Returns null when the click started no activity, which the customer-service check relies on.
     */
    static Intent clickAndGetStarted(MineFragment tab, int id) {
        tab.requireView().findViewById(id).performClick();
        return shadowOf(tab.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheEntriesOpenTheirScreens() {
        MineFragment tab = openTab();
        assertEquals("立即登录", tab.loginView.getText().toString());
        assertEquals("0", tab.beanCountView.getText().toString());
        assertEquals("立即开通", tab.vipOpenView.getText().toString());
        Intent login = clickAndGetStarted(tab, R.id.mine_login);
        assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("account_state", 0));
        // Settings opens the account screen with state 5, and the centre entry uses state 1 while
        // logged out.
        assertEquals(5, clickAndGetStarted(tab, R.id.mine_setting).getIntExtra("account_state", 0));
        assertEquals(1, clickAndGetStarted(tab, R.id.mine_center).getIntExtra("account_state", 0));
        assertEquals(HelpActivity.class.getName(), clickAndGetStarted(tab, R.id.mine_help).getComponent().getClassName());
        // Customer service goes through WeChat, which is not installed: nothing opens.
        assertNull(clickAndGetStarted(tab, R.id.mine_connect));
    }

    @Test
    public void loggedInShowsBeansAndVipAndPullToRefreshReloads() throws Exception {
        UserInfo info = logIn("13800000301", null);
        MineFragment tab = openTab();
        assertEquals("用户0301", tab.loginView.getText().toString());
        // The bean count is loaded from the server after the tab opens, so the test waits for 10
        // instead of asserting it at once.
        await(() -> "10".equals(tab.beanCountView.getText().toString()));
        assertEquals("立即开通", tab.vipOpenView.getText().toString());

        // Pays the order on the server side, then plays a pull-to-refresh by setting the spinner
        // on and calling onRefresh. The reload must show VIP, set the end date, and switch the
        // spinner off.
        StubServer.pay(order(info.token));
        tab.refreshLayout.setRefreshing(true);
        tab.onRefresh();
        await(() -> "已开通".equals(tab.vipOpenView.getText().toString()));
        // The expected end date is 30 days ahead: 30 × 86,400,000 ms = 2,592,000,000 ms. That is
        // more than int can hold, hence the long literal.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L)),
                tab.vipEndTimeView.getText().toString());
        assertEquals(false, tab.refreshLayout.isRefreshing());
        // Once VIP is active, the centre entry opens the account screen with state 4 instead of 1.
        assertEquals(4, clickAndGetStarted(tab, R.id.mine_center).getIntExtra("account_state", 0));
    }

    @Test
    public void anExpiredTokenLogsOut() throws InterruptedException {
        logIn("13800000302", "expired-token");
        openTab();
        // The server's refusal of the token must end the session and also remove the stored user
        // row.
        await(() -> !UserSession.session.isLoggedIn());
        assertEquals(0, UserSession.session.box.count());
    }

    /** Places a one-month VIP order the way the VIP centre does and returns its id. */
    static String order(String token) throws Exception {
        // POSTs settingId 1 and payType 0 as JSON with the token in the Access-Token header. The
        // reply's data field is encrypted and is decoded with its dynamicKey to read orderId.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/us/pay/new/order").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Access-Token", token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"settingId\":\"1\",\"payType\":\"0\"}".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject reply = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        return new JSONObject(StubServer.decode(reply.getString("data"), reply.getString("dynamicKey"))).getString("orderId");
    }
}
