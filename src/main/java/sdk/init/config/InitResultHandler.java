/*
 * Turns an initialization response into an InitConfig and passes the result to the stored
 * callback. convert maps the JSON object onto InitConfig with fastjson, and onSuccess casts its
 * argument back to that type, so it expects the value convert produced.
 */
package sdk.init.config;

import app.web.callback.ResultCallback;
import app.web.http.ResultHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.websdk.entity.InitConfig;
import com.ixtania.websdk.entity.SDKError;

public class InitResultHandler extends ResultHandler {
    public final ResultCallback callback;

    public InitResultHandler(InitParams params, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // A value of any other type throws ClassCastException here, and the callback is not
        // reached.
        InitConfig config = (InitConfig) o;
        callback.onSuccess(config);
    }

    @Override
    public Object convert(JSONObject json) {
        return JSON.toJavaObject(json, InitConfig.class);
    }

    @Override
    public void onError(SDKError error) {
        callback.onError(error);
    }
}
