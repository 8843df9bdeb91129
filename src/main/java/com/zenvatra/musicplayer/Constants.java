/*
 * Holds shared string keys and three distinct integer request codes, 45, 46 and 47; the string
 * fields are not final, so any code can reassign them.
 */
package com.zenvatra.musicplayer;

public class Constants {

    public static String FILE_NAME="FILE_NAME";
    public static String IS_ALARM="IS_ALARM";
    public static String IS_MUSIC="IS_MUSIC";
    public static String IS_NOTIFICATION="IS_NOTIFICATION";
    public static String IS_RINGTONE="IS_RINGTONE";


    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 45;
    public static final int REQUEST_ID_RECORD_AUDIO_PERMISSION = 46;
    public static final int REQUEST_ID_READ_CONTACTS_PERMISSION = 47;
}
