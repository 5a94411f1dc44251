/* Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: only the
 * members the app calls. Every ad answers no fill. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
