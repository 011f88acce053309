/*
 * Receives the initialization result and publishes it through WebSdkUtils' shared static state. On
 * success it stores the InitConfig before notifying the registered init callback. On error it
 * passes only the error text. Both paths skip notification when the callback holder or its target
 * is null.
 */
package sdk.init.callback;

import app.web.core.WebSdkUtils;
import app.web.callback.ResultCallback;

import com.ixtania.websdk.entity.InitConfig;
import com.ixtania.websdk.entity.SDKError;

public class InitCallbackNotifier implements ResultCallback {
    public InitCallbackNotifier(InitTask initTask) {
    }

    @Override
    public void onSuccess(Object config, Object... args) {

        // 保存配置
        WebSdkUtils.initConfig = (InitConfig) config;

        // 调用初始化成功回调
        if (WebSdkUtils.initCallback != null && WebSdkUtils.initCallback.get() != null) {
            // The config is stored first, so the listener can already read WebSdkUtils.initConfig
            // when it is notified.
            WebSdkUtils.initCallback.get().onSuccess();
        }
    }

    @Override
    public void onError(SDKError error) {

        // 调用初始化失败回调
        if (WebSdkUtils.initCallback != null && WebSdkUtils.initCallback.get() != null) {
            WebSdkUtils.initCallback.get().onFailure(error.getError());
        }
    }
}
