/*
 * Abstract presenter base whose model is the WebPageView it drives.
 */
package sdk.toolbar;

import app.web.callback.ModelHolder;

public abstract class WebPresenter extends ModelHolder<WebPageView> {

}
