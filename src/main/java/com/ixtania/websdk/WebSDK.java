/*
 * Entry point of a web SDK that must be initialized before pages are opened. init records a device
 * identity in preferences, reads app_id from the manifest metadata and requests the init
 * configuration. openWebView checks the requested web id against the stored configuration and then
 * requests the page configuration. Both methods share static state in WebSdkUtils (callbacks,
 * appId, initConfig) and ApiClient.instance, and report failures through callbacks held only as
 * soft references.
 */
package com.ixtania.websdk;

import app.web.core.ProxyInitializer;
import app.web.core.SdkBase;
import app.web.core.SdkSession;
import app.web.core.WebLauncher;
import app.web.core.WebSdkUtils;
import app.web.http.ApiClient;
import sdk.init.callback.InitCallbackNotifier;
import sdk.init.callback.InitTask;
import sdk.init.config.InitParams;
import sdk.init.config.InitResultHandler;
import sdk.login.bridge.TokenDispatcher;
import sdk.login.bridge.TokenTask;
import sdk.login.token.TokenParams;
import sdk.login.token.TokenResultHandler;
import sdk.storage.AppPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixtania.websdk.entity.DeviceInfo;
import com.ixtania.websdk.entity.InitConfig;
import com.ixtania.websdk.entity.WebConfigSimple;

import java.lang.ref.SoftReference;
import java.util.UUID;

public class WebSDK {
    public static WebSDK webSDK;

    public static WebSDK getInstance() {
        if (webSDK == null) {
            synchronized (WebSDK.class) {
                if (webSDK == null) {
                    webSDK = new WebSDK();
                }
            }
        }
        return webSDK;
    }

    public SdkBase mControl = new SdkSession();

    public void init(Context context, final WebSDKCallback.InitCallback callback) {
        // Stored as a SoftReference, so the garbage collector may clear the callback; every use
        // checks get() for null first, and a failure reported after the callback is cleared is
        // silent.
        WebSdkUtils.initCallback = new SoftReference<>(callback);
        SdkSession session = (SdkSession) mControl;

        // Load or create the device identity and persist it
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        AppPrefs.preferences = sharedPreferences;
        String savedUuid = sharedPreferences == null ? null : sharedPreferences.getString("uuid", null);
        // The saved UUID is reused so the device identity stays the same across launches; a random
        // one is created only on first run or after the preferences are cleared.
        String uuid = savedUuid == null ? UUID.randomUUID().toString() : savedUuid;
        String os = "Android " + Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceInfo deviceInfo = new DeviceInfo(uuid, os, deviceModel, androidId);
        SharedPreferences preferences = AppPrefs.preferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("uuid", deviceInfo.getUuid());
            editor.putString("os", deviceInfo.getOs());
            editor.putString("model", deviceInfo.getModel());
            editor.putString("android_id", deviceInfo.getAndroidId());
            // apply writes asynchronously: the values are in the in-memory preferences at once,
            // but the disk write may finish after init returns.
            editor.apply();
        }

        String appId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                appId = metaData.getString("app_id");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without app_id in the manifest metadata, init reports failure and returns before any
        // network request, so WebSdkUtils.appId keeps its earlier value.
        if (TextUtils.isEmpty(appId)) {
            if (WebSdkUtils.initCallback != null && WebSdkUtils.initCallback.get() != null) {
                WebSdkUtils.initCallback.get().onFailure("未配置appid");
            }
            return;
        }
        WebSdkUtils.appId = appId;

        InitTask presenter = new InitTask();
        presenter.model = new ProxyInitializer(session);
        InitParams model = presenter.initParams;
        InitCallbackNotifier listener = new InitCallbackNotifier(presenter);
        // ApiClient is created lazily here and in openWebView; both paths share the same static
        // instance.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        // execute starts the request, and its result goes to InitResultHandler together with the
        // model and listener built above.
        ApiClient.instance.api.fetchConfig(appId).execute(new InitResultHandler(model, listener));
    }


    public void openWebView(Context context, String wid, String uid, String sid, String sname, String roleid, String rolename, final WebSDKCallback.WebCallback callback) throws NotInitException {
        WebSdkUtils.webCallback = new SoftReference<>(callback);
        SdkSession session = (SdkSession) mControl;

        InitConfig initConfig = WebSdkUtils.initConfig;
        if (initConfig == null) {
            // Thrown while WebSdkUtils.initConfig is still null, before any page lookup or request
            // is made.
            throw new NotInitException("请先初始化");
        }
        boolean found = false;
        // The requested wid must match one of the configured items exactly (case-sensitive
        // equals); otherwise the failure callback gets a message and no request is made.
        for (WebConfigSimple simple : initConfig.getItems()) {
            if (simple.getWid().equals(wid)) {
                found = true;
                break;
            }
        }
        if (!found) {
            if (WebSdkUtils.webCallback != null && WebSdkUtils.webCallback.get() != null) {
                WebSdkUtils.webCallback.get().onFailure("未找到web id");
            }
            return;
        }

        TokenTask presenter = new TokenTask();
        presenter.model = new WebLauncher(session, context, wid, uid, roleid, rolename, sid, sname);
        // Uses the appId saved by the last init call that found one.
        String appId = WebSdkUtils.appId;
        TokenParams model = presenter.tokenParams;
        TokenDispatcher listener = new TokenDispatcher(presenter);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient.instance.api.login(appId, uid, roleid, rolename, sid, sname)
                .execute(new TokenResultHandler(model, listener));
    }
}
