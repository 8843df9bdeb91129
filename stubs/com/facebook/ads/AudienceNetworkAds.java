/* Stand-in for the Facebook Audience Network SDK (not served by any registry here): only the members
 * the app calls; no network, every load fails through the listener the app set, nothing is shown. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
