/*
 * Checks the splash screen's first-run copy of the database. On success it shows Database ready
 * and starts StartActivity. A later run, finding the database, finishes and starts StartActivity
 * at once. When the copy cannot be written, it shows an error and stays.
 */
package com.minovan.callerid;

import android.widget.TextView;

import com.minovan.callerid.Database.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstRunCopiesDatabaseThenLaterRunsGoStraightOn() throws Exception {
        assertFalse(DBUtils.checkdatabase(RuntimeEnvironment.getApplication()));
        SplashScreenActivity first = Screens.splash();
        assertEquals("Database ready", ((TextView) first.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(DBUtils.checkdatabase(first));
        Screens.started(first, StartActivity.class);

        // No looper run follows setup here, so the screen must finish during setup itself once the
        // database exists.
        SplashScreenActivity second = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(second.isFinishing());
        Screens.started(second, StartActivity.class);
    }

    @Test
    public void failedCopySaysSoAndStays() throws Exception {
        File databases = new File(RuntimeEnvironment.getApplication().getDataDir(), "databases");
        // File.delete only removes a missing or empty directory; the plain file created in its
        // place keeps the copy from writing under databases, and createNewFile returning false
        // would mean the name was still taken.
        databases.delete();
        assertTrue(databases.createNewFile());
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final TextView progress = splash.findViewById(R.id.tv_progress);
        Screens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return progress.getText().toString().equals("Could not copy the database");
            }
        });
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
