/*
 * Web page screen opened by WebLauncher. It loads the url of the init config's item whose wid is
 * the web_id extra, with the token, uid, role and server extras as query parameters. The progress
 * bar follows the page; the close button closes through WebPresenterImpl.
 */
package com.ixtania.websdk.web.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtania.websdk.R;
import com.ixtania.websdk.entity.WebConfigSimple;

import app.web.core.WebSdkUtils;
import sdk.toolbar.WebPageView;
import sdk.toolbar.close.WebPresenterImpl;

public class WebActivity extends Activity implements WebPageView {
    /**
     * Extras copied into the page url as query parameters, in this order; an extra that is missing
     * is left out, so token t and uid u1 alone give url?token=t&uid=u1.
     */
    private static final String[] QUERY_EXTRAS = {"token", "uid", "role_id", "role_name", "server_id", "server_name"};

    /**
     * Created with the activity; onCreate sets its model to this activity, and a close click goes
     * through it.
     */
    private final WebPresenterImpl presenter = new WebPresenterImpl();
    private ImageView ivClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.websdk_activity_web);
        // Set before the close listener exists, so any click on close finds the model in place.
        presenter.model = this;

        final ProgressBar progressBar = findViewById(R.id.progress_bar);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.close();
            }
        });

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links inside this WebView instead of handing them to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no init config, or no item for this web id, url is null; nothing is loaded and the
        // page stays blank.
        String url = pageUrl(getIntent().getStringExtra("web_id"));
        if (url != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : QUERY_EXTRAS) {
                String value = getIntent().getStringExtra(key);
                if (value != null) {
                    builder.appendQueryParameter(key, value);
                }
            }
            // appendQueryParameter encodes each value, so a role name with spaces, such as "Role
            // One", is sent safely.
            webView.loadUrl(builder.build().toString());
        }
    }

    private static String pageUrl(String webId) {
        // initConfig is static state that init fills; before init, or without items, there is no
        // page to find.
        if (WebSdkUtils.initConfig == null || WebSdkUtils.initConfig.getItems() == null) {
            return null;
        }
        for (WebConfigSimple item : WebSdkUtils.initConfig.getItems()) {
            // The first item whose wid equals webId wins; a null webId matches no item.
            if (item.getWid().equals(webId)) {
                return item.getUrl();
            }
        }
        return null;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideToolBar() {
        ivClose.setVisibility(View.GONE);
    }
}
