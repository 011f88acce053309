/*
 * Bridges a token result to the listener held by a TokenTask. On success it casts the value to
 * String and calls the task model's onTokenReceived. An error's text goes to the web callback's
 * onFailure.
 */
package sdk.login.bridge;

import app.web.callback.ResultCallback;
import app.web.core.WebSdkUtils;

import com.ixtania.websdk.entity.SDKError;

/**
 * Token回调分发类（接收Token结果并传递给任务的监听器）
 */
public class TokenDispatcher implements ResultCallback {

    public final TokenTask task; // 持有监听器的Token任务

    /**
     * 初始化回调分发器
     *
     * @param task Token任务
     */
    public TokenDispatcher(TokenTask task) {
        // The task's model must be set before a success arrives, since onSuccess dereferences it.
        this.task = task;
    }

    /**
     * Token请求成功的回调
     * 将token传递给监听器
     *
     * @param token Token值
     *              目前字符串不需要解析
     */
    @Override
    public void onSuccess(Object token, Object... args) {

        // 回调给外部使用方
        task.model.onTokenReceived((String) token);

    }

    /**
     * Token请求失败的回调，通知页面回调失败
     *
     * @param error 错误信息
     */

    @Override
    public void onError(SDKError error) {
        if (WebSdkUtils.webCallback != null && WebSdkUtils.webCallback.get() != null) {
            WebSdkUtils.webCallback.get().onFailure(error.getError());
        }
    }

}
