/*
 * Listener contracts: init reports success or failure text; the web page reports closing or
 * failure.
 */
package com.ixtania.websdk;

public interface WebSDKCallback {
    interface InitCallback {
        void onSuccess();

        void onFailure(final String msg);
    }

    interface WebCallback {
        void onClose();

        void onFailure(final String msg);
    }
}
