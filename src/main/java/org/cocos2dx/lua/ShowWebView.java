/*
 * Shows a single WebView over the activity, placed at a rectangle given in a 1136x640 design space
 * and scaled to fit the real screen. addWebView creates, places and configures the view on first
 * use. Later calls reuse it, make it visible and load the new address. closeWebView removes and
 * destroys it and clears the field, so the next addWebView builds a new one.
 */
package org.cocos2dx.lua;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class ShowWebView {
	AppActivity appActivity = null;
	/**
	 * The one view this helper manages; null until addWebView runs, and null again after
	 * closeWebView.
	 */
	WebView web = null;
	public ShowWebView(AppActivity appActivity)
	{
		this.appActivity = appActivity;
	}
	/**
	 * The x, y, width and height are design units, converted to pixels only when the view is first
	 * created; calls that reuse the view keep the original placement.
	 */
	public void addWebView(String theUrl,float x,float y,float width,float height)
	{
		Log.e("=====theUrl====", theUrl);
		if( web == null)
		{
			web = new WebView(AppActivity.getContext());
			setAndAddWebView(web,x,y,width,height);
			web.getSettings().setJavaScriptEnabled(true);
	        web.setWebViewClient(new WebViewClient(){

	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                //在本地WebView中打开网页
	                web.loadUrl(url);
	                // Returning true tells the WebView that this handler has dealt with the
	                // navigation.
	                return true;
	            }
	        });
			web.loadUrl(theUrl);
			WebSettings webSettings = web.getSettings();
			//设置自适应屏幕，两者合用
	        webSettings.setUseWideViewPort(true);
	        webSettings.setLoadWithOverviewMode(true);
	        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}else{
			web.setVisibility(View.VISIBLE);
			web.loadUrl(theUrl);
			web.reload();
		}
	}
    /**
     * Fits the design space inside the real screen, keeping its aspect ratio and centring it.
     * Screens at least as wide as 1136/640 = 1.775 scale by height and pad left and right;
     * narrower ones scale by width and pad top and bottom. Example: 2340x1080 gives scale 1.6875
     * and dx = (2340 - 1917) / 2 = 211.5, so x = 100 becomes left = 380.
     */
    public void setAndAddWebView(WebView theWebView,float x,float y,float width,float height)
    {
        float originalW = 1136;
        float originalH = 640;
        
        float scale;
        float dx,dy;
		DisplayMetrics outMetrics = new DisplayMetrics();

		WindowManager wm = appActivity.getWindowManager();
		wm.getDefaultDisplay().getRealMetrics(outMetrics);
		float frameWidth = outMetrics.widthPixels;
		float frameHeight = outMetrics.heightPixels;
		Log.d("setAndAddWebView", ">>>>>frameWidth"+frameWidth);
		Log.d("setAndAddWebView", ">>>>>frameHeight"+frameHeight);
		float aspectRatio = frameWidth/frameHeight;
		if(aspectRatio >= 1.775f)
		{
			scale = frameHeight/originalH;
			dx = (frameWidth - originalW*scale)/2;
			dy = 0;
		}else{
			scale =  frameWidth/originalW;
			dx = 0;
			dy = (frameHeight- originalH*scale)/2;
		}
		int left = (int)(scale*x+dx);
		int top = (int)(scale*y+dy);
		FrameLayout.LayoutParams frameLayoutParams =   
                new FrameLayout.LayoutParams((int)(scale*width),(int)(scale*height));
        frameLayoutParams.setMargins(left,top,0,0);
    	appActivity.addContentView(theWebView,frameLayoutParams);
    }
	/**
	 * Must follow addWebView, since it uses the view and its parent without a null check.
	 */
	public void closeWebView()
	{
		web.setVisibility(View.INVISIBLE);
		((ViewGroup)web.getParent()).removeView(web);
		web.destroy();
		web = null;
	}
}
