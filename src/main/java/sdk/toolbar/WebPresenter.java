/*
 * Abstract presenter base whose model is the WebView2 view it drives.
 */
package sdk.toolbar;

import app.web.callback.ModelHolder;

public abstract class WebPresenter extends ModelHolder<WebView2> {

}
