/*
 * Exit screen with four image buttons (rate, more apps, continue and exit) above a
 * medium-rectangle ad. Rate and more apps open Play Store web pages, continue returns to
 * PARVTECH_MainActivity2, and exit closes the task. Back must be pressed twice within four seconds
 * to exit, and backNotYetPressed carries that state between presses.
 */
package com.zenvatra.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class PARVTECH_BackActivity extends AppCompatActivity {

    /**
     * True when the next back press should only warn; it is reset to true 4000 ms after a warning.
     */
    private boolean backNotYetPressed = true;
    private AdView adView;
    @Override
    public void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.parvtech_parv_tech_back);

        ImageView star = findViewById(R.id.star);
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMyApp(view);
            }
        });
        ImageView next = findViewById(R.id.continuee);
        ImageView exit = findViewById(R.id.exit);
        ImageView moreApp = findViewById(R.id.moreapp);
        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreapps(view);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next(view);
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit(view);
            }
        });

        // Facebook Banner Ad
        // Instantiate an AdView view
        adView = new AdView(this, PARVTECH_Splash_activity.Facebook_MedREct_Ad_ID, AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }
    /**
     * Releases the ad view before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the store listing for this app's own package name with an ACTION_VIEW intent.
     */
    private void openMyApp(View v) {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(playStoreIntent);

    }

    /**
     * Opens a fixed developer page on the store.
     */
    private void openMoreapps(View v) {
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        startActivity(playStoreIntent);
    }


    /**
     * Leaves the exit screen for PARVTECH_MainActivity2, finishing this one so back does not
     * return here.
     */
    private void next(View v) {

        Intent intent = new Intent(PARVTECH_BackActivity.this, PARVTECH_MainActivity2.class);
        startActivity(intent);
        finish();
    }


    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity.
     */
    private void exit(View v) {
        finishAffinity();
    }

    /**
     * The first press shows the toast and arms a 4000 ms reset on the current thread's looper; a
     * second press before it fires exits. Presses at 0 s and 2 s exit, while at 0 s and 5 s the
     * second press only warns again.
     */
    @Override
    public void onBackPressed() {
        if (backNotYetPressed) {
            backNotYetPressed = false;

            Toast.makeText(this, "Press BACK key again to exit.", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backNotYetPressed = true;
                }
            }, 4000);
        } else {
            finishAffinity();
        }
    }
}
