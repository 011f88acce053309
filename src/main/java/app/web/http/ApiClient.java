package app.web.http;

import app.web.api.WebApi;

import com.ixtania.websdk.entity.data.GET;
import com.ixtania.websdk.entity.data.POST;
import com.ixtania.websdk.entity.data.Query;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

public class ApiClient {

    public String baseUrl = "https://api.sdk.example";

    public static ApiClient instance;
    public WebApi api = createApi(WebApi.class);

    // Builds each call of the interface into an HttpRequest from its annotations
    @SuppressWarnings("unchecked")
    public final <T> T createApi(final Class<T> clazz) {

        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Annotation anno = method.getAnnotations()[0];
                String url;
                int httpMethod;
                if (anno instanceof GET) {
                    url = baseUrl + ((GET) anno).value();
                    httpMethod = 1;
                } else {
                    url = baseUrl + ((POST) anno).value();
                    httpMethod = 2;
                }
                LinkedHashMap<String, String> params = new LinkedHashMap<>();

                Annotation[][] params_templates = method.getParameterAnnotations();
                for (int i = 0; i < params_templates.length; i++) {
                    if (args[i] != null) {
                        params.put(((Query) params_templates[i][0]).value(), (String) args[i]);
                    }
                }
                return new HttpRequest<>(httpMethod, url, params);
            }
        });
    }

}
