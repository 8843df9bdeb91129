package com.zenvatra.musicplayer;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the recent songs player's list and current index in its own SharedPreferences file, for
 * PARVTECH_Recent_Songs and PARVTECH_MediaPlayerService3. The list is stored as a JSON array of
 * objects with one entry per PARVTECH_Lastplayed field.
 */
public class StorageUtil3 extends PlayerStorage {

    private static final String TAG = "StorageUtil3";

    public StorageUtil3(Context context) {
        super(context, "com.zenvatra.musicplayer.STORAGE3");
    }

    public void storeAudio(List<PARVTECH_Lastplayed> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (PARVTECH_Lastplayed song : arrayList) {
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
