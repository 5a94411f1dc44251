/*
 * Checks StartActivity's start button and menu items while every ad answers no fill. Start opens
 * Main2Activity at once, and the posted ad error reveals the banner layout. Share wraps its intent
 * in the one it starts, adding the image only when it could be written. Rate opens the market
 * page, and more apps and privacy policy only toast when offline. Each test builds a fresh
 * activity through create, start and resume.
 */
package com.minovan.callerid;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void startButtonOpensMainScreenWhenNoInterstitialIsLoaded() {
        StartActivity activity = start();
        // The interstitial classes report nothing loaded, so the click must start Main2Activity
        // right away rather than wait for an ad to close.
        activity.findViewById(R.id.btn_start).performClick();
        Screens.started(activity, Main2Activity.class);
    }

    @Test
    public void failedNativeAdRevealsBannerLayout() {
        StartActivity activity = start();
        // Ad loads post their no-fill error to the main looper; idling runs it, and without this
        // the layout would be checked before any error arrived.
        idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void shareSendsTextAloneWhenTheImageIsRefusedElseTextAndImageThroughChooser() {
        StartActivity activity = start();
        // The image store numbers its images from 1 and refuses to write the first one.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                new Supplier<OutputStream>() {
                    @Override
                    public OutputStream get() {
                        // Opening that image's output stream fails, so the first share cannot
                        // store its picture.
                        throw new SecurityException("no storage permission");
                    }
                });
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // intent started by the second share.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Caller ID Name Created By :" + Constant.app_link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The second share inserts the next image, which has no failing supplier, so its picture
        // is written and attached as EXTRA_STREAM.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Caller ID Name Created By :" + Constant.app_link, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensMarketLink() {
        StartActivity activity = start();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals("market://details?id=com.minovan.callerid",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsAndPrivacyPolicyOfflineSayNoConnection() {
        StartActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int item : new int[]{R.id.more, R.id.privacy_policy}) {
            // Reset so each item is judged by its own toast, not one left from the item before.
            ShadowToast.reset();
            activity.onOptionsItemSelected(new RoboMenuItem(item));
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
        // Offline, neither item may start an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
