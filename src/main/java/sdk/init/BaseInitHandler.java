/*
 * Abstract base for initialization tasks, holding an untyped model through ModelHolder.
 */
package sdk.init;

import app.web.callback.ModelHolder;

public abstract class BaseInitHandler extends ModelHolder<Object> {

}
