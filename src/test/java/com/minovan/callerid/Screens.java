package com.minovan.callerid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Moves through the app's screens as a user would: each screen is started from the intent that
 * the previous one started.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    public static void until(Callable<Boolean> condition) throws Exception {
        // A ten-second ceiling polled every 10 ms, so a copy that hangs fails the test instead of
        // blocking it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // Sleeping first gives the app's worker thread time; idling then runs whatever it has
            // posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Every device has an ANDROID_ID, Robolectric's none; NumberActivity hashes it for its ad requests. */
    static void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** Starts the activity that the manifest names as the launcher's, as the launcher would. */
    static Activity launch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Null when the manifest names no launcher activity in this package, and the next line
        // then throws NullPointerException rather than failing an assertion.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Built with the launcher's intent, so the activity sees what a launch from the home
        // screen gives it.
        return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
    }

    /** The intent that the screen started last, checked to open the given activity. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        // This takes the intent off the queue, so a second call for the same start gets the next
        // intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        // An implicit intent has no component, which gives NullPointerException here instead of a
        // failed assertion.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the given one started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Copies master.db on the splash screen, as the first run does, and returns that screen. */
    static SplashScreenActivity splash() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        untilFinishing(splash);
        return splash;
    }

    /** Runs the main looper until the screen finishes, as the splash screen does once its copy is done. */
    static void untilFinishing(final Activity screen) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The main screen over a freshly copied database, which it opens for the code screens. */
    static Main2Activity mainScreen() throws Exception {
        splash();
        // Static fields can keep a value from an earlier test, so this is cleared to make the main
        // screen open the database the splash just copied.
        Main2Activity.defaultDBManager = null;
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }
}
