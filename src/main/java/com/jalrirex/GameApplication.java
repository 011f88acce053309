/*
 * Application entry that prepares the SDK before the game runs. attachBaseContext initializes
 * AppConfig, the global receiver and exception collection before calling super, then installs
 * MultiDex. onCreate obtains the adapter factory and lets the channel adapter and plugins see
 * application creation, then calls super. It then loads an optional native library, starts
 * Connect, and uploads a startup node only from the default process.
 */
package com.jalrirex;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jalrirex.apiadapter.IAdapterFactory;
import com.jalrirex.apiadapter.uc.ChannelApplication;
import com.jalrirex.ex.ExCollector;
import com.jalrirex.net.Connect;
import com.jalrirex.plugin.PluginManager;
import com.jalrirex.plugin.PluginNode;
import com.jalrirex.plugin.PluginStatus;
import com.jalrirex.utility.AdapterFactoryProvider;
import com.jalrirex.utility.AppConfig;
import com.jalrirex.utility.NodeUploader;

import java.io.File;
import java.util.List;

public class GameApplication extends ChannelApplication {

    /**
     * Set in onCreate; it is null before then.
     */
    private IAdapterFactory adapterFactory = null;

    @Override
    protected void attachBaseContext(Context base) {
        // 初始化 AppConfig
        AppConfig.getInstance().init(base);

        // 注册全局广播接收器
        Sdk.getInstance().registerGlobalReceiver(base);

        // 初始化异常收集
        ExCollector.init(base);

        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        // 获取适配器工厂
        adapterFactory = AdapterFactoryProvider.getAdapterFactory();

        // The channel adapter and plugins are notified before super.onCreate runs.
        adapterFactory.adtActivity().onApplicationInit(this);

        // 初始化插件
        PluginManager.getInstance().init(this);

        PluginManager.getInstance().dispatch(PluginNode.ONAPPLICATION_ONCREATE, this, PluginStatus.ONAPPLICATION_ONCREATE);

        super.onCreate();

        loadLib();
        Connect.getInstance().start();
        String processName = getProcessName(this);
        if (processName != null) {
            // The default process is the one whose name equals the package name. Any other process
            // of the app skips the upload, so the startup node is sent only from the main process.
            boolean defaultProcess = processName.equals(getPackageName());
            if (defaultProcess) {
                NodeUploader.upload(this, "程序启动", "程序启动");
            }
        }
    }

    public void loadLib() {
        // 存在 libqkcheck.so 时加载
        File qkcheck = new File(this.getApplicationInfo().nativeLibraryDir +
                File.separator + "libqkcheck.so");
        // System.loadLibrary throws UnsatisfiedLinkError for a missing library, so this existence
        // check keeps the library optional.
        if (qkcheck.exists()) {
            System.loadLibrary("qkcheck");
        }
    }

    /**
     * Finds this process's name by matching its pid among the running app processes. Returns null
     * when the list is null, when no matching entry has a name, or when the lookup throws.
     */
    private static String getProcessName(Context context) {
        try {
            // ActivityManager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 获取正在运行的进程
            List<ActivityManager.RunningAppProcessInfo> mRunningProcess = am.getRunningAppProcesses();
            if (mRunningProcess == null) {
                return null;
            }
            // 查找当前进程对应的进程名称
            for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
                if (amProcess.pid == android.os.Process.myPid()) {
                    if (amProcess.processName != null) {
                        return amProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
