/*
 * Tests the cut screen RingdroidEditActivity against real files on Robolectric's external storage
 * and against a fake media store. setUp writes an MP3 of 40 numbered frames behind an ID3v2 tag
 * and a one-second WAV with an extra LIST chunk. It also registers FakeMediaStore under the media
 * store authority, so the screen's insertions land in its static rows. Each test opens the screen
 * through open, using one of the extra keys its callers send, and drives it through save. It then
 * compares the written bytes with ones rebuilt by frame and wav, and reads the registered row back
 * through mediaRow.
 */
package com.zenvatra.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The cutter (job 13): opened by its callers, cuts MP3 by frames and WAV by samples, refuses the rest. */
@RunWith(RobolectricTestRunner.class)
public class CutterTest {

    /**
     * The four public directories a cut may land in; the refusal test checks that each of them
     * stays empty or absent.
     */
    private static final String[] KIND_DIRS = {Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_MUSIC};

    /** The media store: keeps what is inserted and returns it (booleans stored as 1/0, as SQLite does). */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test methods see one list;
         * it outlives each test, hence the clear in setUp.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and order are ignored: every inserted row comes back with its
            // columns in the projection's order, and mediaRow picks the right one by path.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    Object value = row.get(projection[i]);
                    // A Boolean flag such as IS_ALARM becomes 1 or 0 so that Cursor.getInt in
                    // mediaRow can read it; a column the row lacks comes back as null.
                    values[i] = value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new row's id is its 1-based position, so the first insertion returns the given
            // URI with /1 appended.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File mp3, wav;

    @Before
    public void setUp() throws IOException {
        // Rows left by an earlier test would otherwise break the zero-row check in the refusal
        // test.
        FakeMediaStore.rows.clear();
        // Content resolver calls on MediaStore URIs in this process now reach the fake instead of
        // the framework's store.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        File music = Environment.getExternalStorageDirectory();
        music.mkdirs();
        // An ID3v2 tag (holding what looks like a frame header) before 40 frames of 1152 samples
        ByteArrayOutputStream song = new ByteArrayOutputStream();
        // The ten-byte header's size bytes give a body of 8, which holds the frame-header-like
        // bytes. The expected MP3 cut starts at frame 4 and contains none of them, so the tag must
        // not be taken for audio.
        song.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 8, (byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0, 0, 0, 0, 0});
        for (int i = 0; i < 40; i++) {
            song.write(frame(i));
        }
        mp3 = write(new File(music, "song.mp3"), song.toByteArray());
        // 8000 samples at 8000 Hz make exactly one second, the length opensTheSongEachCallerPasses
        // expects.
        wav = write(new File(music, "song.wav"), wav(0, 8000, true));
    }

    /** MPEG1 Layer III, 128 kbit/s, 44.1 kHz, mono; odd frames padded; the payload holds the index. */
    private static byte[] frame(int index) {
        int padding = index % 2;
        // 144 * 128000 / 44100 is 417 in integer division, so even frames are 417 bytes and odd
        // ones 418.
        byte[] frame = new byte[144 * 128000 / 44100 + padding];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        // Sets the padding bit on odd frames, so the header agrees with the extra byte.
        frame[2] = (byte) (0x90 | padding << 1);
        frame[3] = (byte) 0xC0;
        // Makes each frame's bytes differ, so a cut that starts or ends one frame off fails
        // assertArrayEquals.
        frame[10] = (byte) index;
        return frame;
    }

    /** 16-bit mono PCM at 8000 Hz holding samples from..to-1 (each sample's value is its index). */
    private static byte[] wav(int from, int to, boolean withListChunk) {
        int size = (to - from) * 2;
        // A 44-byte canonical header, two bytes per sample and 12 for the LIST chunk: wav(0, 8000,
        // true) is 16056 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + size + (withListChunk ? 12 : 0)).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own first 8 bytes.
        b.put(ascii("RIFF")).putInt(b.capacity() - 8).put(ascii("WAVE"));
        // The fmt fields in order: 16-byte chunk, PCM, one channel, 8000 Hz, 16000 bytes per
        // second, 2-byte blocks, 16 bits per sample.
        b.put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        if (withListChunk) {
            // Placed between fmt and data, so the data chunk is not at the canonical offset; the
            // declared size 3 plus one pad byte fills the 4 bytes written.
            b.put(ascii("LIST")).putInt(3).put(new byte[4]); // odd size: one pad byte
        }
        b.put(ascii("data")).putInt(size);
        for (int s = from; s < to; s++) {
            // Values up to 7999 fit a short exactly, so each sample equals its index and a cut off
            // by one sample is caught.
            b.putShort((short) s);
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static File write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static RingdroidEditActivity open(String key, File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingdroidEditActivity.class);
        intent.putExtra(key, file.getAbsolutePath());
        // Only the favourites screen sends favextra beside the path, so only this key adds it,
        // with the value FavouritesTest sees sent.
        if (key.equals("favpath")) {
            intent.putExtra("favextra", "favextra1");
        }
        return Screens.start(RingdroidEditActivity.class, intent);
    }

    /** Fills the fields, picks the kind, taps Save and returns the message. */
    private static String save(RingdroidEditActivity editor, String start, String end, String name, int kind) {
        ((TextView) editor.findViewById(R.id.cutstart)).setText(start);
        ((TextView) editor.findViewById(R.id.cutend)).setText(end);
        ((TextView) editor.findViewById(R.id.cutname)).setText(name);
        // The kind is clicked before Save, so the save sees the chosen directory and media flag.
        editor.findViewById(kind).performClick();
        editor.findViewById(R.id.cutsave).performClick();
        return Host.text(editor, R.id.cutstatus);
    }

    private static File saved(String dir, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(dir), name);
    }

    /** The media store's row for the file: title, MIME type and the given kind flag. */
    private static String mediaRow(File file, String flag) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.MIME_TYPE, flag},
                null, null, null)) {
            // Every row is scanned because the fake ignores the selection; the match is on DATA
            // against the absolute path, and null means no row was registered.
            while (c.moveToNext()) {
                if (file.getAbsolutePath().equals(c.getString(0))) {
                    return c.getString(1) + " " + c.getString(2) + " " + c.getInt(3);
                }
            }
        }
        return null;
    }

    /**
     * The intents the five callers build. Started directly: the player screens' cut buttons cannot
     * be reached yet (All Songs fails on opening under Robolectric, its seek-bar tick asks an empty
     * MediaPlayer for its duration; that screen is being fixed separately).
     */
    @Test
    public void opensTheSongEachCallerPasses() {
        // Each of the five caller keys must give the same screen: the file's name and 8000 samples
        // / 8000 Hz = 1.00 s.
        for (String key : new String[]{"FILE_PATH", "Managerpath", "Album_path", "favpath", "recentsong"}) {
            RingdroidEditActivity editor = open(key, wav);
            assertEquals(key, "song.wav", Host.text(editor, R.id.cutfilename));
            assertEquals(key, "Length: 1.00 s", Host.text(editor, R.id.cutlength));
        }
    }

    @Test
    public void cutsAnMp3ByWholeFramesAndRegistersIt() throws IOException {
        RingdroidEditActivity editor = open("FILE_PATH", mp3);
        // 40 * 1152 / 44100 = 1.0449 s, shown with two decimals.
        assertEquals("Length: 1.04 s", Host.text(editor, R.id.cutlength)); // 40 frames of 1152 / 44100 s
        File out = saved(Environment.DIRECTORY_ALARMS, "Wake up.mp3");
        // The spaces around the name must be trimmed, both in the saved file name and in the
        // stored title.
        assertEquals("Saved as " + out.getAbsolutePath(), save(editor, "0.1", "0.5", " Wake up ", R.id.kindalarm));
        // frame i starts at i * 1152 / 44100 s: frames 4..19 start within [0.1, 0.5)
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Frame 4 starts at 4608 / 44100 = 0.1045 s, the first at or after 0.1. Frame 19 starts at
        // 21888 / 44100 = 0.4963 s, and frame 20 at 0.5224 s falls outside. That gives 16 whole
        // frames, without the tag.
        for (int i = 4; i <= 19; i++) {
            expected.write(frame(i));
        }
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(out.toPath()));
        // The alarm flag reads 1 through the fake's Boolean conversion.
        assertEquals("Wake up audio/mpeg 1", mediaRow(out, MediaStore.Audio.Media.IS_ALARM));
    }

    @Test
    public void cutsAWavByWholeSamplesAndRegistersIt() throws IOException {
        RingdroidEditActivity editor = open("recentsong", wav);
        File out = saved(Environment.DIRECTORY_NOTIFICATIONS, "Ping.wav");
        // 0.25 s and 0.5 s at 8000 Hz are samples 2000 and 4000, with the end exclusive.
        assertEquals("Saved as " + out.getAbsolutePath(), save(editor, "0.25", "0.5", "Ping", R.id.kindnotification));
        // samples 2000..3999, a valid header with the new sizes, the LIST chunk left out
        assertArrayEquals(wav(2000, 4000, false), Files.readAllBytes(out.toPath()));
        assertEquals("Ping audio/x-wav 1", mediaRow(out, MediaStore.Audio.Media.IS_NOTIFICATION));
    }

    @Test
    public void refusesAMissingNameAWrongRangeAndOtherFilesWritingNothing() throws IOException {
        RingdroidEditActivity editor = open("FILE_PATH", mp3);
        // A name of only a space counts as missing.
        assertEquals("Enter a name for the new sound", save(editor, "0", "0.5", " ", R.id.kindringtone));
        // Equal start and end is refused rather than saved as an empty sound.
        assertEquals("The end must be after the start", save(editor, "0.5", "0.5", "Tone", R.id.kindmusic));

        // The file exists but is named .m4a and holds neither MP3 nor WAV data, so only the type
        // check can refuse it.
        File m4a = write(new File(mp3.getParentFile(), "song.m4a"), ascii("\0\0\0\u0018ftypM4A \0\0\0\0isomM4A "));
        editor = open("Managerpath", m4a);
        assertEquals("Only MP3 and WAV files can be cut", save(editor, "0", "1", "Tone", R.id.kindringtone));
        // gone.mp3 is never written, so reading fails; the test fixes only the start of the
        // message.
        editor = open("Album_path", new File(mp3.getParentFile(), "gone.mp3"));
        assertTrue(save(editor, "0", "1", "Tone", R.id.kindringtone).startsWith("Cannot read "));

        // A directory may not exist at all, which is why a null from File.list is accepted.
        for (String dir : KIND_DIRS) {
            String[] files = Environment.getExternalStoragePublicDirectory(dir).list();
            assertTrue(dir, files == null || files.length == 0);
        }
        // No refused save may register a row.
        assertEquals(0, FakeMediaStore.rows.size());
    }
}
