package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.AudioEffect;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test helper: what the host (Android, a device, another app) does for the app and Robolectric
 * leaves to the test: a fresh process per test, the idle player's answer, the real player services
 * as Android runs them, the media session's commands, an equaliser panel, and reading the screen.
 */
final class Host {

    private Host() {
    }

    /**
     * The app keeps its players and flags in statics, which outlive a test in this JVM: sets them as
     * a fresh process has them.
     */
    static void freshProcess() {
        PARVTECH_AudioPlayerDisplay.serviceBound = false;
        PARVTECH_AudioPlayerDisplay.Manager = "file";
        PARVTECH_AudioPlayerDisplay.file_title_name = null;
        PARVTECH_Album_song_list_activity.serviceBound = false;
        PARVTECH_Favlist.serviceBound = false;
        PARVTECH_Recent_Songs.serviceBound = false;
        PARVTECH_MainActivity2.statusstring = null;
        PARVTECH_MainActivity2.manufacturer = Build.MANUFACTURER;
        PARVTECH_MediaPlayerService.mediaPlayer = null;
        PARVTECH_MediaPlayerService.audioIndex = 1;
        PARVTECH_MediaPlayerService.resumePosition = 0;
        PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
        PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
        PARVTECH_MediaPlayerService2.mediaSession2 = null;
        PARVTECH_MediaPlayerService2.audioIndex = 1;
        PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
        PARVTECH_MediaPlayerService3.mediaSession3 = null;
        PARVTECH_MediaPlayerService3.audioIndex = 1;
    }

    /**
     * A device answers getDuration() of a player with nothing loaded with 0; the screens' time loops
     * ask such a player, so new players get that answer here (the shadow needs a source for it).
     */
    static void idlePlayersAnswerZeroDuration() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("idle"), new ShadowMediaPlayer.MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
    }

    /** A song file in the device's external storage, which the player reads as {@code ms} long; returns its path. */
    static String audioFile(String name, int ms) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file.getAbsolutePath();
    }

    /** Another app answers the effect-panel intent, so the players offer their equaliser. */
    static void installEqualiserPanel() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName panel = new ComponentName("com.example.fx", "com.example.fx.Panel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(panel);
        IntentFilter filter = new IntentFilter(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(panel, filter);
    }

    /** A player service as Android runs it: the app's bindService gets its binder and its starts reach it. */
    static final class RealService<S extends Service> {
        private final Application app = RuntimeEnvironment.getApplication();
        private final Class<S> type;
        private final ServiceController<S> controller;
        private int startId, binds;

        RealService(Class<S> type) {
            this.type = type;
            controller = Robolectric.buildService(type);
            // The host hands the app's bindService this service's binder, as Android would.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, type), controller.get().onBind(null));
        }

        S get() {
            return controller.get();
        }

        /** How many starts have reached the service. */
        int starts() {
            return startId;
        }

        /**
         * Hands every start the app asked for since the last call to the service (created on the
         * first one). Robolectric lists a bindService among the started services too: the app binds
         * right after it starts, so the copy that follows a start is the bind, not a second start.
         */
        void deliverStarts() {
            int binds = shadowOf(app).getBoundServiceConnections().size() - this.binds;
            this.binds += binds;
            boolean afterStart = false;
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (afterStart && binds > 0 && intent.getAction() == null) {
                    binds--;
                    afterStart = false;
                    continue;
                }
                assertEquals(type.getName(), intent.getComponent().getClassName());
                afterStart = intent.getAction() == null;
                controller.withIntent(intent);
                if (startId == 0) {
                    controller.create();
                }
                controller.startCommand(0, ++startId);
            }
        }

        /** For screens that start the service on their first tap only: that start reaches it, later ones do not. */
        void deliverFirstStart() {
            if (startId == 0) {
                deliverStarts();
                assertTrue("the tap started no service", startId > 0);
            }
        }

        /** Presses a notification action: its PendingIntent starts the service. */
        void press(Notification notification, int action) {
            try {
                notification.actions[action].actionIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
            deliverStarts();
        }
    }

    /**
     * Runs {@code command}, then passes what the app sent through the session's controller on to the
     * session's callback: Robolectric's media session records what its controller sends but does not
     * pass it on, as the platform does.
     */
    static void passOnToSession(MediaSessionCompat session, Runnable command) {
        ShadowTransportControls sent = Shadow.extract(
                ((MediaController) session.getController().getMediaController()).getTransportControls());
        ReflectionHelpers.setField(sent, "lastPerformedAction", PlaybackState.STATE_NONE);
        command.run();
        String call = Map.of(PlaybackState.ACTION_PLAY, "onPlay", PlaybackState.ACTION_PAUSE, "onPause",
                PlaybackState.ACTION_SKIP_TO_NEXT, "onNext", PlaybackState.ACTION_SKIP_TO_PREVIOUS, "onPrevious")
                .get(sent.getLastPerformedAction());
        if (call != null) {
            sendToSession(session, call);
        }
    }

    /** Delivers a transport command ("onPlay", "onNext", ...) to the session's callback as the system does. */
    static void sendToSession(MediaSessionCompat session, String call) {
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session.getMediaSession(), "mCbStub"), call,
                ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                ClassParameter.from(int.class, Process.myPid()), ClassParameter.from(int.class, Process.myUid()));
    }

    static Notification notification(int id) {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The drawable resource an image shows (the hearts: favadd or favaddwhite). */
    static int imageResource(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The user drags a seek bar to {@code progress}. */
    static void drag(SeekBar bar, int progress) {
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The paths stored as favourites, in the table's order. */
    static List<String> favouritePaths() {
        List<String> stored = new ArrayList<>();
        for (PARVTECH_countmodel song : new PARVTECH_myDBAdapter(RuntimeEnvironment.getApplication()).getData1()) stored.add(song.getPath());
        return stored;
    }
}
