/*
 * A channel's adapters: the activity adapter that hears the app's lifecycle and the extend
 * adapter that runs the channel's extension functions.
 */
package com.jalrirex.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();

    IExtendAdapter adtExtend();
}
