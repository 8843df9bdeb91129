/*
 * Shows a splash layout for five seconds, then opens the main activity and tries to show a
 * full-screen ad. onCreate initializes the Google Mobile Ads and Audience Network SDKs and starts
 * loading an Audience Network interstitial; if that load reports an error, an AdMob interstitial
 * is requested instead. When the delay ends, openMainActivity starts the main screen, finishes the
 * splash and calls showFullAd, which shows whichever interstitial has loaded by then, preferring
 * the Audience Network one.
 */
package com.zenvatra.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class PARVTECH_Splash_activity extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Public static, so the placement IDs can be read without a splash instance.
     */
    public static String Facebook_Banner_Ad_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static String Facebook_Full_Ad_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String Facebook_MedREct_Ad_ID = "YOUR_FACEBOOK_MEDIUM_RECT_PLACEMENT_ID";

    public static String Admob_Full_Ad_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Static entry that lets the Audience Network listener start the AdMob load on the given
     * splash instance.
     */
    public static void fallbackToAdmob(PARVTECH_Splash_activity splash) {
        splash.loadAdmobAd();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parvtech_splash_activity);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AudienceNetworkAds.initialize(this);

        loadFacebookAd();

        // The delay is set in seconds and converted for postDelayed, 5 * 1000 = 5000 ms; the
        // handler is created on the main thread in onCreate, so openMainActivity runs there.
        int secondsDelayed = 5;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, secondsDelayed * 1000);

    }

    /**
     * Starting the main screen does not wait for any ad; showFullAd can only show an ad that has
     * finished loading by this moment.
     */
    private void openMainActivity() {
        Intent intent=new Intent(this, PARVTECH_MainActivity2.class);
        startActivity(intent);
        finish();
        showFullAd();
    }


    //-------------load facebook ads--------------

    private void loadFacebookAd() {
       // Loading starts right away so the ad has the whole splash delay to finish.
       interstitialAd = new InterstitialAd(this, Facebook_Full_Ad_ID);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            // Any load error switches to AdMob, so the AdMob ad is requested only after the
            // Audience Network one fails.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                fallbackToAdmob(PARVTECH_Splash_activity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


    }



    //--------------------to load full admob ad-----------------
    private void loadAdmobAd() {
        // Creates a new AdMob interstitial on each call and starts its load; a load failure is
        // ignored, and showFullAd then skips that ad.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Admob_Full_Ad_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

        });
    }



    @Override
    public void onDestroy() {
        // Only the Audience Network ad is destroyed here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    private void showFullAd() {
        // Checks the Audience Network ad first; the AdMob ad is shown only when that one is
        // missing or not loaded, and when neither is ready nothing is shown.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }

}
