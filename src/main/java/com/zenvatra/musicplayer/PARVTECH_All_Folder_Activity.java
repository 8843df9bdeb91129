/*
 * Lists audio albums from the device media store in a vertical RecyclerView, with a banner ad
 * below. onCreate first loads the night-mode flag into PARVTECH_MainActivity2's static fields and
 * picks the dark or light layout. It then calls getList, which joins the song and album tables by
 * album name and fills albumFolders and albumSongCounts. Those two lists go to a verticaladapter;
 * when no album matched, the empty-state layout is shown instead. Back press and the top bar both
 * return to PARVTECH_MainActivity2 and finish this screen.
 */
package com.zenvatra.musicplayer;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class PARVTECH_All_Folder_Activity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity instance; getList clears it before refilling. It holds
     * one entry per matched album, with the album name (not a path) wrapped as a File, and index i
     * lines up with albumSongCounts, albumInfoTexts and albumArtUris.
     */
    public static ArrayList<File> albumFolders = new ArrayList<>();

    public ArrayList<String> albumInfoTexts = new ArrayList<>();

    /**
     * Overwritten inside getList; afterwards it holds the listing of the folder built from the
     * last album name, or null if that path is not a directory.
     */
    public File[] folderFiles;
    public RecyclerView albumRecyclerView;
    /**
     * Song count per album, parallel to albumFolders; getList does not clear it, and it is filled
     * once per activity instance from onCreate.
     */
    private final ArrayList<Integer> albumSongCounts = new ArrayList<>();
    public static verticaladapter adapter;
    public RelativeLayout topLayout, noRecentLayout;
    private AdView adView;

    public ArrayList<Uri> albumArtUris=new ArrayList<>();
    private final ArrayList<String> albumsong123 = new ArrayList<>();

    /**
     * Rebuilds the album lists from two media-store queries. Both cursors are sorted ascending by
     * album name because CursorJoiner walks them in step on that key.
     */
    private void getList() {
        albumArtUris.clear();
        albumFolders.clear();
        albumInfoTexts.clear();

        // The selection leaves out songs whose album_id is 0.
        Cursor songsCursor = getApplicationContext().getContentResolver().query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "album_id!= 0", null, MediaStore.Audio.Media.ALBUM+" ASC");
        Cursor albumsCursor = getApplicationContext().getContentResolver().query( MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM+" ASC" );



        // If either query returns null or no rows, the lists stay empty, which makes onCreate show
        // the empty-state layout.
        if (songsCursor != null && songsCursor.getCount() > 0 && albumsCursor != null && albumsCursor.getCount() > 0) {

            CursorJoiner joiner = new CursorJoiner(songsCursor, new String[]{MediaStore.Audio.Media.ALBUM}, albumsCursor, new String[]{MediaStore.Audio.Albums.ALBUM});

            for ( CursorJoiner.Result res : joiner) {
                // Only BOTH results, where the current song row and album row share an album name,
                // add data; LEFT and RIGHT results fall through the switch untouched.
                switch (res) {

                    case BOTH:


                        int songCount = albumsCursor.getInt(albumsCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS));

                        // The plural is used only above one: 1 gives "1 Song", 3 gives "3 Songs",
                        // and 0 also gives "Song".
                        String songOrSongs=songCount>1 ? "Songs":"Song";



                        // The artist is read from the song row, not the album row.
                        albumInfoTexts.add(songCount+" "+songOrSongs+" By "+songsCursor.getString(songsCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));

                        albumFolders.add(new File(albumsCursor.getString(albumsCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM))));

                        Log.d("albumlog16", "getList: " + albumFolders);
                        Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), songsCursor.getInt(songsCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ID)));

                        albumArtUris.add(albumArtUri);

                        // Walks every album collected so far, building <external storage>/<album
                        // name>/ for each and listing it into folderFiles, so each new match
                        // redoes the earlier albums too.
                        for (int i = 0; i < albumFolders.size(); i++) {

                            String albumname = albumFolders.get(i).toString();
                            Log.d("file", "onClick: " + albumname);
                            String path = Environment.getExternalStorageDirectory().toString() + "/" + albumname.toString() + "/";
                            Log.d("pathlog", "onClick: " + path);

                            folderFiles = new File(path).listFiles();


                        }



                        // Added last, so the count's index matches the album just appended to
                        // albumFolders.
                        albumSongCounts.add(songCount);



                        break;

                }
            }

        }
        // Both cursors are closed whether or not the join ran.
        if (songsCursor != null) songsCursor.close();
        if (albumsCursor != null) albumsCursor.close();
    }

    /**
     * Audio file suffixes in lowercase without the dot; _3GP needs the underscore because a Java
     * identifier cannot start with a digit.
     */
    public enum SupportedFileFormat {
        _3GP("3gp"), MP4("mp4"), M4A("m4a"), AAC("aac"), TS("ts"),
        FLAC("flac"), MP3("mp3"), MID("mid"), XMF("xmf"),
        MXMF("mxmf"), RTTTL("rtttl"), RTX("rtx"), OTA("ota"),
        IMY("imy"),OGG("ogg"),
        MKV("mkv"),
        WAV("wav");

        private final String filesuffix;

        SupportedFileFormat(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        public String getFilesuffix() {
            return filesuffix;
        }

    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the only dot is the
     * first character. For example, "a.b.mp3" gives "mp3", ".mp3" and "song" give null, and
     * "song." gives an empty string.
     */
    public String getFileExtension(String mFilePath) {
        int i = mFilePath.lastIndexOf('.');
        if (i > 0) {
            return mFilePath.substring(i + 1);
        } else {
            return null;
        }
    }
    /**
     * Lets the default back handling run, then starts PARVTECH_MainActivity2 and finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(PARVTECH_All_Folder_Activity.this,PARVTECH_MainActivity2.class);
        startActivity(i);
        finish();


    }


    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night-mode preference, defaulting to false, is read before super.onCreate so the
        // matching layout can be chosen; it is kept in PARVTECH_MainActivity2's static fields.
        PARVTECH_MainActivity2.Sprf = getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, MODE_PRIVATE);



        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: "+PARVTECH_MainActivity2.nightmodeon);

        if (PARVTECH_MainActivity2.nightmodeon) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_activity_parvtech_all__folder);

        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_parvtech_all__folder);
            // In the light layout only, on API 23 and above, content is drawn behind a white
            // status bar with dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            PARVTECH_MainActivity2.StatusBarLightMode(PARVTECH_All_Folder_Activity.this);
        }
        // Views are looked up after setContentView, from whichever layout was set, so both layouts
        // need these ids.
        albumRecyclerView = findViewById(R.id.albumrecyclerview);
        topLayout = findViewById(R.id.toplayout1);
        noRecentLayout = findViewById(R.id.norecetlayout1);





        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PARVTECH_All_Folder_Activity.this);

        albumRecyclerView.setLayoutManager(linearLayoutManager);

        // Runs both queries synchronously on the main thread before the adapter is built.
        getList();

        Log.d("albumsize", "onCreate: "+albumFolders.size());
        Log.d("albumsize1", "onCreate: "+albumSongCounts.size());



        if (albumFolders.size() == 0) {


            noRecentLayout.setVisibility(View.VISIBLE);

        } else {
            // The adapter gets these two lists and is also kept in the static adapter field.
            adapter = new verticaladapter(albumFolders,albumSongCounts,PARVTECH_All_Folder_Activity.this);
            adapter.notifyDataSetChanged();
            albumRecyclerView.setAdapter(adapter);

        }


        // The top bar acts like back: it opens PARVTECH_MainActivity2 and finishes this screen.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(PARVTECH_All_Folder_Activity.this, PARVTECH_MainActivity2.class);
                startActivity(i);
                finish();
            }
        });

        //Facebook Banner Ad
        // Instantiate an AdView view
        adView = new AdView(this, PARVTECH_Splash_activity.Facebook_Banner_Ad_ID, AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }
    /**
     * Destroys the banner before the activity goes away, if onCreate got as far as creating it.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

    }

}
