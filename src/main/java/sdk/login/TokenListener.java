/*
 * View callback that receives the token string once a token request succeeds.
 */
package sdk.login;

import app.web.callback.BaseView;

/**
 * Token请求的回调监听接口
 */

public interface TokenListener extends BaseView {
    void onTokenReceived(String token);
}
