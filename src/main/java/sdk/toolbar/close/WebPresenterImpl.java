/*
 * Closes the web screen. It first notifies the shared WebSdkUtils close callback, then finishes
 * the activity through the view model. Each step is skipped when its target is null.
 */
package sdk.toolbar.close;

import app.web.core.WebSdkUtils;
import sdk.toolbar.WebPresenter;

public class WebPresenterImpl extends WebPresenter {
    public final void close() {
        // 通知关闭回调
        if (WebSdkUtils.webCallback != null && WebSdkUtils.webCallback.get() != null) {
            WebSdkUtils.webCallback.get().onClose();
        }

        // 关闭activity
        if (model != null) {
            model.finishActivity();
        }
    }

}
