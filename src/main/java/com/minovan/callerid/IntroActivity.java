/*
 * Runs the first-launch walkthrough: a three-page pager with dot indicators and a button that
 * opens SplashScreenActivity, while it asks for runtime permissions. The requests are chained so
 * that only one is pending: storage first, contacts when that result arrives, then the phone,
 * call-log and contacts group when the contacts result arrives. From API 23 an overlay check also
 * runs two seconds after creation and opens the system settings screen when drawing over other
 * apps is not allowed. onCreate looks up the dots and the button before setIndicator first runs.
 */
package com.minovan.callerid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    PagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * Page indicator dots; setIndicator fills one of them and resets the rest.
     */
    View circle1, circle2, circle3, circle4;
    Button btn;

    /**
     * Request code for the storage request, matched in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 102;
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the phone and call-log group; onRequestPermissionsResult has no case for
     * it, so that result ends the chain.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Request code passed to startActivityForResult for the overlay settings screen.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        circle1 = findViewById(R.id.circle1);
        circle2 = findViewById(R.id.circle2);
        circle3 = findViewById(R.id.circle3);
        circle4 = findViewById(R.id.circle4);

        btn = (Button) findViewById(R.id.got_it);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SplashScreenActivity and finishes this activity, so pressing back does not
                // return to the intro.
                Intent intent = new Intent(IntroActivity.this, SplashScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Sets the first page's state directly, because onPageSelected does not fire for the page
        // shown at start.
        setIndicator(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // hasPermissions reports true below API 23, so this request only happens where runtime
        // permissions exist. Only one request may be pending: each next one is made when the
        // previous one's result arrives in onRequestPermissionsResult.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            // Storage is already granted, or the device is below API 23, so the chain goes
            // straight to the contacts step.
            requestContactsPermission();
        }
        // Settings.canDrawOverlays exists only from API 23, hence this version guard and the
        // RequiresApi on the runnable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkdrawPermission();
        }
    }

    public void checkdrawPermission() {
        // Posts to the looper of the calling thread (the main thread here) and runs 2000 ms later,
        // after the permission request above has been issued.
        new Handler().postDelayed(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void run() {
                if (!Settings.canDrawOverlays(IntroActivity.this)) {
                    // Opens the overlay permission page for this package, identified by a package:
                    // URI built from getPackageName.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        }, 2000);
    }

    /**
     * Asks for READ_CONTACTS under request code 79. The request is skipped while a rationale
     * should be shown, and the phone and call-log request follows at once.
     */
    public void requestContactsPermission() {
        boolean result = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
        if (!result) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 79);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPhoneAndCallLogPermissions();
        }
    }

    /**
     * Maps a page index to indicator state: indexes 0 and 1 hide the got-it button, and 2, the
     * last of the three pages, shows it. Each case fills one dot and resets the others; index 3
     * leaves the button as it is, and any other value changes nothing.
     */
    private void setIndicator(int i) {
        switch (i) {
            case 0:
                btn.setVisibility(View.GONE);
                circle1.setBackgroundResource(R.drawable.circle_fill);
                circle2.setBackgroundResource(R.drawable.circle);
                circle3.setBackgroundResource(R.drawable.circle);
                circle4.setBackgroundResource(R.drawable.circle);
                break;
            case 1:
                btn.setVisibility(View.GONE);
                circle2.setBackgroundResource(R.drawable.circle_fill);
                circle1.setBackgroundResource(R.drawable.circle);
                circle3.setBackgroundResource(R.drawable.circle);
                circle4.setBackgroundResource(R.drawable.circle);
                break;
            case 2:
                btn.setVisibility(View.VISIBLE);
                circle3.setBackgroundResource(R.drawable.circle_fill);
                circle1.setBackgroundResource(R.drawable.circle);
                circle2.setBackgroundResource(R.drawable.circle);
                circle4.setBackgroundResource(R.drawable.circle);
                break;
            case 3:
                circle4.setBackgroundResource(R.drawable.circle_fill);
                circle1.setBackgroundResource(R.drawable.circle);
                circle3.setBackgroundResource(R.drawable.circle);
                circle2.setBackgroundResource(R.drawable.circle);
                break;
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page position becomes the fragment's image index, so getCount must not exceed
            // the fragment's three images.
            return IntroFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Returns false at the first permission not granted. Below API 23, or when the context or the
     * array is null, it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted.
                    Log.i("Permission", "granted");
                } else {
                    // show toast
                    Toast.makeText(this, "You cannot see images without requested permission", Toast.LENGTH_SHORT).show();
                }
                // The chain moves on to the contacts request whether or not storage was granted.
                requestContactsPermission();
                return;
            }
            // Contacts result: the group request follows whatever the outcome, on API 23 and
            // above.
            case 79: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPhoneAndCallLogPermissions();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPhoneAndCallLogPermissions() {
        List<String> listpermission = new ArrayList<>();
        List<String> listpermissionsNeeded = new ArrayList<>();
        if (!addPermission(listpermission, Manifest.permission.WRITE_CONTACTS)) {
            listpermissionsNeeded.add("Contact");
        }
        if (!addPermission(listpermission, Manifest.permission.CALL_PHONE)) {
            listpermissionsNeeded.add("call phone");
        }
        if (!addPermission(listpermission, Manifest.permission.READ_PHONE_STATE)) {
            listpermissionsNeeded.add("Read Phone");
        }
        if (!addPermission(listpermission, Manifest.permission.WRITE_CALL_LOG)) {
            listpermissionsNeeded.add("Write Calllog");
        }
        if (!addPermission(listpermission, Manifest.permission.READ_PHONE_STATE)) {
            listpermissionsNeeded.add("Read Phone");
        }
        if (!addPermission(listpermission, Manifest.permission.READ_CALL_LOG)) {
            listpermissionsNeeded.add("read Calllog");
        }
        if (!addPermission(listpermission, Manifest.permission.READ_CONTACTS)) {
            listpermissionsNeeded.add("Write Calllog");
        }
        // When every permission is already granted, no request is made.
        if (listpermission.size() > 0) {
            if (listpermissionsNeeded.size() > 0) {
                requestPermissions(listpermission.toArray(new String[listpermission.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                return;
            }
            requestPermissions(listpermission.toArray(new String[listpermission.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean addPermission(List<String> listpermission, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            listpermission.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }
}
