/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No fill: the banner stays empty. */
    public void loadAd() {
    }

    /** An unfilled banner holds nothing to release. */
    public void destroy() {
    }
}
