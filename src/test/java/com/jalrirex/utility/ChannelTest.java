/*
 * Robolectric tests of the channel glue, with the stub server taking the stats and connect
 * requests. They cover the work done at application start, Extend's settings, device id, node
 * upload, plugin and channel calls, how InfoChecker.checkRoleInfo fills role fields, and
 * TaskExecutor's background thread. Background uploads are drained or awaited through TestSupport
 * before the received requests are checked. RecordingPlugin is loaded by name through the plugins
 * setting and records what PluginManager hands it.
 */
package com.jalrirex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalrirex.BaseCallBack;
import com.jalrirex.Extend;
import com.jalrirex.FuncType;
import com.jalrirex.entity.GameRoleInfo;
import com.jalrirex.plugin.Plugin;
import com.jalrirex.plugin.PluginManager;
import com.jalrirex.plugin.PluginNode;

import org.cocos2dx.lua.AppActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.StubServer;
import stub.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Loaded by class name, so it needs to be public and static with a no-argument constructor;
     * each record drops the first argument and keeps the rest.
     */
    public static class RecordingPlugin implements Plugin {
        /**
         * Static, because PluginManager creates the instance itself and the test can only read the
         * records through the class.
         */
        static final List<String> heard = new ArrayList<>();

        @Override
        public void onNode(int node, Object... args) {
            heard.add(node + " " + Arrays.deepToString(Arrays.copyOfRange(args, 1, args.length)));
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void applicationStartUploadsItsStartupNodeAndConnects() throws Exception {
        // The startup node and the connect run in the background when the application starts;
        // draining lets both reach the stub before the checks.
        TestSupport.drainBackground();
        String deviceId = DeviceIdHelper.getInstance(RuntimeEnvironment.getApplication()).getDeviceId();
        // Picks the startup node out of all received requests by this install's device id.
        StubServer.Request node = StubServer.received.stream().filter(r -> deviceId.equals(r.params.get("device_id"))).findFirst().get();
        // product_code ixtania_test and channel_type 1 come from the test app's channel settings.
        assertEquals("/node 程序启动 ixtania_test 1", node.path + " " + node.params.get("step") + " "
                + node.params.get("product_code") + " " + node.params.get("channel_type"));
        assertNotNull(TestSupport.last("/connect"));
    }

    @Test
    public void extendServesSettingsDeviceIdNodesPluginsAndTheChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets the background work started by the application and the activity finish before
        // Extend is checked.
        TestSupport.drainBackground();
        Extend extend = Extend.getInstance();
        assertEquals(1, extend.getChannelType());
        // share_title is an extra in the settings; an absent key gives "" rather than null.
        assertEquals("Ixtania", extend.getExtrasConfig("share_title"));
        assertEquals("", extend.getExtrasConfig("absent"));
        String deviceId = extend.getDeviceID(activity);
        assertNotEquals("", deviceId);
        // The device id is persisted, so a second read returns the same value.
        assertEquals(deviceId, extend.getDeviceID(activity));

        extend.uploadNode(activity, "login", "role r1");
        // Waits for a /node request whose step is login, because the startup node is also among
        // the received requests.
        TestSupport.await(() -> TestSupport.last("/node") != null && "login".equals(TestSupport.last("/node").params.get("step")));
        assertEquals("role r1", TestSupport.last("/node").params.get("content"));

        // settings is package-visible, so the test can set plugins directly and then reload
        // PluginManager from it.
        AppConfig.getInstance().settings.setProperty("plugins", RecordingPlugin.class.getName());
        PluginManager.getInstance().init(RuntimeEnvironment.getApplication());
        extend.callPlugin(activity, FuncType.SHARE, "text");
        // The record holds the SHARE code, 108, then the infos as one nested array, since
        // callPlugin passes them on as a single argument.
        assertEquals(PluginNode.AT_CALL_EXTEND_FUNCTION + " [108, [text]]", RecordingPlugin.heard.get(0));

        // The channel does not support SHARE, and it answers "" for ENTER_BBS.
        assertEquals(false, extend.isFunctionSupported(FuncType.SHARE));
        assertEquals("", extend.callFunction(activity, FuncType.ENTER_BBS));
        extend.callFunctionWithParams(activity, FuncType.SHARE, "text");
        final List<Object> failed = new ArrayList<>();
        // CUSTOM fails through onFailed, with the function code as the first info.
        extend.callFunctionWithParamsCallBack(activity, FuncType.CUSTOM, new BaseCallBack() {
            public void onSuccess(Object... infos) { }
            public void onFailed(Object... infos) { failed.add(infos[0]); }
        }, "text");
        assertEquals(Arrays.asList(FuncType.CUSTOM), failed);
        // Four records in all: the callPlugin one plus one from each of three extend calls above.
        assertEquals(4, RecordingPlugin.heard.size());
        long channelCalls = ShadowLog.getLogsForTag("channel.uc").stream().filter(l -> l.msg.startsWith("callFunction")).count();
        // Three of those calls reached the channel adapter, which logs them under channel.uc with
        // messages starting with callFunction.
        assertEquals(3, channelCalls);
    }

    @Test
    public void checkRoleInfoFillsMissingAndInvalidFieldsAndKeepsGoodOnes() {
        GameRoleInfo empty = new GameRoleInfo();
        empty.setServerID("0");
        empty.setServerName("NULL");
        empty.setGameRoleName("");
        empty.setGameBalance("12.5");
        InfoChecker.checkRoleInfo(empty);
        // Server id "0" becomes 9999; the names "NULL" and "" become undefine; the null role id
        // becomes 1; balance "12.5" becomes 0; and the null VIP and role levels become 0.
        assertEquals("9999 undefine undefine 1 0 0 0", roleString(empty));

        GameRoleInfo good = new GameRoleInfo();
        good.setServerID("12");
        good.setServerName("S12");
        good.setGameRoleName("Hero");
        good.setGameRoleID("r7");
        good.setGameBalance("300");
        good.setVipLevel("3");
        good.setGameUserLevel("40");
        InfoChecker.checkRoleInfo(good);
        // Valid values pass through unchanged.
        assertEquals("12 S12 Hero r7 300 3 40", roleString(good));

        GameRoleInfo badServer = new GameRoleInfo();
        badServer.setServerID("s1");
        InfoChecker.checkRoleInfo(badServer);
        // A server id that is not a number is replaced just like "0".
        assertEquals("9999", badServer.getServerID());
        // A null role is accepted without an exception, so there is nothing to assert.
        InfoChecker.checkRoleInfo(null);
    }

    private static String roleString(GameRoleInfo role) {
        return role.getServerID() + " " + role.getServerName() + " " + role.getGameRoleName() + " " + role.getGameRoleID()
                + " " + role.getGameBalance() + " " + role.getVipLevel() + " " + role.getGameRoleLevel();
    }

    @Test
    public void taskExecutorRunsTasksInTheBackground() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // An array holder lets the lambda record the thread it ran on.
        final Thread[] ranOn = new Thread[1];
        TaskExecutor.getInstance().execute(() -> {
            ranOn[0] = Thread.currentThread();
            done.countDown();
        });
        // The wait is capped at five seconds; false would mean the task never ran.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The task ran on a thread other than the test's.
        assertNotEquals(Thread.currentThread(), ranOn[0]);
    }
}
