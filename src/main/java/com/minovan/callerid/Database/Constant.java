/*
 * Holds app-wide static strings and one number: store and web addresses, the app name used in
 * share text, the search endpoint built on base_url, and key names for flags and the preferences
 * file. The only computed value is that endpoint concatenation.
 */
package com.minovan.callerid.Database;

public class Constant {
    /**
     * These fields are not final, so any code can reassign them at run time; the final fields
     * below are fixed.
     */
    public static String app_link = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
    public static String privacy_link = "http://privacy.example/privacy_policy.html";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en";
    public static String GSM_link = "http://push.example/service/storeGCM/example_app";
    public static String app_name = "Caller ID Name";
    public static final String base_url = "http://api.example/callerid/Api_searchnumber/";
    /**
     * Built once from base_url when the class loads, so it carries whatever base_url holds at that
     * point.
     */
    public static final String SEARCH_CONTACT = base_url + "searchnumber";

    public static final String IS_SPLASH = "is_splash";
    public static final String PREF_CALLER_ID = "pref_caller_id";
    public static final String SHARED_PREFS = "CallerId";

    //contacts log
    public static final String PREF_VALID_CC = "pref_valid_cc";
    public static final String PREF_VALID_IN_BLOCKLIST = "pref_valid_in_blocklist";
    public static final String PREF_VALID_NOT_IN_CONTACT = "pref_valid_not_in_contact";
    public static int appID = 434;
}
