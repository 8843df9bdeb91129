/*
 * Lists songs read through PARVTECH_myDBAdapter and drives their playback through
 * PARVTECH_MediaPlayerService2, with a compact bar and an expanded panel that carry matching play,
 * pause, next, previous, seek, share, cut and equalizer controls. Tapping a song, or stepping with
 * next or previous, picks an index into the static audioList. playAudio then stops the other
 * player services and either starts and binds service 2, or, once bound, stores the new index and
 * broadcasts a play request. Playback state is shared through static fields: pos1, flag1 and
 * position from the favourites adapter, and the service's static mediaPlayer2. Two handler loops
 * started in onCreate refresh both seek bars and remaining-time labels every second until the
 * activity is destroyed.
 */
package com.zenvatra.musicplayer;

import static com.zenvatra.musicplayer.AlbumSongsAdapter.pos;
import static com.zenvatra.musicplayer.PARVTECH_Favourite_Adapter.flag1;
import static com.zenvatra.musicplayer.PARVTECH_Favourite_Adapter.pos1;
import static com.zenvatra.musicplayer.PARVTECH_Favourite_Adapter.position;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PARVTECH_Favlist extends AppCompatActivity
{
    /**
     * Two panels swapped by the click handlers and the back button: listing2 opens from the
     * compact bar, showfull, the next-title row and onItemClicked, while topLayoutAlt, playlist
     * and back return to listing1.
     */
    public static LinearLayout listing1,listing2;

    /**
     * Action string broadcast by playAudio when the service is already bound, so the service plays
     * the newly stored index.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.example.demo.audioplayer.PlayNewAudio";

    public static TextView empty;
    /**
     * Both labels get the same duration text, one for each panel.
     */
    public static TextView totalaudio1,totalaudio2;
    public static LinearLayout bottomLayout,nextSongTitleLayout,seeklayout,showfull;
    public static TextView nexttitle1,nexttitle5;
    private TextView mPlayTimeTextView,mPlayTimeTextView1;
    /**
     * Title of the current song, kept static so a new instance of this screen can copy it into
     * both title views in onCreate.
     */
    public static String nextaudiotitle;
    public static SeekBar mSeekBar;

    public static String pathing2;
    public static String Path;
    /**
     * Duration text taken from the list model rather than from the player, shown unchanged in both
     * total labels.
     */
    public static String total;
    /**
     * Gate for the cutter handlers, which compare it by reference with the same literal; that
     * holds while this field keeps the value assigned here.
     */
    public static String Recent="favourite";
    public RecyclerView songRecyclerView;

    public PARVTECH_myDBAdapter dbAdapter;

    public static ImageView playlist;

    public static ImageButton pause,play;
    public static ImageView nextSeekBar,equalizer1;
    public static ImageView previousSeekBar,dlt;

    /**
     * Decides the playAudio branch: false binds service 2, true broadcasts to it. The connection
     * callbacks set it, and onCreate forces it true when a favourites session already exists.
     */
    public static boolean serviceBound = false;
    /**
     * Songs shown and played by this screen; pos1, position and the service index are all read
     * against it, so its size bounds every next and previous wrap.
     */
    public static List<PARVTECH_countmodel> audioList=new ArrayList<>();

    public static ImageView play12,pause12,nextVideo1,previousvideo1;

    public ImageView  nextButton, previousButton,cutButton;
    /**
     * Whole seconds written by the compact refresh loop just before displayCurrentTime overwrites
     * the bar with a percent.
     */
    public int progressSeconds;
   public SeekBar secondSeekBar;
   public static String Manager="file";
   public static String songPath;
    public static String foldersongpath2;
   public static ImageView cuter,share;

   /**
    * Service instance handed over by serviceConnection2 once binding completes; null before that.
    */
   public static PARVTECH_MediaPlayerService2 player2;
   /**
    * Placeholder shown instead of the list when the database returns no songs.
    */
   public RelativeLayout noRecentLayout;
   public static Handler mHandler1;
   public LinearLayout seekContainer;
   public RelativeLayout topLayout;

   public RelativeLayout topLayoutAlt;


    public PARVTECH_Favlist() {
    }


    // Binding this Client to the AudioPlayer Service
    public static ServiceConnection serviceConnection2 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // We've bound to MediaPlayerService2, cast the IBinder and get MediaPlayerService2 instance
            PARVTECH_MediaPlayerService2.LocalBinder binder = (PARVTECH_MediaPlayerService2.LocalBinder) service;
            // The cast holds only for the LocalBinder of PARVTECH_MediaPlayerService2; the
            // connection object is static, so it is the one passed to bindService from playAudio.
            player2 = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; player2 keeps the last service reference.
            serviceBound = false;
        }
    };



    /**
     * Compact bar refresh, which returns early when there is no player. Example: duration 200000
     * ms and position 50000 ms give 150000 ms remaining, shown as 02:30, and progress 50000 /
     * 200000 * 100 = 25.
     */
    private void displayCurrentTime() {
        if (PARVTECH_MediaPlayerService2.mediaPlayer2 == null) return;

        int remainingMillis = PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() - PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition();
        String formattedTime = formatTime(remainingMillis);

        mPlayTimeTextView.setText(formattedTime);
        /* Here PlaytimeTextView will show us remaining time */
        float progressPercent = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / (float) PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() * 100;
        // With duration 0 and position 0 the float division gives NaN, and the int cast turns that
        // into 0.
        mSeekBar.setProgress((int) progressPercent);
        /* Here it converts mediaplayer position into a percentage of the duration */

    }
    /**
     * Same computation as displayCurrentTime, written to the expanded panel's time label and
     * secondSeekBar instead.
     */
    private void displayCurrentTime1() {
        if (PARVTECH_MediaPlayerService2.mediaPlayer2 == null) return;

        int remainingMillis = PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() - PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition();
        String formattedTime = formatTime(remainingMillis);

        mPlayTimeTextView1.setText(formattedTime);
        /* Here PlaytimeTextView will show us remaining time */
        float progressPercent = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / (float) PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() * 100;
        secondSeekBar.setProgress((int) progressPercent);
        /* Here it converts mediaplayer position into a percentage of the duration */

    }

    /**
     * Static entry used by the refresh loops; it still needs a live activity, because the time
     * labels it writes are instance fields.
     */
    public static void refreshCurrentTime(PARVTECH_Favlist audioPlayer) {
        audioPlayer.displayCurrentTime();
    }
   public static void refreshSecondaryTime(PARVTECH_Favlist audioPlayer) {
        audioPlayer.displayCurrentTime1();
    }

    /**
     * The input is milliseconds despite the parameter name, and hours appear only when nonzero.
     * For 3725000 ms: 62 minutes, 1 hour, 2 minutes after the modulo and 5 seconds, giving
     * 1:02:05. For 185000 ms: 03:05. Locale.US keeps ASCII digits on every device locale.
     */
    private String formatTime(int seconds) {
        String formattedTime = "";
        int minutes = seconds / 1000 / 60;
        int hours = minutes / 60;
        minutes %= 60;
        seconds = seconds / 1000 % 60;

        if (hours != 0) formattedTime += hours + ":";

        formattedTime += String.format(Locale.US, "%02d:%02d", minutes, seconds);
        return formattedTime;
    }


    /**
     * Opens the system audio effect panel for service 2's session. It reads mediaPlayer2 directly,
     * so a player must exist. A session id of ERROR_BAD_VALUE ends the call, and when no app
     * handles the intent the exception is caught and nothing happens.
     */
    public static void openEqualizer(@NonNull Activity activity) {
        int audioSessionId = PARVTECH_MediaPlayerService2.mediaPlayer2.getAudioSessionId();
        if (audioSessionId == AudioEffect.ERROR_BAD_VALUE) {
            return;
        }
        try {
            Intent equalizer = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            equalizer.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
            equalizer.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);

            activity.startActivityForResult(equalizer, 0);
        } catch (ActivityNotFoundException notFound) {
        }
    }




    @Override
    @SuppressLint({"WrongViewCast", "CutPasteId", "NewApi"})
    public void onCreate(Bundle savedInstanceState) {

        // The night mode flag is read first because it decides which layout is inflated; the prefs
        // object and the flag are stored in MainActivity2's static fields.
        PARVTECH_MainActivity2.Sprf = getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS,MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF,false);

        Log.d("onnusgsghd", "onCreate: "+ PARVTECH_MainActivity2.nightmodeon);


        if (PARVTECH_MainActivity2.nightmodeon)
        {
            // super.onCreate runs before setContentView in both branches; the dark branch changes
            // no status bar flags.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_activity_parvtech_favlist);
        }
        else
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_parvtech_favlist);
            // The light status bar flag exists from API 23, so older devices get only the
            // StatusBarLightMode call.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            }
            PARVTECH_MainActivity2.StatusBarLightMode(PARVTECH_Favlist.this);
        }


        // Every later handler assumes these lookups return views, so both the dark and the light
        // layout must define each id.
        mPlayTimeTextView = findViewById(R.id.audio_time);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        songRecyclerView = findViewById(R.id.favlist);
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nextButton = findViewById(R.id.nextVideo);
        previousButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        totalaudio1=findViewById(R.id.totalaudio1);
        totalaudio2 = findViewById(R.id.totalaudio2);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        bottomLayout = findViewById(R.id.boottomlayout);
        nextSeekBar = findViewById(R.id.next_seek_bar);
        seeklayout = findViewById(R.id.seekLayout);
        cutButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout);
        seekContainer = findViewById(R.id.seekLayout);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        secondSeekBar = findViewById(R.id.audio_seekbar112);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        empty = findViewById(R.id.empty);
        topLayoutAlt = findViewById(R.id.toplayout1);
        nexttitle5 = findViewById(R.id.nexttitle5);
        showfull = findViewById(R.id.showfull);
        noRecentLayout = findViewById(R.id.norecetlayout1);

        dbAdapter  = new PARVTECH_myDBAdapter(this);
        audioList=new ArrayList<>();
        // audioList is rebuilt from the database each time this screen is created.
        audioList = dbAdapter.getData1();

        Log.d("diksgaa1233", "onCreate: " + audioList.size());
        // An empty result leaves the RecyclerView without an adapter and shows the placeholder
        // layout instead.
        if (audioList.size()>0 ){
            songRecyclerView.setVisibility(View.VISIBLE);
            songRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.Adapter adapter=new PARVTECH_Favourite_Adapter(audioList,this);
            songRecyclerView.setAdapter(adapter);

        }
        else{
            noRecentLayout.setVisibility(View.VISIBLE);

        }

        // The equalizer button is shown only when some installed app answers the effect control
        // panel intent.
        Intent intent1 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (intent1.resolveActivity(getPackageManager()) != null) {
            // ye hai call karne waala code
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        }
        else
        {
            equalizer1.setVisibility(View.GONE);
        }

        // The player bar is restored only when the last playback was started from this screen and
        // the service still has a media session. statusstring is compared by reference, which
        // matches values assigned from the same literal in playAudio and onItemClicked.
        if (PARVTECH_MainActivity2.statusstring =="favouritesong")
        {
            if (PARVTECH_MediaPlayerService2.mediaSession2!=null)
            {
                Log.d("ineermfg", "onCreate: inside");


                seeklayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showfull.setVisibility(View.VISIBLE);

                if (PARVTECH_MediaPlayerService2.mediaPlayer2!=null)
                {
                    // Icon names run opposite to state: the view named play is shown during
                    // playback and its click pauses, while pause is shown when stopped and its
                    // click resumes. The compact pair (play, pause) and the expanded pair (play12,
                    // pause12) are always set together.
                    if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying())
                    {
                        Log.d("firstplaying", "onCreate: playinhggg");
                        pause.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause12.setVisibility(View.GONE);
                        play12.setVisibility(View.VISIBLE);


                    }
                    else{
                        Log.d("ldkflkcg", "onCreate: xzcxc");
                        pause.setVisibility(View.VISIBLE);
                        play.setVisibility((View.GONE));
                        pause12.setVisibility(View.VISIBLE);
                        play12.setVisibility((View.GONE));



                    }
                }
                previousButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextSongTitleLayout.setVisibility(View.VISIBLE);
                nexttitle5.setText(nextaudiotitle);
                nexttitle5.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);
                Log.d("gfgff", "onCreate: "+nextaudiotitle);
                // pos1 is used only while it is a valid index into audioList; favourites removed
                // since it was set can leave it past the end, or the list empty.
                if (pos1 < audioList.size()) total =audioList.get(pos1).getDuration();
                totalaudio1.setText(total);
                totalaudio2.setText(total);

                // A media session already exists, so forcing the flag makes playAudio send a
                // broadcast instead of binding from this instance.
                serviceBound = true;

            }
        }
        else
        {
            nextSongTitleLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekContainer.setVisibility(View.GONE);
            showfull.setVisibility(View.GONE);

        }


        if (PARVTECH_MediaPlayerService2.mediaPlayer2!= null)
        {
            if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying())
            {
                Log.d("play12345", "onCreate: playig");
            }
            else{
                Log.d("play12345", "onCreate: playigstop");
                Log.d("bataoo", "onCreate: "+serviceBound);

            }
        }

        // Both next buttons use the same wrap rules, in skipToNextSong and skipToNextSongAlt.
        nextButton.setOnClickListener(view -> {

            skipToNextSong(view);

        });

        // Resume: starts the player directly when it is not playing, also sends play through the
        // session's transport controls, and flips both icon pairs to the playing state.
        pause.setOnClickListener(view -> {
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 !=null)
            {
                if (!PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying())
                {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.start();
                }
            }
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService2.transportControls2.play();

            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);


        });

        // Three views open the same expanded panel: the compact bar, showfull and the next-title
        // row.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.VISIBLE);
                listing1.setVisibility(View.GONE);
            }
        });

       showfull.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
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


        // Goes to the main screen and finishes this one, so this screen is not left on the back
        // stack.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PARVTECH_Favlist.this, PARVTECH_MainActivity2.class);
                startActivity(intent);
                finish();
            }
        });

       topLayoutAlt.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               listing2.setVisibility(View.GONE);
               listing1.setVisibility(View.VISIBLE);
           }
       });



       // Pause: mediaPlayer2 is used without a null check, so this view must only be visible while
       // a player exists. Both the direct pause and the transport-control pause run.
       play.setOnClickListener(view -> {
       Log.d("worki123", "onCreate: playworkiny");
       PARVTECH_MediaPlayerService2.mediaPlayer2.pause();
       play.setVisibility(View.GONE);
       pause.setVisibility(View.VISIBLE);
       play12.setVisibility(View.GONE);
       pause12.setVisibility(View.VISIBLE);
       PARVTECH_MediaPlayerService2.transportControls2.pause();
       PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);
       PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);

        });





        // Steps back one song. On the first step (flag1 0) the start is position, or the service's
        // audioIndex when that is above 1, and position 0 wraps to the last index. Later steps
        // decrement pos1, wrapping 0 to size - 1. Example with 5 songs: position 0 gives pos1 4,
        // then 3, 2 and so on.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                Log.d("first12", "initMediaPlayer: "+pos);
                if (flag1==0)
                {
                    if (position==0)
                    {
                        pos1=audioList.size()-1;
                        flag1=1;
                    }
                    else
                    {
                        // With audioIndex 3 the previous song is 2; for audioIndex 0 or 1 the
                        // adapter position is used instead.
                        if (PARVTECH_MediaPlayerService2.audioIndex>1)
                        {
                            pos1=PARVTECH_MediaPlayerService2.audioIndex-1;
                            flag1=1;
                        }
                        else
                        {
                            pos1=position-1;
                            flag1=1;
                            Log.d("first122", "initMediaPlayer: "+pos);
                        }
                    }
                }
                else
                {
                    if (pos1==0)
                    {

                        pos1=audioList.size()-1;
                        Log.d("first122", "initMediaPlayer: "+pos);
                    }
                    else
                    {
                        pos1=pos1-1;
                        Log.d("first123", "initMediaPlayer: "+pos);
                    }

                }

                // Tags the change as a backward step in MainActivity2's shared state before
                // playback is requested.
                PARVTECH_MainActivity2.Nextaudio2 ="backsong";
                // On an empty list pos1 becomes -1 above, and get throws
                // IndexOutOfBoundsException.
                songPath = audioList.get(pos1).getPath();
                playAudio(pos1,songPath);
                nextaudiotitle=audioList.get(pos1).toString();






                nextaudiotitle=audioList.get(pos1).getSongsname();
                nexttitle5.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);

                // Duration comes from the list model as text, so the labels update without
                // querying the player.
                total=audioList.get(pos1).getDuration();
                totalaudio1.setText(total);
                totalaudio2.setText(total);


                Log.d("backtitle", "onClick: "+nextaudiotitle);





            }
        });

        cutButton.setOnClickListener(view -> {
        openAudioCutter(view);

        });



        // Only user drags seek, so refresh-loop updates (fromUser false) never move playback.
        // Progress is treated as a percent, matching displayCurrentTime. The product is int math:
        // 200000 ms at 25 gives 50000 ms, and at progress 100 it stays in int range for durations
        // up to about 21.4 million ms.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null && fromUser) {
                    Log.d("thaur1233", "onProgressChanged: userseek");
                    float seekPosition = PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService2.mediaPlayer2.seekTo((int) seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each loop runs at once through runOnUiThread, then re-posts itself through mHandler1.
        // The field is reassigned for the second loop, so both loops post through the second
        // Handler; both Handlers are created on the main thread, so both loops run there.
        mHandler1 = new Handler();
        PARVTECH_Favlist.this.runOnUiThread(new Runnable() {
            @SuppressLint({"NewApi", "ObsoleteSdkInt"})
            @Override
            public void run() {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                    Log.d("ldklld", "run: inner");

                    // Whole seconds are written to the bar, but refreshCurrentTime right after
                    // sets the percent, and the percent is what stays displayed.
                    progressSeconds = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(progressSeconds);

                    refreshCurrentTime(PARVTECH_Favlist.this);

                }
                 else
                {
                    Log.d("ldklld123", "run: outer");
                    // With no player yet, an idle MediaPlayer is stored in the service's static
                    // field so later ticks take the first branch. runOnUiThread runs at once on
                    // the UI thread, so this loop creates it before the second loop's first run.
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = new MediaPlayer();

                    int progressSeconds = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(progressSeconds);

                    refreshCurrentTime(PARVTECH_Favlist.this);

                }

                    // This re-post is what keeps the loop alive. If it is removed, the bar and
                    // time update only once. It ends once the screen is destroyed.
                    if (!isDestroyed()) mHandler1.postDelayed(this, 1000);

            }
        });

        // Returns from the expanded panel to the list panel.
        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.VISIBLE);
                listing2.setVisibility(View.GONE);

            }
        });


        // Same percent seek as mSeekBar, for the expanded panel's bar.
        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null && fromUser) {
                    Log.d("thahh11", "onProgressChanged: diksdusuusdsd");
                    Log.d("thaur123388888", "onProgressChanged: userseek");
                    float seekPosition = PARVTECH_MediaPlayerService2.mediaPlayer2.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService2.mediaPlayer2.seekTo((int) seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mHandler1 = new Handler();
        PARVTECH_Favlist.this.runOnUiThread(new Runnable() {
            @SuppressLint({"NewApi", "ObsoleteSdkInt"})
            @Override
            public void run() {
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                    Log.d("ldklld", "run: inner");

                    // Same pair of writes as the compact loop, seconds and then percent, aimed at
                    // secondSeekBar and the second time label.
                    progressSeconds = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;
                    secondSeekBar.setProgress(progressSeconds);

                    refreshSecondaryTime(PARVTECH_Favlist.this);

                }
                else
                {
                    Log.d("ldklld123", "run: outer");
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = new MediaPlayer();

                    int progressSeconds = PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition() / 1000;
                    secondSeekBar.setProgress(progressSeconds);

                    refreshSecondaryTime(PARVTECH_Favlist.this);

                }

                // Keeps the expanded-player refresh repeating every second, like the compact one,
                // until the screen is destroyed.
                if (!isDestroyed()) mHandler1.postDelayed(this, 1000);

            }
        });

        // Expanded-panel pause that mirrors the compact play handler, including the direct use of
        // mediaPlayer2.
        play12.setOnClickListener(view -> {
            Log.d("worki123", "onCreate: playworkiny");
            PARVTECH_MediaPlayerService2.mediaPlayer2.pause();
            play12.setVisibility(View.GONE);
            pause12.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService2.transportControls2.pause();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause12);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(pause);

        });

        // Expanded-panel resume that mirrors the compact pause handler and keeps both icon pairs
        // in step.
        pause12.setOnClickListener(view -> {
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 !=null)
            {
                if (!PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying())
                {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.start();
                }
            }
            pause12.setVisibility(View.GONE);
            play12.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            PARVTECH_MediaPlayerService2.transportControls2.play();
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play);
            PARVTECH_AudioPlayerDisplay.rotate_Clockwise(play12);

        });

        // Shares the file of the song at pos1 through a FileProvider content URI. getUriForFile
        // fails unless the authority matches a declared provider whose paths cover the file. The
        // read grant lets the receiving app open the URI.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent;
                // Favourites removed since pos1 was set can leave it past the end of the list.
                if (pos1 >= audioList.size()) return;
                String path = audioList.get(pos1).getPath();
                File audioFile = new File(path);
                Uri audioUri = FileProvider.getUriForFile(PARVTECH_Favlist.this, "com.app4life.musicplayer.fileprovider", audioFile);

                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/*");
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri);
                startActivity(Intent.createChooser(shareIntent, "Share Sound File"));

            }
        });

        equalizer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEqualizer(PARVTECH_Favlist.this);
            }
        });


        nextVideo1.setOnClickListener(view -> {
            skipToNextSongAlt(view);

        });
        // Expanded-panel copy of the previous handler: same first-step rule from position or
        // audioIndex, and the same wrap from 0 to the last index.
        previousvideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                Log.d("first12", "initMediaPlayer: "+pos);
                if (flag1==0)
                {
                    if (position==0)
                    {
                        pos1=audioList.size()-1;
                        flag1=1;
                    }
                    else
                    {
                        if (PARVTECH_MediaPlayerService2.audioIndex>1)
                        {
                            pos1=PARVTECH_MediaPlayerService2.audioIndex-1;
                            flag1=1;
                        }
                        else
                        {
                            pos1=position-1;
                            flag1=1;
                            Log.d("first122", "initMediaPlayer: "+pos);
                        }
                    }
                }
                else
                {
                    if (pos1==0)
                    {

                        pos1=audioList.size()-1;
                        Log.d("first122", "initMediaPlayer: "+pos);
                    }
                    else
                    {
                        pos1=pos1-1;
                        Log.d("first123", "initMediaPlayer: "+pos);
                    }

                }

                PARVTECH_MainActivity2.Nextaudio2 ="backsong";
                songPath = audioList.get(pos1).getPath();
                playAudio(pos1,songPath);
                nextaudiotitle=audioList.get(pos1).toString();






                nextaudiotitle=audioList.get(pos1).getSongsname();
                nexttitle5.setText(nextaudiotitle);
                nexttitle1.setText(nextaudiotitle);

                total=audioList.get(pos1).getDuration();
                totalaudio1.setText(total);
                totalaudio2.setText(total);






            }
        });


       cuter.setOnClickListener(view -> {
        openAudioCutterAlt(view);

        });

    }



    /**
     * Starts a song chosen from the list and opens the expanded panel. The parameter position
     * hides the statically imported position, so index reads here use the clicked index. pos1 and
     * flag1 are not touched here, so the step handlers keep their own sequence.
     */
    public void onItemClicked(int position,String path) {
        Log.d("jhansiii12233", "onItemClicked: "+path);

                PARVTECH_MainActivity2.statusstring ="favouritesong";
                if (PARVTECH_MediaPlayerService.mediaPlayer !=null){
                    if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()){
                        PARVTECH_MediaPlayerService.mediaPlayer.stop();
                        Log.d("fgfgfggfgfg", "onClick: playerstopped");

                    }

                }



                // Tags the change as coming from the list before playAudio runs.
                PARVTECH_MainActivity2.Nextaudio2="adapter";

                playAudio(position,path);

        // Re-evaluates equalizer visibility the same way onCreate does.
        Intent intent1 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (intent1.resolveActivity(getPackageManager()) != null) {
            // ye hai call karne waala code
            equalizer1.setVisibility(View.VISIBLE);
        }
        else
        {
            equalizer1.setVisibility(View.GONE);
        }

                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);


                nextSongTitleLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showfull.setVisibility(View.VISIBLE);
                seeklayout.setVisibility(View.VISIBLE);
                // Icons are set to the playing state as soon as playback is requested.
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                // An index outside audioList throws here, after playback has already been
                // requested.
                String song_duration=audioList.get(position).getDuration();
                totalaudio1.setText(song_duration);
                totalaudio2.setText(song_duration);

                nextaudiotitle=audioList.get(position).getSongsname();
                Log.d("nextt33333", "onItemClicked: "+audioList.get(position).getSongsname());

                nexttitle1.setText(nextaudiotitle);
                nexttitle5.setText(nextaudiotitle);

    }




    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * Back first collapses the expanded panel; only from the list panel does it go to
     * MainActivity2 and finish.
     */
    @Override
    public void onBackPressed() {

        if (listing2.getVisibility()==View.VISIBLE)
        {
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        }
        else
        {


            Intent intent = new Intent(PARVTECH_Favlist.this, PARVTECH_MainActivity2.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Routes a song to service 2. Unbound: saves the whole list and the index through
     * StorageUtil2, shuts down the other three services' players, then starts and binds service 2.
     * Bound: saves only the index, shuts the others down the same way, and broadcasts
     * Broadcast_PLAY_NEW_AUDIO. The pos parameter hides the imported AlbumSongsAdapter.pos.
     */
    public void  playAudio(int pos,String songPath) {
        PARVTECH_MainActivity2.statusstring ="favouritesong";
        // Qualified because the parameter of the same name hides the static field.
        PARVTECH_Favlist.songPath=songPath;

        //Check is service is active

        Log.d("command1233", "onStartCommand: "+pos);
        Log.d("commandfavourite", "onStartCommand: "+PARVTECH_Favlist.songPath);



        Log.d("commandfavourite", "onStartCommand: "+ serviceBound);


        if (!serviceBound) {
            Log.d("nhretd", "playAudio: IF"+ serviceBound);
            StorageUtil2 storage2 = new StorageUtil2(PARVTECH_Favlist.this);
            // List and index are both written before startService and bindService are called.
            storage2.storeAudio(audioList);
            Log.d("storedlist", "playAudio: "+audioList);
            storage2.storeAudioIndex(pos);
            // First pass: a player that is playing also has its notification removed, through its
            // service's static context, before stop and release.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1!=null)
            {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying())
                {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();

                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                    Log.d("fgfgfggfgfg", "onClick: playerstopped");
                }
            }

            if (PARVTECH_MediaPlayerService3.mediaPlayer3!=null)
            {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying())
                {
                    PARVTECH_MediaPlayerService3.context2.removeNotification();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                }
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer!=null)
            {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying())
                {
                    PARVTECH_MediaPlayerService.context.removeNotification();

                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                    Log.d("fgfgfggfgfg", "onClick: playerstopped");
                }
            }

            // These second checks stop, release and null any of those players that is still
            // present even when it is not playing. This way only MediaPlayerService2 keeps a player.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1!=null)
            {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3!=null)
            {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer!=null)
            {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }


            Intent playerIntent = new Intent(this, PARVTECH_MediaPlayerService2.class);
            // startService keeps the service running on its own. bindService with BIND_AUTO_CREATE
            // then delivers the instance to serviceConnection2, which sets serviceBound so later
            // calls take the broadcast branch.
            startService(playerIntent);
            bindService(playerIntent, serviceConnection2, Context.BIND_AUTO_CREATE);

        } else {
            Log.d("nhretd12333", "playAudio:ELSE foofoffofofofo");

            //Store the new audioIndex
            StorageUtil2 storage2 = new StorageUtil2(this);
            // Only the index is rewritten; the stored list stays as written by the last unbound
            // call.
            storage2.storeAudioIndex(pos);
            Log.d("position", "playAudio: "+pos);
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 !=null)
            {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying())
                {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();

                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                    Log.d("fgfgfggfgfg", "onClick: playerstopped");
                }
            }

            if (PARVTECH_MediaPlayerService3.mediaPlayer3 !=null)
            {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying())
                {
                    PARVTECH_MediaPlayerService3.context2.removeNotification();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                }
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer !=null)
            {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying())
                {
                    PARVTECH_MediaPlayerService.context.removeNotification();

                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                    Log.d("fgfgfggfgfg", "onClick: playerstopped");
                }
            }


            if (PARVTECH_MediaPlayerService1.mediaPlayer1 !=null)
            {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 !=null)
            {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer !=null)
            {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }


            //Service is active
            //Send a broadcast to the service -> PlayNewAudio
            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            // The broadcast carries no extras; the target index is the one just saved through
            // StorageUtil2.
            sendBroadcast(broadcastIntent);
        }
    }


    /**
     * Advances one song and requests it. Example with 5 songs and flag1 0: position 4 gives pos1
     * 0, position 2 with audioIndex 3 gives (3 + 1) % 5 = 4, and position 2 with audioIndex 1
     * gives 3. Later steps run 4, 0, 1. flag1 and pos1 are shared with the previous handlers, so
     * switching direction continues from pos1.
     */
    private void skipToNextSong(View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        Log.d("g122222222111", "onCreate: "+PARVTECH_MediaPlayerService1.audioIndex);

        if (flag1==0)
        {
            if (position==audioList.size()-1)
            {
                pos1=0;
                flag1=1;
            }
            else
            {
                // When the service index is above 1, the next song is counted from the service
                // index instead of the adapter position, wrapping from the last index to 0.
                if (PARVTECH_MediaPlayerService2.audioIndex>1)
                {
                    pos1=(PARVTECH_MediaPlayerService2.audioIndex+1)%audioList.size();
                    flag1=1;

                }
                else
                {
                    // position is below size - 1 here, so this result is at most size - 1.
                    pos1=position+1;
                    flag1=1;

                    Log.d("first1", "initMediaPlayer: "+pos);
                }
            }
        }
        else
        {
            // After the first step, pos1 advances by one and wraps from size - 1 (or past the end,
            // once favourites were removed) to 0.
            if (pos1>=audioList.size()-1)
            {

                pos1=0;
                flag1=1;

            }
            else
            {
                pos1=pos1+1;
                Log.d("first2", "initMediaPlayer: "+pos);
            }

        }
        Log.d("firstelse3", "onCreate: "+pos);

        // Tags the change as a forward step in MainActivity2's shared state.
        PARVTECH_MainActivity2.Nextaudio2="nextsong";


        songPath = audioList.get(pos1).getPath();

        playAudio(pos1,songPath);

        nextaudiotitle=audioList.get(pos1).getSongsname();
        nexttitle5.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

        total=audioList.get(pos1).getDuration();
        totalaudio1.setText(total);
        totalaudio2.setText(total);

    }

    /**
     * Pauses playback if it is running, then opens RingdroidEditActivity on the file at pos1, with
     * the path under favpath and favextra1 under favextra. mediaPlayer2 is read without a null
     * check; the refresh loop in onCreate creates a player when none exists.
     */
    private void openAudioCutter(View view) {
        if (Recent=="favourite")
        {
            // Pausing before leaving keeps the track from playing on while the editor is open.
            // Both pause icons are shown to mark the stopped state.
            if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.pause();
                PARVTECH_MediaPlayerService2.transportControls2.pause();
                play12.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.VISIBLE);
            }



            // This check comes after the pause, so a pos1 past the end still pauses playback but
            // opens nothing.
            if (pos1 >= audioList.size()) return;
            String path = audioList.get(pos1).getPath();
            Log.d("favpath11", "onCreate: "+path);
            Intent intent = new Intent(PARVTECH_Favlist.this, RingdroidEditActivity.class);
            intent.putExtra("favpath" , path);
            intent.putExtra("favextra","favextra1");
            startActivity(intent);


        }
    }

    /**
     * Expanded-panel copy of skipToNextSong with the same index rules and label updates; pos1 and
     * flag1 are shared, so either button continues the other's sequence.
     */
    private void skipToNextSongAlt(View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        Log.d("g122222222111", "onCreate: "+PARVTECH_MediaPlayerService1.audioIndex);

        if (flag1==0)
        {
            if (position==audioList.size()-1)
            {
                pos1=0;
                flag1=1;
            }
            else
            {
                if (PARVTECH_MediaPlayerService2.audioIndex>1)
                {
                    pos1=(PARVTECH_MediaPlayerService2.audioIndex+1)%audioList.size();
                    flag1=1;

                }
                else
                {
                    pos1=position+1;
                    flag1=1;

                    Log.d("first1", "initMediaPlayer: "+pos);
                }
            }
        }
        else
        {
            if (pos1>=audioList.size()-1)
            {

                pos1=0;
                flag1=1;

            }
            else
            {
                pos1=pos1+1;
                Log.d("first2", "initMediaPlayer: "+pos);
            }

        }
        Log.d("firstelse3", "onCreate: "+pos);

        PARVTECH_MainActivity2.Nextaudio2="nextsong";

        songPath = audioList.get(pos1).getPath();

        playAudio(pos1,songPath);

        nextaudiotitle=audioList.get(pos1).getSongsname();
        nexttitle5.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

        total=audioList.get(pos1).getDuration();
        totalaudio1.setText(total);
        totalaudio2.setText(total);

    }

    /**
     * Copy of openAudioCutter for the expanded panel's cut button, with the same pause, bounds
     * check and extras.
     */
    private void openAudioCutterAlt(View view) {
        if (Recent=="favourite")
        {
            if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.pause();
                PARVTECH_MediaPlayerService2.transportControls2.pause();
                play12.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.VISIBLE);
            }



            if (pos1 >= audioList.size()) return;
            String path = audioList.get(pos1).getPath();
            Log.d("favpath11", "onCreate: "+path);
            Intent intent = new Intent(PARVTECH_Favlist.this, RingdroidEditActivity.class);
            intent.putExtra("favpath" , path);
            intent.putExtra("favextra","favextra1");
            startActivity(intent);


        }
    }

}
