/* Stand-in for CM's ad SDK manager (com.cmcm.adsdk.CMAdManager), which cannot be had here: it holds
 * the application context that whoever starts the SDK hands it, for AdvertisingIdManager. */
package com.cmcm.adsdk;

import android.content.Context;

public class CMAdManager {
    private static Context context;

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
