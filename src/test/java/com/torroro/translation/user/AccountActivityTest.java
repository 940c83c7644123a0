/*
 * Drives AccountActivity under Robolectric through its login, SMS login, registration, password,
 * settings, account-closing and WeChat-binding screens against the StubServer, which also keeps
 * the SMS codes it issued so tests can read and type them. Every test shares the
 * UserSession.session singleton: the per-test setup logs it out, and tests that need a logged-in
 * user call TestSupport.logIn first. The helpers type into and click views directly, then advance
 * the main looper. Server replies arrive off the main thread, so toasts, fragment switches and
 * finishing are waited for with await rather than asserted at once.
 */
package com.torroro.translation.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.WebViewActivity;
import com.torroro.translation.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /**
     * One server is started for the whole class; each test uses its own phone number, so users and
     * codes recorded by the shared server do not collide between tests.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Before
    public void logOut() {
        // Choreographer frames are paused for each test, and a session an earlier test left logged
        // in is ended so every test starts logged out.
        ShadowChoreographer.setPaused(true);
        if (UserSession.session.isLoggedIn()) UserSession.session.logout();
    }

    /**
     * Polls the condition, checking it first so one that is already true returns at once. Each
     * round sleeps 20 ms of real time, letting background work such as HTTP calls advance, and
     * moves the main looper's clock 20 ms so posted and delayed messages run. After 10 s of real
     * time the test fails with "timed out".
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void toast(String text) throws InterruptedException {
        // Only the latest toast counts; calling equals on the expected text also copes with there
        // being no toast yet, when the latest text is null.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String code(String purpose, String phone) throws InterruptedException {
        // The code is sent asynchronously after the get-message click, so this waits until the
        // server has recorded one for that purpose and phone, then reads it again to return it.
        await(() -> StubServer.code(purpose, phone) != null);
        return StubServer.code(purpose, phone);
    }

    /**
     * The account_state extra picks the first screen: these tests use 1 for login, 4 for the
     * account centre and 5 for settings. setup() takes the activity through create, start and
     * resume, and the 20 ms idle runs work posted during start-up.
     */
    static AccountActivity open(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra("account_state", state);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity;
    }

    static Fragment top(AccountActivity activity) {
        // Gives whatever fragment currently fills account_container, that is, the screen on show
        // after the latest switch.
        return activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // The 20 ms idle runs what the click posted to the main looper; results that depend on the
        // server still need await.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Covers the empty-account check, a wrong password reported with the server's message, and a
     * successful login saved to the box.
     */
    @Test
    public void passwordLoginShowsTheServerMessageThenKeepsTheSession() throws InterruptedException {
        StubServer.user("13800000201", "123456");
        AccountActivity activity = open(1);
        // With both fields empty, the click is refused with the empty-account toast.
        click(activity, R.id.login_sign_in);
        toast("账号不能为空");
        type(activity, R.id.login_name, "13800000201");
        type(activity, R.id.login_password, "654321");
        // The agreement box is still unticked, so this click opens the licence dialog. Pressing
        // its positive button lets the request go on, and the later sign-in with the right
        // password needs no dialog.
        click(activity, R.id.login_sign_in);
        ((LoginFragment) top(activity)).licenseDialog.findViewById(R.id.license_positive).performClick();
        toast("账号或密码错误");
        // A rejected login leaves the session logged out.
        assertFalse(UserSession.session.isLoggedIn());

        type(activity, R.id.login_password, "123456");
        click(activity, R.id.login_sign_in);
        await(activity::isFinishing);
        // The login is persisted: the first UserInfo in the box carries the phone and the same
        // token the session reports.
        UserInfo stored = UserSession.session.box.getAll().get(0);
        assertEquals("13800000201", stored.phone);
        assertEquals(UserSession.session.getToken(), stored.token);
    }

    @Test
    public void smsLoginCountsDownAndRejectsAWrongCode() throws InterruptedException {
        AccountActivity activity = open(1);
        // After this switch the login_password field takes the SMS code instead of a password.
        click(activity, R.id.login_phone);
        type(activity, R.id.login_name, "13800000202");
        click(activity, R.id.login_get_message);
        // The countdown label shows straight after the click, before any code reaches the server,
        // and starts from 60 seconds.
        assertEquals("剩余60秒", text(activity, R.id.login_get_message));
        String code = code("message/login", "13800000202");

        click(activity, R.id.login_check_box);
        // Appending a digit gives a code that cannot match, so the server reports it as wrong or
        // expired.
        type(activity, R.id.login_password, code + "0");
        click(activity, R.id.login_sign_in);
        toast("验证码错误或已过期");
        type(activity, R.id.login_password, code);
        click(activity, R.id.login_sign_in);
        await(activity::isFinishing);
        assertEquals("13800000202", UserSession.session.user.phone);
        // Sixty-one one-second steps take the looper clock past the 60-second countdown, so the
        // button gets its label back; the view can still be read although the activity is
        // finishing.
        for (int i = 0; i < 61; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", text(activity, R.id.login_get_message));
    }

    @Test
    public void registerFromTheLoginScreen() throws InterruptedException {
        AccountActivity activity = open(1);
        click(activity, R.id.login_register);
        type(activity, R.id.register_name, "13800000203");
        click(activity, R.id.register_get_message);
        type(activity, R.id.register_message, code("register", "13800000203"));
        type(activity, R.id.register_password, "abc123");
        type(activity, R.id.register_password_again, "abc124");
        click(activity, R.id.register_goto);
        // The mismatch toast comes while the agreement box is still unticked.
        toast("密码不一致");
        type(activity, R.id.register_password_again, "abc123");
        click(activity, R.id.register_check_box);
        click(activity, R.id.register_goto);
        // Registration logs the new user in and closes the activity.
        await(activity::isFinishing);
        assertEquals("13800000203", UserSession.session.user.phone);
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() throws InterruptedException {
        StubServer.user("13800000204", "old123");
        AccountActivity activity = open(1);
        click(activity, R.id.login_forget_password);
        // Opened from login, the shared set-password screen shows its forgot-password title.
        assertEquals("忘记密码", text(activity, R.id.account_set_psw_title));
        type(activity, R.id.set_psw_name, "13800000204");
        click(activity, R.id.set_psw_get_message);
        // This screen asks for codes with the forgot/password purpose, and the server keeps codes
        // by purpose as well as by phone.
        type(activity, R.id.set_psw_message, code("forgot/password", "13800000204"));
        type(activity, R.id.set_psw_password, "new123");
        type(activity, R.id.set_psw_password_again, "new123");
        click(activity, R.id.set_psw_goto);
        // On success the screen gives way to the login fragment again, where the new password must
        // work.
        await(() -> top(activity) instanceof LoginFragment);

        type(activity, R.id.login_name, "13800000204");
        type(activity, R.id.login_password, "new123");
        click(activity, R.id.login_check_box);
        click(activity, R.id.login_sign_in);
        await(activity::isFinishing);
    }

    @Test
    public void changePasswordFromTheAccountCentre() throws InterruptedException {
        // The account centre needs a logged-in user, whose phone number it shows.
        TestSupport.logIn("13800000205");
        AccountActivity activity = open(4);
        assertEquals("13800000205", text(activity, R.id.mine_center_phone_number));
        click(activity, R.id.mine_center_change_psw);
        assertEquals("重置密码", text(activity, R.id.account_set_psw_title));
        // When the password is changed, the phone field is locked to the logged-in number, so no
        // phone is typed before asking for a code.
        assertFalse(activity.findViewById(R.id.set_psw_name).isEnabled());
        click(activity, R.id.set_psw_get_message);
        type(activity, R.id.set_psw_message, code("change/password", "13800000205"));
        type(activity, R.id.set_psw_password, "new456");
        type(activity, R.id.set_psw_password_again, "new456");
        click(activity, R.id.set_psw_goto);
        // Success goes back to the account centre rather than finishing the activity.
        await(() -> top(activity) instanceof MineCenterFragment);
    }

    @Test
    public void settingsLogOut() throws InterruptedException {
        TestSupport.logIn("13800000206");
        AccountActivity activity = open(5);
        // Logged in, settings shows the logout entry; after logout the session, the users stored
        // in the box and the entry itself are all gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_logout).getVisibility());
        click(activity, R.id.setting_logout);
        toast("退出登录了");
        assertFalse(UserSession.session.isLoggedIn());
        assertEquals(0, UserSession.session.box.count());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout).getVisibility());
    }

    @Test
    public void settingsCloseAccount() throws InterruptedException {
        TestSupport.logIn("13800000207");
        AccountActivity activity = open(5);
        click(activity, R.id.setting_close_account);
        // The close-account entry opens the shared code screen with its close-account title, and
        // that screen asks for codes with the log/out/user purpose.
        assertEquals("注销账号", text(activity, R.id.account_close_title));
        click(activity, R.id.account_close_get_message);
        type(activity, R.id.account_close_message, code("log/out/user", "13800000207"));
        click(activity, R.id.account_close_goto);
        toast("操作成功");
        // After the success toast the settings fragment is shown again.
        await(() -> top(activity) instanceof SettingFragment);
    }

    @Test
    public void settingsCacheSizeClearAndAgreementLink() throws IOException, InterruptedException {
        // The 4096 bytes written to the temp dir are shown as 4KB (4096 / 1024), and clearing must
        // bring the folder back to 0.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getTempDir(), "cache.bin"))) {
            out.write(new byte[4096]);
        }
        AccountActivity activity = open(5);
        assertEquals("4KB", text(activity, R.id.setting_cache_size));
        click(activity, R.id.setting_clear_cache);
        // Clearing first asks for confirmation in a dialog that has the licence layout's positive
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.license_positive).performClick();
        toast("清除成功");
        assertEquals("0KB", text(activity, R.id.setting_cache_size));
        assertEquals(0, FileUtils.getFolderSize(FileUtils.getTempDir()));

        click(activity, R.id.setting_protocol);
        // Robolectric records the started intent instead of launching it, so its target and URL
        // extra can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("web_view_url"));
    }

    @Test
    public void weChatLoginBindsAPhoneThenUnbinds() throws InterruptedException {
        AccountActivity activity = open(1);
        click(activity, R.id.login_check_box);
        click(activity, R.id.login_wx);
        // Robolectric has no WeChat installed, so this click only reports that.
        toast("微信未安装，请先装微信");

        // With WeChat installed the login screen waits for the result; WeChat then opens the
        // SDK's result activity with the auth code.
        UserSession.session.pendingLoginFragment = top(activity);
        // The response object writes its fields, including the auth code, into the bundle that
        // becomes the intent's extras.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code208";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // The entry activity finishes as soon as it has handled the response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        // No phone is linked to this WeChat login yet, so the app asks for one and opens
        // CloseAccountFragment in its bind-phone form.
        toast("还未绑定手机号，请先绑定手机号");
        await(() -> top(activity) instanceof CloseAccountFragment);
        assertEquals("绑定手机号", text(activity, R.id.account_close_title));

        type(activity, R.id.account_close_name, "13800000208");
        click(activity, R.id.account_close_get_message);
        type(activity, R.id.account_close_message, code("bind/mobile", "13800000208"));
        click(activity, R.id.account_close_goto);
        // Binding completes the login; the assertion expects a union id made of "wx" followed by
        // the auth code sent above.
        await(() -> UserSession.session.isLoggedIn());
        assertEquals("wxcode208", UserSession.session.user.unionId);
        await(activity::isFinishing);

        // A fresh activity opens the account centre; unbinding reuses the code screen with the
        // we_chat/unbundle purpose.
        AccountActivity centre = open(4);
        click(centre, R.id.mine_center_unbind_wx);
        click(centre, R.id.account_close_get_message);
        type(centre, R.id.account_close_message, code("we_chat/unbundle", "13800000208"));
        // Clears earlier toasts, so the awaited success toast must come from this click and not
        // from an older toast with the same text.
        ShadowToast.reset();
        click(centre, R.id.account_close_goto);
        toast("操作成功");
    }

    /**
     * Nine help items are expected, and the About page shows the same version string that
     * AppInfoTest reads from the manifest.
     */
    @Test
    public void helpShowsItsImagesAndAboutShowsTheVersion() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(9, help.recyclerView.getAdapter().getItemCount());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.2.0", text(about, R.id.about_us_version));
    }
}
