package com.torroro.translation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the test classes share: the stub server started in-process, a stub user in the session, and
 * waiting for a reply on the main looper.
 */
public final class TestSupport {

    /** Starts the stub server on a free port, points the app's server setting at it and returns its address. */
    public static String startServer() throws IOException {
        String url = "http://127.0.0.1:" + StubServer.start(0).getAddress().getPort();
        System.setProperty("translation.server.url", url);
        return url;
    }

    /** Registers the phone with the stub server and puts its user into the session, as a login reply does. */
    public static UserInfo logIn(String phone) {
        String[] user = StubServer.user(phone, "123456");
        UserInfo info = new UserInfo();
        info.userId = user[0];
        info.token = user[1];
        info.phone = phone;
        UserSession.session.l(info);
        return info;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 10000);
    }

    /** Runs the main looper's due tasks until the condition holds; fails after timeoutMillis. */
    public static void await(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
