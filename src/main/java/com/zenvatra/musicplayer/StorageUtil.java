package com.zenvatra.musicplayer;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps the main player's playlist and current index in its own SharedPreferences file, so
 * PARVTECH_AudioPlayerDisplay can hand them to PARVTECH_MediaPlayerService. The list is stored
 * as a JSON array of objects with one entry per Audio field.
 */
public class StorageUtil extends PlayerStorage {

    private static final String TAG = "StorageUtil";

    public StorageUtil(Context context) {
        super(context, "com.zenvatra.musicplayer.STORAGE");
    }

    public void storeAudio(ArrayList<Audio> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (Audio audio : arrayList) {
                try {
                    array.put(audio == null ? JSONObject.NULL : new JSONObject()
                            .put("data", orNull(audio.getData()))
                            .put("title", orNull(audio.getTitle()))
                            .put("album", orNull(audio.getAlbum()))
                            .put("artist", orNull(audio.getArtist()))
                            .put("albumId", orNull(audio.getAlbumId()))
                            .put("duration", orNull(audio.getDuration())));
                } catch (JSONException e) {
                    // put only throws for a null key or a non-finite number, neither of which
                    // occurs here.
                    Log.e(TAG, "storeAudio: " + e.getMessage());
                }
            }
        }
        storeList(array);
    }

    /**
     * Returns the stored list, or an empty list when none is stored or it cannot be read.
     */
    public ArrayList<Audio> loadAudio() {
        ArrayList<Audio> list = new ArrayList<>();
        try {
            JSONArray array = loadList();
            for (int i = 0; array != null && i < array.length(); i++) {
                if (array.isNull(i)) {
                    list.add(null);
                    continue;
                }
                JSONObject item = array.getJSONObject(i);
                list.add(new Audio(
                        stringOrNull(item, "data"),
                        stringOrNull(item, "title"),
                        stringOrNull(item, "album"),
                        stringOrNull(item, "artist"),
                        stringOrNull(item, "albumId"),
                        stringOrNull(item, "duration")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "loadAudio: " + e.getMessage());
            return new ArrayList<>();
        }
        return list;
    }
}
