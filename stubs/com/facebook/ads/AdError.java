/* Stand-in for the Facebook Audience Network SDK (not served by any registry here): only the members
 * the app calls; no network, every load fails through the listener the app set, nothing is shown. */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
