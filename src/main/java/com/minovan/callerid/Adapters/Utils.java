package com.minovan.callerid.Adapters;

public class Utils {

    /**
     * The text as a whole number, or fallback when it is not one.
     */
    public static long safeParseLong(String text, long fallback) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
