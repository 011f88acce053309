/*
 * Error of a request: the server's error_code and error text, or a local code with empty text.
 */
package com.ixtania.websdk.entity;

public class SDKError {
    private final int code;
    private final String error;

    public SDKError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
