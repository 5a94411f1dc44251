package com.minovan.callerid;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as the launcher would and goes on as a user does: through the
 * intro, the splash screen that copies the database, the start screen, to the main screen. It is
 * the README's start command, mvn -q test -Dtest=AppRun, and no part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    private static void show(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
    }

    @Test
    public void run() throws Exception {
        Activity intro = Screens.launch();
        show(intro);
        ((ViewPager) intro.findViewById(R.id.view_pager)).setCurrentItem(2);
        intro.findViewById(R.id.got_it).performClick();

        SplashScreenActivity splash = Screens.follow(intro, SplashScreenActivity.class);
        show(splash);
        // The splash finishes only once the database copy reports 100 and StartActivity has been
        // opened.
        Screens.untilFinishing(splash);

        StartActivity start = Screens.follow(splash, StartActivity.class);
        show(start);
        start.findViewById(R.id.btn_start).performClick();
        show(Screens.follow(start, Main2Activity.class));
    }
}
