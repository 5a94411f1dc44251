/*
 * Robolectric test of the launcher's intro screen. It answers the three permission requests the
 * screen makes in turn, then pages through the intro checking the dots and the got-it button. It
 * expects the overlay permission settings screen once the looper has run, and checks that got-it
 * leads to SplashScreenActivity.
 */
package com.minovan.callerid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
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
        // One request at a time, each after the answer to the one before.
        assertEquals(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), answer(intro));
        assertEquals(asList(Manifest.permission.READ_CONTACTS), answer(intro));
        // The third request may carry more permissions, so only these two have to be among them.
        assertTrue(answer(intro).containsAll(asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)));

        ViewPager pager = intro.findViewById(R.id.view_pager);
        View gotIt = intro.findViewById(R.id.got_it);
        int[] dots = {R.id.circle1, R.id.circle2, R.id.circle3};
        // On each page only the matching dot uses circle_fill, and got_it is visible only on the
        // last page, index 2.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == page ? R.drawable.circle_fill : R.drawable.circle,
                        shadowOf(intro.findViewById(dots[dot]).getBackground()).getCreatedFromResId());
            }
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, gotIt.getVisibility());
        }

        // answer has already taken the permission intents off the started-activity queue, so after
        // two seconds of looper time the next one must be the overlay settings screen.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(intro).getNextStartedActivity().getAction());

        gotIt.performClick();
        Screens.started(intro, SplashScreenActivity.class);
    }

    /** Denies the permissions of the request that the screen has open, as the user would, and returns them. */
    private static List<String> answer(Activity screen) {
        // Robolectric records a permission request as a started intent carrying the names.
        // Replying through receiveResult with every result set to PERMISSION_DENIED delivers the
        // denial to the screen, and only then does the screen make its next request.
        Intent request = shadowOf(screen).getNextStartedActivity();
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied));
        return asList(asked);
    }
}
