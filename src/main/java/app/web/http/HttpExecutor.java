package app.web.http;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpExecutor {

    public static final HttpExecutor instance = new HttpExecutor();

    public OkHttpClient client = new OkHttpClient();

    // GET
    public Response get(String url, LinkedHashMap<String, String> params) throws IOException {
        HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                String val = params.get(key);
                if (val != null) {
                    httpBuilder.addQueryParameter(key, val);
                }
            }
        }
        Request request = new Request.Builder().url(httpBuilder.build()).get().build();
        return client.newCall(request).execute();
    }

    // POST
    public Response post(String url, LinkedHashMap<String, String> params) throws IOException {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet()) {
                String val = params.get(key);
                if (val != null) {
                    bodyBuilder.add(key, val);
                }
            }
        }
        Request request = new Request.Builder().url(url).post(bodyBuilder.build()).build();
        return client.newCall(request).execute();
    }
}
