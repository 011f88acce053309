package app.web.api;

import app.web.http.HttpRequest;

import com.ixtania.websdk.entity.InitConfig;
import com.ixtania.websdk.entity.data.GET;
import com.ixtania.websdk.entity.data.POST;
import com.ixtania.websdk.entity.data.Query;

public interface WebApi {

    @GET(value = "/system/config")
    HttpRequest<InitConfig> fetchConfig(@Query("appid") String appid);

    @POST(value = "/system/login")
    HttpRequest<String> login(@Query("appid") String appId,
                              @Query("uid") String uid,
                              @Query("role_id") String roleId,
                              @Query("role_name") String roleName,
                              @Query("server_id") String serverId,
                              @Query("server_name") String serverName);
}
