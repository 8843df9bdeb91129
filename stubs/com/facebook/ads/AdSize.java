/* Stand-in for the Facebook Audience Network SDK (not served by any registry here): only the members
 * the app calls; no network, every load fails through the listener the app set, nothing is shown. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90,
    RECTANGLE_HEIGHT_250
}
