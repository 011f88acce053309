/*
 * Base type of the SDK's session object, which WebSDK keeps as mControl.
 */
package app.web.core;

public abstract class SdkBase {
}
