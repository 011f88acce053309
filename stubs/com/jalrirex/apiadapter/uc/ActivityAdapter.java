/*
 * Stand-in for the UC channel's activity adapter (the channel SDK is not rebuilt): logs the
 * application start that it is told of.
 */
package com.jalrirex.apiadapter.uc;

import android.app.Application;
import android.util.Log;

import com.jalrirex.apiadapter.IActivityAdapter;

public class ActivityAdapter implements IActivityAdapter {
    @Override
    public void onApplicationInit(Application application) {
        Log.d("channel.uc", "onApplicationInit " + application.getPackageName());
    }
}
