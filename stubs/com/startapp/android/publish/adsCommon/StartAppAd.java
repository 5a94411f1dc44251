/* Stand-in for StartApp's SDK (com.startapp.android.publish.adsCommon.StartAppAd), which cannot be
 * had here: only the members the app calls. It never has an ad, so showing one does nothing. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
