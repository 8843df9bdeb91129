package com.zenvatra.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps the main player's playlist and current index in its own SharedPreferences file, so
 * PARVTECH_AudioPlayerDisplay can hand them to PARVTECH_MediaPlayerService. The list is stored
 * as a JSON array of objects with one entry per Audio field; null fields stay null.
 */
public class StorageUtil {

    private static final String TAG = "StorageUtil";
    private static final String STORAGE = "com.zenvatra.musicplayer.STORAGE";
    private static final String KEY_AUDIO_LIST = "audioArrayList";
    private static final String KEY_AUDIO_INDEX = "audioIndex";

    private final Context context;

    public StorageUtil(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
    }

    public void storeAudio(ArrayList<Audio> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (Audio audio : arrayList) {
                if (audio == null) {
                    array.put(JSONObject.NULL);
                    continue;
                }
                JSONObject item = new JSONObject();
                try {
                    item.put("data", orNull(audio.getData()));
                    item.put("title", orNull(audio.getTitle()));
                    item.put("album", orNull(audio.getAlbum()));
                    item.put("artist", orNull(audio.getArtist()));
                    item.put("albumId", orNull(audio.getAlbumId()));
                    item.put("duration", orNull(audio.getDuration()));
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

    /**
     * Returns the stored list, or an empty list when none is stored or it cannot be read.
     */
    public ArrayList<Audio> loadAudio() {
        ArrayList<Audio> list = new ArrayList<>();
        String json = preferences().getString(KEY_AUDIO_LIST, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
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

    private static String stringOrNull(JSONObject item, String name) throws JSONException {
        return item.isNull(name) ? null : item.getString(name);
    }
}
