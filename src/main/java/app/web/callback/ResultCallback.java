package app.web.callback;

import com.ixtania.websdk.entity.SDKError;

public interface ResultCallback<T> {

    void onSuccess(T data, Object... args);

    void onError(SDKError error);
}
