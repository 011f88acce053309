package app.web.core;

import app.web.callback.BaseView;

public class ProxyInitializer implements BaseView {

    public ProxyInitializer(SdkSession sdkSession) {

    }
}
