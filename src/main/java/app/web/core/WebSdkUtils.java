package app.web.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.websdk.WebSDKCallback;
import com.ixtania.websdk.entity.InitConfig;
import com.ixtania.websdk.entity.SDKError;

import app.web.callback.ResultCallback;

import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class WebSdkUtils {

    public static String appId;
    public static InitConfig initConfig;
    public static SoftReference<WebSDKCallback.WebCallback> webCallback;
    public static SoftReference<WebSDKCallback.InitCallback> initCallback;

    public static void parseResponse(String strResult,
                                     ResultCallback<JSONObject> callback) {
        try {
            JSONObject jsonResult = JSON.parseObject(strResult);
            String status = jsonResult.getString("status");
            JSONObject data = jsonResult.getJSONObject("data");
            if (status.equals("fail")) {
                int errorCode = data.getIntValue("error_code");
                String error = data.getString("error");
                callback.onError(new SDKError(errorCode, error));
            } else {
                callback.onSuccess(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(new SDKError(-2, ""));
        }
    }

    public static String digestHex(String src) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] bytes = digest.digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                int i = b & 0xFF;
                String tmp = Integer.toHexString(i);
                if (tmp.length() == 1) { //因为digest之后一个字节8位，转成16进制两位，如果不够两位直接拼接会出错。
                    sb.append("0").append(tmp);
                } else {
                    sb.append(tmp);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

}
