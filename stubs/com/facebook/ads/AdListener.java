/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
