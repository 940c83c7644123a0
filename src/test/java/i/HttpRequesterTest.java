/*
 * Checks that when the StubServer does not know a request's token, HttpRequester reports exactly
 * one failure to the callback and the saved login is ended.
 */
package i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.translation.ThreadSafeCodeCallback;

import com.torroro.translation.TestSupport;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Test
    public void unknownTokenLogsOut() throws Exception {
        // A login whose made-up token the server has no record of.
        UserInfo user = new UserInfo();
        user.userId = "42";
        user.token = "expired-token";
        UserSession.session.saveLogin(user);
        assertTrue(UserSession.session.isLoggedIn());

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

        // Polls for at most 100 rounds of 50 ms, about 5 s in all, and idles the main looper each
        // round so a callback delivered there can run.
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one failure arrives, and the session is logged out as a side effect.
        assertEquals(1, errors.size());
        assertFalse(UserSession.session.isLoggedIn());
    }
}
