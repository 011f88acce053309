package sdk.login;

import app.web.callback.ModelHolder;

/**
 * 抽象token任务抽象类
 */
public abstract class AbstractTokenHandler extends ModelHolder<TokenListener> {


}
