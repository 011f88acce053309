/*
 * Abstract full-screen splash activity for a game. onCreate hands the splash to the channel
 * through Extend when the channel supports FuncType.SPLASH. Otherwise startSplash collects
 * drawables named splash_img_0, splash_img_1 and so on until a name is missing, builds a container
 * holding one ImageView, and shows the images in order. Each image fades in and out on the
 * container, and the animation's end listener advances to the next index. Past the last image, or
 * with no images at all, the subclass's onSplashStop is called. Subclasses supply the background
 * color and what happens after the splash.
 */
package com.jalrirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameSplashActivity extends Activity {
    private ImageView splashView;
    private RelativeLayout container;
    /**
     * Drawable resource IDs in display order, read by index in showSplashImage.
     */
    private List<Integer> splashImages = new ArrayList<Integer>();
    /**
     * True while an image's fade runs. showSplashImage returns early while it is set, and the end
     * listener clears it before advancing.
     */
    private boolean animating = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 游戏开屏Activity，去掉标题栏及状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.d("BaseLib", "splashActivity onCreate");

        // 调用渠道SDK的开屏代码逻辑
        if (Extend.getInstance().isFunctionSupported(FuncType.SPLASH)) {
            // On this path the returned string is ignored and the built-in image sequence is not
            // started.
            Extend.getInstance().callFunction(this, FuncType.SPLASH);
        } else {
            startSplash();
        }
    }

    // 执行启动动画
    public void startSplash() {
        // 如果不存在splash_img_0的图片，则不走开屏，直接调用onSplashStop
        int id = getResources().getIdentifier("splash_img_0", "drawable", getPackageName());
        // getIdentifier returns 0 for a missing resource. That is the end marker for this check
        // and for the loop below.
        if (id == 0) {
            onSplashStop();
            return;
        }

        // 加载 splash_img_0、splash_img_1 等的图片，（可开屏多张图轮播）
        splashImages.clear();
        int index = 0;
        while (true) {
            // Post-increment gives names splash_img_0, splash_img_1 and so on. With three images,
            // IDs 0 to 2 are added and the loop stops at splash_img_3.
            id = getResources().getIdentifier("splash_img_" + index++, "drawable", getPackageName());
            if (id != 0) {
                splashImages.add(id);
            } else {
                break;
            }
        }

        // 构造布局：容器中放一个ImageView用于切换图片，容器初始不可见
        container = new RelativeLayout(this);
        container.setBackgroundColor(getBackgroundColor());
        // Starts hidden; showSplashImage makes it visible when the first fade starts.
        container.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(splashView, imageParams);
        // The container becomes the whole content view, filling the window.
        setContentView(container, params);

        // 从0开始显示图片
        showSplashImage(0);
    }

    /**
     * Calls onSplashStop directly. A running animation loses its end listener, so the sequence
     * does not advance and call onSplashStop again.
     */
    public void stopSplash() {
        if (container != null && container.getAnimation() != null) {
            container.getAnimation().setAnimationListener(null);
        }
        // 停止展示了
        onSplashStop();
    }

    /**
     * Background color of the splash container, read each time the layout is built.
     */
    public abstract int getBackgroundColor();

    /**
     * Subclass hook called when the image sequence is exhausted, when splash_img_0 is missing, or
     * from stopSplash.
     */
    public abstract void onSplashStop();

    private void buildSplashLayout() {
        container = new RelativeLayout(this);
        container.setBackgroundColor(getBackgroundColor());
        container.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(splashView, imageParams);
        setContentView(container, params);
    }

    /**
     * One image's timeline. Alpha rises from 0 to 1 over the first 500 ms, decelerating. It falls
     * from 1 to 0 from 1500 to 2000 ms, accelerating, so each image lasts about 2 seconds. Passing
     * false keeps each child's own interpolator.
     */
    private static Animation createFadeAnimation() {
        AlphaAnimation in = new AlphaAnimation(0.f, 1.f);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(500);

        AlphaAnimation out = new AlphaAnimation(1.f, 0.f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setStartOffset(1500);
        out.setDuration(500);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(in);
        set.addAnimation(out);
        return set;
    }


    private void showSplashImage(final int index) {
        // An index past the end finishes the sequence; with two images, index 2 calls
        // onSplashStop.
        if (splashImages.size() > index) {
            // Prevents a second fade from starting over one still running.
            if (animating) {
                return;
            }
            animating = true;

            // 设置当前要显示的图片
            splashView.setImageResource(splashImages.get(index));
            // 创建淡入淡出的动画
            Animation animation = createFadeAnimation();
            // 增加一个动画结束的侦听响应
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 隐藏后，切下一张图
                    container.setVisibility(View.INVISIBLE);
                    // Cleared before advancing, otherwise the guard above would block the next
                    // image.
                    animating = false;
                    showSplashImage(index + 1);
                }
            });
            // container 启动动画
            container.startAnimation(animation);
            // Made visible as the animation starts, whose first frame is at alpha 0.
            container.setVisibility(View.VISIBLE);
        } else {
            onSplashStop();
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }


    private void buildAndShowSplashLayout() {
        container = new RelativeLayout(this);
        container.setBackgroundColor(getBackgroundColor());
        container.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(splashView, imageParams);
        setContentView(container, params);

        showSplashImage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result, whatever its request or result code, starts the built-in splash
        // sequence.
        startSplash();
    }
}
