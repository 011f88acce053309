/*
 * Generic success and failure callback whose results arrive as untyped variable-length arguments.
 */
package com.jalrirex;

public interface BaseCallBack {
    void onSuccess(final Object... infos);

    void onFailed(final Object... infos);
}
