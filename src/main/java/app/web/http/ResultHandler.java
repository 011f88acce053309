package app.web.http;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.websdk.entity.SDKError;

public abstract class ResultHandler<T> extends Handler {

    // what: 1 = success with converted data, 2 = SDKError
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                onSuccess((T) msg.obj);
                break;
            case 2:
                onError((SDKError) msg.obj);
                break;
        }
    }

    // 模版模式
    public abstract T convert(JSONObject data);

    public abstract void onError(SDKError error);

    public abstract void onSuccess(T data);
}
