/*
 * Token task pairing a TokenListener model with a TokenParams instance created at construction.
 */
package sdk.login.bridge;

import sdk.login.AbstractTokenHandler;
import sdk.login.token.TokenParams;

/**
 * Token任务类（封装请求和监听器）
 */
public class TokenTask extends AbstractTokenHandler {
    public TokenParams tokenParams; // Token请求参数类

    public TokenTask() {
        this.tokenParams = new TokenParams();
    }
}
