/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
