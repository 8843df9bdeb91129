package com.zenvatra.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps the album player's song list and current index in its own SharedPreferences file, for
 * PARVTECH_Album_song_list_activity and PARVTECH_MediaPlayerService1. The list holds the song
 * file names of one folder (the activity's raw imageslist); each entry is stored as its
 * toString, as a JSON array of strings.
 */
public class StorageUtil1 {

    private static final String STORAGE = "com.zenvatra.musicplayer.STORAGE1";
    private static final String KEY_AUDIO_LIST = "audioArrayList";
    private static final String KEY_AUDIO_INDEX = "audioIndex";

    private final Context context;

    public StorageUtil1(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public void storeAudio(ArrayList<?> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (Object name : arrayList) {
                array.put(name == null ? JSONObject.NULL : name.toString());
            }
        }
        preferences().edit().putString(KEY_AUDIO_LIST, array.toString()).apply();
    }

    public void storeAudioIndex(int index) {
        preferences().edit().putInt(KEY_AUDIO_INDEX, index).apply();
    }

    /** Returns the stored index, or -1 when none is stored. */
    public int loadAudioIndex() {
        return preferences().getInt(KEY_AUDIO_INDEX, -1);
    }

    public void clearCachedAudioPlaylist() {
        preferences().edit().clear().apply();
    }
}
