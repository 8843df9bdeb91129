package com.zenvatra.musicplayer;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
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

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import java.io.IOException;

public class PARVTECH_MediaPlayerService2 extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * These statics are shared with activities and the other player services, which read and write
     * them directly.
     */
    public static String Normallist;
    public static PARVTECH_MediaPlayerService2 context1;

    //AudioPlayer notification ID
    public static int NOTIFICATION_ID = 2;
    public NotificationManager notificationManager;

    //MediaSession
    public static MediaSessionCompat mediaSession2;
    public static MediaControllerCompat.TransportControls transportControls2;
    private MediaSessionManager mediaSessionManager2;

    //MediaPlayer actions
    public final String ACTION_PLAY = "com.example.demo.audioplayer.ACTION_PLAY";
    public final String ACTION_PAUSE = "com.example.demo.audioplayer.ACTION_PAUSE";
    public final String ACTION_PREVIOUS = "com.example.demo.audioplayer.ACTION_PREVIOUS";
    public final String ACTION_NEXT = "com.example.demo.audioplayer.ACTION_NEXT";
    public final String ACTION_STOP = "com.example.demo.audioplayer.ACTION_STOP";

    //AudioPlayer
    public static MediaPlayer mediaPlayer2;

    public static boolean isplayingAudio=false;
    /**
     * This is the pause position in milliseconds, shared across instances.
     */
    public static int resumePosition;
    private AudioManager audioManager;

    //Handle incoming phone calls
    private boolean ongoingCall = false;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    /**
     * This binder gives bound clients direct access to this service instance.
     */
    public class LocalBinder extends Binder {
        public PARVTECH_MediaPlayerService2 getService() {
            return PARVTECH_MediaPlayerService2.this;
        }
    }

    /**
     * These static wrappers let callers act on a given instance without holding a binder.
     */
    public static void pauseService(PARVTECH_MediaPlayerService2 service){
        service.pauseMedia();
    }

    public static boolean getOngoingCall(PARVTECH_MediaPlayerService2 service){
        return service.ongoingCall;
    }
    public static boolean setOngoingCall(PARVTECH_MediaPlayerService2 service,boolean ongoingCall){
        return service.ongoingCall=ongoingCall;
    }
    public static String activeAudio;
    /**
     * This starts at 1 until a stored index is loaded. skipToNext and skipToPrevious treat values
     * of 1 or less as "use the adapter position".
     */
    public static   int audioIndex=1;
    public static int adapterPosition=-1;
    /**
     * The listener pauses on ringing or an active call only if a player exists. ongoingCall
     * records that this service did the pausing. On idle, playback resumes only when that flag was
     * set, so a call never starts music the user had paused.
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
                        if (mediaPlayer2 != null) {
                            pauseService(PARVTECH_MediaPlayerService2.this);
                            setOngoingCall(PARVTECH_MediaPlayerService2.this,true);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // Phone idle. Start playing.
                        if (mediaPlayer2 != null) {
                            if (getOngoingCall(PARVTECH_MediaPlayerService2.this)) {
                                setOngoingCall(PARVTECH_MediaPlayerService2.this,false);
                                resumeService(PARVTECH_MediaPlayerService2.this);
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
     * This receiver pauses when audio output changes, such as headphones being unplugged, and
     * shows the play button in the notification.
     */
    private final BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pauseService(PARVTECH_MediaPlayerService2.this);
            buildNotification(PlaybackStatus.PAUSED);
        }
    };
    public static void resumeService(PARVTECH_MediaPlayerService2 service){
        service.resumeMedia();
    }
    public static void skipToNextService(PARVTECH_MediaPlayerService2 service){
        service.skipToNext();
    }
    public static void updateMetaDataService(PARVTECH_MediaPlayerService2 service){
        service.updateMetaData();
    }
    public static boolean isServiceRunning(PARVTECH_MediaPlayerService2 service,Class <?> serviceClass){
        return service.isMyServiceRunning(serviceClass);
    }
    public static void skipToPreviousService(PARVTECH_MediaPlayerService2 service){
        service.skipToPrevious();
    }

    /**
     * Intents without an action, such as the plain start intent, are ignored. Actions are matched
     * ignoring case and come from the notification's PendingIntents.
     */
    private void handleIncomingActions(Intent playbackAction) {
        //Check if the new Intent contains an action
        if (playbackAction == null || playbackAction.getAction() == null) return;
        String actionString = playbackAction.getAction();
        //Pressed Play Action coming from the constructed Notification Media Player
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {

            Log.d("playing", "handleIncomingActions: playing");
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            // The session callback's onPlay also resumes playback. resumeMedia does nothing while
            // already playing, so the repeated call has no effect.
            transportControls2.play();
            resumeMedia();

            buildNotification(PlaybackStatus.PLAYING);
            // These statics belong to the activity, so its views must exist when a notification
            // button is pressed.
            PARVTECH_Favlist.pause.setVisibility(View.GONE);
            PARVTECH_Favlist.play.setVisibility(View.VISIBLE);

            PARVTECH_Favlist.pause12.setVisibility(View.GONE);
            PARVTECH_Favlist.play12.setVisibility(View.VISIBLE);
        }
        //Pressed Pause Action coming from the constructed Notification Media Player
        else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls2.pause();
            pauseMedia();
            buildNotification(PlaybackStatus.PAUSED);
            PARVTECH_Favlist.pause.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.play.setVisibility(View.GONE);
            PARVTECH_Favlist.pause12.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.play12.setVisibility(View.GONE);

        }
        //Pressed Skip Next Action coming from the constructed Notification Media Player
        else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {
            skipToNext();
            updateMetaData();
            Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
            buildNotification(PlaybackStatus.PLAYING);
            PARVTECH_Favlist.play.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.pause.setVisibility(View.GONE);

            PARVTECH_Favlist.play12.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.pause12.setVisibility(View.GONE);
        }
        //Pressed Skip Previous Action coming from the constructed Notification Media Player
        else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            skipToPrevious();
            updateMetaData();

            buildNotification(PlaybackStatus.PLAYING);
            PARVTECH_Favlist.play.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.pause.setVisibility(View.GONE);

            PARVTECH_Favlist.play12.setVisibility(View.VISIBLE);
            PARVTECH_Favlist.pause12.setVisibility(View.GONE);
        }
        //Pressed Stop Action coming from the constructed Notification Media Player
        else if (actionString.equalsIgnoreCase(ACTION_STOP)) {
            // Stop pauses instead of stopping, so the player stays in a state where it can start
            // again. A player released on focus loss or nulled by another service is skipped.
            removeNotification();
            if (mediaPlayer2 != null) mediaPlayer2.pause();
                PARVTECH_Favlist.seeklayout.setVisibility(View.GONE);
                PARVTECH_Favlist.nextSongTitleLayout.setVisibility(View.GONE);
                PARVTECH_Favlist.bottomLayout.setVisibility(View.GONE);
                PARVTECH_Favlist.showfull.setVisibility(View.GONE);
                PARVTECH_Favlist.listing2.setVisibility(View.GONE);
                PARVTECH_Favlist.listing1.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The seek back to 0 comes before stop, because a stopped player cannot seek.
     */
    public static void stopMusic(){
        if (mediaPlayer2 != null) {

            mediaPlayer2.seekTo(0);
            mediaPlayer2.stop();
        }

    }
    /**
     * This compares class names across every running service the system reports.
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
     * The position is saved only when audio was actually playing, so a second pause keeps the
     * earlier position. Nothing happens when focus loss or another service left no player.
     */
    private void pauseMedia() {
        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
            mediaPlayer2.pause();
            resumePosition = mediaPlayer2.getCurrentPosition();
            Log.d("paush123", "pauseMedia: "+resumePosition);
        }
    }

    private void playMedia() {
        if (!mediaPlayer2.isPlaying()) {
            mediaPlayer2.start();

        }
    }
    /**
     * Each action gets its own request code from 0 to 4, so the five PendingIntents stay distinct.
     * Numbers outside that range return null.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, PARVTECH_MediaPlayerService2.class);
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
    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }
    private void register_playNewAudio() {
        IntentFilter filter = new IntentFilter("com.example.demo.audioplayer.PlayNewAudio");
        registerReceiver(playNewAudio, filter);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    private void removeAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //Focus gained
            return true;
        }
        //Could not gain focus
        return false;
    }
    /**
     * Seeking to the saved position before start continues where pauseMedia stopped. The value is
     * a position in milliseconds from getCurrentPosition. Nothing happens when focus loss or
     * another service left no player.
     */
    private void resumeMedia() {
        if (mediaPlayer2 != null && !mediaPlayer2.isPlaying()) {
            mediaPlayer2.seekTo(resumePosition);
            mediaPlayer2.start();
        }
    }

    private void skipToNext() {
        // The first skip after a fresh selection starts from the adapter's tapped position; after
        // that, flag1 is 1 and pos1 alone is advanced. For example, with 5 songs and position 4
        // the next index wraps to 0. With position 2 and audioIndex at most 1 it becomes 3. With
        // audioIndex 3 it becomes 4.
        if(PARVTECH_Favourite_Adapter.flag1==0){
            if(PARVTECH_Favourite_Adapter.position==PARVTECH_Favlist.audioList.size()-1){
                PARVTECH_Favourite_Adapter.pos1=0;
                PARVTECH_Favourite_Adapter.flag1=1;
            }else{
                // audioIndex above 1 means an index was loaded from storage, so it takes
                // precedence over the adapter position, wrapping from the last index to 0. Index
                // 0 and 1 both fall through to the adapter position here.
                if(PARVTECH_MediaPlayerService2.audioIndex>1) {
                    PARVTECH_Favourite_Adapter.pos1 = (audioIndex + 1) % PARVTECH_Favlist.audioList.size();
                    PARVTECH_Favourite_Adapter.flag1=1;
                }else{
                    PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.position+1;
                    PARVTECH_Favourite_Adapter.flag1=1;
                }
            }
        }else{
            // Once flag1 is set, pos1 walks the list and wraps from the last index (or past the
            // end, once favourites were removed) back to 0. For example, with 5 songs pos1 goes
            // 3, 4, 0, 1.
            if(PARVTECH_Favourite_Adapter.pos1>=PARVTECH_Favlist.audioList.size()-1){
                PARVTECH_Favourite_Adapter.pos1=0;
                PARVTECH_Favourite_Adapter.flag1=1;
            }else{
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.pos1+1;
            }

        }
        //Get next in playlist
        new StorageUtil2(getApplicationContext()).storeAudioIndex(PARVTECH_Favourite_Adapter.pos1);

        // The current track is stopped before reset so its notification is removed. The marker set
        // next is read by onCompletion to tell a manual skip from a natural end of track.
        stopMedia();
        PARVTECH_MainActivity2.Nextaudio2="nextsong";

        Log.d("path1238989898989", "onCreate: "+PARVTECH_Favlist.songPath);

        //reset mediaPlayer; initMediaPlayer makes a new one if focus loss left none
        if (mediaPlayer2 != null) mediaPlayer2.reset();
        // The path must be assigned before initMediaPlayer, because setDataSource reads
        // songPath and not pos1.
        PARVTECH_Favlist.songPath = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getPath();
        Log.d("path1238989898989", "onCreate: "+PARVTECH_Favlist.songPath);
        initMediaPlayer();
        PARVTECH_Favlist.nextaudiotitle = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname();
        Log.d("titlee", "skipToNext: " + PARVTECH_Favlist.nextaudiotitle);

        PARVTECH_Favlist.nexttitle5.setText(PARVTECH_Favlist.nextaudiotitle);
        PARVTECH_Favlist.nexttitle1.setText(PARVTECH_Favlist.nextaudiotitle);
        PARVTECH_Favlist.totalaudio1.setText(PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getDuration());
        PARVTECH_Favlist.totalaudio2.setText(PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getDuration());


    }

    private void skipToPrevious() {

        // This mirrors skipToNext in reverse. With 5 songs, position 0 wraps to 4; otherwise the
        // index becomes audioIndex - 1 or position - 1. Later calls step pos1 down and wrap from 0
        // to size - 1.
        if(PARVTECH_Favourite_Adapter.flag1==0){
            if(PARVTECH_Favourite_Adapter.position==0){
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favlist.audioList.size()-1;
                PARVTECH_Favourite_Adapter.flag1=1;
            }else{
                if(PARVTECH_MediaPlayerService2.audioIndex>1) {
                    PARVTECH_Favourite_Adapter.pos1 = audioIndex -1;
                    PARVTECH_Favourite_Adapter.flag1=1;
                }else{
                    PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.position-1;
                    PARVTECH_Favourite_Adapter.flag1=1;
                }
            }
        }else{
            // This branch leaves flag1 unchanged because it is already 1.
            if(PARVTECH_Favourite_Adapter.pos1==0){
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favlist.audioList.size()-1;
            }else{
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.pos1-1;
            }

        }
        //Get previous in playlist
        new StorageUtil2(getApplicationContext()).storeAudioIndex(PARVTECH_Favourite_Adapter.pos1);

        stopMedia();
        PARVTECH_MainActivity2.Nextaudio2="backsong";
        //reset mediaPlayer
        PARVTECH_Favlist.songPath = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getPath();

        if (mediaPlayer2 != null) mediaPlayer2.reset();
        initMediaPlayer();
        PARVTECH_Favlist.nextaudiotitle = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname();
        Log.d("titlee", "skipToNext: " + PARVTECH_Favlist.nextaudiotitle);

        PARVTECH_Favlist.nexttitle5.setText(PARVTECH_Favlist.nextaudiotitle);
        PARVTECH_Favlist.nexttitle1.setText(PARVTECH_Favlist.nextaudiotitle);
        PARVTECH_Favlist.totalaudio1.setText(PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getDuration());
        PARVTECH_Favlist.totalaudio2.setText(PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getDuration());
        Log.d("first123888", "initMediaPlayer: " + PARVTECH_Favlist.songPath);



    }
    private final IBinder iBinder = new PARVTECH_MediaPlayerService2.LocalBinder();
    /**
     * The index comes from StorageUtil2, where the screen and this service store it. Nothing
     * happens when no player exists yet.
     */
    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(mediaPlayer2!=null){
            //Get the new media index form SharedPreferences
            int audioIndex = new StorageUtil2(getApplicationContext()).loadAudioIndex();
            PARVTECH_MediaPlayerService2.audioIndex=audioIndex;

            if (audioIndex != -1 && audioIndex < PARVTECH_Favlist.audioList.size()) {
                //index is in a valid range
                activeAudio = PARVTECH_Favlist.audioList.get(audioIndex).toString();
                Log.d("playnewsong", "onReceive: " + activeAudio);
            } else {
                // An out-of-range index asks the service to stop, but the rest of this method
                // still runs and reloads the current path.
                stopSelf();
            }

            //A PLAY_NEW_AUDIO action received
            //reset mediaPlayer to play the new Audio
            stopMedia();
            if(mediaPlayer2 != null) {
                mediaPlayer2.reset();
                initMediaPlayer();
                updateMetaData();
                buildNotification(PlaybackStatus.PLAYING);
            }
        }}
    };
    public void buildNotification(PlaybackStatus playbackStatus){
        Log.d("dfikggh", "buildNotification: notification");

        //To check for which ostion the user clicked the song.Flag works when the user clicks atleast one time or else it ll take the position of the MAin activityList
        if(PARVTECH_Favourite_Adapter.flag1==0){
            if(PARVTECH_Favourite_Adapter.position==PARVTECH_Favlist.audioList.size()-1){
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favlist.audioList.size()-1;
                PARVTECH_Favourite_Adapter.flag1=1;
            }else{
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.position;
                PARVTECH_Favourite_Adapter.flag1=1;
            }
        }else{
            if(PARVTECH_Favourite_Adapter.pos1>=PARVTECH_Favlist.audioList.size()-1){
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favlist.audioList.size()-1;
            }else{
                PARVTECH_Favourite_Adapter.pos1=PARVTECH_Favourite_Adapter.pos1;
            }

        }
        // This default icon is used when playbackStatus is neither PLAYING nor PAUSED. In that
        // case the middle action gets a null PendingIntent.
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

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);

        notificationManager=(NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        //Create a new Notification
// Tapping the notification will open the specified Activity.
        Intent intent = new Intent(this, PARVTECH_Favlist.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "103");
        Log.d("lkflcjg", "buildNotification: notw");
        notificationBuilder
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                                // Attach our MediaSession token
                                .setMediaSession(mediaSession2.getSessionToken())
                                .setShowCancelButton(true)
                                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP ))

        )
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // Set the large and small icons


                .setLargeIcon(largeIcon)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                // Set Notification content information
                .setContentTitle(PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname())
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3))
                .addAction(notificationAction, "pause", play_pauseAction)
                .setContentIntent(pendingIntent)
                .addAction(android.R.drawable.ic_media_next, "next", playbackAction(2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", playbackAction(4));
        // On Android O and later the channel id "a" replaces the "103" given to the builder, so
        // notifications are posted to channel "a". Recreating an existing channel with the same id
        // does not change its settings.
        String NOTIFICATION_CHANNEL_NAME="a";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_NAME, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);

            notificationChannel.setLightColor(Color.RED);
            // The later enableVibration(true) overrides the earlier false, so the channel is
            // created with vibration on and the pattern below. The pattern values are durations in
            // milliseconds, alternating off and on.
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});

            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_NAME);
            notificationManager.createNotificationChannel(notificationChannel);
        }
// Issue the notification

        PARVTECH_MainActivity2.sharedPreferences = getSharedPreferences("lockinfo", Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.lockon = PARVTECH_MainActivity2.sharedPreferences.getBoolean("screeninfo", false);
        // A stored "screeninfo" preference decides whether the controls show on the lock screen.
        // When the key is absent it is false, so the notification is hidden there.
        if (PARVTECH_MainActivity2.lockon) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);

        } else {
            notificationBuilder.setVisibility(Notification.VISIBILITY_SECRET);

        }

        // A fixed id means every rebuild replaces the same notification instead of stacking new
        // ones.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    /**
     * This reuses the existing player when there is one and creates a new one when it is null, for
     * example after focus loss released it. Listeners are reattached each time, then the player is
     * reset before a new source is set. Playback does not start here; it starts in onPrepared.
     */
    public void initMediaPlayer(){
        if(mediaPlayer2==null)
            mediaPlayer2=new MediaPlayer();
        //Set up MediaPlayer event listeners
        mediaPlayer2.setLooping(false);
        mediaPlayer2.setOnCompletionListener(this);
        mediaPlayer2.setOnErrorListener(this);
        mediaPlayer2.setOnPreparedListener(this);
        mediaPlayer2.setOnBufferingUpdateListener(this);
        mediaPlayer2.setOnSeekCompleteListener(this);
        mediaPlayer2.setOnInfoListener(this);
        //Reset so that the MediaPlayer is not pointing to another data source
        mediaPlayer2.reset();

        mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Set the data source to the mediaFile location
        try {
            Log.d("tellmepathh", "initMediaPlayer: "+PARVTECH_Favlist.songPath);
            // Only one service's player may sound at a time. Any other service player that is
            // playing has its notification removed, is stopped, released and nulled.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                if (PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                    Log.d("fgfgfgg123", "onClick: Averysasas");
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
            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    PARVTECH_MediaPlayerService3.context2.removeNotification();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                }
            }
            // The second pass also stops, releases and nulls other players that exist but are
            // paused, without touching their notifications.
            if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null) {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }

            if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }
            if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                PARVTECH_MediaPlayerService.mediaPlayer.stop();
                PARVTECH_MediaPlayerService.mediaPlayer.release();
                PARVTECH_MediaPlayerService.mediaPlayer = null;
            }

            // Every branch loads the same path and leaves Nextaudio2 empty. The next onCompletion
            // then falls through to auto-advance unless a skip sets the marker again.
            if(PARVTECH_MainActivity2.Nextaudio2=="adapter"){
                mediaPlayer2.setDataSource(PARVTECH_Favlist.songPath);
                Log.d("fgfgfggfgfg12", "onClick: "+PARVTECH_Favlist.songPath);
                PARVTECH_MainActivity2.Nextaudio2="";
            }else if(PARVTECH_MainActivity2.Nextaudio2=="nextlist"){
                PARVTECH_MainActivity2.Nextaudio2 = "";
                Log.d("g1g1g1g1gg1g1g1645", "onCompletion: nextlist");

                mediaPlayer2.setDataSource(PARVTECH_Favlist.songPath);
            }else {
                PARVTECH_MainActivity2.Nextaudio2="";
                mediaPlayer2.setDataSource(PARVTECH_Favlist.songPath);
                Log.d("fgfgfggfgfg1777266", "onClick: elsenextxttx");
            }
            // Preparation is asynchronous, and onPrepared calls playMedia once the source is
            // ready. An unreadable path ends the service through the catch below.
            mediaPlayer2.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }

    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMediaSession() {
        // The manager is non-null only after a session was built, so a second call keeps the
        // existing session and controls.
        if (mediaSessionManager2 != null) return;//mediaSessionManager exists
        mediaSessionManager2 = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
// Create a new MediaSession
        mediaSession2 = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
//Get MediaSessions transport controls
        transportControls2 = mediaSession2.getController().getTransportControls();
//set MediaSession -> ready to receive media commands
        mediaSession2.setActive(true);
//indicate that the MediaSession handles transport control commands
// through its MediaSessionCompat.Callback.
        mediaSession2.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

//Set mediaSession's MetaData
        updateMetaData();

// Attach Callback to receive MediaSession updates
        mediaSession2.setCallback(new MediaSessionCompat.Callback() {
            // Implement callbacks
            @Override
            public void onPlay() {
                super.onPlay();
                Log.d("robinokay", "onPlay: Robin");
                resumeService(PARVTECH_MediaPlayerService2.this);
                buildNotification(PlaybackStatus.PLAYING);
            }

            @Override
            public void onPause() {
                super.onPause();
                Log.d("robinokay1111", "onPlay: Robinlee");
                pauseService(PARVTECH_MediaPlayerService2.this);
                buildNotification(PlaybackStatus.PAUSED);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                skipToNextService(PARVTECH_MediaPlayerService2.this);
                updateMetaDataService(PARVTECH_MediaPlayerService2.this);

                Log.d("notiiii121212121212", "skipToPrevious: workingnoti444343434343");
                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Favlist.play.setVisibility(View.VISIBLE);
                PARVTECH_Favlist.pause.setVisibility(View.GONE);

                PARVTECH_Favlist.play12.setVisibility(View.VISIBLE);
                PARVTECH_Favlist.pause12.setVisibility(View.GONE);

                // If the other player service is running after a skip, this player is stopped so
                // the two do not play together.
                if (isServiceRunning(PARVTECH_MediaPlayerService2.this,PARVTECH_MediaPlayerService.class)) {
                    //service is active
                    mediaPlayer2.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                skipToPreviousService(PARVTECH_MediaPlayerService2.this);
                updateMetaDataService(PARVTECH_MediaPlayerService2.this);
                buildNotification(PlaybackStatus.PLAYING);
                PARVTECH_Favlist.play.setVisibility(View.VISIBLE);
                PARVTECH_Favlist.pause.setVisibility(View.GONE);

                PARVTECH_Favlist.play12.setVisibility(View.VISIBLE);
                PARVTECH_Favlist.pause12.setVisibility(View.GONE);

                if (isServiceRunning(PARVTECH_MediaPlayerService2.this,PARVTECH_MediaPlayerService.class)) {
                    //service is active
                    mediaPlayer2.stop();
                    Log.d("Musicccc111111", "playAudio: Stopmusic");
                }
            }

            // The notification is removed only if audio was playing; the service stops either way.
            @Override
            public void onStop() {
                super.onStop();
                Log.d("killl", "onDestroy: stop");
                if (mediaPlayer2 != null) {
                    if (mediaPlayer2.isPlaying()) {

                        stopMedia();
                        removeNotification();
                    }
                }
                stopSelf();
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }
        });
    }
    /**
     * Only the album art is set, so the session carries no title or duration.
     */
    private void updateMetaData() {
        Bitmap albumArt = BitmapFactory.decodeResource(getResources(),
                R.drawable.image5);
// Update the current metadata
        mediaSession2.setMetadata(new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                .build());
    }
    /**
     * Focus changes come from the system after requestAudioFocus succeeds.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    if (mediaPlayer2 == null) initMediaPlayer();
                    else if (!mediaPlayer2.isPlaying()) {
                        mediaPlayer2.start();
                    }
                    // Full volume is restored here, undoing the 0.1 level set while ducking.
                    mediaPlayer2.setVolume(1.0f, 1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus for an unbounded amount of time. Stop playback and release media player
                    if (mediaPlayer2 != null) {
                        if (mediaPlayer2.isPlaying()) mediaPlayer2.stop();
                        // The player is released and nulled, so the next gain builds a fresh one.
                        // Callers that use mediaPlayer2 without a null check need it non-null.
                        mediaPlayer2.release();
                        mediaPlayer2 = null;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time, but we have to stop
                    // playback. We don't release the media player because playback
                    // is likely to resume
                    if (mediaPlayer2.isPlaying()) mediaPlayer2.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level
                    if (mediaPlayer2.isPlaying()) mediaPlayer2.setVolume(0.1f, 0.1f);
                    break;
        }
    }

    /**
     * The stored index is pos1, the song that just ended. The player is reset before the branch
     * chooses what to do, so only the auto-advance branch starts new audio.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("g1g1g1g1gg1g1g13890", "onCompletion: "+PARVTECH_Favourite_Adapter.pos1);
        new StorageUtil2(getApplicationContext()).storeAudioIndex(PARVTECH_Favourite_Adapter.pos1);
        mediaPlayer2.reset();
        // When a track started from the adapter finishes, the marker stays as "adapter" and
        // nothing new is loaded.
        if (PARVTECH_MainActivity2.Nextaudio2 == "adapter") {
            PARVTECH_MainActivity2.Nextaudio2="adapter";
        } else if (PARVTECH_MainActivity2.Nextaudio2 == "nextsong") {

            String songName = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname();
            PARVTECH_Favlist.nexttitle5.setText(songName);
            PARVTECH_Favlist.nexttitle1.setText(songName);
            buildNotification(PlaybackStatus.PLAYING);

        } else if (PARVTECH_MainActivity2.Nextaudio2 == "backsong") {
            String songName = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname();
            Log.d("g1g1g1g1gg1g1g13", "onCompletion: "+PARVTECH_Favourite_Adapter.pos1);
            PARVTECH_Favlist.nexttitle5.setText(songName);
            PARVTECH_Favlist.nexttitle1.setText(songName);

        }
        else {
            //play the next song
            PARVTECH_MainActivity2.Nextaudio2 = "nextlist";

            // This advances to the next song and wraps at the end. For example, with 5 songs pos1
            // 4 becomes 0 and pos1 2 becomes 3.
            if (PARVTECH_Favourite_Adapter.pos1>= PARVTECH_Favlist.audioList.size() - 1) {
                PARVTECH_Favourite_Adapter.pos1 = 0;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa");

            } else {
                PARVTECH_Favourite_Adapter.pos1++;
                Log.d("g1g1g1g1gg1g1g15", "onCompletion: ismeaaa11");

            }
            Log.d("g1g1g1g1gg1g1g17", "onCompletion: "+PARVTECH_Favourite_Adapter.pos1);
            PARVTECH_Favlist.songPath = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getPath();
            Log.d("teeettetet", "onCompletion: "+PARVTECH_Favlist.songPath);
            initMediaPlayer();

            String songName = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getSongsname();
            Log.d("g122222222", "onCompletion: "+songName);
            PARVTECH_Favlist.nexttitle5.setText(songName);
            PARVTECH_Favlist.nexttitle1.setText(songName);
            PARVTECH_Favlist.total = PARVTECH_Favlist.audioList.get(PARVTECH_Favourite_Adapter.pos1).getDuration();
            PARVTECH_Favlist.totalaudio1.setText(PARVTECH_Favlist.total);
            PARVTECH_Favlist.totalaudio2.setText(PARVTECH_Favlist.total);
        }
        // The notification is rebuilt as PLAYING after every completion, whichever branch ran.
        buildNotification(PlaybackStatus.PLAYING);
        Log.d("g1g1g1g1gg1g1g1389", "onCompletion: "+PARVTECH_Favourite_Adapter.pos1);
    }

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
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false leaves all info events unhandled.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //Invoked when the media source is ready for playback.
        playMedia();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
//Invoked to communicate network buffering status for the data source
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
//Invoked when a seek operation has been completed
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context1=this;
        try {
            //Load data from SharedPreferences
            audioIndex = new StorageUtil2(getApplicationContext()).loadAudioIndex();
            Log.d("tellmeee", "onStartCommand: "+PARVTECH_Favlist.audioList);

            if (audioIndex != -1 && audioIndex < PARVTECH_Favlist.audioList.size()) {
                //index is in a valid range
                activeAudio = PARVTECH_Favlist.audioList.get(audioIndex).toString();
            } else {
                stopSelf();
                // With nothing set up yet, there is no song to play or show.
                if (mediaSessionManager2 == null) return START_NOT_STICKY;
            }
        } catch (NullPointerException e) {
            Log.d("", "onStartCommand: "+e.getMessage());

            stopSelf();
            if (mediaSessionManager2 == null) return START_NOT_STICKY;
        }
        //Request audio focus
        if (!requestAudioFocus()) {
            stopSelf();
        }
        // initMediaSession assigns mediaSessionManager2, so session, player and first notification
        // are set up once per service instance. Later starts only dispatch the intent's action.
        if (mediaSessionManager2 == null) {
            Log.d("dddddddddd123", "onStartCommand: jdjdjdjsd");
            initMediaSession();

            initMediaPlayer();
            buildNotification(PlaybackStatus.PLAYING);
        }
        // Notification buttons reach the service as start intents, so their actions are handled on
        // every start.
        handleIncomingActions(intent);
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public boolean onUnbind(Intent intent) {
        mediaSession2.release();
        return super.onUnbind(intent);
    }
    @Override
    public void onCreate() {
        Log.d("createee", "onCreate: workingoncreate");

//Perform one-time setup procedures
        // Manage incoming phone calls during playback.
        // Pause MediaPlayer on incoming call,
        // Resume on hang up.
        super.onCreate();
        callStateListener();
        //ACTION_AUDIO_BECOMING_NOISY -- change in audio outputs -- BroadcastReceiver
        registerBecomingNoisyReceiver();
        //Listen for new Audio to play -- BroadcastReceiver
        register_playNewAudio();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("killl", "onDestroy: destfav");
        removeAudioFocus();
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        removeNotification();
        // The player is static, so it would play on after the service is gone; the session is
        // released in onUnbind.
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            mediaPlayer2 = null;
        }
        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        unregisterReceiver(playNewAudio);
        //clear cached playlist
        new StorageUtil2(getApplicationContext()).clearCachedAudioPlaylist();
    }

    public void removeNotification() {
        Log.d("notify", "removeNotification: remove");

        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(NOTIFICATION_ID);
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
        removeNotification();
        Log.d("ontaskk", "onTaskRemoved: removeeee");

    }
    /**
     * The notification is removed only when audio was playing, so stopping a paused player leaves
     * it in place.
     */
    public void stopMedia() {
        if (mediaPlayer2 == null) {
            Log.d("lkdjskl", "stopMedia: ja rha hai");
            return;
        }
        if (mediaPlayer2.isPlaying()) {
            mediaPlayer2.stop();
            removeNotification();

        }

    }
}
