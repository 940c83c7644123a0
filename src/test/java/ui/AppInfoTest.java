/*
 * Under a plain Application, the version name is read through the given context from the manifest.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoTest {

    @Test
    public void versionNameComesFromTheManifest() {
        AppInfo info = new AppInfo();
        info.context = RuntimeEnvironment.getApplication();
        assertEquals("1.2.0", info.getVersionName());
    }
}
