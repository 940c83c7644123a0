package com.torroro.translation;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import provider.FileUris;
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
        UserSession.session.saveLogin(info);
        return info;
    }

    /** Forgets the roots that FileProvider keeps from the first test's files directory; each test has its own. */
    public static void resetFileProvider() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The picker's content uri of a file; its bytes are read as the system's provider would hand them out. */
    public static Uri shared(File file) {
        Uri uri = FileUris.getUri(RuntimeEnvironment.getApplication(), file);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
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
