package com.minovan.callerid;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntroLeadsToSplash() throws Exception {
        Activity intro = Screens.launch();
        List<String> asked = new ArrayList<>(asList(shadowOf(intro).getLastRequestedPermission().requestedPermissions));
        asked.addAll(asList(shadowOf(intro).getNextStartedActivity().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        assertTrue(asked.containsAll(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)));

        ViewPager pager = intro.findViewById(R.id.view_pager);
        View gotIt = intro.findViewById(R.id.got_it);
        int[] dots = {R.id.circle1, R.id.circle2, R.id.circle3};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == page ? R.drawable.circle_fill : R.drawable.circle,
                        shadowOf(intro.findViewById(dots[dot]).getBackground()).getCreatedFromResId());
            }
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, gotIt.getVisibility());
        }

        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(intro).getNextStartedActivity().getAction());

        gotIt.performClick();
        Screens.started(intro, SplashScreenActivity.class);
    }
}
