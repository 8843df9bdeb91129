/*
 * Runs a background Android service that plays audio through one shared static MediaPlayer,
 * publishes a MediaSession, and shows a media-style notification whose buttons come back to this
 * service as intents. Playback has two modes, chosen by PARVTECH_AudioPlayerDisplay.Manager:
 * "file" plays the single Path, and "list" plays entries of audioList starting at audioIndex.
 * onStartCommand loads the playlist and index from StorageUtil and requests audio focus. On the
 * first start it also builds the session, player and notification, then dispatches the intent's
 * action; onPrepared starts sound once prepareAsync finishes. Static fields let activities and
 * sibling player services reach the player, session and current track, and the service writes
 * straight into the display activity's static views.
 */
package com.zenvatra.musicplayer;

import android.annotation.SuppressLint;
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
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.IOException;

/**
 * The service is its own listener for every MediaPlayer callback and for audio focus changes, so
 * each new MediaPlayer must have the listeners registered again, which both init methods do before
 * preparing.
 */
public class PARVTECH_MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Static so other classes can read or stop it; it is null before the first init and again
     * after a permanent focus loss or onDestroy releases it.
     */
    public static MediaPlayer mediaPlayer;
    private MediaSessionManager mediaSessionManager;
    /**
     * Created once by initMediaSession and released in onUnbind; buildNotification needs its
     * token, so it must exist before any notification is built.
     */
    public static MediaSessionCompat mediaSession;
    /**
     * Taken from the session's own controller, so its calls are delivered to the callback
     * registered in initMediaSession; handleIncomingActions uses it, which requires
     * initMediaSession to have run first.
     */
    public static MediaControllerCompat.TransportControls transportControls;
    /**
     * Assigned on every onStartCommand, giving static code a handle to the running instance.
     */
    public static PARVTECH_MediaPlayerService context;
    /**
     * Position in milliseconds saved by pauseMedia and used by resumeMedia to seek back before
     * starting.
     */
    public static int resumePosition;
    private AudioManager audioManager;
    public NotificationManager notificationManager;
    /**
     * buildNotification reads artist and album from this object, so it must be non-null whenever a
     * notification is built.
     */
    public static Audio activeAudio; //an object on the currently playing audio

    /**
     * One fixed id for notify and cancel, so each rebuild replaces the previous notification
     * instead of adding another.
     */
    public static int NOTIFICATION_ID = 1;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Index into PARVTECH_AudioPlayerDisplay.audioList; skipToNext, skipToPrevious and
     * onCompletion wrap it around both ends of the list.
     */
    public static int audioIndex = 1; //index of audio file currently playing
    public static boolean isplayingAudio;
    //Actions

    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    /**
     * Notification PendingIntents start this service with these actions, and handleIncomingActions
     * matches them ignoring case, so the strings on both sides must stay equal.
     */
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";

    //Handle incoming phone calls
    private boolean ongoingCall = false;


    /**
     * Returned from onBind; a client in the same process casts it to LocalBinder to reach this
     * instance directly.
     */
    private final IBinder iBinder = new LocalBinder();
    private final String LOG_TAG = "NotificationService";

    /**
     * getService returns the enclosing service instance, so a bound caller can invoke its public
     * methods such as initMediaPlayer or stopMedia.
     */
    public class LocalBinder extends Binder {
        public PARVTECH_MediaPlayerService getService() {
            return PARVTECH_MediaPlayerService.this;
        }
    }

    /**
     * Registers the call-state listener and both broadcast receivers exactly once per service
     * lifetime; onDestroy undoes each of them, so registrations added here need a matching removal
     * there.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        callStateListener();

        //ACTION_AUDIO_BECOMING_NOISY -- change in audio outputs -- BroadcastReceiver
        registerBecomingNoisyReceiver();
        register_playNewAudio();
        Log.d("createe123", "onCreate: crestetee");
    }

    /**
     * Runs on every startService call. It reloads playlist state, asks for focus, builds the
     * session, player and notification only on the first start, and finally handles the intent's
     * action.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        context = this;
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            try {
                {
                    //Load data from SharedPreferences
                    StorageUtil storage = new StorageUtil(getApplicationContext());
                    // Replaces the display activity's shared list with the stored one, so every
                    // later index lookup in this service works against this list.
                    PARVTECH_AudioPlayerDisplay.audioList = storage.loadAudio(); //load and store the audio
                    audioIndex = storage.loadAudioIndex(); //load and store the audio index
                    // Sets static mode fields of RingdroidEditActivity whenever the service starts
                    // in "file" mode.
                    RingdroidEditActivity.ringtune = "Tone";
                    RingdroidEditActivity.load = "music";

                    // When a file title is present the stored index is overridden with the opened
                    // file's entry, which the display appends after the whole library.
                    if (PARVTECH_AudioPlayerDisplay.file_title_name != null) {
                        audioIndex = PARVTECH_AudioPlayerDisplay.audioList.size() - 1;
                    }


                    // Accepts only 0 up to size minus one, with -1 rejected explicitly; for a list
                    // of 3, indices 0, 1 and 2 select a track and anything else stops the service
                    // instead of calling get.
                    if (audioIndex != -1 && audioIndex < PARVTECH_AudioPlayerDisplay.audioList.size()) {
                        //get audio index based on audio index stored inside shared preferences
                        activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex); //store the current audio
                    } else {
                        stopSelf();
                    }
                }
            } catch (NullPointerException e) {
                // In "file" mode a NullPointerException while loading stops the service, while the
                // matching catch in "list" mode only logs and lets startup continue.
                Log.d("", "onStartCommand: " + e.getMessage());
                stopSelf();
            }
        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            try {
                //Load data from SharedPreferences
                StorageUtil storage = new StorageUtil(getApplicationContext());
                PARVTECH_AudioPlayerDisplay.audioList = storage.loadAudio(); //load and store the audio
                audioIndex = storage.loadAudioIndex(); //load and store the audio index
                if (audioIndex != -1 && audioIndex < PARVTECH_AudioPlayerDisplay.audioList.size()) {
                    //get audio index based on audio index stored inside shared preferences
                    activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex); //store the current audio
                } else {
                    stopSelf();
                }
            } catch (NullPointerException e) {
                Log.d("", "onStartCommand: " + e.getMessage());
            }
        }


        //request the audio focus
        if (!requestAudioFocus()) {
            //could not gain focus
            stopSelf();
        }

        // mediaSessionManager stays null only until initMediaSession runs, so this block executes
        // on the first start alone; later starts just reach handleIncomingActions.
        if (mediaSessionManager == null) {
            initMediaSession(); //initialise the media session
            if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                initMediaPlayer1();
            } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                initMediaPlayer();
            }

            // The notification is posted as PLAYING while preparation is still asynchronous; sound
            // actually starts later in onPrepared.
            buildNotification(PlaybackStatus.PLAYING);
        }
        //handle the intents
        handleIncomingActions(intent);

        // Uses whatever restart behaviour the base Service returns for these arguments.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;

    }

    /**
     * Both init methods end with prepareAsync, so this is where playback of a freshly loaded
     * source begins.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        //Invoked when the media source is ready for playback
        playMedia();
    }


    /**
     * Advances to the next track when one finishes, wrapping from the last index back to 0. With 5
     * tracks, index 4 becomes 0 and index 2 becomes 3. In both modes the next source comes from
     * currentSongPath through initMediaPlayer, and the display activity's static views are updated
     * directly, so they must already exist.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (audioIndex == PARVTECH_AudioPlayerDisplay.audioList.size() - 1) {
            //if last in playlist
            audioIndex = 0;
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex);
            Log.d("file123566", "onCompletion: fileshhs");
        } else {
            //get next in playlist
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(++audioIndex);
            Log.d("file17863", "onCompletion: lostttt");
        }
        //Update stored index

        StorageUtil storage = new StorageUtil(getApplicationContext());
        storage.storeAudioIndex(audioIndex);

        //reset mediaPlayer
        mediaPlayer.reset();
        // initMediaPlayer reads currentSongPath as its data source, so the new track's path has to
        // be published before that call.
        PARVTECH_AudioPlayerDisplay.currentSongPath = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getData();
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            initMediaPlayer();
            Log.d("file123", "onCompletion: fileshhs");
        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            initMediaPlayer();
            Log.d("file15663", "onCompletion: lostttt");
        }
        Log.d("jiji", "onCompletion: " + PARVTECH_AudioPlayerDisplay.currentSongPath);

        PARVTECH_AudioPlayerDisplay.nextaudiotitle = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
        PARVTECH_AudioPlayerDisplay.nexttitle.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);
        PARVTECH_AudioPlayerDisplay.nexttitle1.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);
        // Duration is stored as a string of milliseconds and divided by 1000 before formatting;
        // for example "215000" becomes 215 seconds, and a missing one 0.
        PARVTECH_AudioPlayerDisplay.totalaudio.setText(Utils1.makeShortTimeString(this,
                Utils1.durationSeconds(PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getDuration())));
        PARVTECH_AudioPlayerDisplay.totalaudio1.setText(Utils1.makeShortTimeString(this,
                Utils1.durationSeconds(PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getDuration())));


        // In "list" mode the title comes from nextaudiotitle, which was just set, so the
        // notification shows the new track.
        buildNotification(PlaybackStatus.PLAYING);

    }

    /**
     * Only logs the error type. Returning false tells MediaPlayer the error was not handled, which
     * makes it call onCompletion, so a failing track leads into the advance-to-next logic.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //Invoked when there has been an error during an asynchronous operation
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
        return false;
    }

    /**
     * Returning false marks every info event as not handled; no info codes are acted on.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Required by OnSeekCompleteListener; nothing follows a finished seek.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Required by OnBufferingUpdateListener; buffering percentage is not used.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * On gain, a released player is rebuilt for the current mode, and playback begins later in
     * onPrepared; an existing paused player is started. Volume is then reset to full, which undoes
     * an earlier duck. Permanent loss stops and releases the player and sets it to null, so the
     * next gain must recreate it.
     */
    @Override
    public void onAudioFocusChange(int focusChanged) {
        //Invoked when the audio focus of the system is updated.
        switch (focusChanged) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (mediaPlayer == null) {
                    if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                        initMediaPlayer1();
                    } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                        initMediaPlayer();
                    }

                } else if (!mediaPlayer.isPlaying()) mediaPlayer.start();
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback and release media player
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                Log.d("trace12121", "onAudioFocusChange: " + mediaPlayer);

                break;
            // The player is kept allocated, so a later AUDIOFOCUS_GAIN finds it non-null and not
            // playing and simply starts it again.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time, but we have to stop
                // playback. We don't release the media player because playback
                // is likely to resume
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
                break;
            // Ducking lowers both channels to 10 percent; the next AUDIOFOCUS_GAIN restores them
            // to 1.0.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing
                // at an attenuated level
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    /**
     * Requests lasting focus on the music stream with this service as the listener; only
     * AUDIOFOCUS_REQUEST_GRANTED counts as success. It also stores audioManager, which
     * removeAudioFocus depends on.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Focus gained
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires audioManager, which only requestAudioFocus assigns, so this must run after at least
     * one focus request.
     */
    private void removeAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Prepares the shared player for the "list" source in currentSongPath. It reuses or creates the
     * player, registers listeners, resets it, then stops the three sibling services' players and
     * sets the new source. reset must come before setDataSource, because a player that still holds
     * a source rejects a new one. Completion is reported asynchronously to onPrepared or onError.
     */
    public void initMediaPlayer() {

        if (mediaPlayer == null) {
            //New MediaPlayer
            mediaPlayer = new MediaPlayer();

        }

        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        //Reset so that MediaPlayer can be reused with a new data source
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // stop the other player services so only one plays at a time
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null && PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                // Sibling players that are currently playing also have their notification removed
                // before being stopped and cleared.
                PARVTECH_MediaPlayerService2.context1.removeNotification();
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
            }

            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null && PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                PARVTECH_MediaPlayerService3.context2.removeNotification();
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }

            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null && PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                PARVTECH_MediaPlayerService1.context1.removeNotification();
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }

            // Second pass catches sibling players that exist but are not playing, such as paused
            // ones; after both passes all three sibling static players are null.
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
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }

            Log.d("bataooooooonnn22", "initMediaPlayer: " + PARVTECH_MediaPlayerService1.mediaPlayer1);
            //set the data source
            mediaPlayer.setDataSource(PARVTECH_AudioPlayerDisplay.currentSongPath);
        } catch (IOException e) {
            // stopSelf only asks the system to shut the service down, so a player without a
            // source returns here instead of reaching prepareAsync below.
            e.printStackTrace();
            stopSelf();
            Log.d("excetetet11", "initMediaPlayer: eceptio");
            return;
        }
        // Returns at once; the result arrives in onPrepared, or in onError if preparation fails.
        mediaPlayer.prepareAsync();
    }

    /**
     * Prepares the shared player for "file" mode from PARVTECH_AudioPlayerDisplay.Path. It follows
     * the same reset-before-source order as initMediaPlayer but leaves the sibling services'
     * players untouched.
     */
    public void initMediaPlayer1() {
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();//new MediaPlayer instance
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnInfoListener(this);
        //Reset so that the MediaPlayer is not pointing to another data source
        mediaPlayer.reset();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // Set the data source to the mediaFile location
            mediaPlayer.setDataSource(PARVTECH_AudioPlayerDisplay.Path);
            Log.d("pahhh11", "initMediaPlayer1: " + PARVTECH_AudioPlayerDisplay.Path);

        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
            return;
        }
        mediaPlayer.prepareAsync();
    }

    /**
     * Builds the media session once; the early return makes repeated calls harmless. Assigning
     * mediaSessionManager also marks the session as built for the check in onStartCommand. The
     * session is made active, given metadata for the current mode, and handed the callback that
     * turns session commands into calls on this service.
     */
    @SuppressLint("NewApi")
    public void initMediaSession() {
        if (mediaSessionManager != null) return; //mediaSessionManager exists

        Log.d("mediasession12", "initMediaSession: mediasession");
        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Create a new MediaSession

        mediaSession = new MediaSessionCompat(getApplicationContext(), "musicplayer");


        // Controls from the session's own controller route their commands into the callback set
        // below, which is how handleIncomingActions reaches onPlay, onPause and the skip methods.
        transportControls = mediaSession.getController().getTransportControls();

        mediaSession.setActive(true);
        // Declares that the session handles transport controls such as play, pause and skip.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        //Set mediaSession's MetaData
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            // The metadata choice follows the same mode split as the player init, so session info
            // matches the source kind.
            updateMetaData1();
        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            updateMetaData();
        }

        // Attach Callback to receive MediaSession updates

        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            // Implement callbacks for taskbar controls and media hardware controls
            // on the device

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onPlay() {
                super.onPlay();

                // Resumes from resumePosition, then rebuilds the notification as PLAYING so its
                // middle button switches to pause.
                resumeService(PARVTECH_MediaPlayerService.this);

                updateNotificationFor(PARVTECH_MediaPlayerService.this, PlaybackStatus.PLAYING);
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onPause() {
                super.onPause();

                // Saves the position through pauseMedia, then rebuilds the notification as PAUSED,
                // which swaps in the play icon and the ACTION_PLAY intent.
                pauseService(PARVTECH_MediaPlayerService.this);
                updateNotificationFor(PARVTECH_MediaPlayerService.this, PlaybackStatus.PAUSED);


            }

            // Moves to the next track, refreshes metadata for the current mode and the
            // notification, and applies the same play/pause view visibility that
            // handleIncomingActions sets after a skip.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                //Skip to the next audio
                skipNextService(PARVTECH_MediaPlayerService.this);
                //update metadata

                if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                    // skipToNext may have switched Manager from "file" to "list", so this check
                    // sees the mode after the skip.
                    updateMetaDataFileService(PARVTECH_MediaPlayerService.this);
                } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                    updateMetaDataListService(PARVTECH_MediaPlayerService.this);
                }

                //update notification
                updateNotificationFor(PARVTECH_MediaPlayerService.this, PlaybackStatus.PLAYING);
                PARVTECH_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
                PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.GONE);
                PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
                PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.GONE);

                Log.d("skiptooooooo", "onSkipToNext: skiptooonext");
                // Looks PARVTECH_MediaPlayerService1 up in the running-services list and stops its
                // player, so it does not keep sounding over the new track.
                if (checkServiceRunning(PARVTECH_MediaPlayerService.this, PARVTECH_MediaPlayerService1.class)
                        && PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }

            }

            // Stops playback and removes the notification only if the player is playing, but
            // requests service shutdown in every case; onDestroy then removes the notification and
            // unregisters the receivers.
            @Override
            public void onStop() {

                super.onStop();
                Log.d("killl3232323", "onDestroy: stop");
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        stopMedia();
                        removeNotification();
                    }
                }
                stopSelf();


            }

            // Only calls the base callback, so seek commands from the session cause no change in
            // this service.
            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }

            // Mirror of onSkipToNext: steps back with wrap-around, refreshes metadata and
            // notification, resets the play/pause views and stops PARVTECH_MediaPlayerService1's
            // player if that service is running.
            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipPreviousService(PARVTECH_MediaPlayerService.this);

                if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                    updateMetaDataFileService(PARVTECH_MediaPlayerService.this);
                } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                    updateMetaDataListService(PARVTECH_MediaPlayerService.this);
                }

                updateNotificationFor(PARVTECH_MediaPlayerService.this, PlaybackStatus.PLAYING);
                PARVTECH_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
                PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.GONE);
                PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
                PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
                if (checkServiceRunning(PARVTECH_MediaPlayerService.this, PARVTECH_MediaPlayerService1.class)
                        && PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }
            }
        });

    }

    /**
     * Static wrappers like this one forward to an instance method of the given service; the
     * session callback and listeners use them with the outer instance.
     */
    public static void updateMetaDataListService(PARVTECH_MediaPlayerService context) {
        context.updateMetaData();
    }

    public static void updateMetaDataFileService(PARVTECH_MediaPlayerService context) {
        context.updateMetaData1();
    }

    /**
     * "list" mode session metadata carries only the album art decoded from R.drawable.image5; it
     * sets no title or artist.
     */
    private void updateMetaData() {
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        // Update the current metadata
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());
    }

    /**
     * "file" mode metadata adds the fixed string "demo" for artist, album and title alongside the
     * same album art.
     */
    private void updateMetaData1() {
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        // Update the current metadata
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "demo")
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "demo")
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "demo")
                .build());
    }

    public static void skipPreviousService(PARVTECH_MediaPlayerService context) {
        context.skipToPrevious();
    }

    public static void skipNextService(PARVTECH_MediaPlayerService context) {
        context.skipToNext();
    }


    public static void resumeService(PARVTECH_MediaPlayerService context) {
        context.resumeMedia();
    }

    public static void pauseService(PARVTECH_MediaPlayerService context) {
        context.pauseMedia();
    }

    /**
     * Takes a raw Class and hands it to isMyServiceRunning on the given instance.
     */
    public static boolean checkServiceRunning(PARVTECH_MediaPlayerService context, Class serviceClass) {
        return context.isMyServiceRunning(serviceClass);
    }

    /**
     * Walks every entry ActivityManager returns, since Integer.MAX_VALUE sets no limit, and
     * compares fully qualified class names. It returns true on the first match and false when
     * nothing matches. On newer Android releases the list holds only the caller's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void buildNotification(PlaybackStatus playbackStatus) {
        Log.d("dfikggh", "buildNotification: notification");
        String title = null;
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            title = PARVTECH_AudioPlayerDisplay.file_title_name;
            Log.d("activeee", "buildNotification: " + title);
        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            title = PARVTECH_AudioPlayerDisplay.nextaudiotitle;
            Log.d("activeee", "buildNotification: " + PARVTECH_AudioPlayerDisplay.nextaudiotitle);
        }
        int playPauseIcon;
        // Keeps the icon defined for any status other than PLAYING or PAUSED; in that case
        // playPauseIntent stays null and the middle button has no intent.
        playPauseIcon = android.R.drawable.ic_media_pause; //needs to be initialized
        PendingIntent playPauseIntent = null;

        // PLAYING gives the pause icon with playbackAction(1), which is ACTION_PAUSE; PAUSED gives
        // the play icon with playbackAction(0), which is ACTION_PLAY.
        if (playbackStatus == PlaybackStatus.PLAYING) {
            playPauseIcon = android.R.drawable.ic_media_pause;
            Log.d("gggg", "buildNotification: " + android.R.drawable.ic_media_pause);
            //create the pause action
            playPauseIntent = playbackAction(1);

            //create the play action
        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            playPauseIcon = android.R.drawable.ic_media_play;
            playPauseIntent = playbackAction(0);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);

        // Create a new Notification


        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This local shadows the notificationManager field; both hold the same system service, and
        // the local is the one used below.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent1 = new Intent(this, PARVTECH_AudioPlayerDisplay.class);
        // Tapping the notification body opens PARVTECH_AudioPlayerDisplay; FLAG_CANCEL_CURRENT
        // replaces the previous PendingIntent on each rebuild.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);

        String NOTIFICATION_CHANNEL_ID = "101";
        // The builder starts on channel "101", but on Android O and later setChannelId below
        // switches it to "a", so notifications are posted on channel "a".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        Log.d("lkflcjg", "buildNotification: notw");
        // Compact-view indices follow the order of addAction calls: previous is 0, play/pause is
        // 1, next is 2, and stop is 3, so stop appears only in the expanded view. setContentIntent
        // is not an action and does not shift the indices.
        notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                // Attach our MediaSession token
                .setMediaSession(mediaSession.getSessionToken())
                .setShowCancelButton(true)

                // Show our playpause button in compact notification view
                .setShowActionsInCompactView(0, 1, 2)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)))
                .setColor(Color.BLACK)

                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentText(activeAudio.getArtist())
                .setContentTitle(title)
                .setContentInfo(activeAudio.getAlbum())
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                // Add a pause button
                .addAction(playPauseIcon, "pause", playPauseIntent)
                .setContentIntent(contentIntent)


                .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))

                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));

        // Channels exist only from Android O. Creating channel "a" on every build is allowed,
        // because creating a channel whose id already exists does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("a", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationBuilder.setChannelId("a");
            notificationChannel.setLightColor(getResources().getColor(R.color.colorPrimary));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Reads the "screeninfo" flag from the "lockinfo" preferences, defaulting to false, and
        // stores it in PARVTECH_MainActivity2's static fields. True makes the notification fully
        // visible on the lock screen, and false hides it there.
        PARVTECH_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", MODE_PRIVATE);
        PARVTECH_MainActivity2.lockon = PARVTECH_MainActivity2.sharedPreferences.getBoolean("screeninfo", false);

        if (PARVTECH_MainActivity2.lockon) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        }
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    /**
     * Maps 0 to 4 onto play, pause, next, previous and stop intents aimed back at this service,
     * with the number also used as the request code; any other number yields null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, PARVTECH_MediaPlayerService.class);
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction(ACTION_PLAY);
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
                // stop

                playbackAction.setAction(ACTION_STOP);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);

            default:
                break;
        }
        return null;
    }

    /**
     * Dispatches a notification button intent. A null intent or action returns immediately, which
     * also covers starts without an action. Play and pause also call the session controls (a skip
     * there would skip twice); each branch acts on the player directly, rebuilds the notification
     * and flips the display activity's static views, so that activity's views must exist.
     */
    private void handleIncomingActions(Intent playbackAction) {

        if (playbackAction == null || playbackAction.getAction() == null) return;

        String actionString = playbackAction.getAction();


        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            Log.d("playing", "handleIncomingActions: playing");
            if (mediaPlayer != null) {
                // Starting directly means resumeMedia below finds the player already playing and
                // skips its seek to resumePosition.
                mediaPlayer.start();
            }

            // transportControls is set only by initMediaSession, which the first onStartCommand
            // runs before reaching this method.
            transportControls.play();
            Log.d("e1playy", "handleIncomingActions: thiswrking");
            resumeMedia();
            buildNotification(PlaybackStatus.PLAYING);

            // The play branch and the pause branch set the four views to opposite visibilities, so
            // each pair always has exactly one member visible.
            PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {

            transportControls.pause();
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);

            PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.play.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.GONE);
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {

            // Advances the index and reloads the player; skipToNext can switch Manager to "list",
            // and the metadata choice below reads the mode after that change.
            skipToNext();
            //update metadata
            if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                updateMetaData1();
            } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                updateMetaData();
            }

            //update notification
            buildNotification(PlaybackStatus.PLAYING);

            PARVTECH_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.GONE);

            PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.GONE);

            Log.d("skiptonext11", "handleIncomingActions: skiptonext");
        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            skipToPrevious();
            //update metadata
            if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                updateMetaData1();
            } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                updateMetaData();
            }
            //update notification
            buildNotification(PlaybackStatus.PLAYING);


            PARVTECH_AudioPlayerDisplay.play.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.pause.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.play12.setVisibility(View.VISIBLE);
            PARVTECH_AudioPlayerDisplay.pause12.setVisibility(View.GONE);
            Log.d("skiptoprevious11", "handleIncomingActions: skiptoprevious");
        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            Log.d("skiptoprevious11", "handleIncomingActions: cancle");
            // Stop only pauses the player and hides the display layouts, swapping listing2 for
            // listing1; the service and player stay alive.
            removeNotification();


            mediaPlayer.pause();

            PARVTECH_AudioPlayerDisplay.seeklayout.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.nextSongTitleLayout.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.bottomLayout.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.showfull.setVisibility(View.GONE);

            PARVTECH_AudioPlayerDisplay.listing2.setVisibility(View.GONE);
            PARVTECH_AudioPlayerDisplay.listing1.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Starts only a non-null player that is not already playing; called from onPrepared.
     */
    private void playMedia() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Acts only on a playing player: it stops it and removes the notification. A paused player is
     * left as is, and a null player only logs. After stop() the player needs reset and a new
     * prepare, which every caller here provides.
     */
    public void stopMedia() {
        if (mediaPlayer == null) {
            Log.d("lkdjskl", "stopMedia: ja rha hai");
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            removeNotification();
        }

    }


    /**
     * Records the position only when a pause actually happens, so pausing an already paused player
     * keeps the earlier saved position. mediaPlayer must be non-null.
     */
    private void pauseMedia() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Seeks back to the saved position before starting; for example, a pause at 42000 ms resumes
     * from 42000 ms. A player that is already playing is left untouched.
     */
    private void resumeMedia() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
        }
    }

    /**
     * Moves forward with wrap-around and saves the new index to storage. It stops and resets the
     * player, then reloads it from currentSongPath. With 4 tracks, index 3 becomes 0 and index 1
     * becomes 2. In "file" mode the mode is switched to "list", so from then on tracks come from
     * audioList.
     */
    private void skipToNext() {

        if (audioIndex == PARVTECH_AudioPlayerDisplay.audioList.size() - 1) {
            //if last in playlist
            audioIndex = 0;
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex);
        } else {
            //get next in playlist
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(++audioIndex);
        }

        //Update stored index
        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);

        stopMedia();
        PARVTECH_AudioPlayerDisplay.currentSongPath = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getData();
        //reset mediaPlayer
        mediaPlayer.reset();
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            PARVTECH_AudioPlayerDisplay.Manager = "list";
            initMediaPlayer();
        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            initMediaPlayer();
        }
        PARVTECH_AudioPlayerDisplay.nextaudiotitle = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
        PARVTECH_AudioPlayerDisplay.nexttitle.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);
        PARVTECH_AudioPlayerDisplay.nexttitle1.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);


    }

    /**
     * Moves back with wrap-around and saves the index; with 5 tracks, index 0 becomes 4. In "file"
     * mode it reloads from Path and leaves Manager unchanged, so the currentSongPath set here is not
     * read. Only "list" mode updates the next-title views.
     */
    private void skipToPrevious() {

        if (audioIndex == 0) {
            //if first in playlist
            //set index to the last of audioList
            audioIndex = PARVTECH_AudioPlayerDisplay.audioList.size() - 1;
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex);
        } else {
            //get previous in playlist
            activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(--audioIndex);
        }

        //Update stored index
        new StorageUtil(getApplicationContext()).storeAudioIndex(audioIndex);

        stopMedia();
        //reset mediaPlayer
        mediaPlayer.reset();
        PARVTECH_AudioPlayerDisplay.currentSongPath = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getData();
        if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
            initMediaPlayer1();

        } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
            initMediaPlayer();
            PARVTECH_AudioPlayerDisplay.nextaudiotitle = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex).getTitle();
            Log.d("telllmetitleee", "skipToPrevious: " + PARVTECH_AudioPlayerDisplay.nextaudiotitle);
            PARVTECH_AudioPlayerDisplay.nexttitle.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);
            PARVTECH_AudioPlayerDisplay.nexttitle1.setText(PARVTECH_AudioPlayerDisplay.nextaudiotitle);

        }

    }

    /**
     * Registers a listener that pauses on ringing or an active call and marks ongoingCall. On
     * return to idle it resumes only when that mark is set, so idle events with no call before
     * them never start playback. onDestroy stops the listening.
     */
    private void callStateListener() {
        // Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //Starting listening for PhoneState changes
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    //if at least one call exists or the phone is ringing
                    //pause the MediaPlayer
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mediaPlayer != null) {
                            pauseService(PARVTECH_MediaPlayerService.this);
                            setOngoingCall(PARVTECH_MediaPlayerService.this, true);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (mediaPlayer != null) {
                            if (isOngoingCall(PARVTECH_MediaPlayerService.this)) {
                                setOngoingCall(PARVTECH_MediaPlayerService.this, false);
                                resumeService(PARVTECH_MediaPlayerService.this);
                            }
                        }
                        break;
                }
            }
        };
        // Register the listener with the telephony manager
        // Listen for changes to the device call state.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Static accessors for ongoingCall, used from the anonymous PhoneStateListener.
     */
    public static boolean isOngoingCall(PARVTECH_MediaPlayerService context) {
        return context.ongoingCall;
    }

    /**
     * Returns the value just stored, so a caller can chain it.
     */
    public static boolean setOngoingCall(PARVTECH_MediaPlayerService context, boolean b) {
        context.ongoingCall = b;
        return b;
    }

    /**
     * ACTION_AUDIO_BECOMING_NOISY fires when output is about to move to the speaker, for example
     * when headphones are unplugged; playback is paused and the notification switches to its play
     * button.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Pause service media and update UI
            pauseService(PARVTECH_MediaPlayerService.this);
            updateNotificationFor(PARVTECH_MediaPlayerService.this, PlaybackStatus.PAUSED);
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy; registering it again without
     * unregistering would leave a duplicate receiver.
     */
    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Lets the session callback and receivers rebuild the notification on a given instance.
     */
    public static void updateNotificationFor(PARVTECH_MediaPlayerService context, PlaybackStatus playbackStatus) {
        context.buildNotification(playbackStatus);
    }

    //Receive broadcast to start new audio
    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        // Reacts to the PlayNewAudio broadcast once a player exists. It reloads the stored index,
        // and picks the new track when the index is in range. It then stops and resets the player,
        // reinitialises it for the current mode, and refreshes metadata and the notification.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mediaPlayer == null)
                return;
            //Get the new media index from SharedPreferences
            audioIndex = new StorageUtil(getApplicationContext()).loadAudioIndex();
            if (audioIndex != -1 && audioIndex < PARVTECH_AudioPlayerDisplay.audioList.size()) {
                //index is in a valid range
                activeAudio = PARVTECH_AudioPlayerDisplay.audioList.get(audioIndex);
                Log.d("active123", "onReceive: " + activeAudio);
            } else {
                // stopSelf only requests shutdown, so the rest of this method still runs with the
                // previously selected activeAudio.
                stopSelf();
            }
            //A PLAY_NEW_AUDIO action received
            //reset mediaPlayer to play the new Audio
            stopMedia();
            mediaPlayer.reset();
            if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                initMediaPlayer1();
            } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                initMediaPlayer();
            }

            if (PARVTECH_AudioPlayerDisplay.Manager == "file") {
                updateMetaData1();
            } else if (PARVTECH_AudioPlayerDisplay.Manager == "list") {
                updateMetaData();
            }
            buildNotification(PlaybackStatus.PLAYING);
            Log.d("trace1112212", "onReceive: trace11");

        }
    };

    /**
     * Other components start a new track by broadcasting this action after storing the index in
     * StorageUtil; playNewAudio reads that index back.
     */
    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter("com.example.audioplayer.PlayNewAudio");
        registerReceiver(playNewAudio, filter);
        Log.d("sdsjhdjshdjs", "register_playNewAudio: shgdghsdghsd");
    }

    /**
     * Static stop for callers outside the service; it does nothing when no player exists.
     */
    public static void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            mediaPlayer.stop();
        }
    }

    /**
     * Cancels the single notification by its fixed id; it does nothing visible if none is shown.
     */
    public void removeNotification() {
        Log.d("notify", "removeNotification: remove");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Stops and releases the player, gives up audio focus, stops call-state listening, cancels
     * the notification and unregisters both receivers registered in onCreate. It then clears the
     * cached playlist from storage, so a later start has to find a stored list again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: dest");
        if (mediaPlayer != null) {
            stopMedia();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) removeAudioFocus();

        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        removeNotification();
        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(playNewAudio);
        //clear cached playlist
        new StorageUtil(getApplicationContext()).clearCachedAudioPlaylist();
    }

    /**
     * When the app's task is removed, the service asks to stop and takes its notification down
     * straight away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
        removeNotification();

    }

    /**
     * Releases the static session when clients unbind; initMediaSession must have run before, or
     * mediaSession is still null.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mediaSession.release();
        return super.onUnbind(intent);
    }


}
