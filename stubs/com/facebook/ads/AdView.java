/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No fill: the banner stays empty. */
    public void loadAd() {
    }
}
