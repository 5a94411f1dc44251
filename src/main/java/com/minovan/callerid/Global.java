/*
 * Saves and reads one login flag in a private SharedPreferences file; the static prefs field is
 * simply reassigned on each call.
 */
package com.minovan.callerid;

import android.content.Context;
import android.content.SharedPreferences;

public class Global {
    private static SharedPreferences prefs;

    public static void setIsLoggedIn(Context ctx, boolean isLoggedIn) {
        prefs = ctx.getSharedPreferences("loggedIn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("loggedIn", isLoggedIn);
        // commit writes synchronously and blocks the calling thread until the write is done.
        editor.commit();
    }

    public static boolean isLoggedIn(Context ctx) {
        prefs = ctx.getSharedPreferences("loggedIn", Context.MODE_PRIVATE);
        // Returns true when the flag has never been written.
        return prefs.getBoolean("loggedIn", true);
    }
}
