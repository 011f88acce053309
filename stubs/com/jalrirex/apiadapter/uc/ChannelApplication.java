/*
 * Stand-in for the UC channel SDK's Application (the channel's sign-in and billing SDK is not
 * rebuilt): a plain Application that GameApplication extends.
 */
package com.jalrirex.apiadapter.uc;

import android.app.Application;

public class ChannelApplication extends Application {
}
