package com.minovan.callerid;

import android.widget.TextView;

import com.minovan.callerid.Database.DBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstRunCopiesDatabaseThenLaterRunsGoStraightOn() throws Exception {
        assertFalse(DBUtils.checkdatabase(RuntimeEnvironment.getApplication()));
        SplashScreenActivity first = Screens.splash();
        assertEquals("Database ready", ((TextView) first.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(DBUtils.checkdatabase(first));
        Screens.started(first, StartActivity.class);

        SplashScreenActivity second = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(second.isFinishing());
        Screens.started(second, StartActivity.class);
    }
}
