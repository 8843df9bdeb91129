package com.zenvatra.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What StorageUtil, StorageUtil1, StorageUtil2 and StorageUtil3 share: each keeps one player's
 * list and current index in its own SharedPreferences file, the list as a JSON array; null
 * fields stay null.
 */
abstract class PlayerStorage {

    private static final String KEY_AUDIO_LIST = "audioArrayList";
    private static final String KEY_AUDIO_INDEX = "audioIndex";

    private final Context context;
    private final String storage;

    PlayerStorage(Context context, String storage) {
        this.context = context;
        this.storage = storage;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(storage, Context.MODE_PRIVATE);
    }

    void storeList(JSONArray array) {
        preferences().edit().putString(KEY_AUDIO_LIST, array.toString()).apply();
    }

    /** The stored list, or null when none is stored. */
    JSONArray loadList() throws JSONException {
        String json = preferences().getString(KEY_AUDIO_LIST, null);
        return json == null ? null : new JSONArray(json);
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

    static Object orNull(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    static String stringOrNull(JSONObject item, String name) throws JSONException {
        return item.isNull(name) ? null : item.getString(name);
    }

    /** A favourite's or a recent song's fields, as both lists hold them. */
    static JSONObject song(int id, String songsname, String path, String artist, String duration) throws JSONException {
        return new JSONObject().put("id", id).put("songsname", orNull(songsname)).put("path", orNull(path))
                .put("artist", orNull(artist)).put("duration", orNull(duration));
    }
}
