/*
 * Checks the splash screen. Once created, the launcher activity shows splash_img_0, and once
 * visible it shows splash_img_1; after about two seconds it starts AppActivity and finishes.
 * stopSplash starts AppActivity at once, and no timed start follows. An activity result rebuilds
 * the image, beginning again from the first one.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsBothSplashImagesThenOpensAppActivity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixtania.test");
        // The launcher class is read from the package's launch intent, so the test follows
        // whatever activity the manifest names as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        Activity splash = controller.get();
        ImageView image = shownImage(splash);

        assertEquals(splashImage(splash, 0), shadowOf(image.getDrawable()).getCreatedFromResId());
        controller.start().resume().visible();
        assertEquals(splashImage(splash, 1), shadowOf(image.getDrawable()).getCreatedFromResId());
        // 2100 ms of main-looper time passes the splash delay; getNextStartedActivity takes the
        // started intent off the queue as it reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void stopSplashOpensAppActivityAndAnActivityResultRestartsTheImages() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        splash.stopSplash();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        controller.start().resume().visible();
        // The start made by stopSplash was already taken off the queue, so null after 4200 ms
        // means the timed start did not also fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4200));
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ImageView first = shownImage(again);
        // Starting for a result and feeding back RESULT_OK makes the splash rebuild its content: a
        // new ImageView, set back to the first image.
        again.startActivityForResult(next, 1);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        ImageView restarted = shownImage(again);
        assertNotSame(first, restarted);
        assertEquals(splashImage(again, 0), shadowOf(restarted.getDrawable()).getCreatedFromResId());
    }

    /**
     * Relies on the layout putting the image as the first child of the first child of the content
     * frame.
     */
    private static ImageView shownImage(Activity activity) {
        return (ImageView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Looks up splash_img_<index> by name in the app's package; getIdentifier gives 0 when no such
     * drawable exists.
     */
    private static int splashImage(Activity activity, int index) {
        return activity.getResources().getIdentifier("splash_img_" + index, "drawable", activity.getPackageName());
    }
}
