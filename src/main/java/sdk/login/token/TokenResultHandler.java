/*
 * Adapts a token response for a ResultCallback. convert extracts the web_token string from the
 * JSON. onSuccess casts that value back to String and hands it on, and onError forwards the
 * SDKError unchanged.
 */
package sdk.login.token;

import app.web.callback.ResultCallback;
import app.web.http.ResultHandler;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.websdk.entity.SDKError;

/**
 * Token结果转换类（处理响应结果并传递给回调）
 */
public class TokenResultHandler extends ResultHandler {

    public final ResultCallback callback;

    /**
     * 初始化转换类，传入请求参数模型和回调
     *
     * @param tokenParams 参数模型
     * @param callback    token回调
     */
    public TokenResultHandler(TokenParams tokenParams, ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 处理成功响应
     * 将token传给回调
     *
     * @param o 成功响应结果
     */
    @Override
    public void onSuccess(Object o) {
        String token = (String) o;
        callback.onSuccess(token);
    }

    /**
     * 转换Token结果
     *
     * @param json 响应的JSON结果
     * @return web_token字段的值
     */
    @Override
    public Object convert(JSONObject json) {
        // fastjson's getString yields null when the key is missing, and that null then reaches the
        // callback as the token.
        return json.getString("web_token");
    }

    /**
     * 处理错误响应
     * 将错误信息传给回调
     *
     * @param error 错误信息
     */
    @Override
    public void onError(SDKError error) {
        callback.onError(error);
    }
}
