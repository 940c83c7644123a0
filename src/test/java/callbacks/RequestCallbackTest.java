package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.sun.net.httpserver.HttpServer;
import com.torroro.translation.data.GlobalConfigInfo;
import com.torroro.translation.user.UserSession;

import core.ConfigHolder;

import http.HttpClientHolder;
import http.HttpRequestBuilder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import ui.Globals;

@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {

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

    private void fetch(String url, RequestCallback callback) throws Exception {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url(url);
        builder.addHeader("User-Id", UserSession.credentials.g());
        builder.addHeader("Access-Token", UserSession.credentials.h());
        builder.addHeader("brand", Build.BRAND);
        builder.addHeader("VersionCode", Globals.settings.getVersionName());
        Call call = new HttpClientHolder().newCall(builder.build());
        callback.onResponse(call, call.execute());
    }

    @Test
    public void filterParamsAndRoleTextsFillTheConfig() throws Exception {
        fetch("https://server.example/TranslationServer/setting/getFilterParam", new RequestCallback(28, null));
        RequestCallback licence = new RequestCallback(5, null);
        licence.flag = "3";
        fetch("https://app.service.example/us/other/role/info/3", licence);

        GlobalConfigInfo config = ConfigHolder.instance.config;
        assertTrue(new JSONObject(config.supportLanguage).getJSONArray("textLanguage").length() > 0);
        JSONArray filter = new JSONArray(config.translationFilter);
        assertEquals("DOC", filter.getJSONObject(0).getString("filterType"));
        assertTrue(config.licenseLink.endsWith("/us/other/role/page/3"));
        GlobalConfigInfo stored = ConfigHolder.instance.box.getAll().get(0);
        assertEquals(config.translationFilter, stored.translationFilter);
    }
}
