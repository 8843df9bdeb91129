/*
 * Plays album tracks from external storage in an Android Service through one static MediaPlayer,
 * and keeps a media notification, a MediaSession and the album screen's views in step with it.
 * onCreate registers a call-state listener and two broadcast receivers. onStartCommand loads the
 * stored index, requests audio focus, builds the session, player and notification on first start,
 * then dispatches any notification action. Each track change writes a file path into
 * PARVTECH_Album_song_list_activity.foldersongpath1 and then calls initMediaPlayer, which stops
 * the other services' players, sets that path and prepares asynchronously so that onPrepared
 * starts playback. Track position lives in static AlbumSongsAdapter fields shared by the skip
 * methods, onCompletion and buildNotification, and initMediaSession must run before
 * buildNotification or handleIncomingActions, which read the session.
 */
package com.zenvatra.musicplayer;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.File;
import java.io.IOException;

/**
 * The service implements the MediaPlayer callbacks itself so initMediaPlayer can register this for
 * every listener. It also implements the focus listener, so requestAudioFocus and removeAudioFocus
 * pass the same object as the focus key.
 */
public class PARVTECH_MediaPlayerService1 extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {


    /**
     * buildNotification reassigns this field on every call, but then posts through a local
     * variable of the same name, so the field only holds the manager looked up last.
     */
    public NotificationManager notificationManager;

    // Binder given to clients
    private final IBinder iBinder = new LocalBinder();
    /**
     * The player is static so other classes can reach it. AUDIOFOCUS_LOSS releases it and sets it
     * to null, so code that may run after a focus loss needs a null check or a prior
     * initMediaPlayer.
     */
    public static MediaPlayer mediaPlayer1;
    /**
     * This holds the track name taken from songNames at audioIndex. In this class it is only
     * logged; the data source always comes from foldersongpath1.
     */
    public static String activeAudio;
    /**
     * The index is reloaded from StorageUtil1 in onStartCommand and by the playNewAudio receiver.
     * skipToNext and skipToPrevious base their first step on it when it is above 1.
     */
    public static int audioIndex = 1;
    public static int adapterPosition = -1;
    private AudioManager audioManager;
    /**
     * The flag is set only when the call listener itself paused a player, so an idle call state
     * resumes playback only after such a pause and not after a pause made by the user.
     */
    private boolean ongoingCall = false;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;
    /**
     * onStartCommand assigns the running instance here so static code elsewhere can reach the
     * service object.
     */
    public static PARVTECH_MediaPlayerService1 context1;
    /**
     * notify and cancel both use this id, so each buildNotification replaces the previous
     * notification and removeNotification clears it.
     */
    public static int NOTIFICATION_ID = 2;
    public static boolean isplayingAudio;
    /**
     * The session and its transport controls are created in initMediaSession. buildNotification
     * reads the session token, and handleIncomingActions calls the controls, so both fail before
     * the session exists.
     */
    public static MediaSessionCompat mediaSession1;
    public static MediaControllerCompat.TransportControls transportControls1;
    /**
     * The manager is used only as a marker: while it is null, onStartCommand runs first-start
     * setup and initMediaSession creates the session. After that, both skip it for this instance.
     */
    private MediaSessionManager mediaSessionManager1;

    public static String Normallist;
    /**
     * pauseMedia stores the player position in milliseconds here, and resumeMedia seeks back to it
     * before starting.
     */
    public static int resumePosition;

    /**
     * The five action strings are carried by the notification PendingIntents that playbackAction
     * builds, and handleIncomingActions matches them ignoring case.
     */
    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";

    /**
     * The listener is registered for call-state changes here, and onDestroy unregisters it with
     * LISTEN_NONE.
     */
    private void callStateListener() {
        // Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //Starting listening for PhoneState changes
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // An off-hook call and a ringing phone share one branch, so either one pauses
                // playback.
                switch (state) {
                    //if at least one call exists or the phone is ringing
                    //pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // ongoingCall is set only when a player exists, which keeps the idle
                        // branch from resuming a player this listener never paused.
                        if (mediaPlayer1 != null) {
                            pauseService(PARVTECH_MediaPlayerService1.this);
                            ongoingCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (mediaPlayer1 != null) {
                            // The flag is cleared before resuming, so a repeated idle event does
                            // not call resumeService again.
                            if (ongoingCall) {
                                ongoingCall = false;
                                resumeService(PARVTECH_MediaPlayerService1.this);
                            }
                        }
                        break;
                }
            }
        };
        // Register the listener with the telephony manager
        // Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * When audio output becomes noisy, for example when headphones are unplugged, the receiver
     * pauses the player and rebuilds the notification with a play button.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseService(PARVTECH_MediaPlayerService1.this);
            buildNotification(PlaybackStatus.PAUSED);

        }
    };

    /**
     * onCreate registers this receiver before onStartCommand requests focus, and onDestroy
     * unregisters it.
     */
    private void registerBecomingNoisyReceiver() {
        //register after getting audio focus
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }


    /**
     * The receiver switches to another track when the app broadcasts the PlayNewAudio action,
     * after the sender has stored the new index in StorageUtil1.
     */
    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Get the new media index from SharedPreferences

            audioIndex = new StorageUtil1(getApplicationContext()).loadAudioIndex();
            // An index of -1 or one past the end of songNames stops the service and plays nothing.
            if (audioIndex != -1 && audioIndex < AlbumSongsAdapter.songNames.size()) {
                //index is in a valid range
                activeAudio = AlbumSongsAdapter.songNames.get(audioIndex).toString();
                // The new track is whatever foldersongpath1 holds when initMediaPlayer runs;
                // activeAudio is only logged.
                Log.d("playnewsong", "onReceive: " + activeAudio);
            } else {

                // The early return keeps the player and notification untouched while the service
                // stops.
                stopSelf();
                return;
            }

            //A PLAY_NEW_AUDIO action received
            //reset mediaPlayer to play the new Audio
            stopMedia();
            // reset puts the player back into the idle state, so a new data source can be set in
            // initMediaPlayer; after focus loss released it, initMediaPlayer makes a new one.
            if (mediaPlayer1 != null) mediaPlayer1.reset();
            // initMediaPlayer prepares asynchronously, so the track starts later in onPrepared,
            // while the metadata and notification below are already updated.
            initMediaPlayer();
            updateMetaDataService(PARVTECH_MediaPlayerService1.this);
            buildNotification(PlaybackStatus.PLAYING);

        }
    };

    /**
     * onDestroy unregisters this receiver, which listens for the app's own PlayNewAudio action
     * string.
     */
    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter("com.app4life.musicplayer.PlayNewAudio");
        registerReceiver(playNewAudio, filter);
    }

    /**
     * This runs on every startService call, including each notification button press. The setup
     * block runs only the first time, and the action handling runs every time.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context1 = this;

        // Only the "allalbum" mode loads the stored index here. "recent" only logs, and any other
        // value skips straight to the focus request.
        if (PARVTECH_MainActivity2.Allalbum == "allalbum") {
            //Load data from SharedPreferences
            try {
                Log.d("tellmeewwwwe", "onStartCommand: albumm");
                audioIndex = new StorageUtil1(getApplicationContext()).loadAudioIndex();
                Log.d("tellmeee", "onStartCommand: " + AlbumSongsAdapter.songNames);
                if (audioIndex != -1 && audioIndex < AlbumSongsAdapter.songNames.size()) {
                    //index is in a valid range
                    activeAudio = AlbumSongsAdapter.songNames.get(audioIndex).toString();

                } else {

                    // An index of -1 or past the end of songNames stops the service. stopSelf does
                    // not return from this method, so the focus request and setup below still run
                    // in this call.
                    stopSelf();
                }
            } catch (NullPointerException e) {
                // A null songNames list ends up here and also stops the service.
                Log.d("", "onStartCommand: " + e.getMessage());
                stopSelf();
            }
        } else if (PARVTECH_MainActivity2.Allalbum == "recent") {
            Log.d("tellmerecent", "onStartCommand: recent");
        }

        //Request audio focus
        if (requestAudioFocus() == false) {
            //Could not gain focus
            stopSelf();
        }

        // On first start, the session is created before the notification because buildNotification
        // reads its token. The player is created before the notification, but it starts only once
        // preparation completes.
        if (mediaSessionManager1 == null) {
            Log.d("dddddddddd123", "onStartCommand: jdjdjdjsd");
            initMediaSession();
            initMediaPlayer();
            buildNotification(PlaybackStatus.PLAYING);

        }
        //Handle Intent action from MediaSession.TransportControls
        handleIncomingActions(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Cleanup undoes onCreate and onStartCommand: it abandons audio focus, unregisters the call
     * listener, cancels the notification, unregisters both receivers and clears the cached
     * playlist.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: dest");
        removeAudioFocus();
        //Disable the PhoneStateListener
        if (phoneStateListener != null) {
            // The listener is null only if callStateListener never ran.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        removeNotification();
        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(playNewAudio);
        //clear cached playlist
        new StorageUtil1(getApplicationContext()).clearCachedAudioPlaylist();

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Bound clients in the same process cast this to LocalBinder and call getService.
        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The static session is released once every client has unbound. mediaSessionManager1 stays
        // set, so a later onStartCommand does not create a new session.
        mediaSession1.release();
        return super.onUnbind(intent);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When a track ends, its index is stored, the player is reset, and Nextaudio picks how the
        // next track is chosen. A new prepare then starts it.
        Log.d("g1g1g1g1gg1g1g13890", "onCompletion: " + AlbumSongsAdapter.pos);

        // The stored value is pos before the default branch below advances it, so storage holds
        // the track that just finished.
        new StorageUtil1(getApplicationContext()).storeAudioIndex(AlbumSongsAdapter.pos);

        // reset returns the player to idle so initMediaPlayer can set a new data source;
        // initMediaPlayer also resets it.
        mediaPlayer1.reset();
        if (PARVTECH_MainActivity2.Nextaudio == "adapter") {
            // The "adapter" value is left in place so initMediaPlayer takes its adapter branch.
            PARVTECH_MainActivity2.Nextaudio = "adapter";
        } else if (PARVTECH_MainActivity2.Nextaudio == "nextsong") {

            // In the "nextsong" and "backsong" branches, a skip has already moved pos and
            // foldersongpath1, so only the title labels are refreshed.
            PARVTECH_Album_song_list_activity.nextaudiotitle = AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
            PARVTECH_Album_song_list_activity.nexttitle.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
            PARVTECH_Album_song_list_activity.nexttitle1.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);


        } else if (PARVTECH_MainActivity2.Nextaudio == "backsong") {

            PARVTECH_Album_song_list_activity.nextaudiotitle = AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("g1g1g1g1gg1g1g13", "onCompletion: " + AlbumSongsAdapter.pos);
            PARVTECH_Album_song_list_activity.nexttitle.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
            PARVTECH_Album_song_list_activity.nexttitle1.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);


        } else {
            // In the default branch, "nextlist" tells initMediaPlayer to load foldersongpath1, the
            // path built below, which share then sends.
            PARVTECH_MainActivity2.Nextaudio = "nextlist";

            // The default branch advances pos with wrap-around. With 5 songs, pos 4 goes back to 0
            // and pos 2 goes to 3.
            if (AlbumSongsAdapter.pos == AlbumSongsAdapter.songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: " + AlbumSongsAdapter.pos);
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.pos + 1;
                Log.d("g1g1g1g1gg1g1g16", "onCompletion: " + AlbumSongsAdapter.pos);
            }
            Log.d("g1g1g1g1gg1g1g17", "onCompletion: " + AlbumSongsAdapter.pos);
            // The path joins the external storage root, albumFolder and the song name at the new
            // pos with "/" separators.
            PARVTECH_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + PARVTECH_Album_song_list_activity.albumFolder + "/" + AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();


            PARVTECH_Album_song_list_activity.nextaudiotitle = AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
            Log.d("g122222222", "onCompletion: " + PARVTECH_Album_song_list_activity.nextaudiotitle);
            PARVTECH_Album_song_list_activity.nexttitle.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
            PARVTECH_Album_song_list_activity.nexttitle1.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
            // The duration is read from the file at the new path to fill both total-time labels.
            // The retriever gets a data source only when the file exists.
            File songFile = new File(PARVTECH_Album_song_list_activity.foldersongpath1);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            if (songFile.exists()) mmr.setDataSource(this, Uri.fromFile(songFile));
            String duration = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and is divided by 1000 to get whole
            // seconds, so 215400 becomes 215; a file with no duration tag shows 0.
            String totalDuration = Utils1.makeShortTimeString(this, Utils1.durationSeconds(duration));
            // Two labels show the same total, one on each of the activity's two layouts.
            PARVTECH_Album_song_list_activity.totalaudio1.setText(totalDuration);
            PARVTECH_Album_song_list_activity.totalaudio2.setText(totalDuration);

        }

        // The notification is posted before preparation finishes, and its title comes from pos,
        // which already names the next track.
        buildNotification(PlaybackStatus.PLAYING);
        Log.d("g1g1g1g1gg1g1g1389", "onCompletion: " + AlbumSongsAdapter.pos);

        // initMediaPlayer clears Nextaudio in every branch, so the next completion takes the
        // default path unless something sets Nextaudio again.
        initMediaPlayer();
    }

    @Override
    public void onCreate() {
        // One-time registrations are made here; onDestroy undoes each of them.
        Log.d("createee", "onCreate: workingoncreate");
        // Perform one-time setup procedures
        super.onCreate();
        //Manage incoming phone calls during playback.
        //Pause Media during incoming call, Resume on hang up
        callStateListener();
        //ACTION_AUDIO_BECOMING_NOISY-- change in audio outputs
        registerBecomingNoisyReceiver();
        //Listen for new Audio to play-- BroadcastReceiver
        register_playNewAudio();


    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        // Focus changes map to player actions: a gain restarts playback at full volume, a
        // permanent loss frees the player, a transient loss pauses, and ducking lowers the volume.
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                //Resume playback
                if (mediaPlayer1 == null) {
                    // After a permanent loss left the player null, initMediaPlayer builds a new
                    // one and prepares the current foldersongpath1, so playback resumes from the
                    // track start in onPrepared.
                    initMediaPlayer();
                } else if (!mediaPlayer1.isPlaying()) {
                    mediaPlayer1.start();
                }
                // Full volume undoes the 0.1 level set while ducking.
                mediaPlayer1.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time. Release media player
                if (mediaPlayer1 != null) {
                    // stop is needed only while playing. release frees the native player, and null
                    // tells later code to build a new one.
                    if (mediaPlayer1.isPlaying()) mediaPlayer1.stop();
                    mediaPlayer1.release();
                    mediaPlayer1 = null;
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //Lost focus for a short time = pause
                if (mediaPlayer1.isPlaying()) mediaPlayer1.pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking drops both channels to 10 percent of full volume instead of pausing.
                if (mediaPlayer1.isPlaying()) mediaPlayer1.setVolume(0.1f, 0.1f);
                break;
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only the three listed error codes are logged; other codes are ignored.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED " + extra);
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN " + extra);
                break;
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion for it.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false means no info event is handled here.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // prepareAsync in initMediaPlayer ends here, so this is where every track actually starts
        // playing.
        playMedia();

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed from recents, the service stops itself and cancels the
        // notification.
        super.onTaskRemoved(rootIntent);
        //Handle Service in foreground
        stopSelf();
        removeNotification();
    }


    /**
     * The player is created only if missing, then reused. Listeners are set again each time, and
     * reset puts it in the idle state that setDataSource requires.
     */
    public void initMediaPlayer() {

        if (mediaPlayer1 == null)
            mediaPlayer1 = new MediaPlayer();


        mediaPlayer1.setLooping(false);
        mediaPlayer1.setOnCompletionListener(this);
        mediaPlayer1.setOnErrorListener(this);
        mediaPlayer1.setOnPreparedListener(this);
        mediaPlayer1.setOnBufferingUpdateListener(this);
        mediaPlayer1.setOnSeekCompleteListener(this);
        mediaPlayer1.setOnInfoListener(this);
        // reset so that the MediaPlayer is not pointing to another data source
        mediaPlayer1.reset();
        // The stream type has to be set before prepare to take effect, so it comes after reset and
        // before the data source.
        mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);


        // Set the data source to the mediaFile location
        try {
            // The players of the other three service classes are stopped, released and cleared so
            // only this player produces sound. The first block also removes that service's
            // notification when its player was playing.
            if (PARVTECH_MediaPlayerService.mediaPlayer != null && PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                PARVTECH_MediaPlayerService.context.removeNotification();
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
                Log.d("fgfgfggfgfg122221212", "onClick: Neelasasas121111");
            }
            // This block catches a player that exists but is not playing, since the block above
            // handles only the playing case and then sets the field to null.
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
            }
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }
            // All three branches load the same foldersongpath1 and set Nextaudio to an empty
            // string; the branches differ only in logging.
            if (PARVTECH_MainActivity2.Nextaudio == "adapter") {
                mediaPlayer1.setDataSource(PARVTECH_Album_song_list_activity.foldersongpath1);
                PARVTECH_MainActivity2.Nextaudio = "";
                Log.d("activeaudiooo12", "initMediaPlayer: " + PARVTECH_Album_song_list_activity.foldersongpath1);
            } else if (PARVTECH_MainActivity2.Nextaudio == "nextlist") {
                PARVTECH_MainActivity2.Nextaudio = "";
                Log.d("g1g1g1g1gg1g1g1645", "onCompletion: " + AlbumSongsAdapter.pos);
                mediaPlayer1.setDataSource(PARVTECH_Album_song_list_activity.foldersongpath1);
            } else {
                mediaPlayer1.setDataSource(PARVTECH_Album_song_list_activity.foldersongpath1);
                PARVTECH_MainActivity2.Nextaudio = "";
            }

            // prepareAsync returns immediately, and onPrepared starts playback once the file is
            // ready. An IOException from setDataSource, such as a missing file, stops the service.
            mediaPlayer1.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * pauseMedia does nothing unless the player is playing. It saves the position after pausing: a
     * pause at 83000 ms stores 83000 for resumeMedia.
     */
    private void pauseMedia() {
        if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
            mediaPlayer1.pause();
            resumePosition = mediaPlayer1.getCurrentPosition();
            Log.d("paush123", "pauseMedia: " + resumePosition);
        }
    }

    /**
     * resumeMedia seeks to the saved position before starting, so playback continues where
     * pauseMedia left it, and it does nothing while already playing.
     */
    private void resumeMedia() {
        if (mediaPlayer1 != null && !mediaPlayer1.isPlaying()) {
            mediaPlayer1.seekTo(resumePosition);
            mediaPlayer1.start();
        }
    }

    /**
     * playMedia has no null check and is called only from onPrepared, where the player exists.
     */
    private void playMedia() {
        if (!mediaPlayer1.isPlaying()) {
            mediaPlayer1.start();
        }
    }

    /**
     * A stopped player cannot start again without a new prepare, so callers reset and call
     * initMediaPlayer afterwards. The notification is removed only when something was playing.
     */
    public void stopMedia() {


        if (mediaPlayer1 == null) {
            Log.d("lkdjskl", "stopMedia: ja rha hai");
            return;
        }

        if (mediaPlayer1.isPlaying()) {
            mediaPlayer1.stop();
            removeNotification();
        }
    }

    /**
     * The AudioManager is kept in a field so removeAudioFocus can abandon focus with the same
     * listener.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Focus gained
            return true;
        }
        //Could not gain focus
        return false;
    }

    private void removeAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }


    /**
     * getService returns the running instance to bound clients in the same process.
     */
    public class LocalBinder extends Binder {
        public PARVTECH_MediaPlayerService1 getService() {
            // Return this instance so clients can call public methods
            return PARVTECH_MediaPlayerService1.this;
        }
    }

    /**
     * Only an album-art bitmap from a drawable resource is set; the session metadata gets no title
     * or duration.
     */
    private void updateMetaData() {
        // Update the current metadata
        Bitmap icon = null;
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.image5);
        mediaSession1.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon)
                .build());
    }

    /**
     * A flag of 0 means pos has not yet followed the user's pick. In that case the first step
     * starts from songPosition, or from audioIndex when it is above 1, and then sets the flag to
     * 1. With 10 songs: songPosition 3 and audioIndex 1 give pos 4, audioIndex 5 gives (5+1) % 10
     * = 6, and songPosition 9 wraps to 0.
     */
    private void skipToNext() {

        if (AlbumSongsAdapter.flag == 0) {
            if (AlbumSongsAdapter.songPosition == AlbumSongsAdapter.songNames.size() - 1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;


            } else {
                if (audioIndex > 1) {
                    AlbumSongsAdapter.pos = (audioIndex + 1) % AlbumSongsAdapter.songNames.size();
                    AlbumSongsAdapter.flag = 1;
                }else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition + 1;
                    AlbumSongsAdapter.flag = 1;
                    Log.d("first1", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }
        } else {
            // Once the flag is 1, each skip steps pos by one, and the last index wraps to 0.
            if (AlbumSongsAdapter.pos == AlbumSongsAdapter.songNames.size()-1) {
                AlbumSongsAdapter.pos = 0;
                AlbumSongsAdapter.flag = 1;
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.pos + 1;
                Log.d("first2", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        }

        //Update stored index
        new StorageUtil1(getApplicationContext()).storeAudioIndex(AlbumSongsAdapter.pos);

        // The new index is stored before the player is stopped, and the notification is cancelled
        // only if something was playing.
        stopMedia();

        // "nextsong" is cleared again by initMediaPlayer below.
        PARVTECH_MainActivity2.Nextaudio = "nextsong";
        // The file path is the external storage root, then albumFolder, then the name at pos, joined
        // with "/".
        PARVTECH_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + PARVTECH_Album_song_list_activity.albumFolder + "/" + AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("path1238989898989", "onCreate: " + PARVTECH_Album_song_list_activity.foldersongpath1);

        //reset mediaPlayer
        mediaPlayer1.reset();
        // The path has to be set before initMediaPlayer, because initMediaPlayer reads
        // foldersongpath1 as the data source.
        initMediaPlayer();


        // The activity's two title labels show the new track name.
        PARVTECH_Album_song_list_activity.nextaudiotitle = AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("titlee", "skipToNext: " + PARVTECH_Album_song_list_activity.nextaudiotitle);
        PARVTECH_Album_song_list_activity.nexttitle.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
        PARVTECH_Album_song_list_activity.nexttitle1.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
    }

    /**
     * skipToPrevious mirrors skipToNext. With flag 0, songPosition 0 wraps to the last index, an
     * audioIndex above 1 gives audioIndex - 1, and otherwise songPosition - 1 is used. With flag
     * 1, pos 0 wraps to size - 1. Unlike skipToNext, it stores no index and does not call
     * stopMedia; the reset below ends playback.
     */
    private void skipToPrevious() {
        if (AlbumSongsAdapter.flag == 0) {
            if (AlbumSongsAdapter.songPosition == 0) {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songNames.size() - 1;
                AlbumSongsAdapter.flag = 1;
            } else {
                if (audioIndex > 1) {
                    AlbumSongsAdapter.pos = audioIndex - 1;
                    AlbumSongsAdapter.flag = 1;
                }else {
                    AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition - 1;
                    AlbumSongsAdapter.flag = 1;
                    Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
                }
            }
        } else {
            if (AlbumSongsAdapter.pos == 0) {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songNames.size() - 1;
                Log.d("first122", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.pos - 1;
                Log.d("first123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        }


        // "backsong" only changes which branch onCompletion would take, and initMediaPlayer below
        // clears it.
        PARVTECH_MainActivity2.Nextaudio = "backsong";
        PARVTECH_Album_song_list_activity.foldersongpath1 = Environment.getExternalStorageDirectory().toString() + "/" + PARVTECH_Album_song_list_activity.albumFolder + "/" + AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
        Log.d("path1238989898989", "onCreate: " + PARVTECH_Album_song_list_activity.foldersongpath1);

        mediaPlayer1.reset();
        initMediaPlayer();
        PARVTECH_Album_song_list_activity.nextaudiotitle = AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString();
        PARVTECH_Album_song_list_activity.nexttitle.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
        PARVTECH_Album_song_list_activity.nexttitle1.setText(PARVTECH_Album_song_list_activity.nextaudiotitle);
    }


    /**
     * stopMusic is static so callers without a service instance can stop playback. It leaves the
     * notification in place.
     */
    public static void stopMusic() {
        if (mediaPlayer1 != null) {
            // The player seeks back to the start before it stops, since a stopped player cannot seek.
            mediaPlayer1.seekTo(0);
            mediaPlayer1.stop();
        }
    }




    /**
     * The session is created once per instance, guarded by the manager field. updateMetaData needs
     * mediaSession1 to be assigned, so it runs after creation, and the callback routes transport
     * commands to the static service wrappers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMediaSession() {
        if (mediaSessionManager1 != null) return; //mediaSessionManager exists
        mediaSessionManager1 = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

        // Create a new MediaSession
        mediaSession1 = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls
        transportControls1 = mediaSession1.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession1.setActive(true);
        //indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.
        mediaSession1.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Set mediaSessions meta data
        updateMetaData();

        // Attach Callback to receive MediaSession updates
        mediaSession1.setCallback(new MediaSessionCompat.Callback() {
            // Implement callbacks
            @Override
            public void onPlay() {
                super.onPlay();
                Log.d("miraokay","onPlay: Mira");
                // Play resumes from resumePosition and rebuilds the notification with a pause
                // button.
                resumeService(PARVTECH_MediaPlayerService1.this);
                buildNotification(PlaybackStatus.PLAYING);
            }



            @Override
            public void onPause() {
                super.onPause();
                Log.d("miraokay1111","onPlay: Mirakapoor");
                // Pause records the position through pauseMedia, and the notification then offers
                // play.
                pauseService(PARVTECH_MediaPlayerService1.this);
                buildNotification(PlaybackStatus.PAUSED);

            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                // After a skip, the activity shows its play view and hides pause, which is how
                // handleIncomingActions marks the playing state.
                skipToNextService(PARVTECH_MediaPlayerService1.this);
                updateMetaDataService(PARVTECH_MediaPlayerService1.this);
                Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Album_song_list_activity.play.setVisibility(View.VISIBLE);
                PARVTECH_Album_song_list_activity.pause.setVisibility(View.GONE);
                PARVTECH_Album_song_list_activity.play12.setVisibility(View.VISIBLE);
                PARVTECH_Album_song_list_activity.pause12.setVisibility(View.GONE);
                // The other player service is checked through the running services list before its
                // static player is stopped, unless initMediaPlayer has already dropped it.
                if (isServiceRunning(PARVTECH_MediaPlayerService1.this,PARVTECH_MediaPlayerService.class) && PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();

                    Log.d("Musicccc1111145454541", "playAudio: Stopmusic");
                }
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                // Previous follows the same steps as next but moves the track index back.
                skipToPreviousService(PARVTECH_MediaPlayerService1.this);
                updateMetaDataService(PARVTECH_MediaPlayerService1.this);
                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Album_song_list_activity.play.setVisibility(View.VISIBLE);
                PARVTECH_Album_song_list_activity.pause.setVisibility(View.GONE);
                PARVTECH_Album_song_list_activity.play12.setVisibility(View.VISIBLE);
                PARVTECH_Album_song_list_activity.pause12.setVisibility(View.GONE);

                if (isServiceRunning(PARVTECH_MediaPlayerService1.this,PARVTECH_MediaPlayerService.class) && PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }
            }

            // Stop ends playback and the notification, then stopSelf leads to onDestroy, which
            // releases focus and receivers.
            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl", "onDestroy: stop");
                //Stop media player and remove the notification
                if (mediaPlayer1 != null) {
                    if (mediaPlayer1.isPlaying()) {

                        stopMedia();
                        removeNotification();

                    }
                }
                //Stop the service
                stopSelf();
            }

            @Override
            public void onSeekTo(long position) {
                // Only the base method runs, so a seek request from the session does not move the
                // player.
                super.onSeekTo(position);

            }
        });
    }

    /**
     * The method compares class names against the system's running-service list. On Android 8.0
     * and later that list holds only the caller's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }

        }
        return false;
    }

    /**
     * The static wrappers take the service object explicitly so callers without an instance can
     * reach the private methods.
     */
    public static boolean isServiceRunning(PARVTECH_MediaPlayerService1 playerService1, Class serviceClass) {
        return playerService1.isMyServiceRunning(serviceClass);
    }

    public static void resumeService(PARVTECH_MediaPlayerService1 playerService1) {

        playerService1.resumeMedia();

    }

    public static void pauseService(PARVTECH_MediaPlayerService1 playerService1) {

        playerService1.pauseMedia();

    }

    public static void skipToNextService(PARVTECH_MediaPlayerService1 playerService1) {
        playerService1.skipToNext();

    }

    public static void skipToPreviousService(PARVTECH_MediaPlayerService1 playerService1) {
        playerService1.skipToPrevious();

    }

    public static void updateMetaDataService(PARVTECH_MediaPlayerService1 playerService1) {
        playerService1.updateMetaData();

    }

    /**
     * Before building, pos is synced: with flag 0 it becomes songPosition (size - 1 when that is
     * the last index) and the flag becomes 1; with flag 1 it is left unchanged. For example,
     * songPosition 7 gives pos 7 on the first call. The title then comes from songNames at pos.
     */
    public void buildNotification(PlaybackStatus playbackStatus) {
        Log.d("dfikggh", "buildNotification: notification");


        Log.d("firstif1200", "initMediaPlayer: " + AlbumSongsAdapter.songNames);
        if (AlbumSongsAdapter.flag == 0) {

            if (AlbumSongsAdapter.songPosition == AlbumSongsAdapter.songNames.size() - 1) {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songNames.size() - 1;
                AlbumSongsAdapter.flag = 1;
                Log.d("firstif", "buildNotification: " + AlbumSongsAdapter.pos);
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songPosition;
                AlbumSongsAdapter.flag = 1;
                Log.d("firstif12", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        } else {
            if (AlbumSongsAdapter.pos == AlbumSongsAdapter.songNames.size() - 1) {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.songNames.size() - 1;
                Log.d("firstif123", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            } else {
                AlbumSongsAdapter.pos = AlbumSongsAdapter.pos;
                Log.d("firstif124", "initMediaPlayer: " + AlbumSongsAdapter.pos);
            }
        }

        Log.d("firstif1245650000", "initMediaPlayer: " + AlbumSongsAdapter.songNames);
        Log.d("firstif1245655689", "initMediaPlayer: " + AlbumSongsAdapter.pos);


        // PLAYING gets a pause icon with the pause intent, and PAUSED gets a play icon with the
        // play intent. Any other status keeps the pause icon with no intent.
        int notificationAction = android.R.drawable.ic_media_pause;//needs to be initialized
        PendingIntent play_pauseAction = null;

        Log.d("dikdjkdjk","buildNotification: "+AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString());
        //Build a new notification according to the current state of the MediaPlayer
        if (playbackStatus == PlaybackStatus.PLAYING) {
            notificationAction = android.R.drawable.ic_media_pause;
            //create the pause action
            play_pauseAction = playbackAction(1);
        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            notificationAction = android.R.drawable.ic_media_play;
            //create the play action
            play_pauseAction = playbackAction(0);
        }


        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        // Create a new Notification

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This local variable shadows the field, and the channel and notify calls below use it.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);



        //pending intent
        Intent intent = new Intent(this, PARVTECH_All_Folder_Activity.class );

        // Tapping the notification opens the folder activity. FLAG_CANCEL_CURRENT replaces the
        // pending intent built on the previous call.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );



        // The builder's channel "101" is replaced by setChannelId below on Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101")
                // Set the Notification style
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        // Attach our MediaSession token
                        .setMediaSession(mediaSession1.getSessionToken())
                        // Show a cancel button that stops playback
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)))

                // Set the Notification color
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // Set the large and small icons
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                // Set Notification content information

                .setContentTitle(AlbumSongsAdapter.songNames.get(AlbumSongsAdapter.pos).toString())

                .setOngoing(true)

                // Add playback actions
                .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                .addAction(notificationAction, "pause", play_pauseAction)
                .setContentIntent(resultPendingIntent)
                .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));
        // Channels exist only from Android 8.0 on. createNotificationChannel with an id that
        // already exists does not change that channel's importance or vibration settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "a";

            String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setLightColor(Color.RED);
            // The second enableVibration call wins, so vibration stays enabled with the pattern
            // below.
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        // A boolean under "screeninfo" in the "lockinfo" preferences decides whether the
        // notification is shown on the lock screen (public) or hidden there (secret).
        PARVTECH_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", MODE_PRIVATE);
        PARVTECH_MainActivity2.lockon = PARVTECH_MainActivity2.sharedPreferences.getBoolean("screeninfo", false);
        if (PARVTECH_MainActivity2.lockon) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        // notify with the fixed id replaces any earlier notification from this service.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    public void removeNotification() {
        Log.d("notify", "removeNotification: remove");
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);

    }

    /**
     * Numbers 0 to 4 map to play, pause, next, previous and stop. Each PendingIntent restarts this
     * service with that action, which onStartCommand passes to handleIncomingActions, and any
     * other number gives null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, PARVTECH_MediaPlayerService1.class);
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction(ACTION_PLAY);
                // The action number is also the request code, so the five pending intents stay
                // distinct.
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 1:
                // Pause
                playbackAction.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 2:
                // Next track
                playbackAction.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 3:
                // Previous track
                playbackAction.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            case 4:
                playbackAction.setAction(ACTION_STOP);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            default:
                break;
        }
        return null;
    }

    private void handleIncomingActions(Intent playbackAction) {
        // A restart with a null intent, or an intent without an action, has nothing to dispatch.
        if (playbackAction == null || playbackAction.getAction() == null) return;

        String actionString = playbackAction.getAction();
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            Log.d("playing", "handleIncomingActions: playing");
            // The player is started directly, and the session's onPlay callback also resumes it.
            // The second call is skipped once the player is playing.
            if (mediaPlayer1 != null) {
                mediaPlayer1.start();
            }
            transportControls1.play();
            resumeMedia();
            buildNotification(PlaybackStatus.PLAYING);
            PARVTECH_Album_song_list_activity.pause.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.play.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.pause12.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.play12.setVisibility(View.VISIBLE);
        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            // The session's onPause and the direct pauseMedia call both pause the player;
            // whichever runs second finds it already paused and does nothing.
            transportControls1.pause();
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
            PARVTECH_Album_song_list_activity.pause.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.play.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.pause12.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.play12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {
            // Next and previous here use the same steps as the session callbacks, but call the
            // private methods directly.
            skipToNext();
            updateMetaData();
            Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
            buildNotification(PlaybackStatus.PLAYING);
            PARVTECH_Album_song_list_activity.play.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.pause.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.play12.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.pause12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            skipToPrevious();
            updateMetaData();
            buildNotification(PlaybackStatus.PLAYING);
            PARVTECH_Album_song_list_activity.play.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.pause.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.play12.setVisibility(View.VISIBLE);
            PARVTECH_Album_song_list_activity.pause12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            // Stop cancels the notification and pauses without stopping, so the service and
            // prepared player stay alive. The player layouts are hidden and the list layout is
            // shown.
            removeNotification();
            mediaPlayer1.pause();
            PARVTECH_Album_song_list_activity.seeklayout.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.nextSongTitleLayout.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.bottomLayout.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.showfull.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.listing2.setVisibility(View.GONE);
            PARVTECH_Album_song_list_activity.listing1.setVisibility(View.VISIBLE);

        }
    }

}
