/*
 * Checks what BackLightApplication sets up and that stored data survives a restart. It writes a
 * user row and a config row, closes the store, and runs onCreate again, which opens a new store on
 * the same directory. It then expects the rows to read back, the session to be logged in from the
 * stored user, and the config holder to load the stored config without adding a second row. Logout
 * must then clear both the session and the user row.
 */
package com.torroro.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torroro.translation.data.GlobalConfigInfo;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;

import core.ConfigHolder;
import core.MainThread;

import io.objectbox.BoxStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.Globals;
import util.StoreHelper;

@RunWith(RobolectricTestRunner.class)
public class BackLightApplicationTest {

    @Test
    public void storedRowsSurviveANewStoreAndTheSessionLoadsTheUser() {
        // Robolectric has already run onCreate, so the globals and the main-thread handler must be
        // set before the test does anything.
        BackLightApplication app = (BackLightApplication) RuntimeEnvironment.getApplication();
        assertSame(app, Globals.settings.context);
        assertNotNull(MainThread.handler);

        UserInfo user = new UserInfo();
        user.userId = "42";
        user.name = "Ann";
        user.phone = "13800000000";
        user.token = "tok-42";
        StoreHelper.store.boxFor(UserInfo.class).put(user);
        GlobalConfigInfo config = new GlobalConfigInfo();
        config.hasShowLicense = true;
        config.needSupportVersion = "2.0.0";
        config.licenseLink = "https://docs.example/license";
        StoreHelper.store.boxFor(GlobalConfigInfo.class).put(config);

        // A new start opens a new store on the same directory.
        StoreHelper.store.close();
        app.onCreate();
        BoxStore store = StoreHelper.store;

        // The test assumes the store holds just one user, so it reads the first row.
        UserInfo storedUser = store.boxFor(UserInfo.class).getAll().get(0);
        assertEquals("Ann", storedUser.name);
        assertEquals("13800000000", storedUser.phone);
        GlobalConfigInfo storedConfig = store.boxFor(GlobalConfigInfo.class).getAll().get(0);
        assertTrue(storedConfig.hasShowLicense);
        assertEquals("2.0.0", storedConfig.needSupportVersion);
        assertEquals("https://docs.example/license", storedConfig.licenseLink);

        assertTrue(UserSession.session.isLoggedIn());
        assertEquals("42", UserSession.session.getUserId());
        assertEquals("tok-42", UserSession.session.getToken());
        assertTrue(ConfigHolder.instance.config.hasShowLicense);
        // Reloading must reuse the stored config row rather than insert a new one.
        assertEquals(1, store.boxFor(GlobalConfigInfo.class).count());

        UserSession.session.logout();
        // After logout the user id reads as an empty string and the user box is empty.
        assertEquals("", UserSession.session.getUserId());
        assertEquals(0, store.boxFor(UserInfo.class).count());
    }
}
