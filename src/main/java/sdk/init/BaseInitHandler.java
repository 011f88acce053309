/*
 * Abstract base for initialization tasks, holding its view through ModelHolder.
 */
package sdk.init;

import app.web.callback.BaseView;
import app.web.callback.ModelHolder;

public abstract class BaseInitHandler extends ModelHolder<BaseView> {

}
