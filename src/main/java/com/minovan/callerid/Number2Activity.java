/*
 * Runs a number lookup screen: the user picks a country from a spinner and types a number, and the
 * search button passes both to JasonApiActivity. Two panels, start_search and search_fragment, are
 * swapped by hand, and current_section records which one shows so that back can undo the swap. A
 * navigation drawer opens other screens, the store, a share sheet or another store page. Ads come
 * from two SDKs: a Google Mobile Ads interstitial and banners, and a Facebook ads banner,
 * interstitial and native ad. onCreate wires views, drawer, ads and listeners in a fixed order,
 * and onDestroy releases the ad objects it created.
 */
package com.minovan.callerid;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.minovan.callerid.Adapters.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the drawer item listener and the spinner listener itself, so
 * onNavigationItemSelected and onItemSelected below are the callbacks registered in Bind and
 * initComponent.
 */
public class Number2Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener {

    private static final String phoneNumber = "";
    private Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    /**
     * Google interstitial used by the contact, STD, rate, share and more drawer items. It is
     * created and first loaded in onCreate, so showInterstitial must not run before then, because
     * its else branch calls loadAd without a null check.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused for every reload of mInterstitialAd.
     */
    AdRequest adRequest;
    LinearLayout contactButton;
    RelativeLayout footer;
    Button mSearchButton;
    Spinner mCountrySpinner;
    String mNumber,selectedCountry;
    private String mDeviceId;
    /**
     * Holds either R.id.start_search or R.id.search_fragment. onBackPressed switches on it, so any
     * code that swaps the panels must update it too.
     */
    int current_section = R.id.start_search;
    EditText mEnterNumberEdt;
    private Fragment newContent;
    LinearLayout searchButton, startSearch,searchFragment;
    EditText mSearch;
    private com.google.android.gms.ads.AdView mBannerAd;
    private com.google.android.gms.ads.AdView mBannerAdLarge;
    /**
     * Country entries in spinner order. onItemSelected indexes this list with the adapter
     * position, so it must keep the same entries in the same order as the adapter built from it.
     */
    ArrayList<SpinnerModel> spinnerList;
    /**
     * Boxed flag written by dismissKeyboard and showKeyboard. It stays null until one of them
     * runs, and isKeyboardActive would throw on unboxing before that.
     */
    Boolean mKeyboardStatus;


    /**
     * Facebook interstitial. showInterstitialfb loads it, the search click shows it, and the
     * nav_psearch and nav_isd items check it.
     */
    private InterstitialAd interstitialAd;
    /**
     * The native ad currently requested. Its listener compares incoming callbacks against this
     * field.
     */
    private NativeAd nativeAd;
    /**
     * Holds the last inflated native layout. inflateAds overwrites what inflateAd stored, so after
     * a load it points into native_ad_containerss.
     */
    private LinearLayout adView;
    private AdView fbBannerView;
    private final String TAG = Number2Activity.class.getSimpleName();




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number2);
        // initComponent must run first, because dismissKeyboard and the listeners below read
        // mEnterNumberEdt and mSearchButton, which it assigns. Calling them earlier would throw a
        // NullPointerException.
        initComponent();


        // Hides the keyboard only through the number field and marks mKeyboardStatus false. The
        // focused-view pass at the end of onCreate covers any other field.
        dismissKeyboard();

        // The Google interstitial starts loading here so that a drawer item tapped later may find
        // it ready.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.loadAd(adRequest);



        // Must run before the drawer can deliver item clicks, because it registers this activity
        // as the NavigationView listener.
        Bind();

        // Each of these three calls only places a request. Results arrive in their listeners after
        // onCreate returns, and the native views are built only then.
        showBannerfb();
        showInterstitialfb();
        showNativefb();

        mSearch =  findViewById(R.id.etSearch);
        searchFragment = findViewById(R.id.search_fragment);
        startSearch = findViewById(R.id.start_search);
        // Tapping the search field switches to the search panel and records it in current_section,
        // so back swaps the panels again instead of closing the activity.
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                current_section = R.id.search_fragment;
                startSearch.setVisibility(View.GONE);
                searchFragment.setVisibility(View.VISIBLE);
            }
        });


        // footer is assigned only here, after dismissKeyboard. showKeyboard and isKeyboardActive
        // touch it, so they must not be called earlier.
        footer = findViewById(R.id.footer);
        searchButton =  findViewById(R.id.search_btn1);
        contactButton =  findViewById(R.id.contact_btn);

        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Starts another instance of this same activity on top of the current one, so back
                // returns to this instance.
                Intent openSearch = new Intent(Number2Activity.this, Number2Activity.class);
                startActivity(openSearch);

            }
        });
        contactButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                Intent openSearchContact = new Intent(Number2Activity.this, ReadContacts.class);
                startActivity(openSearchContact);

            }
        });

        // Goes through showIntAddFb, which on any one click either shows the Facebook interstitial
        // or starts the lookup, never both.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showIntAddFb();

            }
        });


        // Tapping the number field hides the footer. Nothing in this class sets the footer visible
        // again.
        mEnterNumberEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                    footer.setVisibility(View.GONE);


            }
        });



        // Second pass over whichever view holds focus. getCurrentFocus returns null when nothing
        // is focused yet, hence the check.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }



    }
    
    /**
     * Asks for the keyboard only when the view actually took focus. SHOW_IMPLICIT marks the
     * request as not coming directly from the user.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Hides the keyboard through the number field's window token, which covers whichever view in
     * that window is using the input method.
     */
    public void dismissKeyboard() {

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEnterNumberEdt.getWindowToken(), 0);
        mKeyboardStatus = false;
    }
    /**
     * toggleSoftInput flips the current keyboard state rather than forcing it open.
     * mKeyboardStatus is set to true either way, so the flag records which method ran last, not
     * what the input method reports.
     */
    public void showKeyboard() {
        footer.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mKeyboardStatus = true;
    }
    /**
     * Besides returning mKeyboardStatus, this also hides the footer, so even a query changes the
     * layout.
     */
    private boolean isKeyboardActive() {
        footer.setVisibility(View.GONE);
        return mKeyboardStatus;
    }


    /**
     * Creates the banner view in code and adds it to banner_container before loadAd. The ad fills
     * the view when the load completes.
     */
    private void showBannerfb() {
        fbBannerView = new AdView(this, "12345", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(fbBannerView);
        fbBannerView.loadAd();
    }

    /**
     * The listener here only logs. The ad is shown from showIntAddFb once isAdLoaded is true, and
     * the nav_psearch and nav_isd drawer items later replace this listener with their own.
     */
    private void showInterstitialfb() {
        interstitialAd = new InterstitialAd(this, "1");
        interstitialAd.setAdListener(new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onAdLoaded(Ad ad) {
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

            // Load errors are ignored here. isAdLoaded then stays false, so showIntAddFb falls
            // through to the lookup.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }



    /**
     * One NativeAd serves both native containers. When it loads, inflateAd and then inflateAds
     * each build a layout from it.
     */
    private void showNativefb() {
        // Create a native ad request for the native placement ID.
        nativeAd = new NativeAd(this, getString(R.string.fb_native));

        // Create a listener to receive native ad events.
        NativeAdListener nativeAdListener = new NativeAdListener() {


            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Drops callbacks from any ad object other than the one now held in nativeAd, for
                // example after a later showNativefb call replaces the field.
                if (nativeAd == null || nativeAd != ad) {
                    // Ignore ads other than the current one
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
                // Runs right after inflateAd on the same ad, so its unregisterView first detaches
                // the views inflateAd just registered. After this, only the second container's
                // title and button stay registered for clicks.
                inflateAds(nativeAd);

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
        };
        nativeAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Fills native_ad_container from the ad's text fields. It then registers the media view, icon,
     * title and call-to-action button with the SDK for click and impression tracking.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Number2Activity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // Looked up through the activity, not inside adView, so each call adds one more
        // AdChoicesView to the first ad_choices_container in the view tree. Index 0 places it
        // before that container's other children.
        AdChoicesView adChoicesView = new AdChoicesView(Number2Activity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads with and without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks. The body, social-context
        // and sponsored texts are display only.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Same steps as inflateAd, but it builds into native_ad_containerss and leaves adView pointing
     * at this second layout.
     */
    private void inflateAds(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.native_ad_containerss);
        LayoutInflater inflater = LayoutInflater.from(Number2Activity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(Number2Activity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }




    /**
     * Binds the views that the rest of onCreate depends on and fills spinnerList before the
     * adapter is built from it.
     */
    public void initComponent() {

        mBannerAd =  findViewById(R.id.banner_AdView_num);
        mBannerAdLarge = findViewById(R.id.banner_AdView_large_num);

        Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        mSearchButton = (Button) findViewById(R.id.search_btns);
        mEnterNumberEdt = (EditText) findViewById(R.id.edt_enter_number);
        mCountrySpinner = (Spinner) findViewById(R.id.simple_spinner);

        //Set adapter to spinner
        spinnerData();
        // The listener and the adapter both rely on spinnerList, which spinnerData must fill
        // first.
        mCountrySpinner.setOnItemSelectedListener(this);
        mCountrySpinner.setAdapter(new SpinnerAdapter(this,R.layout.custom_spinner_items,spinnerList,
                getResources()));

    }



    /**
     * Builds the fixed country list in display order, India first and the rest mostly
     * alphabetical. Several codes repeat, such as +7 and +1, but onItemSelected keeps only
     * getName() of the chosen entry, so the repeats never collide. Some entries carry leading or
     * trailing spaces inside their strings, and nothing here trims them.
     */
    public void spinnerData() {
        spinnerList = new ArrayList<>();

        spinnerList.add(new SpinnerModel("+91","India"));
        spinnerList.add(new SpinnerModel("+93","Afghanistan"));
        spinnerList.add(new SpinnerModel("+355","Albania"));
        spinnerList.add(new SpinnerModel("+213","Algeria"));
        spinnerList.add(new SpinnerModel("+684","American Samoa"));
        spinnerList.add(new SpinnerModel("+376","Andorra"));
        spinnerList.add(new SpinnerModel("+244","Angola"));
        spinnerList.add(new SpinnerModel("+268","Anguilla"));
        spinnerList.add(new SpinnerModel("+54","Argentina"));
        spinnerList.add(new SpinnerModel("+374 ","Armenia"));
        spinnerList.add(new SpinnerModel("+297","Aruba "));
        spinnerList.add(new SpinnerModel("+247 ","Ascension Island "));
        spinnerList.add(new SpinnerModel("+61","Australia"));
        spinnerList.add(new SpinnerModel("+672 ","Australian External Territories"));
        spinnerList.add(new SpinnerModel("+43 ","Austria "));
        spinnerList.add(new SpinnerModel("+994 ","Azerbaijan "));
        spinnerList.add(new SpinnerModel("+242 ","Bahamas"));
        spinnerList.add(new SpinnerModel("+246 ","Barbados"));
        spinnerList.add(new SpinnerModel("+973 ","Bahrain"));
        spinnerList.add(new SpinnerModel("+880","Bangladesh"));
        spinnerList.add(new SpinnerModel("+375","Belarus"));
        spinnerList.add(new SpinnerModel("+32","Belgium"));
        spinnerList.add(new SpinnerModel("+591","Bolivia"));
        spinnerList.add(new SpinnerModel("+387","Bosnia"));
        spinnerList.add(new SpinnerModel("+55","Brazil"));
        spinnerList.add(new SpinnerModel("+359","Bulgaria"));
        spinnerList.add(new SpinnerModel("+237","Cameroon"));
        spinnerList.add(new SpinnerModel("+1","Canada"));
        spinnerList.add(new SpinnerModel("+235","Chad"));
        spinnerList.add(new SpinnerModel("+56","Chile"));
        spinnerList.add(new SpinnerModel("+86","China"));
        spinnerList.add(new SpinnerModel("+57","Colombia"));
        spinnerList.add(new SpinnerModel("+242","Congo "));
        spinnerList.add(new SpinnerModel("+506","Costa Rica"));
        spinnerList.add(new SpinnerModel("+385","Croatia"));
        spinnerList.add(new SpinnerModel("+53","Cuba"));
        spinnerList.add(new SpinnerModel("+357","Cyprus"));
        spinnerList.add(new SpinnerModel("+420","Czech Republic"));
        spinnerList.add(new SpinnerModel("+45","Denmark"));
        spinnerList.add(new SpinnerModel("+593","Ecuador"));
        spinnerList.add(new SpinnerModel("+20","Egypt"));
        spinnerList.add(new SpinnerModel("+503","El Salvador"));
        spinnerList.add(new SpinnerModel("+251","Ethiopia"));
        spinnerList.add(new SpinnerModel("+679","Fiji"));
        spinnerList.add(new SpinnerModel("+358","Finland"));
        spinnerList.add(new SpinnerModel("+33","France"));
        spinnerList.add(new SpinnerModel("+241","Gabon"));
        spinnerList.add(new SpinnerModel("+995","Georgia"));
        spinnerList.add(new SpinnerModel("+49","Germany"));
        spinnerList.add(new SpinnerModel("+233","Ghana"));
        spinnerList.add(new SpinnerModel("+350","Gibraltar"));
        spinnerList.add(new SpinnerModel("+30","Greece "));
        spinnerList.add(new SpinnerModel("+299","Greenland "));
        spinnerList.add(new SpinnerModel("+387","Herzegovina"));
        spinnerList.add(new SpinnerModel("+852","Hong Kong"));
        spinnerList.add(new SpinnerModel("+36","Hungary"));
        spinnerList.add(new SpinnerModel("+354","Iceland "));
        spinnerList.add(new SpinnerModel("+62","Indonesia"));
        spinnerList.add(new SpinnerModel("+98","Iran"));
        spinnerList.add(new SpinnerModel("+964","Iraq"));
        spinnerList.add(new SpinnerModel("+353","Ireland"));
        spinnerList.add(new SpinnerModel("+39","Italy"));
        spinnerList.add(new SpinnerModel("+225","Ivory Coast"));
        spinnerList.add(new SpinnerModel("+81","Japan"));
        spinnerList.add(new SpinnerModel("+962","Jordan"));
        spinnerList.add(new SpinnerModel("+7","Kazakhstan"));
        spinnerList.add(new SpinnerModel("+254","Kenya"));
        spinnerList.add(new SpinnerModel("+82","Korea"));
        spinnerList.add(new SpinnerModel("+965","Kuwait"));
        spinnerList.add(new SpinnerModel("+856","Laos "));
        spinnerList.add(new SpinnerModel("+371","Latvia"));
        spinnerList.add(new SpinnerModel("+961","Lebanon"));
        spinnerList.add(new SpinnerModel("+231","Liberia"));
        spinnerList.add(new SpinnerModel("+218","Libya"));
        spinnerList.add(new SpinnerModel("+41","Liechtenstein"));
        spinnerList.add(new SpinnerModel("+370","Lithuania"));
        spinnerList.add(new SpinnerModel("+352","Luxembourg"));
        spinnerList.add(new SpinnerModel("+60","Malaysia "));
        spinnerList.add(new SpinnerModel("+960","Maldives "));
        spinnerList.add(new SpinnerModel("+223","Mali "));
        spinnerList.add(new SpinnerModel("+230","Mauritius "));
        spinnerList.add(new SpinnerModel("+356","Malta "));
        spinnerList.add(new SpinnerModel("+52","Mexico "));
        spinnerList.add(new SpinnerModel("+373","Moldova "));
        spinnerList.add(new SpinnerModel("+377","Monaco "));
        spinnerList.add(new SpinnerModel("+976","Mongolia "));
        spinnerList.add(new SpinnerModel("+212","Morocco "));
        spinnerList.add(new SpinnerModel("+258","Mozambique "));
        spinnerList.add(new SpinnerModel("+95","Myanmar "));
        spinnerList.add(new SpinnerModel("+264","Namibia "));
        spinnerList.add(new SpinnerModel("+31","Netherlands "));
        spinnerList.add(new SpinnerModel("+687","New Caledonia"));
        spinnerList.add(new SpinnerModel("+977"," Nepal"));
        spinnerList.add(new SpinnerModel("+64","New Zealand"));
        spinnerList.add(new SpinnerModel("+234","Nigeria"));
        spinnerList.add(new SpinnerModel("+850","North Korea"));
        spinnerList.add(new SpinnerModel("+47","Norway"));
        spinnerList.add(new SpinnerModel("+968","Oman"));
        spinnerList.add(new SpinnerModel("+92","Pakistan"));
        spinnerList.add(new SpinnerModel("+507","Panama"));
        spinnerList.add(new SpinnerModel("+595","Paraguay"));
        spinnerList.add(new SpinnerModel("+51","Peru "));
        spinnerList.add(new SpinnerModel("+63","Philippines"));
        spinnerList.add(new SpinnerModel("+48","Poland "));
        spinnerList.add(new SpinnerModel("+351","Portugal "));
        spinnerList.add(new SpinnerModel("+974","Qatar"));
        spinnerList.add(new SpinnerModel("+40","Romania"));
        spinnerList.add(new SpinnerModel("+7","Russia"));
        spinnerList.add(new SpinnerModel("+250","Rwanda "));
        spinnerList.add(new SpinnerModel("+966","Saudi Arabia"));
        spinnerList.add(new SpinnerModel("+221","Senegal "));
        spinnerList.add(new SpinnerModel("+381","Serbia"));
        spinnerList.add(new SpinnerModel("+248","Seychelles"));
        spinnerList.add(new SpinnerModel("+232","Sierra Leone "));
        spinnerList.add(new SpinnerModel("+65","Singapore"));
        spinnerList.add(new SpinnerModel("+421","Slovakia"));
        spinnerList.add(new SpinnerModel("+252","Somalia"));
        spinnerList.add(new SpinnerModel("+27","South Africa"));
        spinnerList.add(new SpinnerModel("+34","Spain"));
        spinnerList.add(new SpinnerModel("+94","Sri Lanka"));
        spinnerList.add(new SpinnerModel("+249","Sudan"));
        spinnerList.add(new SpinnerModel("+46","Sweden "));
        spinnerList.add(new SpinnerModel("+41","Switzerland "));
        spinnerList.add(new SpinnerModel("+963","Syria"));
        spinnerList.add(new SpinnerModel("+886","Taiwan"));
        spinnerList.add(new SpinnerModel("+255","Tanzania"));
        spinnerList.add(new SpinnerModel("+66","Thailand "));
        spinnerList.add(new SpinnerModel("+216","Tunisia "));
        spinnerList.add(new SpinnerModel("+90","Turkey "));
        spinnerList.add(new SpinnerModel("+256","Uganda"));
        spinnerList.add(new SpinnerModel("+7","Ukraine"));
        spinnerList.add(new SpinnerModel("+971","United Arab Emirates"));
        spinnerList.add(new SpinnerModel("+44","United Kingdom"));
        spinnerList.add(new SpinnerModel("+598","Uruguay "));
        spinnerList.add(new SpinnerModel("+1","USA"));
        spinnerList.add(new SpinnerModel("+7","Uzbekistan "));
        spinnerList.add(new SpinnerModel("+39","Vatican City"));
        spinnerList.add(new SpinnerModel("+58","Venezuela "));
        spinnerList.add(new SpinnerModel("+84","Vietnam "));
        spinnerList.add(new SpinnerModel("+967","Yemen "));
        spinnerList.add(new SpinnerModel("+38","Yugoslavia"));
        spinnerList.add(new SpinnerModel("+243","Zaire"));
        spinnerList.add(new SpinnerModel("+260","Zambia "));
        spinnerList.add(new SpinnerModel("+263","Zimbabwe"));

    }





    /**
     * A loaded Facebook interstitial takes priority: that click only shows the ad and never reads
     * the number. Otherwise an empty field gets an inline error, and any other text goes to
     * JasonApiActivity together with the country name.
     */
    private void showIntAddFb() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {

            // Rejects only a field with no characters at all. A field holding spaces passes and is
            // sent as typed.
            if (mEnterNumberEdt.getText().toString().equals("")) {
                mEnterNumberEdt.setError("Enter a number");

            } else {
                mNumber = mEnterNumberEdt.getText().toString();
                // String.valueOf turns a null selectedCountry, from before any spinner selection,
                // into the text null.
                String country = String.valueOf(selectedCountry);
                Intent openSearch = new Intent(Number2Activity.this, JasonApiActivity.class);
                // The two extra keys are plain literals, so the receiving screen must use the same
                // spellings.
                openSearch.putExtra("number_passed", mNumber);
                openSearch.putExtra("selected-country", country);
                Log.e("selected country", country);
                startActivity(openSearch);
            }
        }
    }





    /**
     * setSupportActionBar installs the toolbar that the following getSupportActionBar calls
     * configure. syncState then draws the drawer icon to match the drawer's current open or closed
     * state.
     */
    private void Bind() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // setDrawerListener replaces any listener already on the drawer, leaving the toggle as the
        // one that receives open and close events.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first. Otherwise current_section decides what back does. From the
        // start panel the activity closes. From the search panel only the panels swap and the
        // activity stays.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        switch (current_section) {
            case R.id.start_search:
            {

                current_section = R.id.start_search;
                super.onBackPressed();
                finish();

                break;
            }

            case R.id.search_fragment: {

                // Resetting to start_search makes the next back press close the activity.
                current_section = R.id.start_search;
                findViewById(R.id.search_fragment).setVisibility(View.GONE);
                findViewById(R.id.start_search).setVisibility(View.VISIBLE);

                break;
            }


            case R.id.drawer_layout: {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {

                    return;
                }
            }

        }
    }



    /**
     * Each known item opens a screen, the store, a share sheet or another store page.
     * Google-backed items call showInterstitial and then, if mInterstitialAd reports loaded, defer
     * their action to onAdClosed. Facebook-backed items hand the action to that ad's listener. Any
     * other id just closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_contact) {
            // showInterstitial shows a loaded ad and at once starts the next load, so the isLoaded
            // check below sees the state after that call.
            showInterstitial();
            if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            {
                // setAdListener replaces the previous listener, so only the most recently tapped
                // item's action runs when the ad closes.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(Number2Activity.this, ReadContacts.class);
                        startActivity(intent);
                    }
                });
            } else {
                startActivity(new Intent(this, ReadContacts.class));
            }
        } else if (id == R.id.nav_psearch) {


            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // This branch only swaps the Facebook listener, replacing the logging one from
                // showInterstitialfb. The new listener calls show on a later onAdLoaded and opens
                // Main2Activity once the ad is displayed, not when it is dismissed.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        startActivity(new Intent(Number2Activity.this,Main2Activity.class));
                    }
                });


            } else {

                startActivity(new Intent(this, Main2Activity.class));

            }



        } else if (id == R.id.nav_std) {
            showInterstitial();
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(Number2Activity.this, STDActivity.class);
                        startActivity(intent);

                    }
                });
            } else {
                startActivity(new Intent(this, STDActivity.class));
            }

        } else if (id == R.id.nav_isd) {


            // Same pattern as the nav_psearch branch, but ISDActivity opens when the ad is
            // displayed.
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        startActivity(new Intent(Number2Activity.this,ISDActivity.class));
                    }
                });

            } else {
                startActivity(new Intent(this, ISDActivity.class));
            }



        }
        else if (id == R.id.nav_rate) {
            showInterstitial();

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Tries the market: scheme first. If no app handles it,
                        // ActivityNotFoundException falls back to the web page for the same
                        // package name.
                        Uri uri = Uri.parse(
                                "market://details?id=" + Number2Activity.this.getApplication().getPackageName());

                        Intent go_store = new Intent(Intent.ACTION_VIEW, uri);

                        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT
                        // with MULTIPLE_TASK opens it as a separate task each time.
                        go_store.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(go_store);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + Number2Activity.this.getApplication().getPackageName())));
                        }
                    }
                });
            } else {
                // The same store launch as in onAdClosed above, run at once when no ad is ready.
                Uri uri = Uri.parse(
                        "market://details?id=" + Number2Activity.this.getApplication().getPackageName());

                Intent go_store = new Intent(Intent.ACTION_VIEW, uri);

                go_store.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(go_store);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + Number2Activity.this.getApplication().getPackageName())));
                }

            }


        } else if (id == R.id.nav_share) {
            showInterstitial();

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        share();
                    }
                });
            } else {
                share();
            }


        } else if (id == R.id.nav_more) {
            showInterstitial();

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Connectivity is checked when the ad closes, not when the item was
                        // tapped.
                        if (isOnline()) {
                            moreapp();
                        } else {
                            Toast.makeText(Number2Activity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                if (isOnline()) {
                    moreapp();
                } else {
                    Toast.makeText(Number2Activity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }


        }



        // Runs for every id, including ones no branch handles. Returning true marks the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Parses a dotted number by splitting at the last dot and weighting the left part by 100. For
     * 1.2.3, value of 1.2 is 1*100+2=102, so the result is 102*100+3=10203. Each part is trimmed.
     * A part above 99 spills into the next place, as in 1.150 giving 250. An empty part, as in 1.,
     * reaches Long.valueOf and throws NumberFormatException.
     */
    private long value(String string) {
        string = string.trim();
        if (string.contains(".")) {
            final int index = string.lastIndexOf(".");
            return value(string.substring(0, index)) * 100 + value(string.substring(index + 1));
        } else {
            return Long.valueOf(string);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu show.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == R.id.menu_add_contact) {
            // ACTION_INSERT on the contacts URI asks a contacts app to open a new-contact editor.
            // The call then still falls through to super.
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * When the Google interstitial is loaded, this shows it and immediately requests the next one,
     * so a later tap can find a fresh ad. When it is not loaded, this only starts a load.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest);
        } else {
            mInterstitialAd.loadAd(adRequest);
        }

    }

    public void gotoStore() {

        // Adding CLEAR_TASK to NEW_TASK clears any existing task the store activity would join
        // before starting it. A missing handler only produces a toast.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.app_link));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Number2Activity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }


    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant.app_name + " Created By :" + Constant.app_link);

        // Each share writes another copy of the banner image into the shared media store. Its
        // returned URI string is then sent as the stream; when the store refuses the image, only
        // the text is shared.
        String imagePath = MediaStore.Images.Media.insertImage(Number2Activity.this.getContentResolver(),
                BitmapFactory.decodeResource(Number2Activity.this.getResources(), R.drawable.banner), null, null);
        if (imagePath != null) {
            Uri uri = Uri.parse(imagePath);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // createChooser makes the system show its picker each time instead of reusing a default
        // app.
        startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
    }


    /**
     * Opens Constant.acc_link. The drawer calls this only after isOnline returns true.
     */
    private void moreapp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.acc_link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(Number2Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }




    /**
     * getActiveNetworkInfo returns null when there is no default network. A network that is still
     * connecting counts as online here.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Releases the three Facebook ad objects and both Google banner views before
        // super.onDestroy. It relies on onCreate having assigned each of these fields.
        fbBannerView.destroy();
        interstitialAd.destroy();
        nativeAd.destroy();
        mBannerAd.destroy();
        mBannerAdLarge.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
         // Stores getName() of the entry at adapter position i. The adapter was built from
         // spinnerList, so the positions line up.
         selectedCountry = spinnerList.get(i).getName();

    }

    /**
     * Leaves selectedCountry at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Empty override. Nothing in this activity reacts to pointer capture.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
