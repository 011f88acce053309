/*
 * Channel extension functions, named by FuncType codes.
 */
package com.jalrirex.apiadapter;

import android.app.Activity;

import com.jalrirex.BaseCallBack;

public interface IExtendAdapter {
    /**
     * Tells whether the function with code funcType is available.
     */
    boolean isFunctionSupported(int funcType);

    String callFunction(Activity activity, int funcType);

    /**
     * infos are handed on as given; nothing comes back to the caller.
     */
    void callFunctionWithParams(Activity activity, int funcType, Object... infos);

    /**
     * Like callFunctionWithParams, but the outcome comes back through callBack.
     */
    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... infos);
}
