package sdk.init.config;

// 初始化参数类
public class InitParams {
}
