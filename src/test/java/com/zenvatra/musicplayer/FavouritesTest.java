/*
 * Drives the favourites screen PARVTECH_Favlist, opened from the main menu, together with
 * PARVTECH_MediaPlayerService2 under Robolectric. The assertions read the service's static
 * mediaPlayer2, mediaSession2 and audioIndex, and the screen's static serviceBound, directly.
 * setUp starts from Host.freshProcess, writes three song files and wraps one service instance in
 * Host.RealService. Each test stores hearts through open, taps rows with tap, then presses screen
 * buttons, notification actions or session callbacks. Screens.idle advances the clock between
 * steps, so time loops, song completion and broadcasts run.
 */
package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Favourites (job 11): PARVTECH_Favlist + PARVTECH_Favourite_Adapter + PARVTECH_MediaPlayerService2. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of fav0..fav2.mp3, lasting 60,000, 120,000 and 180,000 ms; song i in every test is
     * paths[i].
     */
    private final String[] paths = new String[3];
    private PARVTECH_Favlist screen;
    private Host.RealService<PARVTECH_MediaPlayerService2> service;

    @Before
    public void setUp() throws Exception {
        Host.freshProcess();
        Host.idlePlayersAnswerZeroDuration();
        for (int i = 0; i < 3; i++) {
            paths[i] = Host.audioFile("fav" + i + ".mp3", 60_000 * (i + 1));
        }
        // One service instance per test: tap hands it the first start and press routes
        // notification intents to it.
        service = new Host.RealService<>(PARVTECH_MediaPlayerService2.class);
    }

    /** Hearts as the song lists write them, then the app from its start to the Favourites tile. */
    private void open(int favourites) {
        PARVTECH_myDBAdapter db = new PARVTECH_myDBAdapter(app);
        // Only the first favourites paths get a heart, titled Song i by Artist i, with a length
        // text of 01:00, 02:00 or 03:00 matching each file.
        for (int i = 0; i < favourites; i++) db.insertData1("Song " + i, paths[i], "Artist " + i, "0" + (i + 1) + ":00");
        // The screen is reached through the menu tile, as from the app's start, rather than built
        // directly.
        screen = Screens.openTile(R.id.favlayout, PARVTECH_Favlist.class);
        Screens.idle(100);
    }

    private View row(int i) {
        RecyclerView list = screen.findViewById(R.id.favlist);
        // Needs the row to be bound already, which is why open idles after opening the screen.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a row; the first tap's startService is carried out by the host. */
    private void tap(int i) {
        row(i).performClick();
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
        // The player notification is looked up by id 2; null when none is showing.
        return Host.notification(2);
    }

    /** Song i is loaded and sounding, and both players show its title and length. */
    private void assertPlaying(int i) {
        // Compared as a DataSource because that is the form in which the shadow records the
        // source.
        assertEquals("source", DataSource.toDataSource(paths[i]), shadowOf(PARVTECH_MediaPlayerService2.mediaPlayer2).getDataSource());
        assertTrue(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertEquals("Song " + i, text(R.id.nexttitle1));
        // Both players' title views must follow the song, not only the one just touched.
        assertEquals("Song " + i, text(R.id.nexttitle5));
        // totalaudio2 shows the stored length text, for example 02:00 for song 1.
        assertEquals("0" + (i + 1) + ":00", text(R.id.totalaudio2));
        assertEquals("Song " + i, notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Presses notification action k (0 previous, 1 play/pause, 2 next, 3 stop): its PendingIntent starts the service. */
    private void press(int k) {
        // k indexes Notification.actions, in the order given above.
        Host.passOnToSession(PARVTECH_MediaPlayerService2.mediaSession2, () -> service.press(notification(), k));
        Screens.idle(100);
    }

    @Test
    public void listShowsTheFavouritesOrTheEmptyLayoutAndTheTopBarReturnsToTheMenu() {
        // With no hearts, the empty layout shows and the list is hidden.
        open(0);
        assertTrue(shown(R.id.norecetlayout1));
        assertFalse(shown(R.id.favlist));
        assertEquals("No favourite songs yet", text(R.id.empty));

        click(R.id.toplayout);
        assertTrue(screen.isFinishing());
        PARVTECH_MainActivity2 menu = Screens.next(screen, PARVTECH_MainActivity2.class);
        // Hearts added while on the menu appear when the tile is opened again, in insertion order,
        // each row as title, artist and length.
        new PARVTECH_myDBAdapter(app).insertData1("Song 0", paths[0], "Artist 0", "01:00");
        new PARVTECH_myDBAdapter(app).insertData1("Song 1", paths[1], "Artist 1", "02:00");
        menu.findViewById(R.id.favlayout).performClick();
        screen = Screens.next(menu, PARVTECH_Favlist.class);
        Screens.idle(100);
        assertFalse(shown(R.id.norecetlayout1));
        assertEquals(List.of("Song 0", "Artist 0", "01:00", "Song 1", "Artist 1", "02:00"),
                Screens.visibleTexts(screen.findViewById(R.id.favlist)));
    }

    @Test
    public void heartRemovesTheSongFromTheFavourites() {
        open(3);
        // Un-hearting row 1 removes song 1 both from the list shown and from the stored
        // favourites, keeping the order of the rest.
        row(1).findViewById(R.id.favadd).performClick();
        Screens.idle(100);
        assertEquals(List.of("Song 0", "Artist 0", "01:00", "Song 2", "Artist 2", "03:00"),
                Screens.visibleTexts(screen.findViewById(R.id.favlist)));
        assertEquals(List.of(paths[0], paths[2]), Host.favouritePaths());
    }

    @Test
    public void tapStartsAndBindsTheServiceAndPlaysWithMiniAndFullPlayer() {
        open(3);
        // Tapping row 1 plays song 1 and shows the full player listing2 with the mini player at
        // the bottom.
        tap(1);
        assertTrue(PARVTECH_Favlist.serviceBound);
        assertPlaying(1);
        assertTrue(shown(R.id.listing2));
        assertTrue(shown(R.id.boottomlayout));
        assertTrue(shown(R.id.seekLayout));
        assertTrue(shown(R.id.play12));
        // play12 shown and pause11 hidden mean the full player is playing.
        assertFalse(shown(R.id.pause11));
        // Nothing answers the effect panel here, so the equaliser stays hidden.
        assertFalse(shown(R.id.equalizer1));
    }

    @Test
    public void secondTapGoesThroughTheBroadcastAndChangesTheSong() {
        open(3);
        tap(0);
        // playlist leaves the full player for the list, so another row can be tapped.
        click(R.id.playlist);
        tap(2);
        assertPlaying(2);
        assertEquals(2, PARVTECH_MediaPlayerService2.audioIndex);
        // Changing the song must not stop the service.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void playPauseAndNextPreviousOfBothPlayers() {
        open(3);
        tap(2);
        // play1 in the mini player pauses and swaps in pause1; play12 and pause11 do the same in
        // the full player.
        click(R.id.play1);
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue(shown(R.id.pause1));
        click(R.id.pause1);
        assertTrue(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        click(R.id.play12);
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue(shown(R.id.pause11));
        screen.findViewById(R.id.pause11).performClick();
        // No idle before this check, so resuming must take effect within the click itself.
        assertTrue("resumes at once", PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue(shown(R.id.play12));

        // previousvideo and nextVideo1 step from song 2 to 1 and back, with audioIndex following.
        click(R.id.previousvideo);
        assertPlaying(1);
        assertEquals(1, PARVTECH_MediaPlayerService2.audioIndex);
        click(R.id.nextVideo1);
        assertPlaying(2);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        open(3);
        tap(0);
        // Previous from the first song wraps to the last, and next from the last wraps back to the
        // first.
        click(R.id.previousvideo1);
        assertPlaying(2);
        click(R.id.nextVideo);
        assertPlaying(0);
    }

    @Test
    public void seekBarsSeekAndTimesCountDown() {
        open(3);
        tap(1);
        // 30 s into song 1 (120 s), both times show what remains, 01:30, and the full seek bar
        // stands at 30 / 120 = 25 percent, give or take 1.
        Screens.idle(30_000);
        assertEquals("01:30", text(R.id.audio_time));
        assertEquals("01:30", text(R.id.audio_time1));
        assertEquals(25, ((SeekBar) screen.findViewById(R.id.audio_seekbar112)).getProgress(), 1);
        SeekBar mini = screen.findViewById(R.id.audio_seekbar1);
        // Dragging either bar to a percentage seeks to that share of 120,000 ms: 50 gives 60,000
        // and 75 gives 90,000.
        Host.drag(mini, 50);
        Screens.idle(0);
        assertEquals(60_000, PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition());
        SeekBar full = screen.findViewById(R.id.audio_seekbar112);
        Host.drag(full, 75);
        Screens.idle(0);
        assertEquals(90_000, PARVTECH_MediaPlayerService2.mediaPlayer2.getCurrentPosition());
    }

    @Test
    public void completionPlaysTheNextSongAndWrapsAround() {
        open(3);
        tap(2);
        // Song 2 lasts 180 s, so after 180,000 ms it completes and the index wraps to 0.
        Screens.idle(180_000);
        assertPlaying(0);
        // The index stored on completion stays valid, so a later notification press keeps the service.
        press(1);
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void notificationActionsComeBackToTheService() {
        open(3);
        tap(0);
        // Action 1 pauses, shows the mini player's pause1 and turns its own icon to play; a second
        // press resumes.
        press(1);
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue(shown(R.id.pause1));
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        press(1);
        assertTrue(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        press(2);
        assertPlaying(1);
        press(0);
        assertPlaying(0);
        // Stop removes the notification, stops playback and brings back the list without the
        // bottom bar.
        press(3);
        assertEquals(null, notification());
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue(shown(R.id.listing1));
        assertFalse(shown(R.id.boottomlayout));
    }

    @Test
    public void shareSendsThePlayingFileThroughTheFileProvider() {
        open(3);
        tap(1);
        // After next the playing song is song 2, so the shared file must be paths[2], not the
        // tapped song.
        click(R.id.nextVideo1);
        click(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The URI must equal the one FileProvider gives for the same authority and file, and the
        // read grant lets the receiving app open it.
        assertEquals(FileProvider.getUriForFile(app, "com.app4life.musicplayer.fileprovider", new File(paths[2])),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void equaliserOpensThePanelForThePlayersSession() throws Exception {
        // With the panel installed, the equaliser button shows, unlike in the tap test.
        Host.installEqualiserPanel();
        open(3);
        tap(0);
        assertTrue(shown(R.id.equalizer1));
        click(R.id.equalizer1);
        // Started for a result, carrying the player's audio session id so the panel works on this
        // player.
        Intent eq = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, eq.getAction());
        assertEquals(PARVTECH_MediaPlayerService2.mediaPlayer2.getAudioSessionId(), eq.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
    }

    @Test
    public void cutPausesAndOpensTheCutterWithTheSong() {
        open(3);
        tap(1);
        click(R.id.cutaudio);
        assertFalse(PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying());
        assertTrue("the mini player keeps a play button", shown(R.id.pause1));
        assertFalse(shown(R.id.play1));
        Intent cut = shadowOf(screen).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cut.getComponent().getClassName());
        // The cutter gets the path under favpath plus the favextra marker, the same pair
        // CutterTest's open sends for this key.
        assertEquals(paths[1], cut.getStringExtra("favpath"));
        assertEquals("favextra1", cut.getStringExtra("favextra"));

        // The full player's cut button sends the same path.
        click(R.id.cut);
        Intent cutFull = shadowOf(screen).getNextStartedActivity();
        assertEquals(paths[1], cutFull.getStringExtra("favpath"));
    }

    @Test
    public void backStepsOutOfTheFullPlayerThenToTheMenuWhichReopensThePlayer() {
        open(3);
        tap(1);
        // The first back only leaves the full player; the second finishes the screen.
        screen.onBackPressed();
        assertTrue(shown(R.id.listing1));
        assertFalse(shown(R.id.listing2));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        PARVTECH_MainActivity2 menu = Screens.next(screen, PARVTECH_MainActivity2.class);
        menu.findViewById(R.id.favlayout).performClick();
        screen = Screens.next(menu, PARVTECH_Favlist.class);
        // Reopening while the service still plays shows the bottom bar with song 1's title and
        // length.
        assertTrue(shown(R.id.boottomlayout));
        assertEquals("Song 1", text(R.id.nexttitle5));
        assertEquals("02:00", text(R.id.totalaudio1));
    }

    @Test
    public void tapReleasesThePlayersOfTheOtherServices() {
        open(3);
        // Players put into the static fields of the three other player services must all be
        // released, state END, by the tap.
        MediaPlayer[] others = {new MediaPlayer(), new MediaPlayer(), new MediaPlayer()};
        PARVTECH_MediaPlayerService.mediaPlayer = others[0];
        PARVTECH_MediaPlayerService1.mediaPlayer1 = others[1];
        PARVTECH_MediaPlayerService3.mediaPlayer3 = others[2];
        tap(0);
        for (MediaPlayer other : others) assertEquals(ShadowMediaPlayer.State.END, shadowOf(other).getState());
    }

    @Test
    public void destroyedServiceReleasesItsPlayer() {
        open(3);
        tap(0);
        MediaPlayer player = PARVTECH_MediaPlayerService2.mediaPlayer2;
        // onDestroy is called directly; it must release the player and clear the static field.
        service.get().onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(PARVTECH_MediaPlayerService2.mediaPlayer2);
    }

    @Test
    public void serviceStartedWithoutAListStopsWithoutANotification() {
        // As when Android starts the service again in a new process: no list and no stored index.
        PARVTECH_Favlist.audioList = new ArrayList<>();
        // startCommand(0, 1) passes no flags and start id 1; the service must stop itself and post
        // nothing under id 2.
        PARVTECH_MediaPlayerService2 restarted = Robolectric.buildService(PARVTECH_MediaPlayerService2.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        assertNull(notification());
    }

    /** Another app takes the audio focus for good, so the player is released. */
    private void loseFocus() {
        // After this full focus loss the service holds no player, so mediaPlayer2 is null.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(PARVTECH_MediaPlayerService2.mediaPlayer2);
    }

    @Test
    public void notificationAndUnpluggingAfterFocusLossKeepTheServiceAlive() {
        open(3);
        tap(0);
        press(1);
        loseFocus();
        // With no player, a play press must still switch the notification's action to pause rather
        // than stop the service.
        press(1);
        assertEquals(android.R.drawable.ic_media_pause, notification().actions[1].icon);
        // The becoming-noisy broadcast, as when headphones are unplugged, turns the action back to
        // play.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Screens.idle(0);
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        press(3);
        assertNull(notification());
    }

    /** After focus loss the first row is tapped: with no player the service keeps its index, the last song. */
    private void loseFocusAndTapTheFirstRow() {
        open(3);
        tap(2);
        loseFocus();
        click(R.id.playlist);
        tap(0);
    }

    @Test
    public void nextOnTheScreenWrapsFromTheServiceIndex() {
        loseFocusAndTapTheFirstRow();
        // The service index is still 2, so next wraps to 0 even though row 0 was tapped.
        click(R.id.nextVideo);
        assertEquals("Song 0", text(R.id.nexttitle1));
        assertEquals("Song 0", text(R.id.nexttitle5));
    }

    @Test
    public void nextFromTheHeadsetWrapsFromTheServiceIndexAndPlays() {
        loseFocusAndTapTheFirstRow();
        // The session's onNext callback, as from a headset button, wraps the same way and also
        // starts playing.
        Host.sendToSession(PARVTECH_MediaPlayerService2.mediaSession2, "onNext");
        Screens.idle(100);
        assertPlaying(0);
    }

    @Test
    public void reopensAfterThePlayingSongLeftTheFavourites() {
        open(3);
        tap(2);
        screen.onBackPressed();
        screen.onBackPressed();
        PARVTECH_MainActivity2 menu = Screens.next(screen, PARVTECH_MainActivity2.class);
        // Song 2 leaves the favourites while it still plays, after the screen has been left.
        new PARVTECH_myDBAdapter(app).deletefav(paths[2]);
        menu.findViewById(R.id.favlayout).performClick();
        screen = Screens.next(menu, PARVTECH_Favlist.class);
        assertTrue(shown(R.id.boottomlayout));
        assertEquals("Song 2", text(R.id.nexttitle5));
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        click(R.id.share);
        click(R.id.cutaudio);
        click(R.id.cut);
        // With the playing song no longer in the list, share and both cut buttons start nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Next works from the shrunk list of songs 0 and 1 and plays song 0.
        click(R.id.nextVideo);
        assertPlaying(0);
    }

    @Test
    public void removingAFavouriteWhileTheLastPlaysKeepsCompletionInTheList() {
        open(3);
        tap(2);
        click(R.id.playlist);
        // Removing row 0 leaves songs 1 and 2, so song 2 becomes the last entry and its completion
        // wraps to song 1, the list's first.
        row(0).findViewById(R.id.favadd).performClick();
        Screens.idle(180_000);
        assertPlaying(1);
    }

    @Test
    public void leftScreenStopsItsTimeLoops() {
        // Built on its own, without the menu or the service.
        ActivityController<PARVTECH_Favlist> left = Robolectric.buildActivity(PARVTECH_Favlist.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Screens.idle(1000);
        // Cleared once the screen is gone, so a player appearing in the next 3 s can only come
        // from a time loop the screen left running.
        PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
        Screens.idle(3000);
        assertNull("a time loop of the left screen made a player", PARVTECH_MediaPlayerService2.mediaPlayer2);
    }
}
