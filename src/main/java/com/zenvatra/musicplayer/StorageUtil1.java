package com.zenvatra.musicplayer;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Keeps the album player's song list and current index in its own SharedPreferences file, for
 * PARVTECH_Album_song_list_activity and PARVTECH_MediaPlayerService1. The list holds the song
 * file names of one folder (the activity's raw songNames); each entry is stored as its
 * toString, as a JSON array of strings.
 */
public class StorageUtil1 extends PlayerStorage {

    public StorageUtil1(Context context) {
        super(context, "com.zenvatra.musicplayer.STORAGE1");
    }

    public void storeAudio(ArrayList<?> arrayList) {
        JSONArray array = new JSONArray();
        if (arrayList != null) {
            for (Object name : arrayList) {
                array.put(name == null ? JSONObject.NULL : name.toString());
            }
        }
        storeList(array);
    }
}
