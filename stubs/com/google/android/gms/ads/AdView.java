/* Stand-in for Google Mobile Ads (com.google.android.gms.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No fill: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    /** An unfilled banner holds nothing to release. */
    public void destroy() {
    }
}
