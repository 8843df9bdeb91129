package com.zenvatra.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the favourites player's list and current index in its own SharedPreferences file, for
 * PARVTECH_Favlist and PARVTECH_MediaPlayerService2. The list is stored as a JSON array of
 * objects with one entry per PARVTECH_countmodel field; null fields stay null.
 */
public class StorageUtil2 {

    private static final String TAG = "StorageUtil2";
    private static final String STORAGE = "com.zenvatra.musicplayer.STORAGE2";
    private static final String KEY_AUDIO_LIST = "audioArrayList";
    private static final String KEY_AUDIO_INDEX = "audioIndex";

    private final Context context;

    public StorageUtil2(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public void storeAudio(List<PARVTECH_countmodel> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (PARVTECH_countmodel song : arrayList) {
                if (song == null) {
                    array.put(JSONObject.NULL);
                    continue;
                }
                JSONObject item = new JSONObject();
                try {
                    item.put("id", song.getId());
                    item.put("songsname", orNull(song.getSongsname()));
                    item.put("path", orNull(song.getPath()));
                    item.put("artist", orNull(song.getArtist()));
                    item.put("duration", orNull(song.getDuration()));
                } catch (JSONException e) {
                    // put only throws for a null key or a non-finite number, neither of which
                    // occurs here.
                    Log.e(TAG, "storeAudio: " + e.getMessage());
                }
                array.put(item);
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

    private static Object orNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }
}
