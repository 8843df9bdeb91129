/*
 * Plays the recent-songs list in the background as an Android Service built around one static
 * MediaPlayer, mediaPlayer3. initMediaPlayer loads PARVTECH_Recent_Songs.lastsongpath and prepares
 * it asynchronously, and onPrepared starts playback. The list cursor is the static
 * PARVTECH_RecentSong_Adapter.pos2: skipToNext, skipToPrevious and onCompletion move it with
 * wraparound, and buildNotification reads it to title a media-style notification. Notification
 * buttons send intents back into onStartCommand, and handleIncomingActions forwards them to the
 * MediaSession, whose callback runs the pause, resume and skip methods. initMediaSession must run
 * before buildNotification and handleIncomingActions, because both use mediaSession3 or
 * transportControls3.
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
import android.media.MediaPlayer;
import android.media.session.MediaSession;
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

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.IOException;

/**
 * Listens to its own player's callbacks and to audio focus changes, so every registration in
 * initMediaPlayer and requestAudioFocus passes this instance.
 */
public class PARVTECH_MediaPlayerService3 extends Service implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Set to the running instance in every onStartCommand and static so other classes can reach
     * the service; it stays null until the first start command arrives.
     */
    public static PARVTECH_MediaPlayerService3 context2;
    /**
     * These five action strings are set on the intents built by playbackAction and matched
     * case-insensitively in handleIncomingActions, so a change to one value must be made in both
     * places.
     */
    public final String ACTION_PLAY = "com.example.audioplayer.ACTION_PLAY";
    public final String ACTION_PAUSE = "com.example.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.audioplayer.ACTION_STOP";
    /**
     * The single id shared by buildNotification and removeNotification, so each rebuild replaces
     * the shown notification instead of adding another one.
     */
    public static int NOTIFICATION_ID = 2;
    public static String Normallist;
    /**
     * Loaded from StorageUtil3 in onStartCommand and in the playNewAudio receiver; the skip
     * methods use it only while flag2 is 0 and it is greater than 1.
     */
    public static int audioIndex = 1;
    public static int adapterPosition = -1;
    /**
     * Holds the toString of the list entry at audioIndex and is only logged here; playback always
     * reads lastsongpath instead.
     */
    public static String activeAudio;
    public NotificationManager notificationManager;
    //media player
    public static MediaPlayer mediaPlayer3;
    /**
     * Set when a ring or off-hook state arrives while a player exists, whether or not it was
     * playing, so the next idle state calls resumeMedia and starts playback.
     */
    private boolean ongoingCall = false;
    /**
     * Position in milliseconds captured by pauseMedia and sought to by resumeMedia; no other
     * method here writes it.
     */
    public static int resumePosition;
    private PhoneStateListener phoneStateListener;
    /**
     * Obtained in initMediaSession and null before then; handleIncomingActions dereferences it for
     * every action except stop.
     */
    public static MediaControllerCompat.TransportControls transportControls3;
    public static boolean isplayingAudio = false;
    /**
     * Serves as the setup-done marker: onStartCommand and initMediaSession build the session,
     * player and first notification only while it is null, so later start commands skip that
     * setup.
     */
    private MediaSessionManager mediaSessionManager3;
    private TelephonyManager telephonyManager;
    /**
     * Static session whose token goes into every notification; it is created in
     * initMediaSession, made anew in onUnbind and released in onDestroy.
     */
    public static MediaSessionCompat mediaSession3;
    private AudioManager audioManager;

    /**
     * Returned by onBind; callers in the same process use LocalBinder.getService to get this
     * instance directly.
     */
    private final IBinder iBinder = new LocalBinder();

    /**
     * Registers a call-state listener: ringing and off-hook both pause the player, and the idle
     * state resumes it only if ongoingCall was set by one of those states.
     */
    private void callStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        // The null check covers the time after a permanent focus loss has released
                        // the player, so ongoingCall is not set without one.
                        if (mediaPlayer3 != null) {
                            pauseMedia();
                            ongoingCall = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (mediaPlayer3 != null) {
                            if (ongoingCall) {
                                ongoingCall = false;
                                resumeMedia();
                            }
                        }
                        break;
                }
            }
        };
        // Listening starts here on every onCreate, and onDestroy stops it by passing the same
        // listener with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * Fires on ACTION_AUDIO_BECOMING_NOISY, for example when headphones are unplugged. It pauses
     * playback and rebuilds the notification in the paused state so its middle button shows play.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
        }
    };


    /**
     * Follows audio focus. Gain creates or restarts the player and restores full volume, for
     * example after ducking. A permanent loss stops, releases and nulls the player. A transient
     * loss pauses, and a duckable loss drops the volume to 0.1 on both channels.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A null player here means a permanent loss released it, so initMediaPlayer
                // rebuilds it from lastsongpath and onPrepared starts it later; the volume is set
                // on the new instance.
                if (mediaPlayer3 == null) initMediaPlayer();
                else if (!mediaPlayer3.isPlaying()) mediaPlayer3.start();
                mediaPlayer3.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer3 != null) {
                    // The player is nulled after release so later null checks, and the gain
                    // branch, know it must be rebuilt.
                    if (mediaPlayer3.isPlaying()) mediaPlayer3.stop();
                    mediaPlayer3.release();
                    mediaPlayer3 = null;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) mediaPlayer3.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) mediaPlayer3.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * Runs when a track ends, and branches on the marker in PARVTECH_MainActivity2.Nextaudio3,
     * which the skips set and initMediaPlayer clears once it has loaded their track. Under
     * "adapter", "nextsong" and "backsong" no new track is loaded; only titles or the notification
     * change.
     * Under any other value pos2 advances with wraparound and the next track is prepared. Example:
     * with 5 songs, pos2 4 becomes 0 and pos2 2 becomes 3.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        StorageUtil3 storage = new StorageUtil3(getApplicationContext());
        storage.storeAudioIndex(PARVTECH_RecentSong_Adapter.pos2);
        // Returns the finished player to the idle state so initMediaPlayer can call setDataSource
        // on it again.
        mediaPlayer3.reset();
        // Records the path at the current pos2 before branching; the advancing branch overwrites
        // it once pos2 has moved.
        PARVTECH_Recent_Songs.lastsongpath = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
        if (PARVTECH_MainActivity2.Nextaudio3 == "adapter") {
            PARVTECH_MainActivity2.Nextaudio3 = "adapter";
        } else if (PARVTECH_MainActivity2.Nextaudio3 == "nextsong") {
            String title = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
            PARVTECH_Recent_Songs.nexttitle.setText(title);
            PARVTECH_Recent_Songs.nexttitle1.setText(title);
            buildNotification(PlaybackStatus.PLAYING);

        } else if (PARVTECH_MainActivity2.Nextaudio3 == "backsong") {
            String title = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
            Log.d("g1g1g1g1gg1g1g13", "onCompletion: " + PARVTECH_RecentSong_Adapter.pos2);
            PARVTECH_Recent_Songs.nexttitle.setText(title);
            PARVTECH_Recent_Songs.nexttitle1.setText(title);
        } else {
            // The "nextlist" marker makes initMediaPlayer take its matching branch, which clears
            // the marker and sets lastsongpath to null after loading.
            PARVTECH_MainActivity2.Nextaudio3 = "nextlist";
            if (PARVTECH_RecentSong_Adapter.pos2 == PARVTECH_Recent_Songs.audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa");
            } else {
                PARVTECH_RecentSong_Adapter.pos2++;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa11");
            }
            Log.d("g1g1g1g1gg1g1g17", "onCompletion: " + PARVTECH_RecentSong_Adapter.pos2);
            PARVTECH_Recent_Songs.lastsongpath = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();

            Log.d("teeettetet", "onCompletion: " + PARVTECH_Recent_Songs.lastsongpath);
            // Must come after lastsongpath is updated, because initMediaPlayer reads that path to
            // choose the next source.
            initMediaPlayer();
            String title = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
            Log.d("g122222222", "onCompletion: " + title);
            PARVTECH_Recent_Songs.nexttitle.setText(title);
            PARVTECH_Recent_Songs.nexttitle1.setText(title);
            PARVTECH_Recent_Songs.total = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration();
            PARVTECH_Recent_Songs.totalaudio1.setText(PARVTECH_Recent_Songs.total);
            PARVTECH_Recent_Songs.totalaudio2.setText(PARVTECH_Recent_Songs.total);
        }
        // Every completion ends with a notification rebuild. While flag2 is still 0, the rebuild
        // may also reset pos2 from position2.
        buildNotification(PlaybackStatus.PLAYING);

        Log.d("g1g1g1g1gg1g1g1389", "onCompletion: "+PARVTECH_RecentSong_Adapter.pos2);
    }

    /**
     * Only logs the error kind and extra code. Returning true marks the error as handled, so
     * MediaPlayer does not go on to call onCompletion for it.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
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
        return true;
    }

    /**
     * Returning false reports every info event as unhandled; nothing else is done with them.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    /**
     * prepareAsync in initMediaPlayer finishes here, so playback always starts after preparation
     * and never inside initMediaPlayer itself.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        playMedia();
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * Registers the call listener and both broadcast receivers once per service instance;
     * onDestroy relies on these registrations to unregister them.
     */
    @Override
    public void onCreate() {
        Log.d("g1g1gff", "onCompletion: service33");
        super.onCreate();
        callStateListener();
        registerBecomingNoisyReceiver();
        register_playNewAudio();

    }

    /**
     * Runs for every start request in a fixed order: check the stored index, request audio focus,
     * then on the first start only build the session, the player and the notification, then handle
     * any action in the intent. The session must exist before the last two steps.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context2 = this;

        // A NullPointerException here, for example from a null audioList, stops the service.
        // stopSelf only requests the stop, so both stops return before the steps below.
        try {
            StorageUtil3 storage = new StorageUtil3(getApplicationContext());
            audioIndex = storage.loadAudioIndex();
            Log.d("tellmeee", "onStartCommand: " + PARVTECH_Recent_Songs.audioList);
            // -1 means no index is stored. Example: with 3 songs, a stored index of 3 is out of
            // range and stops the service, while 2 sets activeAudio.
            if (audioIndex == -1 || audioIndex >= PARVTECH_Recent_Songs.audioList.size()) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);

            } else {
                //index is in a valid range
                activeAudio = PARVTECH_Recent_Songs.audioList.get(audioIndex).toString();

            }


        } catch (NullPointerException e) {
            Log.d("", "onStartCommand: " + e.getMessage());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);

        }

        // Focus is requested on every start command, not only the first. A refusal requests a
        // stop, but the rest of the method still runs.
        if (!requestAudioFocus()) {
            stopSelf();

        }

        // Null only before the first initMediaSession call, so a repeated start command with a
        // notification action skips straight to handleIncomingActions.
        if (mediaSessionManager3 == null) {
            Log.d("dddddddddd123", "onStartCommand: jdjdjdjsd");
            initMediaSession();

            initMediaPlayer();
            buildNotification(PlaybackStatus.PLAYING);

        }


        // A restarted service can get a null intent; handleIncomingActions returns at once in that
        // case.
        handleIncomingActions(intent);


        // Returns the default Service restart mode chosen by the superclass.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Releases the media session when clients unbind and makes a new one at once, so the
     * notification's buttons and the screens' transport controls keep working while the service
     * runs.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mediaSession3.release();
        mediaSessionManager3 = null;
        initMediaSession();
        return super.onUnbind(intent);
    }

    /**
     * Undoes what onCreate set up: stops call listening, removes the notification and unregisters
     * both receivers, which must have been registered exactly once. It also clears the playlist
     * cached by StorageUtil3, releases the player and the session and gives up audio focus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: dest");
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);


        }
        removeNotification();
        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(playNewAudio);
        //Clear cached playlist
        new StorageUtil3(getApplicationContext()).clearCachedAudioPlaylist();
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
            mediaPlayer3 = null;
        }
        if (mediaSession3 != null) {
            mediaSession3.release();
            mediaSession3 = null;
        }
        if (audioManager != null) removeAudioFocus();

    }

    /**
     * When the app's task is removed, the service asks to stop and removes its notification at
     * once rather than waiting for onDestroy.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
        removeNotification();

    }

    /**
     * Binder for clients in the same process; getService returns the enclosing service instance
     * itself.
     */
    public class LocalBinder extends Binder {
        public PARVTECH_MediaPlayerService3 getService() {
            return PARVTECH_MediaPlayerService3.this;
        }

    }

    /**
     * Creates the shared player once, then rebinds every listener, resets it and sets the music
     * stream. Next it stops whichever players the other three services hold, so only this one
     * sounds, loads lastsongpath and starts asynchronous preparation. onPrepared begins playback,
     * and an IOException stops the service.
     */
    public void initMediaPlayer() {
        if (mediaPlayer3 == null) mediaPlayer3 = new MediaPlayer();
        mediaPlayer3.setLooping(false);
        mediaPlayer3.setOnCompletionListener(this);
        mediaPlayer3.setOnErrorListener(this);
        mediaPlayer3.setOnPreparedListener(this);
        mediaPlayer3.setOnBufferingUpdateListener(this);
        mediaPlayer3.setOnSeekCompleteListener(this);
        mediaPlayer3.setOnInfoListener(this);
        // Reset moves even a new or completed player to the idle state, which setDataSource
        // requires.
        mediaPlayer3.reset();
        mediaPlayer3.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The first group of checks also removes the other service's notification, but only
            // when its player is playing. The second group stops any remaining player whether or
            // not it is playing.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                    Log.d("fgfgfgg123", "onClick: Kavitasasas");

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
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.context.removeNotification();
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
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
            // All three branches load the same lastsongpath and clear the marker; "nextlist" also
            // clears the path.
            if (PARVTECH_MainActivity2.Nextaudio3 == "adapter") {
                mediaPlayer3.setDataSource(PARVTECH_Recent_Songs.lastsongpath);
                PARVTECH_MainActivity2.Nextaudio3 = "";
                Log.d("g1g1g1g1gg1g1g1645", "onCompletion: adapter");
            } else if (PARVTECH_MainActivity2.Nextaudio3 == "nextlist") {
                PARVTECH_MainActivity2.Nextaudio3 = "";
                Log.d("g1g1g1g1gg1g1g164544", "onCompletion: nextlist44");
                mediaPlayer3.setDataSource(PARVTECH_Recent_Songs.lastsongpath);
                PARVTECH_Recent_Songs.lastsongpath = null;
            } else {
                mediaPlayer3.setDataSource(PARVTECH_Recent_Songs.lastsongpath);
                PARVTECH_MainActivity2.Nextaudio3 = "";
                Log.d("fgfgfggfgfg1777266", "onClick: " + PARVTECH_Recent_Songs.lastsongpath);

            }


            // Returns immediately; completion arrives in onPrepared, and load failures arrive in
            // onError.
            mediaPlayer3.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }

    }

    /**
     * First sets pos2. While flag2 is 0, it copies the adapter's position2 into pos2 and sets
     * flag2 to 1, so the adapter's choice seeds the cursor once. Example: position2 3 in a 5-song
     * list gives pos2 3. Once flag2 is 1, pos2 keeps its value in both arms of the check.
     */
    public void buildNotification(PlaybackStatus playbackStatus) {
        Log.d("dfikggh", "buildNotification: notification");

        if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
            if (PARVTECH_RecentSong_Adapter.position2 == PARVTECH_Recent_Songs.audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_Recent_Songs.audioList.size() - 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;

            } else {

                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2;
                PARVTECH_RecentSong_Adapter.flag2 = 1;

            }
        } else {
            if (PARVTECH_RecentSong_Adapter.pos2 == PARVTECH_Recent_Songs.audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_Recent_Songs.audioList.size() - 1;
            } else {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.pos2;
            }

        }


        // Starts with the pause icon. A status other than PLAYING or PAUSED keeps that icon, and
        // its button gets a null intent.
        int notificationAction = android.R.drawable.ic_media_pause;//needs to be initialized
        PendingIntent play_pauseAction = null;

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

        // The large icon is always the same bundled drawable, not art from the current song.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);

        // The field and the local variable hold the same system service; the rest of the method
        // uses the local one.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //Create a new Notification
        Intent notificationIntent = new Intent(this, PARVTECH_Recent_Songs.class);
        // Tapping the notification opens PARVTECH_Recent_Songs. FLAG_CANCEL_CURRENT cancels the
        // previous PendingIntent each time the notification is rebuilt.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "104");

        Log.d("lkflcjg", "buildNotification: notw");
        // The MediaStyle needs mediaSession3's token, so initMediaSession must have run. The title
        // reads audioList at pos2, which must be in range. The buttons use playbackAction codes 3,
        // then 1 or 0, then 2 and 4 for previous, play or pause, next and stop.
        notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession3.getSessionToken())
                .setShowCancelButton(true)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this,
                        PlaybackStateCompat.ACTION_STOP)))
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .setContentTitle(PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname())

                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                .addAction(notificationAction, "pause", play_pauseAction)
                .setContentIntent(pendingIntent)

                .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));

        // Channels exist only from API 26. The channel is created on every rebuild, and creating
        // an existing channel id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String NOTIFICATION_CHANNEL_NAME = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(
                    "a", NOTIFICATION_CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId("a");

            notificationManager.createNotificationChannel(notificationChannel);
        }


        // Reads the "screeninfo" flag from the private "lockinfo" preferences, defaulting to
        // false, into PARVTECH_MainActivity2's static fields. True shows the notification on the
        // lock screen; false hides it there.
        PARVTECH_MainActivity2.sharedPreferences=getSharedPreferences("lockinfo",MODE_PRIVATE);
        PARVTECH_MainActivity2.lockon=PARVTECH_MainActivity2.sharedPreferences.getBoolean("screeninfo",false);
        if(PARVTECH_MainActivity2.lockon){
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        }else {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);

        }

        // Posting with the fixed NOTIFICATION_ID replaces the notification already shown.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());


    }

    /**
     * Cancels by the shared id and has no effect when no notification is shown, so callers may
     * call it more than once.
     */
    public void removeNotification() {
        Log.d("notify", "removeNotification: remove");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    /**
     * Handles the PlayNewAudio broadcast. It reloads the stored index, checks it against
     * audioList, then restarts the player from lastsongpath and rebuilds the notification. An
     * invalid index requests a stop but does not return early, and nothing is played while
     * mediaPlayer3 is null.
     */
    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StorageUtil3 storage = new StorageUtil3(getApplicationContext());
            //Get the new media index form SharedPreferences
            audioIndex = storage.loadAudioIndex();
            if (audioIndex != -1 && audioIndex < PARVTECH_Recent_Songs.audioList.size()) {
                //index is in a valid range
                activeAudio = PARVTECH_Recent_Songs.audioList.get(audioIndex).toString();
                Log.d("playnewsong", "onReceive: " + activeAudio);
            } else {
                stopSelf();
            }

            //A PLAY_NEW_AUDIO action received
            //reset mediaPlayer to play the new Audio
            Log.d("mediapll", "onReceive: " + PARVTECH_MediaPlayerService.mediaPlayer);
            Log.d("mediapll12", "onReceive: " + mediaPlayer3);
            if (mediaPlayer3 != null) {
                stopMedia();
                // stopMedia stops the player and reset returns it to idle, both needed before
                // initMediaPlayer can set a new data source.
                mediaPlayer3.reset();
                initMediaPlayer();
                updateMetaData();
                buildNotification(PlaybackStatus.PLAYING);

            }
        }
    };

    /**
     * Builds the intent behind a notification button, addressed back to this service. Using
     * actionNumber as the request code keeps the five PendingIntents distinct. Codes outside 0 to
     * 4 return null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, PARVTECH_MediaPlayerService3.class);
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
                // Stop
                playbackAction.setAction(ACTION_STOP);
                return PendingIntent.getService(this, actionNumber, playbackAction, 0);
            default:
                break;
        }
        return null;
    }

    /**
     * Dispatches notification button intents, matching action names case-insensitively and
     * ignoring null intents or actions. Play, pause, next and previous all go through
     * transportControls3, so the session callback does the work and rebuilds the notification.
     */
    private void handleIncomingActions(Intent playbackAction) {
        if (playbackAction == null || playbackAction.getAction() == null) return;

        String actionString = playbackAction.getAction();
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            Log.d("playing", "handleIncomingActions: playing");

            if (mediaPlayer3 != null) {


                // Starts the player directly; the transportControls3.play call below then reaches
                // onPlay, which runs resumeMedia and so seeks to resumePosition.
                mediaPlayer3.start();


            }
            // Every branch except stop depends on initMediaSession having set transportControls3,
            // which onStartCommand does before calling this method.
            transportControls3.play();
            PARVTECH_Recent_Songs.pause.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.play.setVisibility(View.VISIBLE);
            PARVTECH_Recent_Songs.pause12.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.play12.setVisibility(View.VISIBLE);


        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls3.pause();
            PARVTECH_Recent_Songs.pause.setVisibility(View.VISIBLE);
            PARVTECH_Recent_Songs.play.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.pause12.setVisibility(View.VISIBLE);
            PARVTECH_Recent_Songs.play12.setVisibility(View.GONE);

        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {

            transportControls3.skipToNext();

        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            transportControls3.skipToPrevious();

        } else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            // Stop only removes the notification and pauses the player; the service keeps running,
            // and the screen switches from the player layout back to the list.
            removeNotification();
            if (mediaPlayer3 != null) mediaPlayer3.pause();

            PARVTECH_Recent_Songs.seeklayout.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.nextSongTitleLayout.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.bottomLayout.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.showfull.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.listing2.setVisibility(View.GONE);
            PARVTECH_Recent_Songs.listing1.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Registered once in onCreate and unregistered in onDestroy.
     */
    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Listens for the PlayNewAudio broadcast action, which playNewAudio handles; onDestroy
     * unregisters it.
     */
    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter("com.valdioveliu.valdio.audioplayer.PlayNewAudio");
        registerReceiver(playNewAudio, filter);
    }

    /**
     * Asks for permanent focus on the music stream with this service as listener. It returns true
     * only when focus is granted at once, and onStartCommand requests a stop otherwise.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;

        }
        return false;
    }

    private void removeAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * Called from onPrepared; the checks keep it from restarting a player that is already running.
     */
    private void playMedia() {
        Log.d("baatatatat", "playMedia: " + mediaPlayer3);
        if (mediaPlayer3 != null) {
            if (!mediaPlayer3.isPlaying()) {

                mediaPlayer3.start();
            }
        }

    }

    /**
     * After stop, the player must be reset and prepared again before another start, which is why
     * callers follow this with reset and initMediaPlayer. The notification is removed only when
     * the player was actually playing.
     */
    public void stopMedia() {
        if (mediaPlayer3 == null) {
            Log.d("lkdjskl", "stopMedia: ja rha hai");
            return;
        }
        if (mediaPlayer3.isPlaying()) {
            mediaPlayer3.stop();
            removeNotification();
        }
    }

    /**
     * Records the position only when it actually pauses, so a second call keeps the first
     * position. Does nothing while no player exists.
     */
    private void pauseMedia() {
        if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
            mediaPlayer3.pause();
            resumePosition = mediaPlayer3.getCurrentPosition();
            Log.d("paush123", "pauseMedia: " + resumePosition);
        }
    }

    /**
     * Seeks back to the recorded pause point before starting. Example: paused at 42000 ms,
     * playback continues from 42000 ms.
     */
    private void resumeMedia() {
        if (mediaPlayer3 != null && !mediaPlayer3.isPlaying()) {
            mediaPlayer3.seekTo(resumePosition);
            mediaPlayer3.start();

        }
    }

    /**
     * Moves pos2 forward. While flag2 is 0, the last adapter position wraps to 0, an audioIndex
     * above 1 gives audioIndex + 1, and otherwise position2 + 1 is used. Once flag2 is 1, pos2
     * advances and wraps: with 5 songs, 4 becomes 0 and 1 becomes 2. It then stores the index,
     * stops the old track and prepares the new one.
     */
    private void skipToNext() {

        if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
            if (PARVTECH_RecentSong_Adapter.position2 == PARVTECH_Recent_Songs.audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else if (audioIndex > 1) {
                PARVTECH_RecentSong_Adapter.pos2 = audioIndex + 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;

            } else {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 + 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
                Log.d("first1", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
            }
        } else {
            if (PARVTECH_RecentSong_Adapter.pos2 == PARVTECH_Recent_Songs.audioList.size() - 1) {
                PARVTECH_RecentSong_Adapter.pos2 = 0;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.pos2 + 1;
                Log.d("first2", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
            }
        }


        //Update stored index
        new StorageUtil3(getApplicationContext()).storeAudioIndex(PARVTECH_RecentSong_Adapter.pos2);
        stopMedia();

        // initMediaPlayer clears the marker again once it has loaded the new track, so when that
        // track ends onCompletion advances to the one after it.
        PARVTECH_MainActivity2.Nextaudio3 = "nextsong";
        //reset mediaplayer
        PARVTECH_Recent_Songs.lastsongpath = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
        Log.d("path1238989898989", "onCreate: " + PARVTECH_Recent_Songs.lastsongpath);
        // Resets after stop so initMediaPlayer can set the new source; the path must already be
        // updated at this point.
        if (mediaPlayer3 != null) mediaPlayer3.reset();
        initMediaPlayer();
        PARVTECH_Recent_Songs.nextaudiotitle = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
        Log.d("titlee", "skipToNext: " + PARVTECH_Recent_Songs.nextaudiotitle);
        PARVTECH_Recent_Songs.nexttitle.setText(PARVTECH_Recent_Songs.nextaudiotitle);
        PARVTECH_Recent_Songs.nexttitle1.setText(PARVTECH_Recent_Songs.nextaudiotitle);
        PARVTECH_Recent_Songs.totalaudio1.setText(PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration());
        PARVTECH_Recent_Songs.totalaudio2.setText(PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration());

    }

    /**
     * Moves pos2 back. While flag2 is 0, position2 0 wraps to the last index, an audioIndex above
     * 1 gives audioIndex - 1, and otherwise position2 - 1 is used. Once flag2 is 1, pos2 steps
     * back and wraps: with 5 songs, 0 becomes 4 and 3 becomes 2. The rest matches skipToNext.
     */
    private void skipToPrevious() {
        if (PARVTECH_RecentSong_Adapter.flag2 == 0) {
            if (PARVTECH_RecentSong_Adapter.position2 == 0) {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_Recent_Songs.audioList.size() - 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            } else if (audioIndex > 1) {
                PARVTECH_RecentSong_Adapter.pos2 = audioIndex - 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;

            } else {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.position2 - 1;
                PARVTECH_RecentSong_Adapter.flag2 = 1;
            }
        } else {
            if (PARVTECH_RecentSong_Adapter.pos2 == 0) {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_Recent_Songs.audioList.size() - 1;
                Log.d("first122", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
            } else {
                PARVTECH_RecentSong_Adapter.pos2 = PARVTECH_RecentSong_Adapter.pos2 - 1;
                Log.d("first123", "initMediaPlayer: " + PARVTECH_RecentSong_Adapter.pos2);
            }
        }


        //Update stored index
        new StorageUtil3(getApplicationContext()).storeAudioIndex(PARVTECH_RecentSong_Adapter.pos2);
        stopMedia();

        PARVTECH_MainActivity2.Nextaudio3 = "backsong";
        //reset mediaPlayer
        PARVTECH_Recent_Songs.lastsongpath = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getPath();
        // Same order as in skipToNext: the path is set first, then reset and initMediaPlayer load
        // it.
        if (mediaPlayer3 != null) mediaPlayer3.reset();
        initMediaPlayer();
        PARVTECH_Recent_Songs.nextaudiotitle = PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getSongsname();
        PARVTECH_Recent_Songs.nexttitle.setText(PARVTECH_Recent_Songs.nextaudiotitle);
        PARVTECH_Recent_Songs.nexttitle1.setText(PARVTECH_Recent_Songs.nextaudiotitle);
        PARVTECH_Recent_Songs.totalaudio1.setText(PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration());
        PARVTECH_Recent_Songs.totalaudio2.setText(PARVTECH_Recent_Songs.audioList.get(PARVTECH_RecentSong_Adapter.pos2).getDuration());

    }

    /**
     * Builds the session only once and uses mediaSessionManager3 as the guard. It keeps the
     * transport controls used by handleIncomingActions, activates the session and sets album-art
     * metadata. The callback maps play, pause, skip and stop commands onto this service.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMediaSession() {
        if (mediaSessionManager3 != null) return; //mediaSessionManager3 exists already

        mediaSessionManager3 = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Create a new MediaSession
        mediaSession3 = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls
        transportControls3 = mediaSession3.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession3.setActive(true);
        //indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.
        mediaSession3.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Set mediaSession's MetaData
        updateMetaData();


        // Attach Callback to receive MediaSession updates
        mediaSession3.setCallback(new MediaSessionCompat.Callback() {
            // Implement callbacks
            @Override
            public void onPlay() {
                // Resumes from resumePosition, then shows the pause button again.
                super.onPlay();

                Log.d("riyaokay", "onPlay: Riya");
                resumeFromService(PARVTECH_MediaPlayerService3.this);
                buildNotification(PlaybackStatus.PLAYING);

            }

            @Override
            public void onPause() {
                super.onPause();

                Log.d("riyaokay1111", "onPlay: Riyaverma");
                pauseFromService(PARVTECH_MediaPlayerService3.this);
                buildNotification(PlaybackStatus.PAUSED);

            }

            // Skips forward, refreshes metadata and the notification, then sets the screen's play
            // and pause views. If the service class PARVTECH_MediaPlayerService is found running
            // and still holds a player, that player is stopped too.
            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                skipNext(PARVTECH_MediaPlayerService3.this);
                refreshMetaData(PARVTECH_MediaPlayerService3.this);
                Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Recent_Songs.play.setVisibility(View.VISIBLE);
                PARVTECH_Recent_Songs.pause.setVisibility(View.GONE);
                PARVTECH_Recent_Songs.play12.setVisibility(View.VISIBLE);
                PARVTECH_Recent_Songs.pause12.setVisibility(View.GONE);
                if (isServiceRunning(PARVTECH_MediaPlayerService3.this, PARVTECH_MediaPlayerService.class) && PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");

                }

            }

            // Mirror of onSkipToNext for the previous track.
            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipPrevious(PARVTECH_MediaPlayerService3.this);
                refreshMetaData(PARVTECH_MediaPlayerService3.this);

                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Recent_Songs.play.setVisibility(View.VISIBLE);
                PARVTECH_Recent_Songs.pause.setVisibility(View.GONE);
                PARVTECH_Recent_Songs.play12.setVisibility(View.VISIBLE);
                PARVTECH_Recent_Songs.pause12.setVisibility(View.GONE);
                if (isServiceRunning(PARVTECH_MediaPlayerService3.this, PARVTECH_MediaPlayerService.class) && PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");

                }
            }

            // Stops and removes the notification only if the player is playing, then asks the
            // service to stop, which leads to the cleanup in onDestroy.
            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl", "onDestroy: stop");
                if (mediaPlayer3 != null) {
                    if (mediaPlayer3.isPlaying()) {
                        stopMedia();
                        removeNotification();
                    }
                }


                //Stop the service
                stopSelf();
            }

            // Only calls super, so the player's position does not change.
            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }
        });
    }

    /**
     * Sets only album art, always the same bundled drawable; no title or duration goes into the
     * session metadata. mediaSession3 must exist.
     */
    private void updateMetaData() {
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
        // Update the current metadata
        mediaSession3.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());

    }

    /**
     * Static, so it works without a service instance; it does nothing when no player exists.
     */
    public static void stopMusic() {
        if (mediaPlayer3 != null) {
            mediaPlayer3.stop();
            mediaPlayer3.seekTo(0);
        }
    }

    /**
     * These static helpers reach private instance methods through the passed instance; the session
     * callback passes this service, so obj must not be null.
     */
    public static void pauseFromService(PARVTECH_MediaPlayerService3 obj) {
        obj.pauseMedia();

    }

    public static void refreshMetaData(PARVTECH_MediaPlayerService3 obj) {
        obj.updateMetaData();
    }

    public static void resumeFromService(PARVTECH_MediaPlayerService3 obj) {
        obj.resumeMedia();

    }

    public static void skipNext(PARVTECH_MediaPlayerService3 obj) {
        obj.skipToNext();

    }

    public static void skipPrevious(PARVTECH_MediaPlayerService3 obj) {
        obj.skipToPrevious();

    }

    /**
     * Static wrapper that asks the given instance's ActivityManager whether a service of the given
     * class is running.
     */
    public static boolean isServiceRunning(PARVTECH_MediaPlayerService3 context, Class<?> serviceClass) {
        return context.isMyServiceRunning(serviceClass);
    }

    /**
     * Matches by full class name over the running-service list. On newer Android versions that
     * list holds only the calling app's own services, which covers this app's player services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets other classes read the flag that decides whether the idle call state resumes playback.
     */
    public static boolean isOngoingCall(PARVTECH_MediaPlayerService3 obj) {
        return obj.ongoingCall;

    }

    /**
     * Setting false stops the next idle call state from resuming; the value passed in is returned
     * unchanged.
     */
    public static boolean setOngoingCall(PARVTECH_MediaPlayerService3 obj, boolean ongoingCall) {
        obj.ongoingCall = ongoingCall;
        return ongoingCall;
    }
}
