/*
 * Tests the recently played screen, its list adapter and the third player service together under
 * Robolectric. setUp resets the statics and makes three song files of one, two and three minutes,
 * then registers a RealService so the app's bindService gets that service's binder. Each test
 * writes recent rows through the database adapter, opens the screen from the menu's tile and taps
 * rows; only the first tap's start is delivered to the service. Notification presses go through
 * Host.passOnToSession, so the media session's callback receives what its controller sent.
 * Assertions read the statics mediaPlayer3 and mediaSession3, the screen's texts and visibility,
 * notification 2 and the intents the screen started.
 */
package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Recently played (job 12): PARVTECH_Recent_Songs + PARVTECH_RecentSong_Adapter + PARVTECH_MediaPlayerService3. */
@RunWith(RobolectricTestRunner.class)
public class RecentSongsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Absolute paths of the three test songs; path i lasts (i + 1) minutes.
     */
    private final String[] paths = new String[3];
    private PARVTECH_Recent_Songs screen;
    private Host.RealService<PARVTECH_MediaPlayerService3> service;

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
        Host.idlePlayersAnswerZeroDuration();
        for (int i = 0; i < 3; i++) {
            // Durations of 60 000, 120 000 and 180 000 ms match the "01:00", "02:00" and "03:00"
            // lengths that open writes into the rows.
            paths[i] = Host.audioFile("recent" + i + ".mp3", 60_000 * (i + 1));
        }
        // Created before any screen exists, so the screen's bindService already finds this
        // service's binder.
        service = new Host.RealService<>(PARVTECH_MediaPlayerService3.class);
    }

    /** Rows as All Songs' taps write them, then the app from its start to the Recently played tile. */
    private void open(int songs) {
        PARVTECH_myDBAdapter db = new PARVTECH_myDBAdapter(app);
        // Each row is written with a title, path, artist and length; for i = 1 the length is
        // "02:00". songs may be at most 3, the number of paths.
        for (int i = 0; i < songs; i++) db.insertData("Song " + i, paths[i], "Artist " + i, "0" + (i + 1) + ":00");
        screen = Screens.openTile(R.id.lastplayedlayout, PARVTECH_Recent_Songs.class);
        Screens.idle(100);
    }

    private View row(int i) {
        RecyclerView list = screen.findViewById(R.id.recentlist);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so i must
        // be a displayed row.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a row; the first tap's startService is carried out by the host. */
    private void tap(int i) {
        row(i).performClick();
        // Only a tap made before any start has reached the service is delivered. Later taps must
        // change the song without a new start.
        service.deliverFirstStart();
        Screens.idle(100);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        Screens.idle(100);
    }

    private String text(int id) {
        return Host.text(screen, id);
    }

    private boolean shown(int id) {
        return Host.shown(screen, id);
    }

    private Notification notification() {
        // Id 2 is the notification this service posts; it becomes null once the stop action
        // cancels it.
        return Host.notification(2);
    }

    /** Song i is loaded and sounding, and both players show its title and length. */
    private void assertPlaying(int i) {
        // The message "source" labels this check when it fails; the player must hold the i-th file
        // itself.
        assertEquals("source", DataSource.toDataSource(paths[i]), shadowOf(PARVTECH_MediaPlayerService3.mediaPlayer3).getDataSource());
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertEquals("Song " + i, text(R.id.nexttitle1));
        assertEquals("Song " + i, text(R.id.nexttitle));
        // The full player shows the row's stored length string, for example "02:00" for song 1.
        assertEquals("0" + (i + 1) + ":00", text(R.id.totalaudio2));
        assertEquals("Song " + i, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Presses notification action k (0 previous, 1 play/pause, 2 next, 3 stop): its PendingIntent starts the service. */
    private void press(int k) {
        // The press sends the action's PendingIntent, and deliverStarts hands that intent to the
        // service. Any transport command the service then issues through its session controller is
        // passed on to the session callback.
        Host.passOnToSession(PARVTECH_MediaPlayerService3.mediaSession3, () -> service.press(notification(), k));
        Screens.idle(100);
    }

    private int heart(int i) {
        // The heart shows favadd for a path already in the favourites table and favaddwhite
        // otherwise.
        return Host.imageResource(row(i).findViewById(R.id.favadd));
    }

    @Test
    public void listShowsTheRecentSongsOrTheEmptyLayoutAndTheTopBarReturnsToTheMenu() {
        // With no rows, the empty layout and its message show and the list is hidden.
        open(0);
        assertTrue(shown(R.id.norecetlayout1));
        assertTrue(shown(R.id.empty));
        assertFalse(shown(R.id.recentlist));
        assertEquals("No recently played songs", text(R.id.empty));

        click(R.id.toplayout);
        assertTrue(screen.isFinishing());
        PARVTECH_MainActivity2 menu = Screens.next(screen, PARVTECH_MainActivity2.class);
        // The rows are written only after the screen has closed, so the reopened screen must read
        // the table when it is created.
        new PARVTECH_myDBAdapter(app).insertData("Song 0", paths[0], "Artist 0", "01:00");
        new PARVTECH_myDBAdapter(app).insertData("Song 1", paths[1], "Artist 1", "02:00");
        menu.findViewById(R.id.lastplayedlayout).performClick();
        screen = Screens.next(menu, PARVTECH_Recent_Songs.class);
        Screens.idle(100);
        assertFalse(shown(R.id.norecetlayout1));
        // Each row gives its title, artist and length in order, so two rows give six strings.
        assertEquals(List.of("Song 0", "Artist 0", "01:00", "Song 1", "Artist 1", "02:00"),
                Screens.visibleTexts(screen.findViewById(R.id.recentlist)));
    }

    @Test
    public void heartAddsTheSongToTheFavouritesOrRemovesIt() {
        // insertData1 writes to the favourites table that favouritePaths reads, so song 1 is a
        // favourite before the screen opens.
        new PARVTECH_myDBAdapter(app).insertData1("Song 1", paths[1], "Artist 1", "02:00");
        open(3);
        assertEquals(R.drawable.favadd, heart(1));
        assertEquals(R.drawable.favaddwhite, heart(0));
        // Row 0's white heart adds its path after the existing favourite, giving the order
        // paths[1], paths[0]. Row 1's filled heart then removes its path, leaving paths[0].
        row(0).findViewById(R.id.favadd).performClick();
        assertEquals(R.drawable.favadd, heart(0));
        assertEquals(List.of(paths[1], paths[0]), Host.favouritePaths());
        row(1).findViewById(R.id.favadd).performClick();
        assertEquals(R.drawable.favaddwhite, heart(1));
        assertEquals(List.of(paths[0]), Host.favouritePaths());
    }

    @Test
    public void tapStartsAndBindsTheServiceAndPlaysWithMiniAndFullPlayer() {
        open(3);
        tap(1);
        // The flag is only set once the screen's bind reaches the binder that RealService
        // registered.
        assertTrue(PARVTECH_Recent_Songs.serviceBound);
        assertPlaying(1);
        assertTrue(shown(R.id.listing2));
        assertTrue(shown(R.id.boottomlayout));
        assertTrue(shown(R.id.seekLayout));
        // While the song sounds, play1 is the visible button and pause1 is hidden; the next test
        // shows that pressing play1 pauses.
        assertTrue(shown(R.id.play1));
        assertFalse(shown(R.id.pause1));
        // Nothing answers the effect panel here, so the equaliser stays hidden.
        assertFalse(shown(R.id.equalizer1));
    }

    @Test
    public void secondTapGoesThroughTheBroadcastAndChangesTheSong() {
        open(3);
        tap(0);
        // playlist leaves the full player for the list so that a row can be tapped. The second
        // tap's start is not delivered, so the song change has to come through the screen itself.
        click(R.id.playlist);
        tap(2);
        assertPlaying(2);
        assertEquals(2, PARVTECH_MediaPlayerService3.audioIndex);
    }

    @Test
    public void allSongsPlayNewBroadcastDoesNotReachThisService() {
        open(3);
        tap(1);
        // Ten seconds into song 1 the other screen's play-new broadcast is sent; a position still
        // at or past 10 000 ms shows the player was not reloaded.
        Screens.idle(10_000);
        app.sendBroadcast(new Intent(PARVTECH_AudioPlayerDisplay.Broadcast_PLAY_NEW_AUDIO));
        Screens.idle(100);
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition() >= 10_000);
    }

    @Test
    public void playPauseAndNextPreviousOfBothPlayers() {
        open(3);
        tap(2);
        // play1 and pause1 belong to the mini player, and play12 and pause11 to the full one; each
        // pair must toggle the same static player.
        click(R.id.play1);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.pause1));
        click(R.id.pause1);
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        click(R.id.play12);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.pause11));
        click(R.id.pause11);
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.play12));

        // Starting from song 2, previous and next alternate between songs 1 and 2, once for each
        // player's pair of buttons.
        click(R.id.previousvideo);
        assertPlaying(1);
        click(R.id.nextVideo1);
        assertPlaying(2);
        click(R.id.previousvideo1);
        assertPlaying(1);
        click(R.id.nextVideo);
        assertPlaying(2);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        open(3);
        tap(0);
        // From song 0, previous wraps to the last row, index 2, and next from index 2 wraps back
        // to 0.
        click(R.id.previousvideo);
        assertPlaying(2);
        click(R.id.nextVideo1);
        assertPlaying(0);
    }

    @Test
    public void seekBarsSeekAndTimesCountDown() {
        open(3);
        tap(1);
        // Song 1 lasts 120 s, so after 30 s both labels count down to "01:30". The full seek bar
        // reads 30 / 120 = 25 percent, within a tolerance of 1.
        Screens.idle(30_000);
        assertEquals("01:30", text(R.id.audio_time));
        assertEquals("01:30", text(R.id.audio_time1));
        assertEquals(25, ((SeekBar) screen.findViewById(R.id.audio_seekbar11)).getProgress(), 1);
        SeekBar mini = screen.findViewById(R.id.audio_seekbar1);
        // The seek bars run from 0 to 100: 50 on the mini bar seeks to 60 000 ms of 120 000, and
        // 75 on the full bar seeks to 90 000 ms.
        Host.drag(mini, 50);
        Screens.idle(0);
        assertEquals(60_000, PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition());
        SeekBar full = screen.findViewById(R.id.audio_seekbar11);
        Host.drag(full, 75);
        Screens.idle(0);
        assertEquals(90_000, PARVTECH_MediaPlayerService3.mediaPlayer3.getCurrentPosition());
    }

    @Test
    public void completionAfterATapPlaysTheNextSongAndWrapsAround() {
        open(3);
        tap(2);
        // Song 2 lasts 180 s, so idling that long lets it complete, and the service moves on to
        // index 0.
        Screens.idle(180_000);
        assertPlaying(0);
        // The index stored on completion stays valid, so a later notification press keeps the service.
        press(1);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        // Pausing from the notification after that completion must not make the service stop
        // itself.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void notificationActionsComeBackToTheService() {
        open(3);
        tap(0);
        // Action 1 pauses and flips its icon to ic_media_play; pressed again, it resumes the
        // player.
        press(1);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.pause1));
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        press(1);
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        press(2);
        assertPlaying(1);
        press(0);
        assertPlaying(0);
        // Stop cancels notification 2, leaves the player silent, and returns the screen from the
        // bottom bar to listing1.
        press(3);
        assertEquals(null, notification());
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.listing1));
        assertFalse(shown(R.id.boottomlayout));
    }

    @Test
    public void shareSendsThePlayingFileThroughTheFileProvider() {
        open(3);
        tap(0);
        // After the next action, song 1 is playing, so the shared stream must be the URI the given
        // FileProvider authority builds for paths[1]; the read-grant flag has to be set on the
        // send intent.
        press(2);
        click(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(FileProvider.getUriForFile(app, "com.app4life.musicplayer.fileprovider", new File(paths[1])),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void equaliserOpensThePanelForThePlayersSession() throws Exception {
        Host.installEqualiserPanel();
        open(3);
        tap(0);
        assertTrue(shown(R.id.equalizer1));
        click(R.id.equalizer1);
        // The equaliser is started for a result, so the intent is read from the started-for-result
        // record rather than the plain started list.
        Intent eq = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, eq.getAction());
        assertEquals(PARVTECH_MediaPlayerService3.mediaPlayer3.getAudioSessionId(), eq.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
    }

    @Test
    public void cutPausesAndOpensTheCutterWithTheSong() {
        open(3);
        tap(1);
        // Cutting first pauses the player, then opens the editor with the playing path under the
        // "recentsong" extra. The full player's cut button passes the same path.
        click(R.id.cutaudio);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        assertTrue(shown(R.id.pause1));
        assertFalse(shown(R.id.play1));
        Intent cut = shadowOf(screen).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(paths[1], cut.getStringExtra("recentsong"));

        click(R.id.cut);
        Intent cutFull = shadowOf(screen).getNextStartedActivity();
        assertEquals(paths[1], cutFull.getStringExtra("recentsong"));
    }

    @Test
    public void backStepsOutOfTheFullPlayerThenToTheMenuWhichReopensThePlayer() {
        open(3);
        tap(0);
        click(R.id.playlist);
        tap(1);
        // The first back leaves the full player for the list and the second finishes the screen.
        // Reopening from the menu shows the bottom bar again with song 1, which kept playing.
        screen.onBackPressed();
        assertTrue(shown(R.id.listing1));
        assertFalse(shown(R.id.listing2));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        PARVTECH_MainActivity2 menu = Screens.next(screen, PARVTECH_MainActivity2.class);
        menu.findViewById(R.id.lastplayedlayout).performClick();
        screen = Screens.next(menu, PARVTECH_Recent_Songs.class);
        assertTrue(shown(R.id.boottomlayout));
        assertEquals("Song 1", text(R.id.nexttitle));
        assertEquals("02:00", text(R.id.totalaudio1));
    }

    @Test
    public void tapReleasesThePlayersOfTheOtherServices() throws Exception {
        List<MediaPlayer> others = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            others.add(new MediaPlayer());
            // prepare succeeds because the create listener gave each player a data source. Each
            // player must then end in END, showing the tap released it.
            others.get(i).prepare();
        }
        PARVTECH_MediaPlayerService.mediaPlayer = others.get(0);
        PARVTECH_MediaPlayerService1.mediaPlayer1 = others.get(1);
        PARVTECH_MediaPlayerService2.mediaPlayer2 = others.get(2);
        open(3);
        tap(0);
        assertPlaying(0);
        for (MediaPlayer other : others) assertEquals(ShadowMediaPlayer.State.END, shadowOf(other).getState());
    }

    @Test
    public void aDestroyedScreenStopsItsTimeLoops() {
        open(3);
        tap(1);
        // A second screen instance runs alongside for 2 s before being destroyed, and another is
        // destroyed right after setup. Neither screen's time text may change during the next 5 s.
        ActivityController<PARVTECH_Recent_Songs> left = Robolectric.buildActivity(PARVTECH_Recent_Songs.class).setup();
        Screens.idle(2000);
        TextView time = left.get().findViewById(R.id.audio_time);
        left.pause().stop().destroy();
        String shown = time.getText().toString();
        TextView closedAtOnce = Robolectric.buildActivity(PARVTECH_Recent_Songs.class).setup().destroy().get().findViewById(R.id.audio_time);
        String shownAtOnce = closedAtOnce.getText().toString();
        Screens.idle(5000);
        assertEquals(shown, time.getText().toString());
        assertEquals(shownAtOnce, closedAtOnce.getText().toString());
    }

    @Test
    public void completionAfterASkipPlaysTheSongAfterIt() {
        open(3);
        tap(2);
        // From song 2, previous plays song 1 (120 s); its completion plays song 2. Next then wraps
        // to song 0 (60 s), and 60 s later song 1 plays.
        click(R.id.previousvideo1);
        Screens.idle(120_000);
        assertPlaying(2);
        press(2);
        Screens.idle(60_000);
        assertPlaying(1);
    }

    @Test
    public void afterAnUnbindTheNotificationStillWorksAndDestroyReleasesPlayerSessionAndFocus() {
        open(3);
        tap(0);
        // onUnbind is called directly; notification presses must still pause and resume the player
        // afterwards.
        service.get().onUnbind(null);
        press(1);
        assertFalse(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());
        press(1);
        assertTrue(PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying());

        MediaPlayer player = PARVTECH_MediaPlayerService3.mediaPlayer3;
        MediaSessionCompat session = PARVTECH_MediaPlayerService3.mediaSession3;
        // Destroy must release the player, drop the session's callback and abandon focus with the
        // service itself as the listener.
        service.get().onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // A released session has dropped its callback.
        assertEquals(null, ReflectionHelpers.getField(session.getMediaSession(), "mCallback"));
        assertEquals(service.get(), shadowOf(app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }

    /** After another app took the audio focus for good (the player is released), each control keeps the service up. */
    @Test
    public void afterAPermanentFocusLossTheControlsAndUnpluggedHeadphonesKeepTheServiceUp() {
        open(3);
        tap(0);
        // Each permanent loss comes before a different control: play/pause, the noisy broadcast,
        // the transient losses, next and stop. Every one of them must still work afterwards.
        loseFocus();
        press(1);
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        loseFocus();
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Screens.idle(100);
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        loseFocus();
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        press(1);
        loseFocus();
        press(2);
        assertPlaying(1);
        loseFocus();
        press(3);
        assertEquals(null, notification());
    }

    private void loseFocus() {
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    }

    @Test
    public void notificationNextWhileTheAllSongsServiceRunsPlaysTheNextSong() {
        // The All Songs service is reported as running, and next and previous from the
        // notification must still move between this list's songs.
        ActivityManager.RunningServiceInfo allSongs = new ActivityManager.RunningServiceInfo();
        allSongs.service = new ComponentName(app, PARVTECH_MediaPlayerService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(allSongs));
        open(3);
        tap(0);
        press(2);
        assertPlaying(1);
        press(0);
        assertPlaying(0);
    }

    @Test
    public void startWithoutTheListOrItsIndexStopsBeforeTheSetup() {
        // With index 0 stored but no list, the service stops itself on its first start. A second
        // start with an empty list posts no notification.
        new StorageUtil3(app).storeAudioIndex(0);
        PARVTECH_Recent_Songs.audioList = null;
        ServiceController<PARVTECH_MediaPlayerService3> started = Robolectric.buildService(PARVTECH_MediaPlayerService3.class).create().startCommand(0, 1);
        assertTrue(shadowOf(started.get()).isStoppedBySelf());
        // A service restarted after its process died finds the list empty.
        PARVTECH_Recent_Songs.audioList = new ArrayList<>();
        started.startCommand(0, 2);
        assertEquals(null, notification());
    }
}
