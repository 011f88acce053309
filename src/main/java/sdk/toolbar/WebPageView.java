/*
 * View actions a presenter can trigger: finish the activity, hide the toolbar.
 */
package sdk.toolbar;

import app.web.callback.BaseView;

public interface WebPageView extends BaseView {

      void finishActivity();

      void hideToolBar();
}
