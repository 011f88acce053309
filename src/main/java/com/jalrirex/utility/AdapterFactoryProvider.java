/*
 * Creates the channel's adapter factory once and hands the same one to every caller.
 */
package com.jalrirex.utility;

import com.jalrirex.apiadapter.IAdapterFactory;
import com.jalrirex.apiadapter.uc.AdapterFactory;

public final class AdapterFactoryProvider {
    private static IAdapterFactory factory = null;

    public static synchronized IAdapterFactory getAdapterFactory() {
        if (factory == null) {
            factory = new AdapterFactory();
        }
        return factory;
    }
}
