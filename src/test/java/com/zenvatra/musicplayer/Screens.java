package com.zenvatra.musicplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Test helper: follows the app from one screen to the next as it starts them. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Each test is a new run of the app, with its own storage folders: the file provider's
        // roots, which it keeps for the life of the process, are read afresh.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts, as the host would, the activity that {@code from} asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The app's own start: the splash, and the main menu it opens after 5 s. */
    static PARVTECH_MainActivity2 menu() {
        PARVTECH_Splash_activity splash = start(PARVTECH_Splash_activity.class, new Intent(Intent.ACTION_MAIN));
        idle(5000);
        return next(splash, PARVTECH_MainActivity2.class);
    }

    /** From the app's start, taps a main-menu tile and opens the screen it starts. */
    static <T extends Activity> T openTile(int tileId, Class<T> type) {
        PARVTECH_MainActivity2 menu = menu();
        menu.findViewById(tileId).performClick();
        return next(menu, type);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts a person sees on the screen, in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
