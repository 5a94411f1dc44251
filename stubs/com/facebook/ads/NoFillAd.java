/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** An ad that the network answers with no fill. */
abstract class NoFillAd implements Ad {
    AdListener listener;

    /** Reports no fill to the listener later, on the main thread, as the network would. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NoFillAd.this, new AdError("No fill"));
                }
            }
        });
    }

    /** Drops the listener: a load still pending reports to no one. */
    public void destroy() {
        listener = null;
    }
}
