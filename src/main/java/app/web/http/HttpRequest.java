package app.web.http;

import android.content.SharedPreferences;

import com.ixtania.websdk.entity.DeviceInfo;

import app.web.core.WebSdkUtils;
import sdk.storage.AppPrefs;
import sdk.storage.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest<T> {
    public int method;
    public String url;
    public LinkedHashMap<String, String> params;

    public HttpRequest(int method, String url, LinkedHashMap<String, String> params) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public void execute(ResultHandler<T> handler) {
        LinkedHashMap<String, String> realParam = params;
        SharedPreferences prefs = AppPrefs.preferences;
        DeviceInfo deviceInfo = new DeviceInfo(null, null, null, null);
        if (prefs != null) {
            deviceInfo = new DeviceInfo(prefs.getString("uuid", null),
                    prefs.getString("", null),
                    prefs.getString("model", null),
                    prefs.getString("android_id", null));
        }
        realParam.put("", "");
        if (deviceInfo.getAndroidId() != null) {
            realParam.put("", deviceInfo.getAndroidId());
        } else {
            realParam.put("", deviceInfo.getUuid());
        }
        realParam.put("", deviceInfo.getOs());
        realParam.put("", deviceInfo.getModel());
        realParam.put("", String.valueOf(System.currentTimeMillis()));
        ArrayList<String> lst = new ArrayList<>();
        for (Map.Entry<String, String> entry : realParam.entrySet()) {
            String fst = entry.getKey();
            String snd = entry.getValue();
            if (snd == null) {
                continue;
            }
            lst.add(fst + "=" + snd);
        }
        Collections.sort(lst);  // 默认ASCII码升序
        StringBuilder builder = new StringBuilder();
        for (String str : lst) {
            builder.append(str);
            builder.append("&");
        }
        String spl = builder.substring(0, builder.length() - 1);
        realParam.put("sign", WebSdkUtils.digestHex(WebSdkUtils.digestHex(spl).toLowerCase() + ""));

        switch (method) {
            case 1:
                GetRequestTask getTask = new GetRequestTask(this, url, realParam, handler);
                if (ThreadPool.instance == null) {
                    ThreadPool.instance = new ThreadPool();
                }
                ThreadPool.instance.executor.execute(getTask);
                break;
            case 2:
                PostRequestTask postTask = new PostRequestTask(this, url, realParam, handler);
                if (ThreadPool.instance == null) {
                    ThreadPool.instance = new ThreadPool();
                }
                ThreadPool.instance.executor.execute(postTask);
                break;
        }
    }
}
