/*
 * Initialization task holding its own InitParams instance, created in the constructor.
 */
package sdk.init.callback;

import sdk.init.BaseInitHandler;
import sdk.init.config.InitParams;

/**
 * 初始化任务类
 */
public class InitTask extends BaseInitHandler {

    public InitParams initParams; // 初始化参数类

    public InitTask() {
        this.initParams = new InitParams();
    }
}
