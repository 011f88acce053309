/*
 * Stand-in for the UC channel's adapter factory (the channel's sign-in and billing SDK is not
 * rebuilt): hands out the stand-in adapters.
 */
package com.jalrirex.apiadapter.uc;

import com.jalrirex.apiadapter.IActivityAdapter;
import com.jalrirex.apiadapter.IAdapterFactory;
import com.jalrirex.apiadapter.IExtendAdapter;

public class AdapterFactory implements IAdapterFactory {
    private final IActivityAdapter activityAdapter = new ActivityAdapter();
    private final IExtendAdapter extendAdapter = new ExtendAdapter();

    @Override
    public IActivityAdapter adtActivity() {
        return activityAdapter;
    }

    @Override
    public IExtendAdapter adtExtend() {
        return extendAdapter;
    }
}
