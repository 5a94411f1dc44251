/*
 * Lets the user type a phone number and pick a country from a fixed list, then opens
 * JasonApiActivity with both values, while banner, native and interstitial ads from three ad SDKs
 * load around that flow. onCreate first binds views and builds the Google interstitial in
 * initComponent, then starts every ad load, because the load methods read fields set there. A
 * search tap goes through showIntAddFb, which either shows a StartApp ad or validates the number
 * and launches the lookup. Closing the Google interstitial runs the same validation and launch.
 * The spinner listener keeps selectedCountry current, and onDestroy releases the ad objects before
 * the activity's own teardown.
 */
package com.minovan.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.minovan.callerid.Adapters.SpinnerAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own spinner listener, so onItemSelected can write selectedCountry directly
 * without a separate listener object.
 */
public class NumberActivity extends AppCompatActivity implements  AdapterView.OnItemSelectedListener {

    // ads
    private LinearLayout adView;
    /**
     * Native ad request held for the activity's lifetime; its listener compares each loaded ad
     * against this field before inflating, and onDestroy releases it.
     */
    private NativeAd nativeAd;
    /**
     * Facebook interstitial; showIntAddFb reads only its loaded state, and that state decides
     * which branch a search tap takes.
     */
    private InterstitialAd interstitialAd;
    /**
     * Hex MD5 of the device's ANDROID_ID, added as a test device to every Google AdRequest; it is
     * set in initComponent, so the request builders must run after that.
     */
    private String mDeviceId;
    /**
     * Google interstitial built by createNewIntAd; the listener attached there performs the number
     * check and the launch when the ad is closed.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Facebook banner created in code and added to banner_container, unlike the two Google
     * banners, which are looked up from the layout.
     */
    private AdView fbBannerView;
    /**
     * Both Google banners come from the layout in initComponent, are loaded with the same
     * test-device request and are destroyed in onDestroy.
     */
    private com.google.android.gms.ads.AdView mBannerAdLarge;
    private com.google.android.gms.ads.AdView mBannerAd;

    private ActionBar mActionBar;
    /**
     * Number entry field; its text is read unchanged, with no trimming, both on a search tap and
     * when the Google interstitial closes.
     */
    EditText mEnterNumberEdt;
    /**
     * Number last sent to JasonApiActivity, copied from the field just before the intent is built.
     */
    String mNumber;
    private final String TAG = NumberActivity.class.getSimpleName();
    Button mSearchButton;
    //Spinner
    Spinner mCountrySpinner;
    /**
     * Country name from the last spinner selection; it stays null until onItemSelected runs, and
     * String.valueOf then turns it into the text "null" for the extra.
     */
    String selectedCountry;
    /**
     * Countries in display order; positions here must match the adapter's, because onItemSelected
     * indexes this list with the spinner position.
     */
    ArrayList<SpinnerModel> spinnerList;
    /**
     * Created with this activity in onCreate.
     */
    StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number);
        //load ads
        initComponent();
        // These loads read mInterstitialAd, mBannerAd, mBannerAdLarge and mDeviceId, which
        // initComponent has just assigned; calling any of them earlier would throw a
        // NullPointerException.
        loadIntAdd();
        showBannerAd();
        showLargeBannerAd();

        // This instance is created and loaded up front so showIntAddFb can call showAd on it
        // later, next to the static StartAppAd.showAd calls.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();

        // The Facebook loads are asynchronous. The native view is built only when its listener
        // reports a load, and the interstitial's loaded flag later steers the search button.
        showBannerfb();
        showInterstitialfb();
        showNativefb();
        // The listener is attached after initComponent because mSearchButton is only looked up
        // there.
        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                showIntAddFb();
            }
        });

        // hides soft-key Board.
        View view = this.getCurrentFocus();
        // getCurrentFocus returns null when no view holds focus, and then there is no window token
        // to hide the keyboard from.
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens JasonApiActivity without the number or country extras, so the started screen receives
     * neither, and then shows a StartApp ad.
     */
    public void btnOpenActivitys(View view)
    {
        Intent i = new Intent(NumberActivity.this,JasonApiActivity.class);
        startActivity(i);

        StartAppAd.showAd(this);
    }

    private void showBannerfb() {
        // The banner is added to banner_container before loadAd, so it already holds its place in
        // the layout while content arrives.
        fbBannerView = new AdView(this, "12345", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(fbBannerView);
        fbBannerView.loadAd();
    }

    /**
     * Builds the Facebook interstitial and starts its load. The listener only logs, so isAdLoaded
     * is the one signal the rest of the activity reads from this ad.
     */
    private void showInterstitialfb() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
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

            // Load errors are ignored here, so isAdLoaded stays false and the search button takes
            // the validate-and-launch branch.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Interstitial ad impression logged!");
            }

        });
        interstitialAd.loadAd();
    }

    /**
     * Requests the native ad; building the view is deferred to onAdLoaded because the view is
     * filled from the loaded ad's fields.
     */
    private void showNativefb() {

        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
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
                // Ignores callbacks for any ad other than the one held in nativeAd, or after that
                // field is cleared, so only the current request is inflated.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Clears any earlier registration, inflates native_ads_layout into native_ad_container, fills
     * its views from the ad and registers the title and call-to-action button as click targets.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregistering first drops any previous binding, so the ad can be registered on the
        // freshly inflated view.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(NumberActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(NumberActivity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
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
    // INITIALISING ALL VIEWS FUNCTION
    public void initComponent()
    {
        // Built first so its close listener is in place before loadIntAdd requests an ad.
        mInterstitialAd =createNewIntAd();
        mBannerAd = findViewById(R.id.banner_AdView_num);
        mBannerAdLarge = findViewById(R.id.banner_AdView_large_num);
        // Hashes ANDROID_ID into a 32-character lowercase hex string for the test-device requests;
        // a null ID would make md5 throw a NullPointerException at getBytes.
        mDeviceId = md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // Spinner
        this.mSearchButton = findViewById(R.id.search_btn);
        this.mEnterNumberEdt = findViewById(R.id.edt_enter_number);
        this.mCountrySpinner = findViewById(R.id.simple_spinner);
        // spinnerList must be filled before the adapter below is built from it.
        spinnerData();
        mCountrySpinner.setOnItemSelectedListener(this);

        SpinnerAdapter adapter = new SpinnerAdapter(this,
                R.layout.custom_spinner_items,
                spinnerList,
                getResources());
        // Set adapter to spinner
        mCountrySpinner.setAdapter(adapter);
    }
    //Spinner Data
    public void spinnerData() {
        // Creates a new list on each call, discarding any earlier entries. Entries go in display
        // order, with India at position 0. Some codes repeat, for example +1 for Canada and USA
        // and +7 for four countries. Only the name is read on selection, so the repeats do not
        // clash. Names are stored exactly as written, padding spaces included, and that text
        // becomes the country extra.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores only the name and never reads the dial code at that position. For example,
        // position 0 yields "India", which is then sent as the selected-country extra.
        selectedCountry = spinnerList.get(position).getName();
    }

    /**
     * Keeps the previous selectedCountry when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Loads the large Google banner with a request that marks this device, by its hashed ID, as a
     * test device.
     */
    private void showLargeBannerAd()
    {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(mDeviceId)
                .build();
        // Start loading the ad.
        mBannerAdLarge.loadAd(adRequest);
    }
    /**
     * Same test-device request as the large banner, applied to the standard banner view.
     */
    private void showBannerAd()
    {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(mDeviceId)
                .build();
        // Start loading the ad.
        mBannerAd.loadAd(adRequest);
    }

    /**
     * Starts loading the Google interstitial; the result is observed only through the listener set
     * in createNewIntAd.
     */
    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(mDeviceId)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Handles a search tap. When the Facebook interstitial has loaded, it shows a StartApp ad and
     * stops there. Otherwise it validates the number and launches the lookup. Example: with no
     * Facebook ad loaded, "98765" typed and Kenya selected, the intent carries
     * number_passed="98765" and selected-country="Kenya".
     */
    private void showIntAddFb() {
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            StartAppAd.showAd(this);

        }
        else
        {
            // Only an exactly empty field is rejected; setError marks the field and nothing is
            // launched.
            if(mEnterNumberEdt.getText().toString().equals(""))
            {
                mEnterNumberEdt.setError("Enter a number");
            }
            else
            {
                //start appad
                startAppAd.showAd();
                this.mNumber=mEnterNumberEdt.getText().toString();
                String country = String.valueOf(selectedCountry);
                // The keys number_passed and selected-country match the ones used in the
                // interstitial close listener, so the lookup screen receives the same extras from
                // either path.
                Intent intent = new Intent(this,JasonApiActivity.class);
                intent.putExtra("number_passed",mNumber);
                intent.putExtra("selected-country",country);

                Log.e("selected country", country);
                startActivity(intent);
                StartAppAd.showAd(this);
            }
        }


    }

    //code to convert String into md5

    public String md5(String s) {
        // Hashes the string's bytes in the platform default charset and hex-encodes the 16-byte
        // digest with two digits per byte, giving 32 characters. Masking with 0xFF turns a
        // negative byte such as -1 into 255, printed as "ff", and byte 10 prints as "0a" because
        // of the zero padding.
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the stack trace is printed and the method returns an empty
            // string instead of a hash.
            e.printStackTrace();
        }
        return "";
    }





    /**
     * Builds the Google interstitial with its unit ID and a listener. Closing the ad re-runs the
     * number check and, when a number is present, opens JasonApiActivity with the same two extras
     * as showIntAddFb.
     */
    private com.google.android.gms.ads.InterstitialAd createNewIntAd() {

        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The check runs when the ad closes, so it reads the field text at that moment,
                // not the text present when the ad was requested.
                if(mEnterNumberEdt.getText().toString().equals(""))
                {
                    mEnterNumberEdt.setError("Enter a number");
                }
                else
                {

                    mNumber=mEnterNumberEdt.getText().toString();
                    String country = String.valueOf(selectedCountry);
                    Intent intent = new Intent(NumberActivity.this,JasonApiActivity.class);
                    intent.putExtra("number_passed",mNumber);
                    intent.putExtra("selected-country",country);

                    Log.e("selected country", country);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        return interstitialAd;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public  void  onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the five ad objects created in onCreate before handing off to the superclass
        // teardown.
        fbBannerView.destroy();
        interstitialAd.destroy();
        nativeAd.destroy();
        mBannerAd.destroy();
        mBannerAdLarge.destroy();
        super.onDestroy();
    }


}
