package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The app's start: the splash, then after 5 s the main menu. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheMainMenuAfterFiveSeconds() {
        PARVTECH_Splash_activity splash = Screens.start(PARVTECH_Splash_activity.class,
                new Intent(Intent.ACTION_MAIN));
        System.out.println("Showing: " + splash.getClass().getSimpleName() + " "
                + Screens.visibleTexts(splash.getWindow().getDecorView()));
        Screens.idle(100);
        // Job 14: the ads load nothing here; the Facebook interstitial's failure falls back to Admob.
        assertNotNull(ReflectionHelpers.getField(splash, "mInterstitialAd"));
        Screens.idle(4800);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        Screens.idle(100);
        assertTrue(splash.isFinishing());
        PARVTECH_MainActivity2 menu = Screens.next(splash, PARVTECH_MainActivity2.class);
        List<String> texts = Screens.visibleTexts(menu.findViewById(R.id.mainlayout));
        System.out.println("Showing: " + menu.getClass().getSimpleName() + " " + texts);
        assertTrue(texts.containsAll(List.of("All Songs", "Albums", "Favourites", "Recently played")));
        // The menu's Admob interstitial fails in turn and falls back to Facebook's.
        assertNotNull(ReflectionHelpers.getField(menu, "interstitialAd"));
    }
}
