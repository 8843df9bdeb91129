/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): only the members the
 * app calls; no network, every load fails through the listener the app set, nothing is shown. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
