/*
 * Walks the app through its real start, then calls each Java entry point the Lua side uses and
 * prints the results instead of asserting them. The splash runs on the main looper until it starts
 * AppActivity, and that activity hosts every later call; network URLs are pointed at StubServer
 * before WebSDK init. Background results are waited for with TestSupport.await, which idles the
 * main looper between polls, so init must finish before openWebView.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ixtania.websdk.R;
import com.ixtania.websdk.WebSDK;
import com.ixtania.websdk.WebSDKCallback;
import com.ixtania.websdk.web.view.WebActivity;
import com.jalrirex.Extend;
import com.jalrirex.FuncType;
import com.jalrirex.entity.GameRoleInfo;
import com.jalrirex.utility.InfoChecker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.web.http.ApiClient;
import stub.StubServer;
import stub.TestSupport;

/** Starts the app as its host does, then makes the calls of the game's Lua side and prints what they give. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Set by the init callback and null until either branch runs, which is the condition the await
     * polls.
     */
    private static String initResult;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixtania.test");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // 4200 ms is longer than the 2100 ms the splash needs, so the intent for AppActivity is
        // queued by the time it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        System.out.println("splash done, opened " + next.getComponent().getClassName());

        // A fresh ApiClient and the IP-lookup URL are aimed at the stub before init, so their
        // requests reach StubServer.
        ApiClient.instance = new ApiClient();
        ApiClient.instance.baseUrl = StubServer.BASE_URL;
        GetMacDefault.netIpUrl = StubServer.BASE_URL + "/cityjson";
        WebSDK.getInstance().init(game, new WebSDKCallback.InitCallback() {
            public void onSuccess() { initResult = "success"; }
            public void onFailure(String msg) { initResult = "failure: " + msg; }
        });
        TestSupport.await(() -> initResult != null);
        System.out.println("WebSDK.init: " + initResult);
        WebSDKCallback.WebCallback webCallback = new WebSDKCallback.WebCallback() {
            public void onClose() { System.out.println("WebCallback.onClose"); }
            public void onFailure(String msg) { System.out.println("WebCallback.onFailure: " + msg); }
        };
        WebSDK.getInstance().openWebView(game, "notice", "10086", "1", "Server 1", "7", "Hero", webCallback);
        // Peeking leaves the intent queued, so the next line can take it and build the WebActivity
        // the SDK asked for.
        TestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        System.out.println("WebSDK.openWebView loaded " + shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Clicks the close icon; any output from the WebCallback is printed by the callback
        // defined above.
        web.findViewById(R.id.iv_close).performClick();

        ShowWebView show = new ShowWebView(game);
        show.addWebView(StubServer.BASE_URL + "/page/notice", 100, 50, 600, 400);
        System.out.println("ShowWebView.addWebView: " + show.web.getLayoutParams().width + "x" + show.web.getLayoutParams().height
                + ", loaded " + shadowOf(show.web).getLastLoadedUrl());
        show.closeWebView();
        System.out.println("ShowWebView.closeWebView: removed");

        System.out.println("GetMacDefault.getMachineHardwareAddress: " + GetMacDefault.getMachineHardwareAddress());
        System.out.println("GetMacDefault.GetNetIp: " + GetMacDefault.GetNetIp());
        System.out.println("GetMacDefault.getAPNType: " + GetMacDefault.getAPNType(game));
        System.out.println("GetMacDefault.getProvider: " + GetMacDefault.getProvider(game));
        System.out.println("GetMacDefault.getDeviceId: " + GetMacDefault.getDeviceId(game));

        Extend extend = Extend.getInstance();
        System.out.println("Extend.getChannelType: " + extend.getChannelType());
        System.out.println("Extend.getExtrasConfig(share_title): " + extend.getExtrasConfig("share_title"));
        System.out.println("Extend.getDeviceID: " + extend.getDeviceID(game));
        System.out.println("Extend.isFunctionSupported(SHARE): " + extend.isFunctionSupported(FuncType.SHARE));
        // The quotes make an empty return visible in the printed line.
        System.out.println("Extend.callFunction(ENTER_BBS): \"" + extend.callFunction(game, FuncType.ENTER_BBS) + "\"");
        extend.uploadNode(game, "enter_game", "role 7");
        // Startup also posts to /node, so the wait checks that the latest /node request carries
        // step enter_game.
        TestSupport.await(() -> TestSupport.last("/node") != null && "enter_game".equals(TestSupport.last("/node").params.get("step")));
        System.out.println("Extend.uploadNode: stats server got " + TestSupport.last("/node").params);

        GameRoleInfo role = new GameRoleInfo();
        // The role holds the text "null" as its server id and has only a name set; printing every
        // field after checkRoleInfo shows what the check changed or filled in.
        role.setServerID("null");
        role.setGameRoleName("Hero");
        InfoChecker.checkRoleInfo(role);
        System.out.println("InfoChecker.checkRoleInfo: server " + role.getServerID() + " " + role.getServerName()
                + ", role " + role.getGameRoleID() + " " + role.getGameRoleName() + ", level " + role.getGameRoleLevel());
    }
}
