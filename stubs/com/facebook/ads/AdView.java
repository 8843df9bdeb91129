/* Stand-in for the Facebook Audience Network SDK (not served by any registry here): only the members
 * the app calls; no network, every load fails through the listener the app set, nothing is shown. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
