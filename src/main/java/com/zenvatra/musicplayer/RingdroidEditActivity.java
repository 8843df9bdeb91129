package com.zenvatra.musicplayer;

import android.app.Activity;

/**
 * The editor that the player screens pass the song's path to "for editing" (cut).
 */
public class RingdroidEditActivity extends Activity {

    public static String ringtune;
    public static String load;
}
