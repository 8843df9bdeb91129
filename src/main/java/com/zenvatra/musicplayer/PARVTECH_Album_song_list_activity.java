/*
 * Shows the songs of one storage folder in a list and controls their playback through
 * PARVTECH_MediaPlayerService1, using two control sets that are always updated together
 * (play/pause/next/previous/seek bar, and the same controls suffixed 12 or 1) inside two layouts,
 * listing1 and listing2, that taps switch between. onCreate reads the song names and folder from
 * the launching intent, builds the list, wires every button and starts two self-reposting loops
 * that copy the player's progress into both seek bars once a second. The current song lives in the
 * static AlbumSongsAdapter.pos and flag: next and previous update them, build the file path from
 * storage root, folder and name, and call playAudio. playAudio either stores the whole list,
 * starts and binds the service, or, once serviceBound is set, stores only the new index and
 * broadcasts. Most state is static, so it is shared with the service and with later instances of
 * this screen.
 */
package com.zenvatra.musicplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class PARVTECH_Album_song_list_activity extends AppCompatActivity {
    /**
     * Filled from the "Albumpath" extra in onCreate; in this class it is only logged.
     */
    public String albumPath;
    public RecyclerView albumRecyclerView;
    /**
     * play is the button shown while audio runs (its tap pauses) and pause the one shown while
     * stopped (its tap starts); every handler below flips both so that one of the pair is visible.
     */
    public static ImageButton play, pause;
    /**
     * Set from the LocalBinder when serviceConnection1 connects.
     */
    public static PARVTECH_MediaPlayerService1 player1;
    /**
     * Action broadcast by playAudio when the service is already bound, in place of starting it
     * again.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.app4life.musicplayer.PlayNewAudio";
    /**
     * Written with the position in whole seconds by the update loops, just before the display
     * methods replace the bar progress with a percentage.
     */
    public int currentSecond;
    /**
     * Handler the one-second loops post to; it is a static field, so each loop reads its current
     * value on every tick.
     */
    public static Handler mHandler1;
    /**
     * Raw song names; an index here is the same index kept in AlbumSongsAdapter.pos and stored for
     * the service.
     */
    public static ArrayList songNames = new ArrayList();
    /**
     * Folder path relative to the external storage root, taken from the "coming" extra.
     */
    public static String albumFolder;
    /**
     * Full path of the song most recently handed to playAudio; the share button sends this file.
     */
    public static String foldersongpath1;
    /**
     * playAudio branches on this: false starts and binds the service, true only stores the index
     * and broadcasts. It is set by the connection callbacks and also in onCreate when a session
     * already exists.
     */
    public static boolean serviceBound = false;
    /**
     * listing1 and listing2 are shown one at a time; every toggle below sets one VISIBLE and the
     * other GONE.
     */
    public static LinearLayout listing1, listing2,bottomLayout,nextSongTitleLayout;
    public static TextView nexttitle, nexttitle1;
    public static ImageView equalizer1,playlist,play12,pause12;
    /**
     * Name of the current song, static so that a recreated screen can put it back into both title
     * views.
     */
    public static String nextaudiotitle;
    public static LinearLayout seeklayout;
    public ImageView nextVideoButton, previousVideoButton,cutAudioButton;
    public RelativeLayout topLayout,topLayout1;
    public static SeekBar mSeekBar;
    public static TextView mPlayTimeTextView,totalaudio1,totalaudio2,mPlayTimeTextView1;
    /**
     * Static connection shared by every instance; it stores the service from the LocalBinder in
     * player1 and keeps serviceBound in step with connect and disconnect.
     */
    public static ServiceConnection serviceConnection1 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PARVTECH_MediaPlayerService1.LocalBinder binder = (PARVTECH_MediaPlayerService1.LocalBinder) service;
            player1 = binder.getService();
            serviceBound = true;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };
    public static ImageView nextVideo1, previousvideo1;
    public SeekBar secondSeekBar;
    public static ImageView cutButton,share;
    /**
     * Lifted for API-level checks, such as isDestroyed and setStatusBarColor, used further down.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night-mode preference is read before super.onCreate so the matching layout can be
        // chosen in the branch below.
        PARVTECH_MainActivity2.Sprf = getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: "+PARVTECH_MainActivity2.nightmodeon);

        // Both branches call super.onCreate and then set their own layout; only the light layout
        // also sets the light status bar.
        if (PARVTECH_MainActivity2.nightmodeon) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_activity_parvtech_album_song_list_activity);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_parvtech_album_song_list_activity);
            // On API 23 and above, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status icons over
            // the light background colour set next.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            }
            PARVTECH_MainActivity2.StatusBarLightMode(this);
        }
        // The song names come from the "gotoooo" extra and the folder under external storage from
        // "coming"; every song path below is storage root + "/" + albumFolder + "/" + name.
        songNames = (ArrayList) getIntent().getSerializableExtra("gotoooo");
        albumFolder = getIntent().getStringExtra("coming");

        Log.d("tovin", "onCreate: " + songNames);
        // All views must be looked up before initRecyclerView and the listeners below, which use
        // the static fields.
        albumRecyclerView = findViewById(R.id.albumrecycler);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nexttitle = findViewById(R.id.nexttitle);
        nextVideoButton = findViewById(R.id.nextVideo);
        previousVideoButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        totalaudio1 = findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        seeklayout = findViewById(R.id.seekLayout);
        cutAudioButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        topLayout1 = findViewById(R.id.toplayout1);
        share = findViewById(R.id.share);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);

        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);

        secondSeekBar = findViewById(R.id.audio_seekbar111);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cutButton = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        topLayout1 = findViewById(R.id.toplayout1);
        // showfull is the static field declared further down beside onItemClicked.
        showfull = findViewById(R.id.showfull);

        // A TextView runs its marquee scroll only while selected, so this lets a long title
        // scroll.
        nexttitle.setSelected(true);
        albumPath = getIntent().getStringExtra("Albumpath");
        Log.d("pemmopathhhalbumpathhh", "onCreate: " + albumPath);

        // Needs songNames already read from the intent, since the adapter is built over that list.
        initRecyclerView();

        // The equalizer button is shown only if some installed activity handles the audio-effect
        // control panel intent; openEqualizer sends the same action.
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if ((intent.resolveActivity(getPackageManager())) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }

        Log.d("belka", "onCreate: " + "belka123");

        // == compares references; string literals are interned, so this holds when statusstring
        // was assigned the literal "albumsong", as onItemClicked does.
        if (PARVTECH_MainActivity2.statusstring == "albumsong") {
            // A player left from an earlier visit restores the panels here; with no player, the
            // else branch hides them all.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                Log.d("mnjn12333", "onCreate: dkfjkgjk");
                // The panels are restored only once the service has created its media session.
                if (PARVTECH_MediaPlayerService1.mediaSession1!=null){
                    Log.d("ineermfg", "onCreate: inside");
                    seeklayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    showfull.setVisibility(View.VISIBLE);
                    if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                        // While playing, show play (its tap pauses); otherwise show pause (its tap
                        // resumes), in both control sets.
                        if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                            Log.d("ldkflkcg", "onCreate: ddddfdf");
                            pause.setVisibility(View.GONE);
                            play.setVisibility(View.VISIBLE);
                            pause12.setVisibility(View.GONE);
                            play12.setVisibility(View.VISIBLE);
                        } else {
                            Log.d("ldkflkcg", "onCreate: xzcxc");
                            pause.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause12.setVisibility(View.VISIBLE);
                            play12.setVisibility(View.GONE);
                        }
                    }
                    previousVideoButton.setVisibility(View.VISIBLE);
                    nextVideoButton.setVisibility(View.VISIBLE);
                    nextSongTitleLayout.setVisibility(View.VISIBLE);
                    nexttitle.setText(nextaudiotitle);
                    nexttitle.setText(nextaudiotitle);
                    nexttitle1.setText(nextaudiotitle);
                    Log.d("gfgff", "onCreate: " + nextaudiotitle);
                    // Rebuilds the current song's path from AlbumSongsAdapter.pos, for example
                    // root + "/Music/Album" + "/" + "a.mp3", so its length can be read from the
                    // file.
                    String totalpath2 = Environment.getExternalStorageDirectory().toString() + "/" + PARVTECH_Album_song_list_activity.albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos);
                    Log.d("dgggggsss", "onItemClicked: " + totalpath2);
                    File file1 = new File(totalpath2);
                    MediaMetadataRetriever mm1 = new MediaMetadataRetriever();
                    if (file1.exists()) mm1.setDataSource(this, Uri.fromFile(file1));
                    // METADATA_KEY_DURATION is a string of milliseconds; Utils1 turns it into the
                    // short text shown in both total-time views.
                    String duration1 = mm1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String duration2 = Utils1.makeShortTimeString(this, Utils1.durationSeconds(duration1));
                    totalaudio1.setText(duration2);
                    totalaudio2.setText(duration2);

                    // Marks the service as bound so the next playAudio call broadcasts a new index
                    // instead of starting and binding the service.
                    serviceBound = true;
                }

            } else {
                // No shared player exists, so the song panel, bottom bar, seek row and show-full
                // button stay hidden until a song is picked.
                nextSongTitleLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                seeklayout.setVisibility(View.GONE);
                showfull.setVisibility(View.GONE);
            }
        }

        // Skip forward for the first control set; playNextSong advances pos and starts that song.
        nextVideoButton.setOnClickListener(view -> {
            playNextSong(view);
        });

        // Opens the folder list and closes this screen.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PARVTECH_Album_song_list_activity.this, PARVTECH_All_Folder_Activity.class);
                startActivity(i);
                finish();
            }
        });

        // Both topLayout1 and playlist return from the playing panel (listing2) to the song list
        // (listing1).
        topLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listing2.setVisibility(View.GONE);
                listing1.setVisibility(View.VISIBLE);
            }
        });

        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listing1.setVisibility(View.VISIBLE);
                listing2.setVisibility(View.GONE);
            }
        });

        // Pauses both the MediaPlayer and the service's transport controls, then shows pause in
        // both sets and animates it.
        play12.setOnClickListener(view -> {
                Log.d("worki123", "onCreate: playworkiny");
                PARVTECH_MediaPlayerService1.mediaPlayer1.pause();
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                PARVTECH_MediaPlayerService1.transportControls1.pause();
                PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);
                PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);

        });

        // Starts the player only if it is not already running, then tells the transport controls
        // to play and shows play in both sets.
        pause12.setOnClickListener(view -> {
            if (PARVTECH_MediaPlayerService1.mediaPlayer1!=null){
                if (!PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.start();
                }
            }
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService1.transportControls1.play();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);

        });

        // Opens the system equalizer for the shared player's audio session.
        equalizer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEqualizer(PARVTECH_Album_song_list_activity .this);
            }
        });
        // Shares foldersongpath1, the last path given to playAudio, through the FileProvider
        // authority; FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path=foldersongpath1;
                Log.d("ss122", "onClick: "+path);
                Uri uri1 = FileProvider.getUriForFile(PARVTECH_Album_song_list_activity.this,"com.app4life.musicplayer.fileprovider",new File(path));
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("audio/*");
                shareintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareintent.putExtra(Intent.EXTRA_STREAM, uri1);
                startActivity(Intent.createChooser(shareintent, "Share Sound File"));
            }
        });
        // Skip forward for the second control set; playNextSongAlt uses the same index rules as
        // playNextSong.
        nextVideo1.setOnClickListener(view -> {
            playNextSongAlt(view);
        });

        // Skip back for the second control set; same index rules as previousVideoButton below.
        previousvideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);

                Log.d("first12", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                // flag 0 means no skip since a song was picked from the list. Position 0 wraps to
                // the last song; otherwise the previous index comes from the service's audioIndex
                // when above 1, else from the picked songPosition. With flag 1, pos just steps
                // back and wraps, e.g. with 5 songs pos 0 becomes 4 and pos 3 becomes 2.
                if (AlbumSongsAdapter.flag == 0) {
                    if (AlbumSongsAdapter.songPosition == 0) {
                        AlbumSongsAdapter.pos = songNames.size() - 1;
                        AlbumSongsAdapter.flag = 1;
                    } else {
                        int audpos = PARVTECH_MediaPlayerService1.audioIndex;
                        if (audpos > 1) {
                            AlbumSongsAdapter.pos = audpos - 1;
                            AlbumSongsAdapter.flag = 1;
                        } else {
                            AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
                            AlbumSongsAdapter.flag = 1;
                            Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                        }
                    }
                } else {
                    if (AlbumSongsAdapter.pos == 0) {
                        AlbumSongsAdapter.pos = songNames.size() - 1;
                        Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    } else {
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
                        Log.d("first123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
                // Records the direction of this change in the shared field before playback is
                // requested.
                PARVTECH_MainActivity2.Nextaudio="backsong";
                // Kept in foldersongpath1 so share and the cutter act on the song now playing.
                foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
                Log.d("path1238989898989", "onCreate: " + foldersongpath1);
                playAudio(AlbumSongsAdapter.pos, foldersongpath1);
                // Both title views show the new song's name right away, and the static copy lets a
                // recreated screen restore it.
                nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
                nexttitle.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);
                Log.d("backtitle", "onClick: " + nextaudiotitle);

                // Reads the new song's length from its file and writes it to both total-time
                // views.
                String totalpath2 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos);
                Log.d("dgggggsss", "onItemClicked: " + totalpath2);

                File file = new File(totalpath2);
                MediaMetadataRetriever mm = new MediaMetadataRetriever();
                if (file.exists()) mm.setDataSource(PARVTECH_Album_song_list_activity.this, Uri.fromFile(file));
                String duration = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String duration1 = Utils1.makeShortTimeString(PARVTECH_Album_song_list_activity.this, Utils1.durationSeconds(duration));
                totalaudio1.setText(duration1);
                totalaudio2.setText(duration1);
            }
        });
        // Opens the cutter for the current song from the second control set.
        cutButton.setOnClickListener(view -> {
            openCutter(view);
        });

        // Progress is a percentage (0 to 100), so the target is duration * progress / 100 in
        // milliseconds: 200000 ms at 25 gives 50000. The product is worked out in int before it
        // becomes a float.
        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser keeps the loop's own setProgress calls from seeking the player.
                if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null && fromUser) {
                    Log.d("vale1233", "onProgressChanged: morrowvale");
                    float seekto = PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService1.mediaPlayer1.seekTo((int) seekto);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // runOnUiThread runs this at once when called on the main thread; the runnable then
        // reposts itself every 1000 ms through mHandler1 until isDestroyed stops it.
        mHandler1 = new Handler();
        //Make sure you update Seekbar on UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A closed screen's loop ends here instead of posting itself again.
                if (isDestroyed()) return;
                if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                    Log.d("ldklld", "run: inner");

                    // The bar first gets whole seconds, then updateSecondTimeDisplay replaces that
                    // with a percentage, e.g. 30 s into a 120 s song gives 30 and then 25.
                    currentSecond = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    secondSeekBar.setProgress(currentSecond);
                    updateSecondTimeDisplay(PARVTECH_Album_song_list_activity.this);
                } else {
                    Log.d("ldklld", "run: outer");
                    // With no shared player yet, a new MediaPlayer is put into the service's
                    // static field, so later ticks and button handlers find a non-null player.
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = new MediaPlayer();
                    int currentSeconds = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    secondSeekBar.setProgress(currentSeconds);
                    updateSecondTimeDisplay(PARVTECH_Album_song_list_activity.this);
                }
                mHandler1.postDelayed(this, 1000);
            }
        });
        // Same as pause12: starts the player if it is idle, resumes the transport controls and
        // shows play in both sets.
        pause.setOnClickListener(view -> {
            if (PARVTECH_MediaPlayerService1.mediaPlayer1!=null){
                if (!PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.start();
                }
            }
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService1.transportControls1.play();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);

        });

        // Opens the folder list and leaves this screen on the back stack.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(PARVTECH_Album_song_list_activity.this, PARVTECH_All_Folder_Activity.class);
                startActivity(i);
            }
        });

        // Same as play12: pauses player and transport controls, then shows pause in both sets.
        play.setOnClickListener(view -> {
                Log.d("worki123", "onCreate: playworkiny");
                PARVTECH_MediaPlayerService1.mediaPlayer1.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
                PARVTECH_MediaPlayerService1.transportControls1.pause();
                PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);
                PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);

        });

        // Skip back for the first control set: shows play in both sets, moves pos back with the
        // rules described at the second set's previous button, then plays and shows the new song.
        previousVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);

                Log.d("first12", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                if (AlbumSongsAdapter.flag == 0) {
                    if (AlbumSongsAdapter.songPosition == 0) {
                        AlbumSongsAdapter.pos = songNames.size() - 1;
                        AlbumSongsAdapter.flag = 1;
                    } else {
                        int audpos = PARVTECH_MediaPlayerService1.audioIndex;
                        if (audpos > 1) {
                            AlbumSongsAdapter.pos = audpos - 1;
                            AlbumSongsAdapter.flag = 1;
                        } else {
                            AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
                            AlbumSongsAdapter.flag = 1;
                            Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                        }
                    }
                } else {
                    if (AlbumSongsAdapter.pos == 0) {
                        AlbumSongsAdapter.pos = songNames.size() - 1;
                        Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    } else {
                        AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
                        Log.d("first123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                    }
                }
                // The direction marker and path are set before playAudio, which stores the same
                // path again.
                PARVTECH_MainActivity2.Nextaudio="backsong";
                foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
                Log.d("path1238989898989", "onCreate: " + foldersongpath1);
                playAudio(AlbumSongsAdapter.pos, foldersongpath1);

                nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
                nexttitle.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);
                // Reads the new song's length from its file for both total-time views.
                String totalpath = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos);
                Log.d("dgggggsss", "onItemClicked: " + totalpath);
                File file = new File(totalpath);
                MediaMetadataRetriever mm = new MediaMetadataRetriever();
                if (file.exists()) mm.setDataSource(PARVTECH_Album_song_list_activity.this, Uri.fromFile(file));
                String duration = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String duration1 = Utils1.makeShortTimeString(PARVTECH_Album_song_list_activity.this, Utils1.durationSeconds(duration));
                totalaudio1.setText(duration1);
                totalaudio2.setText(duration1);
                Log.d("backtitle", "onClick: " + nextaudiotitle);
            }
        });

        // The bottom bar, showfull and the next-title row each open the playing panel (listing2)
        // in place of the list.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });
        showfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);
            }
        });

        nextSongTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });

        // Opens the cutter for the current song from the first control set.
        cutAudioButton.setOnClickListener(view -> {
            openCutterFromPanel(view);
        });

        // Same percentage-to-milliseconds seek as the second bar, for the first control set.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null && fromUser) {
                    Log.d("vale1233", "onProgressChanged: morrowvale");
                    float seekto = PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService1.mediaPlayer1.seekTo((int) seekto);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Second one-second loop, driving mSeekBar and mPlayTimeTextView the way the first loop
        // drives the second set.
        mHandler1 = new Handler();
        //Make sure you update Seekbar on UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A closed screen's loop ends here instead of posting itself again.
                if (isDestroyed()) return;
                if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                    Log.d("ldklld", "run: inner");

                    // Seconds first, then updateTimeDisplay overwrites the bar with a percentage
                    // of the duration.
                    currentSecond = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(currentSecond);
                    updateTimeDisplay(PARVTECH_Album_song_list_activity.this);
                } else {
                    Log.d("ldklld", "run: outer");
                    // Puts a new MediaPlayer in the shared field when none exists, as the first
                    // loop does.
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = new MediaPlayer();
                    int currentSeconds = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(currentSeconds);
                    updateTimeDisplay(PARVTECH_Album_song_list_activity.this);
                }
                // Reposts itself one second later; the isDestroyed check at the top ends the
                // chain.
                mHandler1.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Shows the remaining time and the played percentage for the second control set. For example,
     * a 240000 ms song at 60000 ms shows "03:00" and progress 25. The division is in float, so a 0
     * duration with 0 position gives NaN, which casts to 0.
     */
    private void displayCurrentTime1() {
        if (PARVTECH_MediaPlayerService1.mediaPlayer1 == null) return;
        String currentDuration;
        currentDuration = formatTime(PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration()
                - PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
        mPlayTimeTextView1.setText(currentDuration);
        float currentPosition = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition();
        float duration = PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration();
        int percentage = (int) ((currentPosition / duration) * 100);
        secondSeekBar.setProgress(percentage);
    }

    /**
     * Static entry point the loop uses to reach the instance method.
     */
    public static void updateSecondTimeDisplay(PARVTECH_Album_song_list_activity activity) {
        activity.displayCurrentTime1();
    }

    /**
     * Same as displayCurrentTime1, for mPlayTimeTextView and mSeekBar.
     */
    private void displayCurrentTime() {
        if (PARVTECH_MediaPlayerService1.mediaPlayer1 == null) return;
        String currentDuration;
        currentDuration = formatTime(PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration()
                - PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
        mPlayTimeTextView.setText(currentDuration);
        float currentPosition = PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition();
        float duration = PARVTECH_MediaPlayerService1.mediaPlayer1.getDuration();
        int percentage = (int) ((currentPosition / duration) * 100);
        mSeekBar.setProgress(percentage);
    }

    /**
     * Static entry point for the first loop.
     */
    public static void updateTimeDisplay(PARVTECH_Album_song_list_activity activity) {
        activity.displayCurrentTime();
    }

    /**
     * Milliseconds to [h:]mm:ss; hours appear only when non-zero. For example, 3725000 gives 3725
     * s, 62 min and 1 h, so "1:02:05", and 65000 gives "01:05".
     */
    private String formatTime(int milliSeconds) {
        int seconds = milliSeconds / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        return (hours == 0 ? "" : hours + ":") + String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60);
    }

    /**
     * Asks the system effect panel to attach to the shared player's audio session as music.
     * ERROR_BAD_VALUE returns with nothing started, and ActivityNotFoundException is caught so a
     * missing panel does nothing.
     */
    public static void openEqualizer( @NonNull Activity activity) {
        Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        final int sessionId = PARVTECH_MediaPlayerService1.mediaPlayer1.getAudioSessionId();
        if (sessionId == AudioEffect.ERROR_BAD_VALUE) {
            return;
        }
        try {
            effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
            effects.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
            activity.startActivityForResult(effects, 0);
        } catch (ActivityNotFoundException notFound) {
        }
    }

    /**
     * Skip forward for the first control set: shows play in both sets, moves
     * AlbumSongsAdapter.pos, records "nextsong", hands the new path to playAudio and updates the
     * titles and total time.
     */
    private void playNextSong(View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);

        Log.d("g122222222111", "onCreate: " + PARVTECH_MediaPlayerService1.audioIndex);

        // The first skip after a song was picked starts from the service index or the picked position
        if (AlbumSongsAdapter.flag == 0) {
            // The last picked song wraps to 0. Otherwise a service audioIndex above 1 gives
            // (audpos + 1) % size, e.g. 3 of 5 gives 4 and 4 of 5 gives 0; else the picked
            // songPosition + 1. Either way flag becomes 1.
            if (AlbumSongsAdapter.songPosition == songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;
            } else {
                int audpos = PARVTECH_MediaPlayerService1.audioIndex;
                if (audpos > 1) {
                    AlbumSongsAdapter.pos = (audpos + 1) % songNames.size();
                    AlbumSongsAdapter.flag = 1;
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
                    AlbumSongsAdapter.flag = 1;
                    Log.d("first1", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }
        } else {
            // After the first skip, pos steps forward and wraps: with 5 songs, 4 becomes 0 and 2
            // becomes 3.
            if (AlbumSongsAdapter.pos == songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;
            } else {
                AlbumSongsAdapter.pos++;
                Log.d("first2", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        }

        Log.d("firstelse3", "onCreate: " + AlbumSongsAdapter.pos);
        PARVTECH_MainActivity2.Nextaudio = "nextsong";
        // The path is stored in the static field before playAudio so share and the cutter see the
        // same song.
        PARVTECH_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("path1238989898989", "onCreate: " + foldersongpath1);
        playAudio(AlbumSongsAdapter.pos, foldersongpath1);
        nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

        // Reads the song's length from its file for both total-time views.
        String totalpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos);
        Log.d("dgggggsss", "onItemClicked: " + totalpath1);
        File file1 = new File(totalpath1);
        MediaMetadataRetriever mm1 = new MediaMetadataRetriever();
        if (file1.exists()) mm1.setDataSource(this, Uri.fromFile(file1));
        String duration1 = mm1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String duration2 = Utils1.makeShortTimeString(this, Utils1.durationSeconds(duration1));
        totalaudio1.setText(duration2);
        totalaudio2.setText(duration2);
    }

    /**
     * Attaches an AlbumSongsAdapter over songNames and albumFolder with a vertical layout and
     * dividers; songNames must be non-null because size() is called on it.
     */
    private void initRecyclerView() {

        Log.d("sizer222", "initRecyclerView: " + songNames);
        if (songNames.size() >= 0) {
            Log.d("sizer222788", "initRecyclerView: " + songNames.size());
            AlbumSongsAdapter adapter = new AlbumSongsAdapter(songNames, this, albumFolder);
            albumRecyclerView.setAdapter(adapter);
            albumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            albumRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Skip forward for the second control set; the index rules and the follow-up steps are the
     * same as in playNextSong.
     */
    private void playNextSongAlt(View view) {
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        pause.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);

        Log.d("g122222222111", "onCreate: " + PARVTECH_MediaPlayerService1.audioIndex);

        // Same branches as playNextSong: a first skip wraps from the last picked song or derives
        // the index from audioIndex or songPosition, and later skips increment pos with wrap to 0.
        if (AlbumSongsAdapter.flag == 0) {
            if (AlbumSongsAdapter.songPosition == songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;
            } else {
                int audpos = PARVTECH_MediaPlayerService1.audioIndex;
                if (audpos > 1) {
                    AlbumSongsAdapter.pos = (audpos + 1) % songNames.size();
                    AlbumSongsAdapter.flag = 1;
                } else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
                    AlbumSongsAdapter.flag = 1;


                    Log.d("first1", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }
        }
        else {
            if (AlbumSongsAdapter.pos == songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;
            }
            else {
                AlbumSongsAdapter.pos++;
                Log.d("first2", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        }

        Log.d("firstelse3", "onCreate: " + AlbumSongsAdapter.pos);
        // Marks the change as forward before playback is requested.
        PARVTECH_MainActivity2.Nextaudio = "nextsong";
        PARVTECH_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("path1238989898989", "onCreate: " + foldersongpath1);
        playAudio(AlbumSongsAdapter.pos, foldersongpath1);
        nextaudiotitle = songNames.get(AlbumSongsAdapter.pos).toString();
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

        // Total time comes from the file's metadata, as in the other skip handlers.
        String totalpath1 = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos);
        Log.d("dgggggsss", "onItemClicked: " + totalpath1);
        File file1 = new File(totalpath1);
        MediaMetadataRetriever mm1 = new MediaMetadataRetriever();
        if (file1.exists()) mm1.setDataSource(this, Uri.fromFile(file1));
        String duration1 = mm1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String duration2 = Utils1.makeShortTimeString(this, Utils1.durationSeconds(duration1));
        totalaudio1.setText(duration2);
        totalaudio2.setText(duration2);

    }

    /**
     * Pauses playback if needed and opens the cutter on the song at the current position
     * (AlbumSongsAdapter.pos); Manager "folder" records where the cutter was opened from.
     */
    private void openCutter(View view) {
        PARVTECH_AudioPlayerDisplay.Manager="folder";
            // Pauses both player and transport controls before the cutter opens, and sets the
            // buttons to the paused state in both sets.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()){

                PARVTECH_MediaPlayerService1.mediaPlayer1.pause();
                PARVTECH_MediaPlayerService1.transportControls1.pause();

                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
            }
        // The cutter receives the full path of the song at AlbumSongsAdapter.pos in the
        // "Album_path" extra.
        String albumpath=Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("ksdksdkdks", "onCreate: "+albumpath);
        Intent intent=new Intent(this,RingdroidEditActivity.class);
        intent.putExtra("Album_path",albumpath);
        Log.d("nameee", "onCreate: "+albumpath);
        startActivity(intent);

    }
    /**
     * Does the same as openCutter for the first control set: marks "folder", pauses if playing,
     * and opens RingdroidEditActivity with the current song's path.
     */
    private void openCutterFromPanel(View view) {
        PARVTECH_AudioPlayerDisplay.Manager="folder";
        if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()){

            PARVTECH_MediaPlayerService1.mediaPlayer1.pause();
            PARVTECH_MediaPlayerService1.transportControls1.pause();

            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
        }
        // Full path of the current song, sent to the cutter in "Album_path".
        String albumpath=Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("ksdksdkdks", "onCreate: "+albumpath);
        Intent intent=new Intent(this,RingdroidEditActivity.class);
        intent.putExtra("Album_path",albumpath);
        Log.d("nameee", "onCreate: "+albumpath);
        startActivity(intent);

    }

    /**
     * super.onBackPressed runs first, then either the playing panel is swapped back to the list or
     * the folder list is opened and this screen finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listing2.getVisibility() == View.VISIBLE) {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        } else {
            Intent i = new Intent(this, PARVTECH_All_Folder_Activity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Plays the song at position with the given path. It sets the flags a later onCreate checks to
     * restore the panels, stops the other service's player if it is playing, marks the source as
     * "adapter" and calls playAudio, then shows the playing panel with play visible and the song's
     * title and length.
     */
    public void onItemClicked(int position, String songPath) {
       PARVTECH_MainActivity2.statusstring = "albumsong";
        PARVTECH_MainActivity2.Allalbum="allalbum";
        // Stops the player held by PARVTECH_MediaPlayerService so two services don't play at once;
        // playAudio also releases it.
        if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
            if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
            }
        }
        PARVTECH_MainActivity2.Nextaudio = "adapter";
        playAudio(position, songPath);

        // Rechecks whether an equalizer panel exists before showing its button.
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if ((intent.resolveActivity(getPackageManager())) != null) {
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }

        // Length comes from the file's metadata and is written to both total-time views.
        String totalpath = Environment.getExternalStorageDirectory().toString() + "/" + albumFolder + "/" + songNames.get(position);
        Log.d("dgggggsss", "onItemClicked: " + totalpath);

        File file = new File(totalpath);
        MediaMetadataRetriever mm = new MediaMetadataRetriever();
        if (file.exists()) mm.setDataSource(this, Uri.fromFile(file));
        String duration = mm.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String duration1 = Utils1.makeShortTimeString(this, Utils1.durationSeconds(duration));
        totalaudio1.setText(duration1);
        totalaudio2.setText(duration1);
        // Switches from the list to the playing panel and shows every control row that onCreate
        // hides when no player exists.
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);

        // A freshly picked song is taken as playing, so play (the pausing button) shows in both
        // sets.
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);

        nextaudiotitle = songNames.get(position).toString();
        Log.d("nextt33333", "onItemClicked: " + songNames.get(position).toString());
        // The typeface is loaded from assets on each pick and applied only to nexttitle.
        Typeface face = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(face);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

    }

    /**
     * Show-full control; its tap opens the playing panel, and it is hidden until a song plays.
     */
    public static LinearLayout showfull;

    /**
     * Hands playback of the song at pos to PARVTECH_MediaPlayerService1; the first call stores the
     * whole list and starts and binds the service, while later calls store only the new index and
     * broadcast Broadcast_PLAY_NEW_AUDIO.
     */
    public void playAudio(int pos, String foldersongpath1) {
        // The path is stored in the static field first, so share and the cutter use it whichever
        // branch runs.
        PARVTECH_MainActivity2.Allalbum="allalbum";
        PARVTECH_Album_song_list_activity.foldersongpath1 = foldersongpath1;
        Log.d("command1233", "onStartCommand: " + pos);
        Log.d("command999999999", "onStartCommand: " + foldersongpath1);
        // Before the first bind, the whole list and the index are stored through StorageUtil1, the
        // other three services' players are stopped and released, and the service is started and
        // bound.
        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF" + serviceBound);
            StorageUtil1 storageUtil = new StorageUtil1(PARVTECH_Album_song_list_activity.this);
            storageUtil.storeAudio(songNames);
            Log.d("morrowtt", "playAudio: " + songNames);
            storageUtil.storeAudioIndex(pos);
            Log.d("pemmo897", "playAudio: " + AlbumSongsAdapter.songPosition);
            // The first checks stop, release and clear only a player that is playing; the blocks
            // after them clear any that remain, so every non-null player of the other three
            // services ends released and set to null.
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer=null;
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2=null;
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3=null;
            }
            // startService keeps the service running after this screen is unbound; bindService
            // with BIND_AUTO_CREATE delivers player1 through serviceConnection1.
            Intent intent = new Intent(PARVTECH_Album_song_list_activity.this, PARVTECH_MediaPlayerService1.class);
            startService(intent);
            bindService(intent, serviceConnection1, Context.BIND_AUTO_CREATE);
        } else {
            // Already bound: the list is assumed stored, so only the new index is saved.
            Log.d("nhretd12333", "playAudio:ELSE foofoffofofofo");
            StorageUtil1 storageUtil1 = new StorageUtil1(this);
            storageUtil1.storeAudioIndex(pos);
            Log.d("position", "playAudio: " + pos);
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    // A playing player of another service has its notification removed before it
                    // is stopped and released.
                    PARVTECH_MediaPlayerService.context.removeNotification();
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    PARVTECH_MediaPlayerService2.context1.removeNotification();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    PARVTECH_MediaPlayerService3.context2.removeNotification();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3=null;
                    Log.d("fgfgfggfgfg", "onClick: Brenthasasas");
                }
            }
            // Clears any remaining players of the other services, whether or not they were
            // playing.
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer=null;
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2=null;
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3=null;
            }
          // The index is stored before this broadcast is sent, so whatever handles
          // Broadcast_PLAY_NEW_AUDIO reads the new position.
          sendBroadcast(new Intent(Broadcast_PLAY_NEW_AUDIO));

        }
    }

}
