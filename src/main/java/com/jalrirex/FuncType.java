/*
 * Integer codes naming channel extension functions, passed as funcType to Extend; 0 means
 * undefined.
 */
package com.jalrirex;

//SDK默认支持的扩展功能 示例
public class FuncType {
    public static final int UNDEFIEND = 0; //未定义

    //论坛
    public static final int ENTER_BBS = 101;

    //平台
    public static final int ENTER_PLATFORM = 102;

    //悬浮框显示
    public static final int SHOW_TOOLBAR = 103;

    //悬浮框隐藏
    public static final int HIDE_TOOLBAR = 104;

    //实名注册
    public static final int REAL_NAME_REGISTER = 105;

    //防沉迷查询
    public static final int ANTI_ADDICTION_QUERY = 106;

    //切换账号
    public static final int SWITCH_ACCOUNT = 107;

    //分享
    public static final int SHARE = 108;

    //定制化标识
    public static final int CUSTOM = 109;

    /**
     * GameSplashActivity checks this code to decide whether the channel runs its own splash.
     */
    public static final int SPLASH = 120;

}
