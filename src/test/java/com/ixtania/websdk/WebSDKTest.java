/*
 * Robolectric tests of WebSDK against the stub HTTP server. init reads the manifest app_id,
 * fetches /system/config and stores the result in WebSdkUtils.initConfig. openWebView then posts
 * the role to /system/login and starts WebActivity with a token and role extras, and that activity
 * loads the page and closes through its presenter. Every callback is recorded as a string in
 * heard, so each test checks both what it heard and in what order. pointAtStub resets the client,
 * the stored config and the server's request log before each test, while the server is started
 * once for the class.
 */
package com.ixtania.websdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixtania.websdk.web.view.WebActivity;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.web.core.WebSdkUtils;
import app.web.http.ApiClient;
import stub.StubServer;
import stub.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class WebSDKTest {
    /**
     * Each callback appends one line here; tests compare its toString, e.g. "[init ok, closed]",
     * so both the order and the count of callbacks matter.
     */
    private final List<String> heard = new ArrayList<>();
    private final WebSDKCallback.InitCallback initCallback = new WebSDKCallback.InitCallback() {
        public void onSuccess() { heard.add("init ok"); }
        public void onFailure(String msg) { heard.add("init failed: " + msg); }
    };
    private final WebSDKCallback.WebCallback webCallback = new WebSDKCallback.WebCallback() {
        public void onClose() { heard.add("closed"); }
        public void onFailure(String msg) { heard.add("web failed: " + msg); }
    };
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void pointAtStub() {
        app = RuntimeEnvironment.getApplication();
        // A fresh client per test keeps a base url changed by one test, such as the /gone one
        // below, from reaching the next test.
        ApiClient.instance = new ApiClient();
        ApiClient.instance.baseUrl = StubServer.BASE_URL;
        // Cleared so every test starts without a config, and WebActivity finds no page until init
        // has run again.
        WebSdkUtils.initConfig = null;
        StubServer.received.clear();
    }

    private Bundle metaData() throws Exception {
        // The live manifest meta-data of the test app; the next init reads it, which is how these
        // tests remove or replace app_id.
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    private void init() throws Exception {
        WebSDK.getInstance().init(app, initCallback);
        // init answers on another thread, so the test waits until some callback has been heard.
        TestSupport.await(() -> !heard.isEmpty());
    }

    @Test
    public void initFetchesTheConfigOfTheManifestAppId() throws Exception {
        init();
        assertEquals("[init ok]", heard.toString());
        // The request carries the manifest app_id, and the stub's answer holds two web items.
        assertEquals("ixt1001", TestSupport.last("/system/config").params.get("appid"));
        assertEquals(2, WebSdkUtils.initConfig.getItems().size());
        // init also stores a uuid in the DeviceInfo shared preferences.
        assertTrue(app.getSharedPreferences("DeviceInfo", 0).contains("uuid"));
    }

    @Test
    public void initFailsWithoutAppIdOrWithAnAppIdTheServerRefuses() throws Exception {
        metaData().remove("app_id");
        // No wait is needed: without app_id the failure is reported at once and no config request
        // is sent.
        WebSDK.getInstance().init(app, initCallback);
        assertEquals("[init failed: 未配置appid]", heard.toString());
        assertNull(TestSupport.last("/system/config"));

        heard.clear();
        metaData().putString("app_id", "9999");
        init();
        // The server's error text reaches onFailure unchanged, and no config is stored.
        assertEquals("[init failed: unknown appid 9999]", heard.toString());
        assertNull(WebSdkUtils.initConfig);
    }

    @Test
    public void openWebViewBeforeInitWithUnknownIdOrOnAServerErrorFails() throws Exception {
        try {
            // Before init, openWebView throws instead of answering through the callback.
            WebSDK.getInstance().openWebView(app, "notice", "u1", "s1", "S1", "r1", "R1", webCallback);
            fail("no NotInitException");
        } catch (NotInitException expected) {
        }
        init();
        StubServer.received.clear();
        // An unknown web id fails right away, before any login request is made.
        WebSDK.getInstance().openWebView(app, "nope", "u1", "s1", "S1", "r1", "R1", webCallback);
        assertEquals("[init ok, web failed: 未找到web id]", heard.toString());
        assertNull(TestSupport.last("/system/login"));

        // Below /gone the login request fails, and the failure arrives as the third line heard,
        // with an empty message.
        ApiClient.instance.baseUrl = StubServer.BASE_URL + "/gone";
        WebSDK.getInstance().openWebView(app, "notice", "u1", "s1", "S1", "r1", "R1", webCallback);
        TestSupport.await(() -> heard.size() == 3);
        assertEquals("web failed: ", heard.get(2));
    }

    @Test
    public void openWebViewFetchesATokenAndTheActivityShowsThePageAndCloses() throws Exception {
        init();
        // A started game activity is needed, because the test reads the WebActivity start from the
        // context it passes to openWebView.
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        WebSDK.getInstance().openWebView(game, "notice", "u1", "s1", "Server One", "r1", "Role One", webCallback);
        // The token request runs off the main thread, so the test waits until an activity start
        // has been recorded.
        TestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();

        StubServer.Request login = TestSupport.last("/system/login");
        // The login carries the app id and every role and server field under the parameter names
        // shown.
        assertEquals("ixt1001 u1 r1 Role One s1 Server One", login.params.get("appid") + " " + login.params.get("uid") + " "
                + login.params.get("role_id") + " " + login.params.get("role_name") + " "
                + login.params.get("server_id") + " " + login.params.get("server_name"));
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("r1 Server One", intent.getStringExtra("role_id") + " " + intent.getStringExtra("server_name"));
        String token = intent.getStringExtra("token");
        // The stub hands out a 32-character token, which arrives as the token extra.
        assertEquals(32, token.length());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        String loaded = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the start of the url is checked; the query follows the order of QUERY_EXTRAS, so
        // token, uid and role_id come first.
        assertTrue(loaded, loaded.startsWith(StubServer.BASE_URL + "/page/notice?token=" + token + "&uid=u1&role_id=r1"));
        View close = activity.findViewById(R.id.iv_close);
        // The close button is hidden first, and performClick still runs its listener, so the close
        // path is checked on a hidden button.
        activity.hideToolBar();
        assertEquals(View.GONE, close.getVisibility());
        close.performClick();
        // Closing reports onClose once and finishes the activity.
        assertEquals("[init ok, closed]", heard.toString());
        assertTrue(activity.isFinishing());
    }
}
