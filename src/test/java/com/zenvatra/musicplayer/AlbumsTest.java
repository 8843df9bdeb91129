/*
 * Drives the albums flow end to end under Robolectric. A fake media provider serves album and song
 * rows, and setUp writes files into a Rock folder whose 215-second duration is given to both the
 * metadata retriever and media player shadows. Tests open the albums tile, tap the Rock row, then
 * act on the song list, the mini and full players, the notification and service 1's media session.
 * The helpers build on each other: openRock opens the song screen, tap delivers the first start to
 * the real service and runs queued work, and assertPlaying checks the player's source, its state
 * and both title views.
 */
package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/** Job 10: Albums, from the main menu's tile through the album's song list and service 1. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {

    /**
     * Each song's length in milliseconds, shown as "3:35" (215 s = 3 min 35 s); idling the clock
     * by LENGTH plays a song to its end.
     */
    static final int LENGTH = 215000;
    /** MediaStore rows: songs (album, artist, album_id) and albums (album, numsongs), sorted by album. */
    static Object[][] songRows, albumRows;

    /**
     * Registered under the "media" authority in setUp. query answers any URI ending in /albums
     * with album rows and every other URI with song rows, taken from the static arrays a test may
     * replace before opening a screen.
     */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            boolean albums = uri.getPath().endsWith("/albums");
            MatrixCursor c = new MatrixCursor(albums ? new String[]{"album", "numsongs"} : new String[]{"album", "artist", "album_id"});
            // Sorted by album as SQLite sorts for the order asked: COLLATE NOCASE ignores letter case.
            List<Object[]> rows = new ArrayList<>(Arrays.asList(albums ? albumRows : songRows));
            // With a NOCASE order "apple" sorts before "Banana"; with natural order "Banana" comes
            // first, because uppercase letters sort before lowercase.
            rows.sort(Comparator.comparing((Object[] r) -> (String) r[0],
                    o != null && o.contains("NOCASE") ? String.CASE_INSENSITIVE_ORDER : Comparator.<String>naturalOrder()));
            for (Object[] row : rows) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Inserts, deletes and updates are accepted and ignored, so only query output affects the
         * screens.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app;
    String rock;
    PARVTECH_All_Folder_Activity albums;
    PARVTECH_Album_song_list_activity screen;
    Host.RealService<PARVTECH_MediaPlayerService1> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = new Host.RealService<>(PARVTECH_MediaPlayerService1.class);
        // Three song rows but two albums: the Rock rows repeat, so the album list must still show
        // two rows, with Rock's numsongs at 2.
        songRows = new Object[][]{{"Blues", "Ann", 1L}, {"Rock", "Bob", 2L}, {"Rock", "Bob", 2L}};
        albumRows = new Object[][]{{"Blues", 1}, {"Rock", 2}};
        Robolectric.setupContentProvider(Media.class, "media");
        freshStatics();
        Host.idlePlayersAnswerZeroDuration();
        rock = Environment.getExternalStorageDirectory() + "/Rock/";
        // Only the three audio files should be listed; notes.txt and .nomedia check that other
        // files in the folder are left out.
        for (String name : new String[]{"a.mp3", "b.ogg", "c.wav", "notes.txt", ".nomedia"}) {
            File f = new File(rock + name);
            f.getParentFile().mkdirs();
            f.createNewFile();
            // The row's time comes from the retriever's duration and playback length from the
            // media player info; the 3gp test gives its file player info only, and its row shows
            // 0:00.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(f)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(LENGTH));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rock + name), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
    }

    /** The app's statics outlive a test: each test starts, and leaves, them as a fresh process has them. */
    @After
    public void freshStatics() {
        Host.freshProcess();
    }

    /**
     * A RecyclerView creates holders only once it is measured and laid out. The 4000-pixel height
     * leaves room for every row the tests touch; an off-screen row would have no holder.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    PARVTECH_Album_song_list_activity openRock() {
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        // Row 1 is Rock, since the rows come sorted by album and Blues is first.
        row(albums.findViewById(R.id.albumrecyclerview), 1).findViewById(R.id.r1).performClick();
        return screen = Screens.next(albums, PARVTECH_Album_song_list_activity.class);
    }

    String name(int i) {
        // songNames is the screen's static list in its own order, so tests address songs by
        // position and read names here rather than assume which file is first.
        return PARVTECH_Album_song_list_activity.songNames.get(i).toString();
    }

    /** Taps song i; the first tap's startService reaches the service as the host would deliver it. */
    void tap(int i) {
        row(screen.findViewById(R.id.albumrecycler), i).performClick();
        service.deliverFirstStart();
        Screens.idle(0);
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        Screens.idle(0);
    }

    void assertPlaying(int i) {
        // The mini player's and the full player's title views must both show the playing file's
        // name.
        assertEquals(DataSource.toDataSource(rock + name(i)), shadowOf(PARVTECH_MediaPlayerService1.mediaPlayer1).getDataSource());
        assertTrue(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        assertEquals(name(i), Host.text(screen, R.id.nexttitle));
        assertEquals(name(i), Host.text(screen, R.id.nexttitle1));
    }

    boolean shown(int id) {
        return Host.shown(screen, id);
    }

    Notification notification() {
        // Service 1's notification is looked up under id 2.
        return Host.notification(2);
    }

    /** Presses notification action k (0 previous, 1 play/pause, 2 next, 3 stop): its PendingIntent starts service 1. */
    void press(int k) {
        Host.passOnToSession(PARVTECH_MediaPlayerService1.mediaSession1, () -> service.press(notification(), k));
        Screens.idle(0);
    }

    @Test
    public void albumListShowsEachAlbumWithBannerAndTopBarGoesToMenu() {
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        RecyclerView list = albums.findViewById(R.id.albumrecyclerview);
        assertEquals("Blues", ((TextView) row(list, 0).findViewById(R.id.album)).getText().toString());
        assertEquals("Rock", ((TextView) row(list, 1).findViewById(R.id.album)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, albums.findViewById(R.id.norecetlayout1).getVisibility());
        // The banner container's first child must be an AdView.
        assertTrue(((ViewGroup) albums.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        albums.findViewById(R.id.toplayout1).performClick();
        Screens.next(albums, PARVTECH_MainActivity2.class);
    }

    @Test
    public void albumsWhoseNamesDifferInLetterCaseAreAllListed() {
        // Natural order puts Banana first and NOCASE puts apple first; either way both albums must
        // be listed, so the count is 2.
        songRows = new Object[][]{{"apple", "Ann", 1L}, {"apple", "Ann", 1L}, {"Banana", "Bob", 2L}};
        albumRows = new Object[][]{{"apple", 2}, {"Banana", 1}};
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        assertEquals(2, ((RecyclerView) albums.findViewById(R.id.albumrecyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void noAlbumsShowsTheEmptyLayout() {
        albumRows = new Object[0][];
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        assertEquals(View.VISIBLE, albums.findViewById(R.id.norecetlayout1).getVisibility());
        // With no albums no adapter is set at all, so getAdapter returns null rather than an empty
        // adapter.
        assertNull(((RecyclerView) albums.findViewById(R.id.albumrecyclerview)).getAdapter());
    }

    @Test
    public void folderTapListsItsAudioFilesAndBackReturnsToTheAlbums() {
        openRock();
        Intent opened = screen.getIntent();
        assertEquals("Rock", opened.getStringExtra("coming"));
        // The folder name comes under "coming" and the audio file names under "gotoooo". They are
        // compared as a set so that the listing order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("a.mp3", "b.ogg", "c.wav")),
                new HashSet<>((List<?>) opened.getSerializableExtra("gotoooo")));
        View first = row(screen.findViewById(R.id.albumrecycler), 0);
        // A row shows the file name, the album folder and 215000 ms as 3:35.
        assertEquals(Arrays.asList(name(0), "Rock", "3:35"), Screens.visibleTexts(first));
        screen.onBackPressed();
        Screens.next(screen, PARVTECH_All_Folder_Activity.class);
    }

    @Test
    public void a3gpSongWithoutDurationIsListedAndPlaysFromATapAndACompletion() throws Exception {
        new File(rock + "d.3gp").createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rock + "d.3gp"), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        openRock();
        // Where d.3gp lands among the four names is not fixed, so its position is looked up.
        int d = PARVTECH_Album_song_list_activity.songNames.indexOf("d.3gp");
        assertTrue(d >= 0);
        // d.3gp has player info but no retriever duration, so its row shows 0:00.
        assertEquals("0:00", ((TextView) row(screen.findViewById(R.id.albumrecycler), d).findViewById(R.id.song_duration)).getText().toString());
        tap(d);
        assertPlaying(d);
        assertEquals("0:00", Host.text(screen, R.id.totalaudio2));
        // (d + 3) % 4 is the song before d, wrapping to the last one when d is 0. After that song
        // plays to its end, completion advances to d, whose total time still reads 0:00.
        tap((d + 3) % 4);
        Screens.idle(LENGTH);
        assertPlaying(d);
        assertEquals("0:00", Host.text(screen, R.id.totalaudio1));
    }

    @Test
    public void aClosedSongScreenStopsItsTimeLoops() {
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        row(albums.findViewById(R.id.albumrecyclerview), 1).findViewById(R.id.r1).performClick();
        // The song screen is built from the started intent and torn down at once. The 3-second
        // idle then runs anything it left posted while mediaPlayer1 is null, and the player must
        // still be null afterwards.
        ActivityController<PARVTECH_Album_song_list_activity> closed = Robolectric.buildActivity(
                PARVTECH_Album_song_list_activity.class, shadowOf(albums).getNextStartedActivity()).setup();
        closed.pause().stop().destroy();
        PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
        Screens.idle(3000);
        assertNull(PARVTECH_MediaPlayerService1.mediaPlayer1);
    }

    @Test
    public void unreadableFolderToastsEmptyFolder() {
        albums = Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class);
        while (shadowOf(albums).getNextStartedActivity() != null) ;
        // Row 0 is Blues, and setUp creates files only under the Rock folder, so the tap finds
        // nothing to list and shows the toast.
        row(albums.findViewById(R.id.albumrecyclerview), 0).findViewById(R.id.r1).performClick();
        assertEquals("EmptyFolder", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(albums).getNextStartedActivity());
    }

    @Test
    public void songTapStartsAndBindsServiceOneAndShowsBothPlayers() {
        openRock();
        tap(1);
        assertTrue(PARVTECH_Album_song_list_activity.serviceBound);
        // player1 is the service the screen got by binding, so it must be the very instance the
        // wrapper created.
        assertEquals(service.get(), PARVTECH_Album_song_list_activity.player1);
        assertPlaying(1);
        for (int id : new int[]{R.id.listing2, R.id.nextsongpreview, R.id.boottomlayout, R.id.seekLayout, R.id.showfull, R.id.play1, R.id.play12}) {
            assertTrue(shown(id));
        }
        assertFalse(shown(R.id.listing1));
        assertEquals("3:35", Host.text(screen, R.id.totalaudio2));
    }

    @Test
    public void onceBoundANewTapGoesThroughTheBroadcast() {
        openRock();
        tap(0);
        tap(2);
        // Once the first tap has bound the service, a second tap starts no service and sends the
        // Broadcast_PLAY_NEW_AUDIO action instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> PARVTECH_Album_song_list_activity.Broadcast_PLAY_NEW_AUDIO.equals(i.getAction())));
        assertPlaying(2);
    }

    @Test
    public void reopeningTheAlbumWhilePlayingRestoresTheMiniPlayerAndStaysBound() {
        openRock();
        tap(1);
        screen.onBackPressed(); // with the full player open the screen closes onto the album list beneath
        assertTrue(screen.isFinishing());
        row(albums.findViewById(R.id.albumrecyclerview), 1).findViewById(R.id.r1).performClick();
        screen = Screens.next(albums, PARVTECH_Album_song_list_activity.class);
        assertTrue(shown(R.id.listing1) && shown(R.id.boottomlayout) && shown(R.id.seekLayout) && shown(R.id.play1));
        assertPlaying(1);
        assertEquals("3:35", Host.text(screen, R.id.totalaudio1));
        tap(0);
        // The reopened screen is bound again, so this tap also starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        assertPlaying(0);
    }

    @Test
    public void controlsPauseResumeSkipSeekAndShowTimes() {
        openRock();
        tap(1);
        click(R.id.play1);
        assertFalse(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        assertTrue(shown(R.id.pause1) && shown(R.id.pause11));
        click(R.id.pause11);
        assertTrue(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        assertTrue(shown(R.id.play1) && shown(R.id.play12));
        click(R.id.play12);
        assertFalse(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        click(R.id.pause1);
        assertTrue(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        click(R.id.nextVideo);
        assertPlaying(2);
        click(R.id.previousvideo1);
        assertPlaying(1);
        click(R.id.nextVideo1);
        assertPlaying(2);
        click(R.id.previousvideo);
        assertPlaying(1);

        // 50 s into song 1 of 215 s, the time views show the remaining 165 s as 02:45. Both seek
        // bars show 50000 * 100 / 215000 = 23.25, cut to 23.
        Screens.idle(50000);
        assertEquals("02:45", Host.text(screen, R.id.audio_time));
        assertEquals("02:45", Host.text(screen, R.id.audio_time1));
        assertEquals(23, ((SeekBar) screen.findViewById(R.id.audio_seekbar1)).getProgress());
        assertEquals(23, ((SeekBar) screen.findViewById(R.id.audio_seekbar111)).getProgress());
        SeekBar mini = screen.findViewById(R.id.audio_seekbar1), full = screen.findViewById(R.id.audio_seekbar111);
        // Dragging to 50 of 100 seeks to LENGTH / 2 = 107500 ms, and dragging to 80 seeks to
        // 172000 ms.
        Host.drag(mini, 50);
        Screens.idle(0);
        assertEquals(LENGTH / 2, PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
        Host.drag(full, 80);
        Screens.idle(0);
        assertEquals(LENGTH * 80 / 100, PARVTECH_MediaPlayerService1.mediaPlayer1.getCurrentPosition());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        openRock();
        // Song 2 is the last of three, so next wraps to 0 and previous from 0 wraps back to 2.
        tap(2);
        click(R.id.nextVideo);
        assertPlaying(0);
        click(R.id.previousvideo1);
        assertPlaying(2);
        tap(0);
        click(R.id.previousvideo);
        assertPlaying(2);
        click(R.id.nextVideo1);
        assertPlaying(0);
    }

    @Test
    public void completionAdvancesAndTheStoredIndexKeepsServiceOneAlive() throws Exception {
        openRock();
        tap(2);
        // Idling one song length completes song 2, and completion wraps to song 0.
        Screens.idle(LENGTH);
        assertPlaying(0);
        assertEquals("3:35", Host.text(screen, R.id.totalaudio1));
        // Next on the notification must then move to song 1 without service 1 stopping itself.
        press(2);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertPlaying(1);
    }

    @Test
    public void notificationActionsActOnServiceOneOneSkipPerPress() throws Exception {
        openRock();
        tap(0);
        Notification n = notification();
        assertEquals(name(0), n.extras.getString(Notification.EXTRA_TITLE));
        // Action order matches press's k values; while playing, the second action is titled pause.
        assertEquals(Arrays.asList("previous", "pause", "next", "stop"), titles(n));
        press(1);
        assertFalse(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        assertTrue(shown(R.id.pause1) && shown(R.id.pause11));
        press(1);
        assertTrue(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        press(2);
        assertPlaying(1);
        assertEquals(name(1), notification().extras.getString(Notification.EXTRA_TITLE));
        press(0);
        assertPlaying(0);
        // Previous from song 0 wraps to the last song, 2, and each press skips exactly one song.
        press(0);
        assertPlaying(2);
        press(3);
        assertFalse(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        // Stop removes the notification and hides boottomlayout and listing2.
        assertNull(notification());
        assertFalse(shown(R.id.boottomlayout) || shown(R.id.listing2));
    }

    @Test
    public void sessionSkipsWhileTheSongsServiceRunsAfterServiceOneDroppedItsPlayer() {
        openRock();
        tap(0);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PARVTECH_MediaPlayerService.class);
        // The ActivityManager shadow reports the main songs service as running. The session's
        // onNext and onPrevious must still move service 1 from song 0 to song 1 and back.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        Host.sendToSession(PARVTECH_MediaPlayerService1.mediaSession1, "onNext");
        Screens.idle(0);
        assertPlaying(1);
        Host.sendToSession(PARVTECH_MediaPlayerService1.mediaSession1, "onPrevious");
        Screens.idle(0);
        assertPlaying(0);
    }

    @Test
    public void nextRightAfterATapWhileTheServiceIndexIsLastWrapsAround() {
        openRock();
        tap(2);
        row(screen.findViewById(R.id.albumrecycler), 0).performClick(); // next comes before the tap's broadcast
        // This next is handled while the service's index is still 2, so it wraps to 0.
        click(R.id.nextVideo);
        assertPlaying(0);
    }

    @Test
    public void afterLosingFocusUnpluggingAndANewTapWork() {
        openRock();
        tap(0);
        // Permanent focus loss leaves mediaPlayer1 null. The noisy broadcast and a new tap must
        // then still work, and the tap plays song 1.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(PARVTECH_MediaPlayerService1.mediaPlayer1);
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Screens.idle(0);
        tap(1);
        assertPlaying(1);
    }

    static List<String> titles(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : n.actions) titles.add(a.title.toString());
        return titles;
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() {
        openRock();
        // The heart toggles a favourite keyed by the full path, folder plus file name, and swaps
        // between the favadd and favaddwhite images.
        ImageView heart = row(screen.findViewById(R.id.albumrecycler), 1).findViewById(R.id.favadd);
        heart.performClick();
        assertTrue(new PARVTECH_myDBAdapter(app).IsItemExist1(rock + name(1)));
        assertEquals(R.drawable.favadd, Host.imageResource(heart));
        heart.performClick();
        assertFalse(new PARVTECH_myDBAdapter(app).IsItemExist1(rock + name(1)));
        assertEquals(R.drawable.favaddwhite, Host.imageResource(heart));
    }

    @Test
    public void shareSendsThePlayingFileAfterAnAdvance() {
        openRock();
        tap(0);
        // After song 0 completes the player is on song 1, so share must send that file and not the
        // tapped one.
        Screens.idle(LENGTH);
        click(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri comes from the app's FileProvider, which maps the external storage root
        // to external_files.
        assertEquals("content://com.app4life.musicplayer.fileprovider/external_files/Rock/" + name(1), stream.toString());
    }

    @Test
    public void equaliserOpensThePanelForServiceOnesSession() {
        Host.installEqualiserPanel();
        openRock();
        tap(0);
        assertTrue(shown(R.id.equalizer1));
        click(R.id.equalizer1);
        Intent fx = shadowOf(screen).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, fx.getAction());
        // -9 is the fallback for a missing extra, so the panel must receive service 1's actual
        // session id.
        assertEquals(PARVTECH_MediaPlayerService1.mediaPlayer1.getAudioSessionId(), fx.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -9));
    }

    @Test
    public void cutPausesAndOpensTheCutterOnThePlayingFile() throws Exception {
        openRock();
        tap(0);
        Screens.idle(LENGTH);
        // After song 0 completes, cut pauses the player and passes song 1's full path under
        // "Album_path", one of the keys RingdroidEditActivity reads.
        click(R.id.cut);
        assertFalse(PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying());
        Intent cutter = shadowOf(screen).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cutter.getComponent().getClassName());
        assertEquals(rock + name(1), cutter.getStringExtra("Album_path"));
        RingdroidEditActivity editor = Screens.start(RingdroidEditActivity.class, cutter);
        // The editor shows only the file name, not the folder.
        assertEquals(name(1), Host.text(editor, R.id.cutfilename));
        // Resuming and then pressing next on the notification moves to song 2, so cutaudio must
        // pass song 2's path.
        click(R.id.pause11);
        press(2);
        click(R.id.cutaudio);
        assertEquals(rock + name(2), shadowOf(screen).getNextStartedActivity().getStringExtra("Album_path"));
    }
}
