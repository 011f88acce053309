/*
 * Launcher activity: shows the splash images on a black background, then opens the game.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.graphics.Color;

import com.jalrirex.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
