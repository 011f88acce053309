/*
 * Thrown by WebSDK.openWebView when init has not stored a configuration yet.
 */
package com.ixtania.websdk;

public class NotInitException extends Exception {
    public NotInitException(String message) {
        super(message);
    }
}
