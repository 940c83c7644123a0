package i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.translation.ThreadSafeCodeCallback;

import com.sun.net.httpserver.HttpServer;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("translation.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void unknownTokenLogsOut() throws Exception {
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.token = "expired-token";
        UserSession.session.l(user);
        assertTrue(UserSession.session.j());

        List<String> errors = new ArrayList<>();
        ThreadSafeCodeCallback callback = new ThreadSafeCodeCallback() {
            @Override
            public void onFailure(int code, String error) {
                errors.add(error);
            }

            @Override
            public void onSuccess(int code, Object data) {
            }
        };
        new HttpRequester(1).request("https://app.example/us/member/account", null, null, callback);

        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, errors.size());
        assertFalse(UserSession.session.j());
    }
}
