/*
 * Shows the start screen and its ads from the Facebook ads SDK. onCreate begins loading a banner,
 * an interstitial and a native ad. Tapping start shows the interstitial if it is ready and opens
 * Main2Activity when it is dismissed; otherwise Main2Activity opens at once. If the native ad
 * fails or does not match, a fallback banner area is shown instead. The menu offers more apps,
 * rating, sharing and a privacy entry, with online checks for the network items. onDestroy
 * releases all three ad objects.
 */
package com.minovan.callerid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    private final String TAG = StartActivity.class.getSimpleName();

    ImageView startBtn;
    private String mDeviceId;
    /**
     * Created and loaded in onCreate by showInterstitialfb. showInterstitial reads it on each tap
     * and replaces its listener each time it shows.
     */
    private InterstitialAd interstitialAd;
    private Toolbar toolbar;

    /**
     * The banner_layout area. The native ad listener makes it visible when no native ad is shown
     * and hides it when one is.
     */
    private LinearLayout bannerLayout;

    private NativeAd nativeAd;
    private LinearLayout adView;
    private AdView fbBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        // The ad loads start before bannerLayout is looked up, so the native ad callbacks that use
        // it rely on it being assigned by the time they run.
        showBannerfb();
        showInterstitialfb();
        showNativefb();

        bannerLayout = (LinearLayout)findViewById(R.id.banner_layout);
        startBtn = (ImageView) findViewById(R.id.btn_start);
        startBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap goes through showInterstitial, which decides whether to show an ad
                // before opening Main2Activity.
                showInterstitial();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.more:
                if (!isOnline())
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_LONG).show();
                else
                    moreapp();
                return true;

            case R.id.rate:
                // Tries the store app's market scheme first. If no app handles it,
                // ActivityNotFoundException falls back to the web store page for the same package.
                // The flags keep the store screen out of history and open it as a separate
                // document and task.
                Uri uri = Uri.parse("market://details?id=" + getApplication().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
                return true;

            case R.id.share:
                share();
                return true;

            case R.id.privacy_policy:
                if (!isOnline())
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_LONG).show();
                return true;
        }

        // Unknown items are also reported as handled, so the event stops here.
        return true;
    }

    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Constant.app_name + " Created By :" + Constant.app_link);
        // The banner drawable is written into the shared image store to get a content Uri other
        // apps can read; each share adds another copy there. When the store refuses it, only the
        // text is shared.
        String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null);
        if (imagePath != null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    private void moreapp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(Constant.acc_link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network, since getActiveNetworkInfo returns null then;
        // true while the network is connected or still connecting.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    private void showBannerfb() {
        // A banner 50 units high, built from the placement ID in string resources, is added to
        // banner_container and requested at once.
        fbBannerView = new AdView(this,getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(fbBannerView);

        // Request an ad
        fbBannerView.loadAd();
    }
    public void showInterstitial() {
        // When an interstitial is ready, it is shown and its listener is replaced so that closing
        // it opens Main2Activity. That replacement drops the logging listener set in
        // showInterstitialfb.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Intent i = new Intent(StartActivity.this, Main2Activity.class);

                    startActivity(i);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }


                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // Requests the next interstitial so that a later tap can show one.
            interstitialAd.loadAd();
        } else {

            // No ad is ready yet, so it requests one again and goes straight to Main2Activity
            // without waiting.
            interstitialAd.loadAd();
            Intent i = new Intent(StartActivity.this, Main2Activity.class);
            startActivity(i);

        }
    }
    private void showInterstitialfb() {
        // Created once per activity. This first listener only logs, and nothing navigates until
        // showInterstitial swaps in its own listener.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {

            @Override
            public void onInterstitialActivityDestroyed() {
                Log.e(TAG, "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        interstitialAd.loadAd();
    }


    private void showNativefb() {
        nativeAd = new NativeAd(this, getString(R.string.fb_native));

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                // A failed native ad leaves its container empty, so the fallback banner area is
                // shown.
                bannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the current nativeAd and shows the
                // banner area instead; otherwise it hides that area and fills the native layout.
                if (nativeAd == null || nativeAd != ad) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Inflate Native Ad into Container
                bannerLayout.setVisibility(View.GONE);
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
            });

            nativeAd.loadAd();

    }
    // The function on how to inflate the Native Ad layout
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();
        // Each call inflates a new native_ads_layout and appends it to native_ad_container. The
        // AdChoices view goes at index 0 of ad_choices_container, which is looked up on the
        // activity, not inside adView.
        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction =adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the media view
        // and icon are passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    protected void onDestroy() {
        // Releases the three ad objects before super.onDestroy. Each field is set in onCreate, so
        // this relies on onCreate having finished.
        fbBannerView.destroy();
        interstitialAd.destroy();
        nativeAd.destroy();
        super.onDestroy();
    }

}
