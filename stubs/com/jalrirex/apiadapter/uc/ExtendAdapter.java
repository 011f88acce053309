/*
 * Stand-in for the UC channel's extend adapter (the channel SDK is not rebuilt). It supports no
 * function: each call is logged, callFunction gives "" and a callback hears onFailed.
 */
package com.jalrirex.apiadapter.uc;

import android.app.Activity;
import android.util.Log;

import com.jalrirex.BaseCallBack;
import com.jalrirex.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {
    private static final String LOG_TAG = "channel.uc";

    @Override
    public boolean isFunctionSupported(int funcType) {
        return false;
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(LOG_TAG, "callFunction " + funcType + ": not supported");
        return "";
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... infos) {
        Log.d(LOG_TAG, "callFunctionWithParams " + funcType + ": not supported");
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... infos) {
        Log.d(LOG_TAG, "callFunctionWithParamsCallBack " + funcType + ": not supported");
        if (callBack != null) {
            callBack.onFailed(funcType, "not supported");
        }
    }
}
