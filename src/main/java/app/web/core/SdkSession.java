package app.web.core;

public class SdkSession extends SdkBase {
}
