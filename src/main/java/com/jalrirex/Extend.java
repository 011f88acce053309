/*
 * Lazily created singleton facade for channel extension features. Channel type and extra config
 * values come from AppConfig, and the device ID comes from DeviceIdHelper. Each call method first
 * announces the call to PluginManager under AT_CALL_EXTEND_FUNCTION, then delegates to the extend
 * adapter of the factory fetched once in the constructor. getDeviceID and getOAID catch any
 * exception, log it and return an empty string instead of throwing.
 */
package com.jalrirex;

import android.app.Activity;
import android.util.Log;

import com.jalrirex.apiadapter.IAdapterFactory;
import com.jalrirex.plugin.PluginManager;
import com.jalrirex.plugin.PluginNode;
import com.jalrirex.utility.AdapterFactoryProvider;
import com.jalrirex.utility.AppConfig;
import com.jalrirex.utility.DeviceIdHelper;
import com.jalrirex.utility.NodeUploader;

public class Extend {

    private static Extend instance = null;

    private IAdapterFactory adapterFactory = null;

    /**
     * The factory is fetched once here and reused by isFunctionSupported and every callFunction
     * variant.
     */
    private Extend() {
        adapterFactory = AdapterFactoryProvider.getAdapterFactory();
    }

    public static Extend getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    /**
     * 获取渠道类型
     */
    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    /**
     * 获取扩展配置
     */
    public String getExtrasConfig(final String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }

    public String getDeviceID(final Activity activity) {
        try {
            return DeviceIdHelper.getInstance(activity).getDeviceId();
        }catch (Exception e){
            Log.e("quick", "getDeviceID erro" + e.toString());
        }
        // This line is reached only when the lookup threw, so callers get an empty string rather
        // than an exception.
        return "";
    }

    public String getOAID(final Activity activity) {
        try {
            return AppConfig.getInstance().getOaid();
        }catch (Exception e){
            Log.e("quick", "getOaid erro" + e.toString());
        }
        return "";
    }
    public boolean isFunctionSupported(final int funcType) {
       return adapterFactory.adtExtend().isFunctionSupported(funcType);
    }

    public void uploadNode(final Activity activity, final String step,final String content) {
        NodeUploader.upload(activity, step, content);
    }

    /**
     * Only notifies plugins; unlike the callFunction variants, it never reaches the channel
     * adapter.
     */
    public void callPlugin(final Activity activity, final int funcType, final Object... infos) {
        Log.d("channel.", "callPlugin  funcType : " + funcType);

        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, infos);
    }

    /**
     * Plugins are dispatched without infos here. The adapter's returned string is passed straight
     * back to the caller.
     */
    public String callFunction(final Activity activity, final int funcType) {
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType);

        return  adapterFactory.adtExtend().callFunction(activity, funcType);
    }

    public void callFunctionWithParams(final Activity activity, final int funcType, final Object... infos) {
        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, infos);

        adapterFactory.adtExtend().callFunctionWithParams(activity, funcType, infos);
    }

    /**
     * Plugins receive the function type and infos but not callBack. Only the adapter gets the
     * callback.
     */
    public void callFunctionWithParamsCallBack(final Activity activity, final int funcType, final BaseCallBack callBack, final Object... infos) {

        PluginManager.getInstance().dispatch(PluginNode.AT_CALL_EXTEND_FUNCTION, activity, funcType, infos);

        adapterFactory.adtExtend().callFunctionWithParamsCallBack(activity,  funcType, callBack, infos);
    }
}
