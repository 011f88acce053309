package app.web.http;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.websdk.entity.SDKError;

import app.web.core.WebSdkUtils;
import app.web.callback.ResultCallback;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Response;

public class PostRequestTask implements Runnable {

    public final String url;
    public final LinkedHashMap params;
    public final ResultHandler handler;

    public PostRequestTask(HttpRequest request, String url, LinkedHashMap params, ResultHandler handler) {
        this.url = url;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Response response = HttpExecutor.instance.post(url, params);
            WebSdkUtils.parseResponse(response.body() != null ? response.body().string() : null, new ResultCallback() {
                @Override
                public void onSuccess(Object data, Object[] args) {
                    JSONObject jsonObject = (JSONObject) data;
                    Object result = handler.convert(jsonObject);
                    message.what = 1;
                    message.obj = result;
                }

                @Override
                public void onError(SDKError error) {
                    message.what = 2;
                    message.obj = error;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            message.what = 2;
            message.obj = new SDKError(-1, "");
        }
        handler.sendMessage(message);
    }
}
