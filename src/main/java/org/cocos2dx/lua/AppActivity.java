/*
 * Stand-in for the game's cocos activity: the engine is not rebuilt here. A plain Activity that
 * keeps itself for getContext(), with a content view that the glue adds its views to.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AppActivity extends Activity {
    private static AppActivity context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(new FrameLayout(this));
    }
}
