/*
 * Drives the All Songs screen, its list adapter and the playback service end to end under
 * Robolectric. A ContentProvider registered for the "media" authority answers MediaStore queries
 * from an in-memory SQLite table, and the service is the real class wrapped by Host.RealService,
 * so the intents the screen starts reach it only when the test hands them over. setUp resets
 * shared state and builds the table. Each test then seeds rows through song, opens the screen and
 * drives it with tap, click, press and run, which deliver queued service starts before letting
 * time pass. Assertions read the static fields the screen and service share (the MediaPlayer,
 * audioIndex, serviceBound, Manager), the posted notification and the app's own database tables.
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
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * All Songs: PARVTECH_AudioPlayerDisplay, PARVTECH_SongsAdapter and
 * PARVTECH_MediaPlayerService, from the main menu's tile. The service is the real one: each
 * intent the app starts it with is handed to it, and the app's bindService gets its binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSongsTest {

    /** MediaStore rows (an in-memory table queried as the app asks) and another app's opened file. */
    public static class Provider extends ContentProvider {
        /**
         * Shared by setUp and song. setUp replaces it with a fresh in-memory database before each
         * test, so rows never carry over between tests. It is static because Robolectric
         * constructs the provider instances itself.
         */
        static SQLiteDatabase media;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any authority other than "media" is taken to be the other app's document. It answers
            // one OpenableColumns row naming Memo.mp3 with size 4, whatever projection was asked;
            // the size matches the four bytes openFromAnotherApp supplies.
            if (!uri.getAuthority().equals("media")) {
                MatrixCursor file = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
                file.addRow(new Object[]{"Memo.mp3", 4});
                return file;
            }
            // Whatever projection, filter and sort order the app asks for are applied by SQLite to
            // the single audio table. The uri's path is not looked at, so every MediaStore audio
            // query reads the same rows.
            return media.query("audio", projection, selection, args, null, null, sort);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The write operations change nothing, so the table holds only what song inserts and what
         * a test changes with SQL.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Content uri of the document another app hands over with ACTION_VIEW. Its bytes are
     * registered per test through the resolver shadow, and its name and size come from
     * Provider.query.
     */
    private static final Uri OPENED = Uri.parse("content://com.other.files/memo");
    private Application app;
    /**
     * deliverStarts and press route intents to the wrapped service, and get returns the created
     * instance that the assertions inspect.
     */
    private Host.RealService<PARVTECH_MediaPlayerService> service;
    private PARVTECH_AudioPlayerDisplay screen;
    /**
     * Paths returned by song, kept so assertions can compare them with the data source of the
     * player that is sounding.
     */
    private String alpha, bravo, charlie;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.freshProcess();
        Host.idlePlayersAnswerZeroDuration();
        // SQLiteDatabase.create(null) opens a memory-only database. duration is a TEXT column:
        // song writes it as a string, and one test sets it to NULL.
        Provider.media = SQLiteDatabase.create(null);
        Provider.media.execSQL("CREATE TABLE audio (_data TEXT, title TEXT, album TEXT, artist TEXT, album_id TEXT,"
                + " duration TEXT, is_music INTEGER, track INTEGER, _display_name TEXT, year INTEGER)");
        // One Provider class serves both authorities. query tells them apart by the uri's
        // authority, and the static database gives both instances the same rows.
        Robolectric.setupContentProvider(Provider.class, "media");
        Robolectric.setupContentProvider(Provider.class, "com.other.files");
        service = new Host.RealService<>(PARVTECH_MediaPlayerService.class);
    }

    /**
     * Puts one MediaStore row in the table and registers the same path with ShadowMediaPlayer,
     * with its length and a 100 ms preparation delay, so the app's player can open it. Album and
     * artist come from the title: "Alpha" gives "Alpha album" and "Alpha artist". album_id is 7
     * for every row. The path is returned so callers can compare it with what plays.
     */
    private String song(String path, String title, int ms, int music) {
        ContentValues row = new ContentValues();
        row.put("_data", path);
        row.put("title", title);
        row.put("album", title + " album");
        row.put("artist", title + " artist");
        row.put("album_id", "7");
        // Stored as text, so 185000 becomes "185000", which the screen shows as 3:05.
        row.put("duration", String.valueOf(ms));
        row.put("is_music", music);
        Provider.media.insert("audio", null, row);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 100));
        return path;
    }

    private String song(String title, int ms, int music) {
        // Puts the file under the external storage Music folder, for example Music/Alpha.mp3. The
        // share test checks for this ending.
        return song(new File(Environment.getExternalStorageDirectory(), "Music/" + title + ".mp3").getPath(), title, ms, music);
    }

    /** Three songs stored out of title order, and a row that is not music. */
    private void library() {
        // Durations 200000, 185000 and 65000 ms show as 3:20, 3:05 and 1:05 in the asserts. Zed
        // has is_music 0.
        charlie = song("Charlie", 200000, 1);
        alpha = song("Alpha", 185000, 1);
        song("Zed", 1000, 0);
        bravo = song("Bravo", 65000, 1);
    }

    private PARVTECH_AudioPlayerDisplay open() {
        // Reaches the screen through the main menu's tile rather than starting it directly. The 10
        // ms idle lets the first load and layout of the list finish before any rows are read.
        screen = Screens.openTile(R.id.Audioplayerlayout, PARVTECH_AudioPlayerDisplay.class);
        Screens.idle(10);
        return screen;
    }

    /** Hands every start the app asked for to the service, then lets time pass. */
    private void run(long millis) {
        // Starts are delivered before idling because the service acts on them only once they are
        // handed over. The 100 ms preparation delay set in song then passes within the idle.
        service.deliverStarts();
        Screens.idle(millis);
    }

    private RecyclerView.ViewHolder row(int position) {
        // Idles first so any pending layout has bound the holder. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, which is why one test scrolls before
        // it taps position 3.
        Screens.idle(10);
        return ((RecyclerView) screen.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
    }

    private void tap(int position) {
        // The 500 ms of run is longer than the 100 ms preparation delay, so after a tap the new
        // song has prepared and can be playing.
        row(position).itemView.performClick();
        run(500);
    }

    private void click(int id) {
        // Checking isShown first stops a test from clicking a control that is hidden in the
        // current layout, where performClick would still fire its listener.
        assertTrue("not on screen", screen.findViewById(id).isShown());
        screen.findViewById(id).performClick();
        run(500);
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Reads only the attached child views, so the result is what is laid out on screen in
        // display order, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.song_name)).getText().toString());
        }
        return titles;
    }

    private String playing() {
        MediaPlayer player = PARVTECH_MediaPlayerService.mediaPlayer;
        // Fails unless the shared service player is playing. It then reads the path string out of
        // the shadow's DataSource by reflection, so the result compares directly with the paths
        // song returns.
        assertTrue("nothing sounds", player.isPlaying());
        return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
    }

    private String text(int id) {
        return Host.text(screen, id);
    }

    private boolean shown(int id) {
        return Host.shown(screen, id);
    }

    private Notification notification() {
        // Looks up the notification posted under id 1. After the close action the tests expect it
        // to be null.
        return Host.notification(1);
    }

    /** Presses a notification action: its PendingIntent starts the service. */
    private void press(int action) {
        service.press(notification(), action);
        // The 500 ms idle covers the 100 ms preparation of a newly chosen song.
        Screens.idle(500);
    }

    /** Another app opens a voice memo (in MediaStore, but not music) with a VIEW, as the host delivers it. */
    private File openFromAnotherApp() {
        File copy = new File(app.getFilesDir(), "Memo.mp3");
        // The copy's path gets a MediaStore row with is_music 0, so its row can be found by path
        // but it is never listed as music.
        song(copy.getAbsolutePath(), "Memo", 95000, 0);
        // These four bytes are what the screen copies into the files folder. The audio test checks
        // the copy's length against them.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(OPENED,
                () -> new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // The retriever answers 95000 ms for the copy's file uri, which the screen shows as 1:35.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(copy)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "95000");
        // Starts the screen directly with ACTION_VIEW and type audio/mpeg, as another app opening
        // a file would, instead of going through the menu tile.
        screen = Screens.start(PARVTECH_AudioPlayerDisplay.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(OPENED, "audio/mpeg"));
        run(500);
        return copy;
    }

    private void search(String query) {
        // Opens the search field with its button, then types the text. The idle lets the filtered
        // result reach the list before rows are read.
        click(R.id.search);
        ((EditText) screen.findViewById(R.id.editText)).setText(query);
        Screens.idle(10);
    }

    private int count(String table) {
        // Counts every row of a table in the app's database. In these tests myTable gains a row
        // when a song is tapped and myTable1 when a heart is set.
        return PARVTECH_myDBAdapter.myhelper.getReadableDatabase().query(table, null, null, null, null, null, null).getCount();
    }

    private int drawable(View row) {
        // Returns the resource the row's heart shows: favaddwhite when the song is not a
        // favourite, favadd when it is.
        return Host.imageResource(row.findViewById(R.id.favadd));
    }

    // ---- one test per job ----

    @Test
    public void listShowsTheDevicesMusicInTitleOrder() {
        library();
        open();
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), rows());
        View first = row(0).itemView;
        assertEquals("Alpha album", ((TextView) first.findViewById(R.id.artist_name)).getText().toString());
        // 185000 ms is 3 minutes 5 seconds, shown as 3:05 with unpadded minutes.
        assertEquals("3:05", ((TextView) first.findViewById(R.id.song_duration)).getText().toString());
        assertEquals(R.drawable.favaddwhite, drawable(first));
        // The empty-library message stays hidden when rows exist.
        assertFalse(shown(R.id.norecetlayout1));
    }

    @Test
    public void nightModeFromTheMenuDarkensTheScreenAndItsRows() {
        library();
        // The switch is set on the main menu before the screen opens, so the screen has to pick
        // the setting up when it is created.
        MainMenuTest.nightSwitch(Screens.menu()).setChecked(true);
        open();
        assertTrue(MainMenuTest.isDark(screen));
        // A row counts as dark when the luminance of its background colour is below 0.2.
        assertTrue(Color.luminance(((ColorDrawable) row(0).itemView.getBackground()).getColor()) < 0.2f);
    }

    @Test
    public void lockScreenFlagFromTheMenuMakesTheNotificationPublic() {
        library();
        open();
        tap(0);
        // Before the menu flag is set, the notification is secret.
        assertEquals(Notification.VISIBILITY_SECRET, notification().visibility);
        // Both secure settings let the lock screen show private notifications, set before the menu
        // flag is switched on.
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_show_notifications", 1);
        MainMenuTest.lockSwitch(Screens.menu()).setChecked(true);
        // Action 1 is play/pause. Pressing it makes the service post its notification again, and
        // the new one is public.
        press(1);
        assertEquals(Notification.VISIBILITY_PUBLIC, notification().visibility);
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndBackClosesIt() {
        library();
        open();
        // Mixed-case "bRa" still matches Bravo and nothing else.
        search("bRa");
        assertEquals(List.of("Bravo"), rows());
        // Back first closes the open search, bringing back the search button and the title, and
        // does not finish the screen.
        screen.onBackPressed();
        assertFalse(shown(R.id.editText));
        assertTrue(shown(R.id.search) && shown(R.id.playlisttxt));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tapRecordsTheSongStartsTheServiceAndPlays() {
        library();
        open();
        // Position 1 is Bravo in title order.
        tap(1);
        assertEquals(1, count("myTable"));
        assertTrue(PARVTECH_AudioPlayerDisplay.serviceBound);
        // The screen's static player field holds the same service instance the test wraps.
        assertEquals(service.get(), PARVTECH_AudioPlayerDisplay.player);
        assertEquals("list", PARVTECH_AudioPlayerDisplay.Manager);
        assertTrue(shown(R.id.listing2) && shown(R.id.boottomlayout));
        // Bravo's 65000 ms shows as 1:05.
        assertEquals("Bravo", text(R.id.nexttitle1));
        assertEquals("1:05", text(R.id.totalaudio1));
        assertEquals(bravo, playing());
        // The first back goes from the full player (listing2) to the list (listing1). The second
        // back finishes the screen and starts PARVTECH_MainActivity2.
        screen.onBackPressed();
        assertTrue(shown(R.id.listing1) && !shown(R.id.listing2));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(PARVTECH_MainActivity2.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void controlsPlayPauseSkipAndSeekOnBothPlayers() {
        library();
        open();
        tap(0);
        // Per the asserts, play12 pauses the full player and pause11 resumes it.
        click(R.id.play12);
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        click(R.id.pause11);
        assertEquals(alpha, playing());
        // Next from Alpha plays Bravo, and the full player's duration label changes to 1:05.
        click(R.id.nextVideo1);
        assertEquals(bravo, playing());
        assertEquals("1:05", text(R.id.totalaudio1));
        screen.onBackPressed();
        // On the mini player, play1 pauses. Afterwards pause1 and pause11 both show, so the two
        // players' buttons stay in step.
        click(R.id.play1);
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        assertTrue(shown(R.id.pause1) && shown(R.id.pause11));
        click(R.id.pause1);
        // Previous from Bravo returns to Alpha, and the mini player's label shows its 185000 ms as
        // 3:05.
        click(R.id.previousvideo);
        assertEquals(alpha, playing());
        assertEquals("3:05", text(R.id.totalaudio));
        SeekBar mini = screen.findViewById(R.id.audio_seekbar1);
        // Dragging the mini seekbar to 50 of 100 seeks to half of 185000 ms, which is 92500 ms;
        // the 1500 ms tolerance allows for playback during the idle. Both time labels then read
        // 01:32, which has zero-padded minutes, unlike the duration labels.
        Host.drag(mini, 50);
        Screens.idle(1000);
        assertEquals(92500, PARVTECH_MediaPlayerService.mediaPlayer.getCurrentPosition(), 1500);
        assertEquals(50, ((SeekBar) screen.findViewById(R.id.audio_seekbar122)).getProgress());
        assertEquals("01:32", text(R.id.audio_time));
        assertEquals("01:32", text(R.id.audio_time1));
        SeekBar full = screen.findViewById(R.id.audio_seekbar122);
        // A seek from the full seekbar moves the mini one too, so each bar follows the other.
        Host.drag(full, 10);
        Screens.idle(1000);
        assertEquals(10, mini.getProgress());
    }

    @Test
    public void notificationActionsComeBackToTheService() throws Exception {
        library();
        open();
        tap(1);
        Notification shown = notification();
        assertEquals("a", shown.getChannelId());
        assertEquals("Bravo", shown.extras.getString(Notification.EXTRA_TITLE));
        // Action indexes as these asserts use them: 0 previous, 1 play/pause, 2 next, 3 close.
        // Pressing 2 on Bravo plays Charlie, and 0 goes back to Bravo.
        press(2);
        assertEquals(charlie, playing());
        press(0);
        assertEquals(bravo, playing());
        press(1);
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        // While paused, action 1 shows the platform play icon.
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
        press(1);
        assertEquals(bravo, playing());
        // Close removes the notification, stops the sound and puts the screen back on the list
        // (listing1).
        press(3);
        assertNull(notification());
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        assertTrue(shown(R.id.listing1));
    }

    @Test
    public void heartAddsAndRemovesAFavourite() {
        library();
        open();
        // Position 2 is Charlie. The same heart view is clicked twice, so the second click undoes
        // the first.
        View heart = row(2).itemView.findViewById(R.id.favadd);
        heart.performClick();
        // After the first click the favourite is found by Charlie's path. After the second,
        // myTable1 is empty and the white heart is back.
        assertTrue(new PARVTECH_myDBAdapter(app).IsItemExist1(charlie));
        assertEquals(R.drawable.favadd, drawable(row(2).itemView));
        heart.performClick();
        assertEquals(0, count("myTable1"));
        assertEquals(R.drawable.favaddwhite, drawable(row(2).itemView));
    }

    @Test
    public void shareSendsTheCurrentFileThroughTheFileProvider() {
        library();
        open();
        tap(2);
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the file.
        click(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content uri, since a file uri would have no authority, and
        // its path ends with the song's place under Music.
        assertEquals("com.app4life.musicplayer.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Music/Charlie.mp3"));
    }

    @Test
    public void equaliserOpensTheEffectPanelForTheSession() {
        Host.installEqualiserPanel();
        library();
        open();
        tap(0);
        click(R.id.equalizer1);
        // The panel is started for a result, and the session id passed must be the service
        // player's, so the effects apply to what is sounding.
        Intent effects = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, effects.getAction());
        assertEquals(PARVTECH_MediaPlayerService.mediaPlayer.getAudioSessionId(),
                effects.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
    }

    @Test
    public void cutPausesAndOpensTheCutterWithTheSongsPath() {
        library();
        open();
        tap(1);
        // Cut pauses playback first and hands the song's path to RingdroidEditActivity under
        // FILE_PATH.
        click(R.id.cut);
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        Intent cutter = shadowOf(screen).getNextStartedActivity();
        assertEquals(RingdroidEditActivity.class.getName(), cutter.getComponent().getClassName());
        assertEquals(bravo, cutter.getStringExtra("FILE_PATH"));
    }

    @Test
    public void audioOpenedFromAnotherAppIsCopiedAndPlayedAsAFile() throws Exception {
        library();
        File copy = openFromAnotherApp();
        // The copy holds exactly the four bytes the resolver supplied for OPENED.
        assertEquals(4, Files.readAllBytes(copy.toPath()).length);
        assertEquals("1:35", text(R.id.totalaudio));
        // The title shown is the display name from the provider row, not the MediaStore title
        // Memo. The notification's text still comes from the MediaStore artist.
        assertEquals("Memo.mp3", text(R.id.nexttitle));
        // Manager reads "file" here and "list" after a tap in the list.
        assertEquals("file", PARVTECH_AudioPlayerDisplay.Manager);
        assertEquals(copy.getAbsolutePath(), playing());
        assertEquals("Memo artist", notification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Memo.mp3", notification().extras.getString(Notification.EXTRA_TITLE));
        // cutaudio passes the copy's path under Managerpath.
        click(R.id.cutaudio);
        assertEquals(copy.getAbsolutePath(), shadowOf(screen).getNextStartedActivity().getStringExtra("Managerpath"));
    }

    // ---- the rules, branches and error paths these jobs rest on ----

    @Test
    public void emptyLibraryShowsTheEmptyMessage() {
        // Only a non-music row exists, so nothing is listed, the message shows and no adapter is
        // set.
        song("Zed", 1000, 0);
        open();
        assertTrue(shown(R.id.norecetlayout1));
        assertNull(screen.Adapter);
    }

    @Test
    public void aTapAfterASearchPlaysThatSongsPlaceInTheWholeList() {
        library();
        open();
        search("CHAR");
        // Position 0 of the filtered list is Charlie, but audioIndex must be 2, Charlie's place in
        // the whole title-ordered list, so skips continue from there.
        tap(0);
        assertEquals(2, PARVTECH_MediaPlayerService.audioIndex);
        assertEquals(charlie, playing());
        assertEquals("3:20", text(R.id.totalaudio));
        assertEquals("Charlie artist", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aSongIsRecordedAsRecentOncePerPathAndALaterTapGoesThroughTheBroadcast() {
        library();
        open();
        // Three taps on two paths. The first tap starts the service and the later taps reach it
        // without another start. Alpha is recorded only once, so myTable ends with 2 rows.
        tap(0);
        tap(2);
        tap(0);
        assertEquals(1, service.starts());
        assertEquals(2, count("myTable"));
        assertEquals(alpha, playing());
    }

    @Test
    public void skippingAndCompletionWrapAroundBothEnds() throws Exception {
        library();
        open();
        tap(0);
        // Previous on the first song wraps to the last one, Charlie, whose 200000 ms shows as
        // 3:20.
        click(R.id.previousvideo1);
        assertEquals(charlie, playing());
        assertEquals("3:20", text(R.id.totalaudio1));
        screen.onBackPressed();
        // Next on the last song wraps to the first, Alpha. Notification previous from Alpha then
        // wraps back to Charlie.
        click(R.id.nextVideo);
        assertEquals(alpha, playing());
        press(0);
        assertEquals(charlie, playing());
        // Waiting 200000 ms covers Charlie's full length, so it completes and playback wraps to
        // Alpha.
        run(200000);
        assertEquals(alpha, playing());
    }

    /** The session callback (as the system delivers a transport control) and completion advance the track. */
    @Test
    public void sessionCallbackAndCompletionAdvanceTheTrack() throws Exception {
        library();
        open();
        tap(1);
        Host.sendToSession(PARVTECH_MediaPlayerService.mediaSession, "onNext");
        run(500);
        assertEquals(charlie, playing());
        Host.sendToSession(PARVTECH_MediaPlayerService.mediaSession, "onPrevious");
        run(500);
        assertEquals(bravo, playing());
        // Bravo lasts 65000 ms, so a 65000 ms wait lets it complete and Charlie follows.
        run(65000);
        assertEquals(charlie, playing());
        assertEquals("3:20", text(R.id.totalaudio));
        // Notification next from Charlie wraps to Alpha.
        press(2);
        assertEquals(alpha, playing());
    }

    @Test
    public void unpluggedHeadphonesPauseAndACallPausesAndResumes() {
        library();
        open();
        tap(0);
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // A ringing call pauses playback. Going back to idle resumes the same song.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "555");
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "555");
        assertEquals(alpha, playing());
        // The becoming-noisy broadcast, as sent when headphones are unplugged, pauses playback and
        // switches the notification to its play icon.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        run(10);
        assertFalse(PARVTECH_MediaPlayerService.mediaPlayer.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, notification().actions[1].icon);
    }

    @Test
    public void aTapStopsTheOtherPlayerThatSounds() throws Exception {
        library();
        PARVTECH_MediaPlayerService3.context2 = Robolectric.buildService(PARVTECH_MediaPlayerService3.class).create().get();
        // Another service's player is set playing Charlie before the screen opens. Tapping Alpha
        // must stop it, clear the static field and play Alpha instead.
        MediaPlayer recent = new MediaPlayer();
        recent.setDataSource(charlie);
        recent.prepare();
        recent.start();
        PARVTECH_MediaPlayerService3.mediaPlayer3 = recent;
        open();
        tap(0);
        assertFalse(recent.isPlaying());
        assertNull(PARVTECH_MediaPlayerService3.mediaPlayer3);
        assertEquals(alpha, playing());
    }

    @Test
    public void aFileOpenedWhileTheServiceIsBoundReplacesTheSongThroughTheBroadcast() {
        library();
        open();
        tap(0);
        // The service is already bound by the tap, so the opened copy replaces Alpha and the
        // notification takes Memo's artist.
        File copy = openFromAnotherApp();
        assertEquals(copy.getAbsolutePath(), playing());
        assertEquals("Memo artist", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    /** The copy in the app's own folder is in no MediaStore row and here has no duration either. */
    @Test
    public void anOpenedFileMissingFromTheMediaStorePlaysFromItsRowAndByWrappingBack() {
        library();
        String copy = new File(app.getFilesDir(), "Memo.mp3").getAbsolutePath();
        // Only player info is registered for the copy, with no preparation delay. With no
        // MediaStore row and no retriever duration, the label reads 0:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy), new ShadowMediaPlayer.MediaInfo(95000, 0));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(OPENED, () -> new ByteArrayInputStream(new byte[]{1}));
        screen = Screens.start(PARVTECH_AudioPlayerDisplay.class, new Intent(Intent.ACTION_VIEW).setDataAndType(OPENED, "audio/mpeg"));
        run(500);
        assertEquals(copy, playing());
        assertEquals("0:00", text(R.id.totalaudio));
        // After tapping Alpha, previous from the first position wraps back to the copy, which
        // again shows 0:00.
        tap(0);
        click(R.id.previousvideo1);
        assertEquals(copy, playing());
        assertEquals("0:00", text(R.id.totalaudio1));
        tap(1);
        screen.onBackPressed();
        ((RecyclerView) screen.findViewById(R.id.recyclerview)).scrollToPosition(3);
        tap(3);
        assertEquals(copy, playing());
    }

    @Test
    public void aSongWithoutADurationCanBeFavouredTappedAndReached() {
        library();
        // Delta's duration is set to NULL in the table, while the player still reports 5000 ms for
        // it.
        String delta = song("Delta", 5000, 1);
        Provider.media.execSQL("UPDATE audio SET duration = NULL WHERE title = 'Delta'");
        open();
        // Position 3 is Delta, after Charlie.
        row(3).itemView.findViewById(R.id.favadd).performClick();
        assertTrue(new PARVTECH_myDBAdapter(app).IsItemExist1(delta));
        tap(3);
        assertEquals(delta, playing());
        assertEquals("0:00", text(R.id.totalaudio));
        // From Charlie, next reaches Delta. Letting Charlie complete over 200000 ms also lands on
        // Delta.
        tap(2);
        click(R.id.nextVideo1);
        assertEquals(delta, playing());
        tap(2);
        run(200000);
        assertEquals(delta, playing());
    }

    @Test
    public void withAnEmptyLibraryAnOpenedFilePlaysAndSearchKeepsTheEmptyMessage() {
        PARVTECH_MediaPlayerService.activeAudio = null; // as a fresh process has it
        // The library is empty here, so the memo is the only thing to play. Searching afterwards
        // still shows the empty message.
        File copy = openFromAnotherApp();
        assertEquals(copy.getAbsolutePath(), playing());
        assertEquals("Memo artist", notification().extras.getString(Notification.EXTRA_TEXT));
        search("m");
        assertTrue(shown(R.id.norecetlayout1));
    }

    /** The platform also hands what the service sends its session's controller to the session's callback. */
    @Test
    public void aNotificationSkipSkipsOnceWhenTheSessionGetsItToo() {
        library();
        open();
        tap(0);
        // The skip must move exactly one track even when the session callback receives it too:
        // Alpha to Bravo, then back to Alpha.
        Host.passOnToSession(PARVTECH_MediaPlayerService.mediaSession, () -> press(2));
        run(500);
        assertEquals(bravo, playing());
        Host.passOnToSession(PARVTECH_MediaPlayerService.mediaSession, () -> press(0));
        run(500);
        assertEquals(alpha, playing());
    }

    @Test
    public void aSessionSkipWhileTheAlbumsServiceRunsSkips() {
        library();
        open();
        tap(0);
        ActivityManager.RunningServiceInfo albums = new ActivityManager.RunningServiceInfo();
        albums.service = new ComponentName(app, PARVTECH_MediaPlayerService1.class);
        // The shadow ActivityManager reports PARVTECH_MediaPlayerService1 as running. Session
        // skips must still move this service's track.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(albums));
        Host.sendToSession(PARVTECH_MediaPlayerService.mediaSession, "onNext");
        run(500);
        assertEquals(bravo, playing());
        Host.sendToSession(PARVTECH_MediaPlayerService.mediaSession, "onPrevious");
        run(500);
        assertEquals(alpha, playing());
    }

    @Test
    public void aSongThatCannotBeOpenedStopsTheService() {
        library();
        // Opening Alpha's path throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(alpha), new IOException("unreadable"));
        open();
        // as a device does, a player in the wrong state refuses prepareAsync
        shadowOf(PARVTECH_MediaPlayerService.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The row is clicked without run, so only the starts are delivered, and the service must
        // then stop itself.
        row(0).itemView.performClick();
        service.deliverStarts();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void stopMusicAndTheServicesDestroyLeaveNoPlayerNorFocusBehind() {
        library();
        open();
        tap(0);
        MediaPlayer player = PARVTECH_MediaPlayerService.mediaPlayer;
        // as a device does, a player in the wrong state throws
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        PARVTECH_MediaPlayerService.stopMusic();
        assertFalse(player.isPlaying());
        service.get().onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(service.get(), shadowOf(app.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aShortFocusLossAfterALastingOneIsIgnoredAndFocusBackPlaysAgain() {
        library();
        open();
        tap(0);
        // A lasting loss comes first, then two transient ones. The final gain must still set Alpha
        // playing again.
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        service.get().onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        run(500);
        assertEquals(alpha, playing());
    }

    @Test
    public void aDestroyedScreenStopsItsRefreshLoops() {
        ActivityController<PARVTECH_AudioPlayerDisplay> shown = Robolectric.buildActivity(PARVTECH_AudioPlayerDisplay.class).setup();
        Screens.idle(1000);
        shown.destroy();
        Robolectric.buildActivity(PARVTECH_AudioPlayerDisplay.class).setup().destroy();
        // mediaPlayer is cleared after both screens are destroyed. The assertion holds only if
        // nothing left running by those screens sets a player during the 3000 ms idle.
        PARVTECH_MediaPlayerService.mediaPlayer = null;
        Screens.idle(3000);
        assertNull(PARVTECH_MediaPlayerService.mediaPlayer);
    }
}
