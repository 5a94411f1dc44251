/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
