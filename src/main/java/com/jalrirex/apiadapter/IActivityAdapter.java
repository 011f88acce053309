/*
 * Lifecycle calls that the app makes into the channel.
 */
package com.jalrirex.apiadapter;

import android.app.Application;

public interface IActivityAdapter {
    void onApplicationInit(Application application);
}
