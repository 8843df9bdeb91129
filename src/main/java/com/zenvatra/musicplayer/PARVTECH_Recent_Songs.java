/*
 * Shows the recently played songs loaded from the database adapter and acts as both a compact and
 * a full player for PARVTECH_MediaPlayerService3. onCreate picks a dark or light layout from the
 * night-mode preference, fills audioList, attaches the RecyclerView adapter or shows the empty
 * layout, restores the controls when the service already has a session, and then wires every
 * listener. Choosing an item reaches onItemClicked, and next/previous move the static pos2/flag2
 * in PARVTECH_RecentSong_Adapter; both paths end in playAudio. playAudio stops the other three
 * services' players, then either starts and binds service 3 or broadcasts a play request. Two
 * once-a-second loops keep both seek bars and remaining-time labels in step with mediaPlayer3.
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
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Many views and fields are static, so each new instance's onCreate overwrites them, and any code
 * that reads them afterwards sees the views of the latest instance.
 */
public class PARVTECH_Recent_Songs extends AppCompatActivity {

    /**
     * play is the button shown while audio is playing, and its click pauses; pause is shown while
     * paused, and its click resumes. play12 and pause12 are the same pair in the full player
     * panel.
     */
    public static ImageButton play, pause;
    /**
     * nexttitle and nexttitle1 show the current song's title in the compact bar and the full
     * panel. totalaudio1 and totalaudio2 show that song's duration string as stored in the
     * database.
     */
    public static TextView nexttitle, nexttitle1, empty, totalaudio1, totalaudio2;
    private TextView mPlayTimeTextView, mPlayTimeTextView1;
    /**
     * listing1 holds the song list and listing2 the full player panel; the handlers always show
     * one of them and hide the other.
     */
    public static LinearLayout nextSongTitleLayout, bottomLayout, seeklayout, listing2, listing1, showfull;
    /**
     * Whole seconds of playback written by each time loop; displayCurrentTime then overwrites the
     * seek bar progress with a percentage.
     */
    public int currentSeconds;
    public static ImageView dlt, cuter, share;
    public static ImageView nextSeekBar, playlist, nextVideo1, previousvideo1, previousSeekBar, play12, pause12, equalizer1;
    /**
     * Holds whichever Handler onCreate created last, which is the handler onDestroy removes
     * callbacks from.
     */
    public static Handler mHandler1;
    /** The two time loops below, kept so that onDestroy can remove them. */
    private Runnable timeLoop, timeLoop1;
    public RelativeLayout noRecentLayout;
    /**
     * lastsongpath is the path most recently passed to playAudio, or picked for cutting, and it is
     * the key the delete button removes. nextaudiotitle is the title currently shown, and total is
     * the duration last set by playNextSong.
     */
    public static String total, Path, pathing2, lastsongpath, foldersongpath2, nextaudiotitle, file_title_name;

    public static SeekBar mSeekBar;
    public static PARVTECH_MediaPlayerService3 player3;
    /**
     * Replaced in onCreate by the database rows; pos2, position2 and the service's audioIndex are
     * all indexes into this list, so each must stay below its size.
     */
    public static List<PARVTECH_Lastplayed> audioList = new ArrayList<>();
    public RecyclerView recentList;

    public ImageView nextVideoButton;
    public RelativeLayout topLayout, topLayout1;
    public ImageView previousVideoButton;
    public ImageView cutAudioButton;
    /**
     * Decides the branch in playAudio: false starts and binds the service, true only broadcasts.
     * serviceConnection3 sets it, and so does onCreate when it restores a session.
     */
    public static boolean serviceBound = false;
    public SeekBar seekBar2;
    public PARVTECH_myDBAdapter dbAdapter;
    public static String Manager = "file";
    /**
     * The cut handlers act only while this holds "recent", its initial value.
     */
    public static String Recentsong = "recent";
    /**
     * Action of the broadcast playAudio sends once the service is bound; the receiver has to match
     * this exact string.
     */
    public final static String Broadcast_PLAY_NEW_AUDIO = "com.valdioveliu.valdio.audioplayer.PlayNewAudio";

    public PARVTECH_Recent_Songs() {
    }

    /**
     * The first back press closes the full player panel. The next one opens PARVTECH_MainActivity2
     * and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (listing2.getVisibility() == View.VISIBLE) {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        } else {
            Intent back = new Intent(this, PARVTECH_MainActivity2.class);
            startActivity(back);
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night-mode flag is read into PARVTECH_MainActivity2's static fields, and only the
        // layout choice depends on it. Both layouts need the same view ids, because every
        // findViewById below runs whichever one is set.
        PARVTECH_MainActivity2.Sprf = getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: " + PARVTECH_MainActivity2.nightmodeon);
        if (PARVTECH_MainActivity2.nightmodeon) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_activity_parvtech_recent__songs);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_parvtech_recent__songs);
            // On API 23 and later the light layout draws under the status bar with dark status
            // icons on the background colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            }
            PARVTECH_MainActivity2.StatusBarLightMode(this);
        }

        recentList = findViewById(R.id.recentlist);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nexttitle = findViewById(R.id.nexttitle);
        nextVideoButton = findViewById(R.id.nextVideo);
        previousVideoButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        nextSeekBar = findViewById(R.id.next_seek_bar);
        seeklayout = findViewById(R.id.seekLayout);
        cutAudioButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        seekBar2 = findViewById(R.id.audio_seekbar11);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        topLayout1 = findViewById(R.id.toplayout1);
        totalaudio1 = findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);
        noRecentLayout = findViewById(R.id.norecetlayout1);
        dlt = findViewById(R.id.dlt);
        // The delete button starts hidden, though its click listener is still attached below.
        dlt.setVisibility(View.GONE);
        empty = findViewById(R.id.empty);
        showfull = findViewById(R.id.showfull);


        dbAdapter = new PARVTECH_myDBAdapter(PARVTECH_Recent_Songs.this);
        audioList = new ArrayList<>();
        // The empty list created just before is discarded; the database rows become the list that
        // every index on this screen refers to.
        audioList = dbAdapter.getData();
        Log.d("diksgaa1233", "onCreate: " + audioList.size());
        // With no rows, the RecyclerView gets no adapter and the no-recent layout and empty text
        // are shown instead.
        if (audioList.size() > 0) {
            recentList.setVisibility(View.VISIBLE);
            recentList.setLayoutManager(new LinearLayoutManager(PARVTECH_Recent_Songs.this));
            PARVTECH_RecentSong_Adapter rvAdapter = new PARVTECH_RecentSong_Adapter(audioList, PARVTECH_Recent_Songs.this);

            recentList.setAdapter(rvAdapter);
        } else {
            noRecentLayout.setVisibility(View.VISIBLE);
            empty.setVisibility(View.VISIBLE);
        }

        // The equalizer button is shown only when some installed activity resolves the
        // audio-effect control panel intent, so the click cannot target nothing; onItemClicked
        // repeats the same check.
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if ((intent.resolveActivity(getPackageManager())) != null) {
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }

        // Controls are restored only when the last playback was started from this screen, as
        // marked in playAudio, and service 3 still has a media session.
        if (PARVTECH_MainActivity2.statusstring == "recentsong"){
            if(PARVTECH_MediaPlayerService3.mediaSession3 != null){
                Log.d("ineermfg", "onCreate: inside");
                seeklayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showfull.setVisibility(View.VISIBLE);
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                    // A playing player shows the play button, whose click pauses, matching the
                    // convention on the play and pause fields.
                    if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                        Log.d("ldkflkcg", "onCreate: ddddfdf");
                        pause.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                    } else {
                        Log.d("ldkflkcg", "onCreate: xzcxc");
                        pause.setVisibility(View.VISIBLE);
                        play.setVisibility(View.GONE);
                    }
                }


                previousVideoButton.setVisibility(View.VISIBLE);
                nextVideoButton.setVisibility(View.VISIBLE);
                nextSongTitleLayout.setVisibility(View.VISIBLE);
                nexttitle.setText(nextaudiotitle);
                nexttitle.setText(nextaudiotitle);
                Log.d("audioindexrecent", "onCreate: "+PARVTECH_MediaPlayerService3.audioIndex);
                Log.d("audioindexrecent", "onCreate: "+ String.valueOf(audioList.get(PARVTECH_MediaPlayerService3.audioIndex)));
                // audioIndex comes from the service but indexes the list just reloaded from the
                // database; if rows were removed since, it can point past the end.
                totalaudio1.setText(audioList.get(PARVTECH_MediaPlayerService3.audioIndex).getDuration());
                totalaudio2.setText(audioList.get(PARVTECH_MediaPlayerService3.audioIndex).getDuration());
                // Marking the service as bound sends the next playAudio through the broadcast
                // branch instead of starting and binding again.
                serviceBound = true;
            }
        }

        if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
            if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                Log.d("play12345", "onCreate: playig");
            } else {
                Log.d("play12345", "onCreate: playigstop");
                Log.d("bataoo", "onCreate: " + serviceBound);

            }
        }


        nextVideoButton.setOnClickListener((View view) -> {
            playNextSong(view);
        });

        // Resume: the player is started directly when it is idle, and play is also sent through
        // the session's transport controls. Both button pairs are swapped so the compact bar and
        // the full panel agree.
        pause.setOnClickListener((View view) -> {
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying() == false) {
                    PARVTECH_MediaPlayerService3.mediaPlayer3.start();
                }
            }
            pause.setVisibility(View.GONE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService3.transportControls3.play();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);
        });
        //for showing next songtitle layout
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });
        showfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });

        nextSongTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });

        // The top bar of the list returns to PARVTECH_MainActivity2 and closes this screen.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent show = new Intent(PARVTECH_Recent_Songs.this, PARVTECH_MainActivity2.class);
                startActivity(show);
                finish();
            }
        });

        // The top bar of the full panel goes back to the list without leaving the screen.
        topLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.GONE);
                listing1.setVisibility(View.VISIBLE);
            }
        });
        //for deleting recent songs
        dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                    if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                        PARVTECH_MediaPlayerService3.context2.removeNotification();
                        PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                        PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                        PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                        Log.d("fgfgfgg123", "onClick: stopped");
                    }
                }
                dbAdapter.delete1(lastsongpath);
                Toast.makeText(PARVTECH_Recent_Songs.this, "Deleted", Toast.LENGTH_SHORT).show();
                Intent restartIntent = new Intent(PARVTECH_Recent_Songs.this, PARVTECH_Recent_Songs.class);
                startActivity(restartIntent);

            }
        });

        // Pause, through both the player and the session's transport controls, then show the
        // paused state in both views.
        play.setOnClickListener((View view) -> {
            Log.d("worki123", "onCreate: playworkiny");
            PARVTECH_MediaPlayerService3.mediaPlayer3.pause();
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService3.transportControls3.pause();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);

        });
        //for playing backward songs
        previousVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
                    if (PARVTECH_RecentSong_Adapter.position2 == 0) {
                        PARVTECH_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        PARVTECH_RecentSong_Adapter.flag2 = 1;
                    } else {
                        if (PARVTECH_MediaPlayerService3.audioIndex > 1) {
                            PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_MediaPlayerService3.audioIndex - 1;
                            PARVTECH_RecentSong_Adapter.flag2 = 1;
                        } else {
                            PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 - 1;
                            PARVTECH_RecentSong_Adapter.flag2 = 1;
                        }
                    }
                } else {
                    if (PARVTECH_RecentSong_Adapter.pos2 == 0) {
                        PARVTECH_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        Log.d("first122", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
                    } else {
                        PARVTECH_RecentSong_Adapter.pos2 -= 1;
                        Log.d("first123", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
                    }
                }
                // Marks this move as backward in a static string shared with
                // PARVTECH_MainActivity2.
                PARVTECH_MainActivity2.Nextaudio3 = "backsong";
                lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
                playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
                nextaudiotitle = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
                playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
                nextaudiotitle = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
                nexttitle.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);
                Log.d("backtitle", "onClick: " + nextaudiotitle);
                // Duration is shown as the database string, not taken from the player.
                String duration = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration();
                totalaudio1.setText(duration);
                totalaudio2.setText(duration);
            }
        });
        //for editing recent songs
        cutAudioButton.setOnClickListener((View view) -> {
            cutCurrentSong(view);
        });

        // Progress is treated as a percentage of the track; a 120000 ms track dragged to 25 seeks
        // to 30000 ms. Only user drags seek, so the time loop's setProgress calls, which have
        // fromUser false, do not feed back into seeking.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null && fromUser) {

                    Log.d("seek1233", "onProgressChanged: userseek");
                    progress = PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService3.mediaPlayer3.seekTo(progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        // This runnable posts itself again every 1000 ms on mHandler1 until the screen is destroyed.
        mHandler1 = new Handler();
        // Called from onCreate on the UI thread, runOnUiThread runs the loop at once, and each run
        // posts itself again after 1000 ms.
        PARVTECH_Recent_Songs.this.runOnUiThread(timeLoop = new Runnable() {
            @Override
            public void run() {
                // Once the activity is destroyed the loop stops without reposting, even when it
                // was posted on a handler onDestroy no longer references.
                if (isDestroyed()) return;
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {

                    Log.d("ldklld", "run: inner");
                    // Progress set here in seconds is replaced by the percentage inside
                    // displayCurrentTime, so the bar ends each tick on a 0 to 100 value.
                    currentSeconds = PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(currentSeconds);
                    updateSeekBarTime(PARVTECH_Recent_Songs.this);
                } else {

                    Log.d("ldklld123", "run: outer");
                    // With no player, a new idle MediaPlayer is stored into the service's static
                    // field; from then on null checks elsewhere see an object, and this branch is
                    // not taken again.
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = new MediaPlayer();
                    int seconds = PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(seconds);
                    updateSeekBarTime(PARVTECH_Recent_Songs.this);
                }
                mHandler1.postDelayed(this, 1000);
            }
        });

        // Same percent-to-milliseconds seek as the compact bar, for the full panel's seek bar.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null && fromUser) {

                    Log.d("seek1233", "onProgressChanged: userseek");
                    progress = PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService3.mediaPlayer3.seekTo(progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        // mHandler1 is replaced here, so the first runnable may still be posted on the earlier
        // handler; each loop stops reposting once the screen is destroyed.
        mHandler1 = new Handler();
        // Twin of the first loop, driving seekBar2 and mPlayTimeTextView1 through
        // displayCurrentTime1.
        PARVTECH_Recent_Songs.this.runOnUiThread(timeLoop1 = new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {

                    Log.d("ldklld", "run: inner");
                    currentSeconds = PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;
                    seekBar2.setProgress(currentSeconds);
                    updateSeekBarTime2(PARVTECH_Recent_Songs.this);
                } else {

                    Log.d("ldklld123", "run: outer");
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = new MediaPlayer();
                    int seconds = PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / 1000;
                    seekBar2.setProgress(seconds);
                    updateSeekBarTime2(PARVTECH_Recent_Songs.this);
                }
                mHandler1.postDelayed(this, 1000);
            }
        });
        //for going back to the song list
        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.VISIBLE);
                listing2.setVisibility(View.GONE);
            }
        });

        // Full-panel pause, identical to the compact play button's handler.
        play12.setOnClickListener((View view) -> {
            Log.d("worki123", "onCreate: playworkiny");
            PARVTECH_MediaPlayerService3.mediaPlayer3.pause();
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService3.transportControls3.pause();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);

        });
        // Full-panel resume, identical to the compact pause button's handler.
        pause12.setOnClickListener((View view) -> {

            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying() == false) {
                    PARVTECH_MediaPlayerService3.mediaPlayer3.start();
                }
            }
            pause.setVisibility(View.GONE);
            pause12.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            play12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService3.transportControls3.play();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);

        });

        // Opens the system equalizer for service 3's audio session.
        equalizer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEqualizer(PARVTECH_Recent_Songs.this);
            }
        });
        // Next in the full panel; see playNextSongAlt.
        nextVideo1.setOnClickListener((View view) -> {
            playNextSongAlt(view);
        });

        // Mirrors the compact previous handler, with the same pos2 and flag2 stepping and
        // wrap-around.
        previousvideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
                    if (PARVTECH_RecentSong_Adapter.position2 == 0) {
                        PARVTECH_RecentSong_Adapter.pos2 = audioList.size() - 1;
                        PARVTECH_RecentSong_Adapter.flag2 = 1;
                    } else {
                        if (PARVTECH_MediaPlayerService3.audioIndex > 1) {
                            PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_MediaPlayerService3.audioIndex - 1;
                            PARVTECH_RecentSong_Adapter.flag2 = 1;
                        } else {
                            PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 - 1;
                            PARVTECH_RecentSong_Adapter.flag2 = 1;
                        }
                    }
                } else {
                    if (PARVTECH_RecentSong_Adapter.pos2 == 0) {
                        PARVTECH_RecentSong_Adapter.pos2 = audioList.size() - 1;
                    } else {
                        PARVTECH_RecentSong_Adapter.pos2 -= 1;
                    }
                }
                PARVTECH_MainActivity2.Nextaudio3 = "backsong";
                lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
                playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
                playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
                nextaudiotitle = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
                nexttitle.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);
                Log.d("backtitle", "onClick: " + nextaudiotitle);
                String duration = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration();
                totalaudio1.setText(duration);
                totalaudio2.setText(duration);

            }
        });
        // Cut in the full panel; see cutCurrentSongAlt.
        cuter.setOnClickListener((View view) -> {
            cutCurrentSongAlt(view);
        });
        // Shares the song at pos2 rather than lastsongpath. getUriForFile throws
        // IllegalArgumentException unless the authority matches a FileProvider declared for this
        // app whose paths cover the file. The read grant lets the chosen app open the content Uri.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String songPath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
                Uri audioUri = FileProvider.getUriForFile(PARVTECH_Recent_Songs.this, "com.app4life.musicplayer.fileprovider", new File(songPath));
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri);
                startActivity(Intent.createChooser(shareIntent, "Share Sound File"));
            }
        });
        // Loads the banner ad with a default request.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Entry point for a tap on a list row, with the row's position and path. The status strings
     * set here let onCreate's restore check and other screens tell that playback came from this
     * screen. It starts playback, opens the full panel in the playing state, and fills the titles
     * and durations for that row.
     */
    public void onItemClicked(int position, String lastsongpath) {
        PARVTECH_MainActivity2.statusstring = "recentsong";
        Log.d("jhansiii12233", "onItemClicked: " + lastsongpath);
        PARVTECH_MainActivity2.Allalbum = "recent";
        PARVTECH_MainActivity2.Nextaudio3 = "adapter";

        playAudio(position, lastsongpath);
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if ((intent.resolveActivity(getPackageManager())) != null) {
            equalizer1.setVisibility(View.VISIBLE);
        } else {
            equalizer1.setVisibility(View.GONE);
        }
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        String duration = audioList.get(position).getDuration();
        totalaudio1.setText(duration);
        totalaudio2.setText(duration);

        nextaudiotitle = audioList.get(position).getSongsname();
        Log.d("nextt33333", "onItemClicked: " + nextaudiotitle);
        // createFromAsset throws if the named font file is absent from the app's assets.
        Typeface tf1 = Typeface.createFromAsset(PARVTECH_Recent_Songs.this.getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle1.setTypeface(tf1);
        nexttitle1.setText(nextaudiotitle);
        nexttitle.setText(nextaudiotitle);
    }

    /**
     * Stores lastsongpath, then stops and releases the players of the other three services so only
     * service 3 plays. If not bound, it saves the whole list and index through StorageUtil3,
     * starts the service and binds it. If bound, it saves only the index and broadcasts
     * Broadcast_PLAY_NEW_AUDIO. The list saved in storage is therefore the one from the unbound
     * call.
     */
    public void playAudio(int audioIndex, String lastsongpath) {
        PARVTECH_MainActivity2.statusstring = "recentsong";
        PARVTECH_MainActivity2.Allalbum = "recent";
        PARVTECH_Recent_Songs.lastsongpath = lastsongpath;
        Log.d("command1233", "onStartCommand: " + audioIndex);
        Log.d("recenttttt", "onStartCommand: " + PARVTECH_Recent_Songs.lastsongpath);
        Log.d("recenttttt", "onStartCommand: " + serviceBound);
        // Service 0's player is released before the branch, so its checks inside the branches find
        // it already null.
        if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
            PARVTECH_MediaPlayerService.mediaPlayer.stop();
            PARVTECH_MediaPlayerService.mediaPlayer.release();
            PARVTECH_MediaPlayerService.mediaPlayer = null;
        }
        //Check if service is bound
        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF" + serviceBound);
            //Store audioList and the new audioIndex for the service
            StorageUtil3 storage = new StorageUtil3(PARVTECH_Recent_Songs.this);
            storage.storeAudio(audioList);
            Log.d("audiolistlog", "playAudio: " + audioList);
            storage.storeAudioIndex(audioIndex);
            // Players that are playing also lose their notification; the plain null checks that
            // follow then release any remaining non-null player, whether paused or idle.
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.context.removeNotification();
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }
            }
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                }
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    PARVTECH_MediaPlayerService2.context1.removeNotification();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                }
            }
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }
            // startService keeps the service running apart from this binding. serviceBound turns
            // true only when onServiceConnected runs later, so a second call before then takes
            // this branch again.
            Intent playerIntent = new Intent(PARVTECH_Recent_Songs.this, PARVTECH_MediaPlayerService3.class);
            startService(playerIntent);
            bindService(playerIntent, serviceConnection3, Context.BIND_AUTO_CREATE);
        } else {
            Log.d("elsebranch", "playAudio:ELSE servicebound");
            //Store the new audioIndex for the service
            StorageUtil3 storage = new StorageUtil3(PARVTECH_Recent_Songs.this);
            storage.storeAudioIndex(audioIndex);
            Log.d("position", "playAudio: " + PARVTECH_MediaPlayerService.mediaPlayer);
            Log.d("position", "playAudio: " + PARVTECH_MediaPlayerService.mediaPlayer);

            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }
            }
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                }
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    PARVTECH_MediaPlayerService2.context1.removeNotification();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                }
            }
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }

            //Service is active
            //Send a broadcast to the service -> PlayNewAudio
            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * Static wrapper that refreshes the compact bar's time and progress on the given screen.
     */
    public static void updateSeekBarTime(PARVTECH_Recent_Songs screen) {
        screen.displayCurrentTime();
    }

    /**
     * Static wrapper that refreshes the full panel's time and progress on the given screen.
     */
    public static void updateSeekBarTime2(PARVTECH_Recent_Songs screen) {
        screen.displayCurrentTime1();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both runnables are removed from the handler mHandler1 holds now. Because mHandler1 is
     * static, another instance's onCreate may have replaced it, and then the isDestroyed check
     * inside each loop is what stops them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler1.removeCallbacks(timeLoop);
        mHandler1.removeCallbacks(timeLoop1);
    }

    /**
     * Shows remaining time and sets progress as a percentage. With a 200000 ms track at 50000 ms,
     * the label reads 02:30 and progress is 25. With a duration of 0 and position 0, the float
     * division gives NaN, which the int cast turns into 0.
     */
    private void displayCurrentTime() {
        if (PARVTECH_MediaPlayerService3.mediaPlayer3 == null) return;
        String formattedTime = formatTime(PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() - PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition());
        mPlayTimeTextView.setText(formattedTime);
        float percent = (float) PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() * 100.0f;
        mSeekBar.setProgress((int) percent);
    }

    private void displayCurrentTime1() {
        if (PARVTECH_MediaPlayerService3.mediaPlayer3 == null) return;
        String formattedTime1 = formatTime(PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() - PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition());
        mPlayTimeTextView1.setText(formattedTime1);
        float percent = (float) PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() / PARVTECH_MediaPlayerService3.mediaPlayer3.getDuration() * 100.0f;
        seekBar2.setProgress((int) percent);
    }

    /**
     * Hours appear only when non-zero, and minutes are taken modulo 60. 3725000 ms gives 3725 s: 5
     * seconds, 62 minutes, 1 hour, so "1:02:05". 59000 ms gives "00:59". Locale.US keeps the
     * digits ASCII.
     */
    private String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / 1000) / 60;
        int hours = minutes / 60;
        return ((hours == 0) ? "" : hours + ":") + String.format(Locale.US, "%02d:%02d", minutes % 60, seconds);
    }

    /**
     * A single static connection shared by every instance. It keeps the bound service in player3
     * and tracks bound state in serviceBound, which playAudio reads.
     */
    public static ServiceConnection serviceConnection3 = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PARVTECH_MediaPlayerService3.LocalBinder binder = (PARVTECH_MediaPlayerService3.LocalBinder) service;
            player3 = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    /**
     * Steps pos2 forward, wrapping the last index to 0. With 5 songs and flag2 1, pos2 4 becomes 0
     * and pos2 2 becomes 3. On the first press (flag2 0), position2 4 gives 0, audioIndex 3 gives
     * 4, and otherwise position2 plus one. It then plays that row and refreshes titles and
     * durations.
     */
    private void playNextSong(View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);

        Log.d("g122222222111", "onCreate: " + PARVTECH_MediaPlayerService1.audioIndex);
        if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
            if (PARVTECH_RecentSong_Adapter.position2 == audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else {
                if (PARVTECH_MediaPlayerService3.audioIndex > 1) {
                    PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_MediaPlayerService3.audioIndex + 1;
                    PARVTECH_RecentSong_Adapter.flag2 = 1;
                } else {
                    PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 + 1;
                    PARVTECH_RecentSong_Adapter.flag2 = 1;
                }
            }
        } else {
            if (PARVTECH_RecentSong_Adapter.pos2 == audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else {
                PARVTECH_RecentSong_Adapter.pos2 += 1;
            }
        }
        PARVTECH_MainActivity2.Nextaudio3 = "nextsong";
        lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
        playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
        nextaudiotitle = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        total = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration();
        totalaudio1.setText(total);
        totalaudio2.setText(total);
    }

    /**
     * Same stepping as playNextSong; it also resets the full panel's play and pause pair.
     */
    private void playNextSongAlt(View view) {
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);

        Log.d("g122222222111", "onCreate: " + PARVTECH_MediaPlayerService3.audioIndex);
        if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
            if (PARVTECH_RecentSong_Adapter.position2 == audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else {
                if (PARVTECH_MediaPlayerService3.audioIndex > 1) {
                    PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_MediaPlayerService3.audioIndex + 1;
                    PARVTECH_RecentSong_Adapter.flag2 = 1;
                } else {
                    PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 + 1;
                    PARVTECH_RecentSong_Adapter.flag2 = 1;
                }
            }
        } else {
            if (PARVTECH_RecentSong_Adapter.pos2 == audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else {
                PARVTECH_RecentSong_Adapter.pos2 += 1;
            }
        }
        PARVTECH_MainActivity2.Nextaudio3 = "nextsong";
        lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
        playAudio(PARVTECH_RecentSong_Adapter.pos2, lastsongpath);
        nextaudiotitle = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
        Log.d("titekejeke", "onCreate: " + nextaudiotitle);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        String duration = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration();
        totalaudio1.setText(duration);
        totalaudio2.setText(duration);
    }

    /**
     * Pauses if playing and shows the paused state, then opens RingdroidEditActivity with the path
     * at pos2 under the extra key "recentsong", which the editor has to read under that same key.
     */
    private void cutCurrentSong(View view) {
        if (PARVTECH_Recent_Songs.Recentsong == "recent") {
            if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {

                PARVTECH_MediaPlayerService3.mediaPlayer3.pause();
                PARVTECH_MediaPlayerService3.transportControls3.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
            }
            //open Ringdroid starter activity and pass file Path for editing
            lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
            Intent intent = new Intent(PARVTECH_Recent_Songs.this, RingdroidEditActivity.class);
            intent.putExtra("recentsong", lastsongpath);
            Log.d("nameee", "onCreate: " + lastsongpath);
            startActivity(intent);

        }
    }

    /**
     * Same as cutCurrentSong, used by the cut button in the full panel.
     */
    private void cutCurrentSongAlt(View view) {
        if (PARVTECH_Recent_Songs.Recentsong == "recent") {
            if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {

                PARVTECH_MediaPlayerService3.mediaPlayer3.pause();
                PARVTECH_MediaPlayerService3.transportControls3.pause();
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                play12.setVisibility(View.GONE);
                pause12.setVisibility(View.VISIBLE);
            }
            //open Ringdroid starter activity and pass file Path for editing
            lastsongpath = audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
            Intent intent = new Intent(PARVTECH_Recent_Songs.this, RingdroidEditActivity.class);
            intent.putExtra("recentsong", lastsongpath);
            Log.d("nameee", "onCreate: " + lastsongpath);
            startActivity(intent);

        }
    }

    /**
     * Opens the system audio-effect panel bound to service 3's session, tagged as music content,
     * with request code 0. The panel opens only when the session id is not ERROR_BAD_VALUE. If no
     * activity handles the intent, the exception is swallowed and nothing is shown.
     */
    public static void openEqualizer(@NonNull final Activity activity) {
        final int sessionId = PARVTECH_MediaPlayerService3.mediaPlayer3.getAudioSessionId();
        if (sessionId != AudioEffect.ERROR_BAD_VALUE) {
            try {
                Intent equalizer = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                equalizer.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                equalizer.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                activity.startActivityForResult(equalizer, 0);
            } catch (ActivityNotFoundException notFound) {
                //no equalizer
            }
        }
    }
}
