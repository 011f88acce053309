package app.web.core;

import android.content.Context;
import android.content.Intent;

import com.ixtania.websdk.web.view.WebActivity;

import sdk.login.TokenListener;

public class WebLauncher implements TokenListener {
    public final Context context;
    public final String webId;
    public final String uid;
    public final String roleId;
    public final String roleName;
    public final String serverId;
    public final String serverName;

    public WebLauncher(SdkSession sdkSession,
                       Context context,
                       String webId,
                       String uid,
                       String roleId,
                       String roleName,
                       String serverId,
                       String serverName) {
        this.context = context;
        this.webId = webId;
        this.uid = uid;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    @Override
    public void onTokenReceived(String token) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_id", webId);
        intent.putExtra("uid", uid);
        intent.putExtra("role_id", roleId);
        intent.putExtra("role_name", roleName);
        intent.putExtra("server_id", serverId);
        intent.putExtra("server_name", serverName);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }
}
