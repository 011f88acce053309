package app.web.callback;

public abstract class ModelHolder<V extends BaseView> {
    public V model;
}
