/*
 * Lets the user cut a song into a new sound file. onCreate takes the song's path from whichever
 * extra the calling screen set, opens it with SoundCutter and fills the end field with the song's
 * length. The save button's handler checks the name and both times, asks the cutter for the part's
 * bytes, and writes them under a free name in the chosen kind's public folder. It then adds a
 * media store row flagged with that kind and returns the new path as the result. The cutter field
 * is set only when the file opened as MP3 or WAV, and save relies on it staying null otherwise.
 */
package com.zenvatra.musicplayer;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The editor that the player screens pass the song's path to "for editing" (cut). It keeps the
 * part between a start and an end (seconds) and saves it as a new ringtone, alarm, notification or
 * music file in that kind's public folder, registered with the media store.
 */
public class RingdroidEditActivity extends AppCompatActivity {

    public static String ringtune;
    public static String load;

    /**
     * Null until onCreate opens a readable MP3 or WAV. Every early return in onCreate leaves it
     * null, and save then returns at once, so the screen only shows the status text.
     */
    private SoundCutter cutter;
    private EditText startText, endText, nameText;
    private RadioGroup kindGroup;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringdroid_edit);
        startText = findViewById(R.id.cutstart);
        endText = findViewById(R.id.cutend);
        nameText = findViewById(R.id.cutname);
        kindGroup = findViewById(R.id.cutkind);
        status = findViewById(R.id.cutstatus);
        // The listener is set before any early return below, so a tap always reaches save, which
        // does nothing while cutter is null.
        findViewById(R.id.cutsave).setOnClickListener(view -> save());

        // Each player screen passes the path under its own key; favourites add the "favextra" marker.
        Intent intent = getIntent();
        // The keys are tried in this order and the first non-null value wins; with none of them
        // set the screen only reports that no song was given.
        String path = intent.getStringExtra("FILE_PATH");
        if (path == null) path = intent.getStringExtra("Managerpath");
        if (path == null) path = intent.getStringExtra("Album_path");
        if (path == null) path = intent.getStringExtra("favpath");
        if (path == null) path = intent.getStringExtra("recentsong");
        if (path == null) {
            status.setText("No song was given to cut");
            return;
        }
        ((TextView) findViewById(R.id.cutfilename)).setText(new File(path).getName());
        try {
            // open reads the whole file into memory. For a file that is neither MP3 nor WAV it
            // returns null rather than throwing, hence the separate null check below.
            cutter = SoundCutter.open(path);
        } catch (IOException e) {
            status.setText("Cannot read " + path);
            return;
        }
        if (cutter == null) {
            status.setText("Only MP3 and WAV files can be cut");
            return;
        }
        ((TextView) findViewById(R.id.cutlength)).setText(String.format(Locale.US, "Length: %.2f s", cutter.seconds));
        // The default end is the length rounded up to hundredths, e.g. 215.004 s gives
        // ceil(21500.4) / 100 = 215.01. It is never below the length, so saving with it keeps
        // every frame or sample up to the song's end even though the cutter excludes the end
        // itself.
        endText.setText(String.format(Locale.US, "%.2f", Math.ceil(cutter.seconds * 100) / 100));
    }

    private void save() {
        // Nothing can be cut; the reason is already shown
        if (cutter == null) {
            return;
        }
        // The name is trimmed first, so a name of only spaces counts as empty.
        String name = nameText.getText().toString().trim();
        if (name.isEmpty()) {
            status.setText("Enter a name for the new sound");
            return;
        }
        double start, end;
        try {
            // An empty or non-numeric field throws NumberFormatException, which the catch below
            // turns into a message.
            start = Double.parseDouble(startText.getText().toString());
            end = Double.parseDouble(endText.getText().toString());
        } catch (NumberFormatException e) {
            status.setText("Enter the start and the end in seconds");
            return;
        }
        // Equal times are refused as well. The cutter can still return null for a positive span
        // when no frame or sample starts inside it, e.g. a start past the song's end.
        if (end <= start) {
            status.setText("The end must be after the start");
            return;
        }
        byte[] part = cutter.cut(start, end);
        if (part == null) {
            status.setText("There is no sound between the start and the end");
            return;
        }

        // Ringtone is the default: these three values stay as set here when no button is checked
        // (id -1) or when none of the alarm, notification or music buttons is.
        String folder = Environment.DIRECTORY_RINGTONES;
        String flag = MediaStore.Audio.Media.IS_RINGTONE;
        String kind = Constants.IS_RINGTONE;
        int checked = kindGroup.getCheckedRadioButtonId();
        if (checked == R.id.kindalarm) {
            folder = Environment.DIRECTORY_ALARMS;
            flag = MediaStore.Audio.Media.IS_ALARM;
            kind = Constants.IS_ALARM;
        } else if (checked == R.id.kindnotification) {
            folder = Environment.DIRECTORY_NOTIFICATIONS;
            flag = MediaStore.Audio.Media.IS_NOTIFICATION;
            kind = Constants.IS_NOTIFICATION;
        } else if (checked == R.id.kindmusic) {
            folder = Environment.DIRECTORY_MUSIC;
            flag = MediaStore.Audio.Media.IS_MUSIC;
            kind = Constants.IS_MUSIC;
        }
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        // An existing folder is fine; if the folder cannot be made, the FileOutputStream below
        // throws and the status shows the path.
        dir.mkdirs();
        String extension = cutter.wav ? ".wav" : ".mp3";
        // A slash would turn the name into a sub-folder path, so it becomes an underscore; e.g.
        // "a/b" saves as "a_b.mp3".
        String fileName = name.replace('/', '_');
        File file = new File(dir, fileName + extension);
        // An existing sound of that name is kept: the new one gets a number
        for (int i = 2; file.exists(); i++) {
            // Numbering starts at 2 and stops at the first free name. With "Tone.mp3" and "Tone
            // 2.mp3" present, the new file becomes "Tone 3.mp3".
            file = new File(dir, fileName + " " + i + extension);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(part);
        } catch (IOException e) {
            // A partly written file is removed, so a failed save leaves no broken sound in the
            // folder.
            file.delete();
            status.setText("Cannot write " + file.getAbsolutePath());
            return;
        }

        ContentValues values = new ContentValues();
        // DATA points the new row at the written file, and the flag column chosen above marks it
        // as a ringtone, alarm, notification or music.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, cutter.wav ? "audio/x-wav" : "audio/mpeg");
        values.put(flag, true);
        getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        // This status is shown whatever the insert returns.
        status.setText("Saved as " + file.getAbsolutePath());
        // The path goes under Constants.FILE_NAME and true goes under the chosen kind's key. The
        // activity stays open, so another part of the same song can be saved.
        setResult(RESULT_OK, new Intent().putExtra(Constants.FILE_NAME, file.getAbsolutePath()).putExtra(kind, true));
    }
}
