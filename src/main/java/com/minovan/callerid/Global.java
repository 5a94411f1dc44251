package com.minovan.callerid;

import android.content.Context;
import android.content.SharedPreferences;

public class Global {
    private static SharedPreferences isLoggedInn;

    /**
     * commit writes synchronously and blocks until the value is stored.
     */
    public static void setIsLoggedIn(Context ctx, boolean isLoggedIn) {
        isLoggedInn = ctx.getSharedPreferences("loggedIn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = isLoggedInn.edit();
        editor.putBoolean("loggedIn", isLoggedIn);
        editor.commit();
    }

    public static boolean isLoggedIn(Context ctx) {
        isLoggedInn = ctx.getSharedPreferences("loggedIn", Context.MODE_PRIVATE);
        // Reports true when nothing has been stored yet.
        return isLoggedInn.getBoolean("loggedIn", true);
    }
}
