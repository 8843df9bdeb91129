package com.zenvatra.musicplayer;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the favourites player's list and current index in its own SharedPreferences file, for
 * PARVTECH_Favlist and PARVTECH_MediaPlayerService2. The list is stored as a JSON array of
 * objects with one entry per PARVTECH_countmodel field.
 */
public class StorageUtil2 extends PlayerStorage {

    private static final String TAG = "StorageUtil2";

    public StorageUtil2(Context context) {
        super(context, "com.zenvatra.musicplayer.STORAGE2");
    }

    public void storeAudio(List<PARVTECH_countmodel> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (PARVTECH_countmodel song : arrayList) {
                try {
                    array.put(song == null ? JSONObject.NULL : song(song.getId(), song.getSongsname(),
                            song.getPath(), song.getArtist(), song.getDuration()));
                } catch (JSONException e) {
                    // put only throws for a null key or a non-finite number, neither of which
                    // occurs here.
                    Log.e(TAG, "storeAudio: " + e.getMessage());
                }
            }
        }
        storeList(array);
    }
}
