/*
 * Drives three glue helpers inside Robolectric: ShowWebView placing, reusing and removing a
 * WebView over an AppActivity, GetMacDefault.GetNetIp reading the address from the stub lookup or
 * falling back when nothing answers, and GetMacDefault.getDeviceId storing its id in a properties
 * file. The stub server is started once for the class, before any test runs.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import stub.StubServer;
import stub.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GlueTest {

    /**
     * StubServer.start returns early when it is already running, so each test class can call this
     * and all of them share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Test
    @Config(qualifiers = "w2272dp-h1280dp-mdpi")
    public void showWebViewAddsScaledViewReloadsItAndCloses() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShowWebView show = new ShowWebView(activity);
        // The qualifiers fix the screen, and the expected layout doubles every number: 400x300 at
        // 100,50 becomes 800x600 at 200,100.
        show.addWebView(StubServer.BASE_URL + "/page/a", 100, 50, 400, 300);
        WebView web = show.web;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
        assertEquals("800x600 at 200,100", params.width + "x" + params.height + " at " + params.leftMargin + "," + params.topMargin);
        assertEquals(StubServer.BASE_URL + "/page/a", shadowOf(web).getLastLoadedUrl());

        // Hiding the view first lets the test check that a second addWebView reuses the same
        // WebView, shows it again and loads the new page.
        web.setVisibility(View.INVISIBLE);
        show.addWebView(StubServer.BASE_URL + "/page/b", 0, 0, 10, 10);
        assertSame(web, show.web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(StubServer.BASE_URL + "/page/b", shadowOf(web).getLastLoadedUrl());

        show.closeWebView();
        assertNull(web.getParent());
        assertNull(show.web);
    }

    @Test
    public void getNetIpAsksTheLookupAndFallsBackWhenItIsDown() {
        GetMacDefault.netIpUrl = StubServer.BASE_URL + "/cityjson";
        assertEquals("127.0.0.1", GetMacDefault.GetNetIp());
        GetMacDefault.netIpUrl = "http://localhost:1/cityjson";
        assertEquals("192.168.0.101", GetMacDefault.GetNetIp());
    }

    @Test
    public void getDeviceIdIsSavedAndReadBack() throws Exception {
        // Waits for the work already queued on TaskExecutor to finish before the id is read or
        // written.
        TestSupport.drainBackground();
        Application app = RuntimeEnvironment.getApplication();
        String deviceId = GetMacDefault.getDeviceId(app);
        // The second call must give back the stored value, and the file under the app's files
        // directory must hold it as user_token.
        assertEquals(deviceId, GetMacDefault.getDeviceId(app));
        Properties saved = new Properties();
        File file = new File(Environment.getDataDirectory(), "data/com.ixtania.test/files/AccessToken.properties");
        try (FileInputStream in = new FileInputStream(file)) {
            saved.load(in);
        }
        assertEquals(deviceId, saved.getProperty("user_token"));
        assertTrue(deviceId.length() > 0);
    }
}
