package com.zenvatra.musicplayer;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

public class Utils1 {

    /**
     * Formats a duration given in seconds as "m:ss", or "h:mm:ss" from one hour on; for example
     * 185 gives "3:05" and 3723 gives "1:02:03". Negative values count as 0. Callers pass an int
     * (milliseconds divided by 1000), which widens to long.
     */
    public static String makeShortTimeString(Context context, long secs) {
        if (secs < 0) {
            secs = 0;
        }
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long seconds = secs % 60;
        if (hours == 0) {
            return String.format(Locale.getDefault(), "%d:%02d", mins, seconds);
        }
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, mins, seconds);
    }

    /**
     * Whole seconds of a duration stored as a string of milliseconds, for makeShortTimeString; a
     * missing duration (null) counts as 0, and a value that is not numeric still throws.
     */
    public static int durationSeconds(String millis) {
        return millis == null ? 0 : Integer.parseInt(millis) / 1000;
    }

    /**
     * Initialises Universal Image Loader with its default configuration the first time; later
     * calls (it runs on every row bind) do nothing.
     */
    public static void initImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }
}
