/*
 * Marker type of the views that a ModelHolder holds as its model.
 */
package app.web.callback;

public interface BaseView {
}
