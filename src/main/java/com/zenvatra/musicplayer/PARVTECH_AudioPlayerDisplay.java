/*
 * Shows the device's music library as a searchable list next to a player panel, and plays the
 * chosen track through the main media service. When the activity is launched with a content URI,
 * it copies that file into app storage, reads its metadata, appends it to the list and plays it.
 * Otherwise it rebuilds the panel from the service's static player and session. Playback state is
 * shared through static fields: the service's mediaPlayer, audioIndex and transportControls, and
 * this class's audioList, Manager and serviceBound. Every track change goes through playAudio1,
 * which stores the list and index with StorageUtil, then either starts and binds the service or
 * sends Broadcast_PLAY_NEW_AUDIO. Two Handler loops refresh the seek bars and remaining-time
 * labels each second, and listing1 and listing2 switch between the list and the full player.
 */
package com.zenvatra.musicplayer;

import static com.zenvatra.musicplayer.PARVTECH_MediaPlayerService.mediaPlayer;
import static com.zenvatra.musicplayer.PARVTECH_MediaPlayerService.transportControls;
import static com.zenvatra.musicplayer.PARVTECH_MediaPlayerService1.mediaPlayer1;
import static com.zenvatra.musicplayer.PARVTECH_MediaPlayerService2.mediaPlayer2;
import static com.zenvatra.musicplayer.PARVTECH_MediaPlayerService3.mediaPlayer3;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Nearly all views and playback fields are static, so each new instance of this screen overwrites
 * the values left by the previous one, and other classes can read them directly.
 */
public class PARVTECH_AudioPlayerDisplay extends Activity {
    /**
     * Action of the broadcast that onCreate and playAudio1 send when serviceBound is true, always
     * after the new index has been written with StorageUtil.storeAudioIndex.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.example.audioplayer.PlayNewAudio";
    /**
     * Selects where the current track's path and title come from. It is "file" while a file opened
     * through the launch intent is playing, and "list" once playAudio1 has played a library entry.
     * It is assigned only string literals in this class.
     */
    public static String Manager = "file";
    /**
     * Absolute path of the local copy of the opened file; onCreate also uses it as the DATA
     * selection argument when looking the file up in the media store.
     */
    public static String Path;
    public static String currentSongPath;
    /**
     * Tracks backing the list and the service queue; audioIndex and adapter positions are indices
     * into it. onCreate replaces it, loadAudio may replace it again, and an opened file is
     * appended at the end.
     */
    public static ArrayList<Audio> audioList;
    public static LinearLayout bottomLayout, bottomlayout;
    public static ImageView cuter, share;
    public static ImageView equalizer1;
    /**
     * Name of the local copy, shown as the title while Manager is "file".
     */
    public static String file_title_name;
    public static LinearLayout listing1, listing2;
    /**
     * Static handler that both refresh loops repost through; onCreate assigns it twice, so the
     * second Handler is the one left in this field.
     */
    public static Handler mHandler1;
    public static SeekBar mSeekBar;
    public static LinearLayout nextSongTitleLayout;
    public static ImageView nextVideo1;
    /**
     * Title of the currently selected list track; the next, previous and item-click paths set it
     * before writing it into both title views.
     */
    public static String nextaudiotitle;
    public static LinearLayout nextsongpreview;
    public static TextView nexttitle, nexttitle1, totalaudio, totalaudio1;
    /**
     * The play buttons (play, play12) are shown while audio is playing, and clicking one pauses.
     * The pause buttons (pause, pause12) are shown while paused, and clicking one resumes. Each
     * click swaps the pair.
     */
    public static ImageButton play;
    public static ImageButton pause;
    public static ImageView play12;
    public static ImageView pause12;
    public static String pauseclick = "Nora";
    public static String playclick = "Lena";
    /**
     * Service instance obtained from the binder in serviceConnection4; it is null until the first
     * bind completes.
     */
    public static PARVTECH_MediaPlayerService player;
    public static ImageView playlist, previousvideo1;
    public static TextView playlisttxt;
    public static LinearLayout seekLayout, seeklayout;
    public static String seekBarMode = "Oskar";
    /**
     * Decides how playAudio1 and onCreate reach the service. When false, they store the list and
     * index, then start and bind it. When true, they store only the index and broadcast.
     */
    public static boolean serviceBound;
    public static LinearLayout showfull;
    public static String manufacturer = Build.MANUFACTURER;

    @TargetApi(Build.VERSION_CODES.O)
    public static ServiceConnection serviceConnection4 = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            PARVTECH_MediaPlayerService.LocalBinder binder = (PARVTECH_MediaPlayerService.LocalBinder) iBinder;
            player = binder.getService();
            // After this, later plays take the broadcast path instead of starting and binding
            // again.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Runs when the connection to the service is lost, so the next play starts and binds
            // the service again.
            serviceBound = false;
        }
    };

    public RecyclerView recyclerView;
    public ImageView nextVideoButton;
    public ImageView previousVideoButton;
    public Audio currentAudio;
    /**
     * Current playback position in whole seconds, written by both refresh loops.
     */
    public int currentSecond;
    private TextView empty;
    // metadata of an opened file, read from the media store
    public String album;
    public String artist;
    public String title;
    public String duration;
    public String albumId;
    public ImageView cutButton;
    public ImageView searchButton;
    public RelativeLayout topLayout;
    /**
     * Remaining-time labels: the first is filled by displayCurrentTime for mSeekBar, the second by
     * displayCurrentTime1 for secondSeekBar.
     */
    private TextView mPlayTimeTextView, mPlayTimeTextView1;
    public RelativeLayout contentLayout;
    public ImageView backButton;
    public SeekBar secondSeekBar;
    public EditText SearchBar;
    /**
     * Stays null when the library is empty because initRecyclerView then builds no adapter;
     * filterQuery checks for this.
     */
    public PARVTECH_SongsAdapter Adapter;
    public RelativeLayout emptyLayout;
    // the two refresh loops, removed when the screen is destroyed
    private Runnable refresh1, refresh2;

    /**
     * Writes the remaining time and the played share (0–100) for mSeekBar. Example: duration
     * 200000 ms and position 50000 ms give the label formatTime(150000) = "02:30" and progress 25.
     */
    private void displayCurrentTime() {
        if (mediaPlayer == null) {
            return;
        }

        String timeLeft = formatTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
        mPlayTimeTextView.setText(timeLeft);
        // The cast to float makes the division fractional; with a duration of 0 the result is NaN,
        // which the int cast turns into 0.
        float timePassed = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100;
        mSeekBar.setProgress((int) timePassed);

    }

    /**
     * Same computation as displayCurrentTime, but it writes to the second label and secondSeekBar,
     * which sit on the other panel.
     */
    private void displayCurrentTime1() {
        if (mediaPlayer == null) {
            return;
        }
        String timeLeft = formatTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
        mPlayTimeTextView1.setText(timeLeft);
        float timePassed = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 100;
        secondSeekBar.setProgress((int) timePassed);

    }

    /**
     * Truncates to whole seconds and pads minutes and seconds to two digits. Hours appear only
     * when non-zero and are not padded. Examples: 150000 gives "02:30"; 3725000 gives 3725 s, 62
     * min, 1 h, so "1:02:05".
     */
    private String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hours == 0 ? "" : hours + ":");
        sb.append(String.format(Locale.US, "%02d:%02d", minutes % 60, seconds % 60));
        return sb.toString();

    }

    /**
     * Pauses playback, then opens the editor activity. In list mode it passes the current list
     * entry's path as FILE_PATH; in file mode it passes the local copy's path as Managerpath. Any
     * other Manager value opens nothing. It needs a non-null mediaPlayer, and storageFile must be
     * set in file mode. The cuter button uses this method.
     */
    private void openCutter1(View view) {
        Log.d("cutting", "onCreate: cutworking");
        // Manager holds only literals assigned in this class, and equal literals are the same
        // interned object, so this == comparison matches them.
        if (Manager == "list") {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // Pausing the player and then the session transport keeps the service's own
                // playback state and notification in step with the player.
                transportControls.pause();
            }
            Intent intent = new Intent(PARVTECH_AudioPlayerDisplay.this, RingdroidEditActivity.class);
            // audioIndex must be a valid index into audioList here, or get throws.
            intent.putExtra("FILE_PATH", audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData());
            Log.d("path", "onCreate: " + audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData());
            startActivity(intent);
        } else if (Manager == "file") {
            Log.d("holmttttt", "onCreate: elseworking");
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                transportControls.pause();
            }
            Intent intent = new Intent(PARVTECH_AudioPlayerDisplay.this, RingdroidEditActivity.class);
            intent.putExtra("Managerpath", PARVTECH_MainActivity2.storageFile.getAbsolutePath());
            Log.d("path786", "onCreate: " + PARVTECH_MainActivity2.storageFile.getAbsolutePath());
            startActivity(intent);
        }
    }

    /**
     * Same steps as openCutter1; the cutButton view uses this one.
     */
    private void openCutter2(View view) {
        Log.d("cutting", "onCreate: cutworking");
        if (Manager == "list") {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                transportControls.pause();
            }
            Intent intent = new Intent(PARVTECH_AudioPlayerDisplay.this, RingdroidEditActivity.class);
            intent.putExtra("FILE_PATH", audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData());
            Log.d("path", "onCreate: " + audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData());
            startActivity(intent);
        } else if (Manager == "file") {
            Log.d("holmttttt", "onCreate: elseworking");
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                transportControls.pause();
            }
            Intent intent = new Intent(PARVTECH_AudioPlayerDisplay.this, RingdroidEditActivity.class);
            intent.putExtra("Managerpath", PARVTECH_MainActivity2.storageFile.getAbsolutePath());
            Log.d("path786", "onCreate: " + PARVTECH_MainActivity2.storageFile.getAbsolutePath());
            startActivity(intent);
        }
    }

    /**
     * Opens the system audio-effects panel bound to the main player's audio session, tagged as
     * music. It needs a non-null mediaPlayer. If no activity handles the intent, the exception is
     * swallowed and nothing opens.
     */
    public static void openEqualizer(@NonNull Activity activity) {
        final int sessionId = mediaPlayer.getAudioSessionId();
        if (sessionId != AudioEffect.ERROR_BAD_VALUE) {
            try {
                final Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                effects.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
                effects.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
                activity.startActivityForResult(effects, 0);
            } catch (ActivityNotFoundException notFound) {
            }

        }
    }

    /**
     * Spins the view from 180 to 0 degrees over 500 ms, leaving it at rotation 0; the play/pause
     * listeners call it after swapping icons.
     */
    public static void rotate_Clockwise(View button) {
        ObjectAnimator rotate;
        rotate = ObjectAnimator.ofFloat(button, "rotation", 180, 0);
        rotate.setDuration(500);
        rotate.start();
    }

    /**
     * The keyboard can only be hidden using the window token of a focused view, so nothing happens
     * when nothing has focus.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is already shown
     * hides it.
     */
    private static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both loops repost through whatever mHandler1 holds, so removing both here stops them. If
        // another instance has replaced the handler, the isDestroyed check at the top of each loop
        // ends them instead.
        mHandler1.removeCallbacks(refresh1);
        mHandler1.removeCallbacks(refresh2);
        super.onDestroy();
    }

    /**
     * With no tracks it shows the empty-state layout; otherwise it wires the list with a vertical
     * layout and dividers. Each call adds another divider decoration, and onCreate calls it once.
     */
    private void initRecyclerView() {
        Log.d("audiooo11", "initRecyclerView: "+audioList.size());
        if (audioList.size()== 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            // the content layout is never looked up, so it may be unset
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            // The RecyclerView is looked up only on the non-empty path, so recyclerView stays null
            // for an empty library.
            recyclerView = findViewById(R.id.recyclerview);
            Adapter = new PARVTECH_SongsAdapter(audioList, PARVTECH_AudioPlayerDisplay.this);
            recyclerView.setAdapter(Adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Matches running services by fully qualified class name against the given class.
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

    // copies the content into the app's files directory and returns the copy's path
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String displayName = null;

        // Precondition: the provider returns a cursor with at least one row and a DISPLAY_NAME
        // column. A null cursor throws here.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        displayName = cursor.getString(nameIndex);
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        // getName keeps only the final path segment of the display name, so the copy always lands
        // directly in the files directory. A file with the same name is overwritten.
        File file = new File(context.getFilesDir(), new File(displayName).getName());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            // The buffer is whatever available() reports, capped at 1 MiB, or the full 1 MiB when
            // it reports 0. Example: 300000 available gives a 300000-byte buffer; the loop still
            // reads until end of stream.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    // copies the content into the app's files directory and returns the copy's name
    private static String getfiletitleFromURI(Uri contentUri, Context context) {
        String displayName1 = null;

        // Repeats the whole query and copy of getRealPathFromURI, so opening a file writes the
        // same target twice.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        cursor.moveToFirst();
        displayName1 = cursor.getString(nameIndex);
        Long.toString(cursor.getLong(sizeIndex));
        cursor.close();
        File file = new File(context.getFilesDir(), new File(displayName1).getName());
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

            final byte[] buffers = new byte[bufferSize];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
            Log.e("File Size", "Size " + file.length());
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        // Returns just the copy's file name, which onCreate shows as the track title.
        return file.getName();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The night-mode flag chooses between the dark and light layouts. Both branches call
        // super.onCreate before setContentView, and all findViewById lookups below depend on that
        // layout.
        PARVTECH_MainActivity2.Sprf = getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: " + PARVTECH_MainActivity2.nightmodeon);
        if (PARVTECH_MainActivity2.nightmodeon) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_parvtech_audio_player_display);
            Log.d("one123", "onCreate: thisone");
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.parvtech_audio_player_display);

            // Light-mode only: from API 23 on, the layout extends under a light status bar tinted
            // with the background colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().
                        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().
                        setStatusBarColor(getResources().getColor(R.color.background));
            }
            PARVTECH_MainActivity2.StatusBarLightMode(PARVTECH_AudioPlayerDisplay.this);

        }
        // Starts empty; loadAudio replaces it only when the media store returns music rows, so an
        // empty library leaves this empty list.
        audioList = new ArrayList<>();
        pause = findViewById(R.id.pause1);
        play = findViewById(R.id.play1);
        nexttitle = findViewById(R.id.nexttitle);
        nextVideoButton = findViewById(R.id.nextVideo);
        previousVideoButton = findViewById(R.id.previousvideo);
        mSeekBar = findViewById(R.id.audio_seekbar1);
        mPlayTimeTextView = findViewById(R.id.audio_time);
        mPlayTimeTextView1 = findViewById(R.id.audio_time1);
        nextSongTitleLayout = findViewById(R.id.nextsongpreview);
        // bottomLayout and bottomlayout, seeklayout and seekLayout, and nextSongTitleLayout and
        // nextsongpreview each point to the same view.
        bottomLayout = findViewById(R.id.boottomlayout);
        seeklayout = findViewById(R.id.seekLayout);
        cutButton = findViewById(R.id.cutaudio);
        topLayout = findViewById(R.id.toplayout1);
        bottomlayout = findViewById(R.id.boottomlayout);
        seekLayout = findViewById(R.id.seekLayout);
        nextsongpreview = findViewById(R.id.nextsongpreview);
        listing1 = findViewById(R.id.listing1);
        listing2 = findViewById(R.id.listing2);
        playlist = findViewById(R.id.playlist);
        play12 = findViewById(R.id.play12);
        pause12 = findViewById(R.id.pause11);
        nextVideo1 = findViewById(R.id.nextVideo1);
        previousvideo1 = findViewById(R.id.previousvideo1);
        secondSeekBar = findViewById(R.id.audio_seekbar122);
        nexttitle1 = findViewById(R.id.nexttitle1);
        equalizer1 = findViewById(R.id.equalizer1);
        cuter = findViewById(R.id.cut);
        share = findViewById(R.id.share);
        SearchBar = findViewById(R.id.editText);
        totalaudio = findViewById(R.id.totalaudio);
        totalaudio1 = findViewById(R.id.totalaudio1);
        showfull = findViewById(R.id.showfull);
        emptyLayout = findViewById(R.id.norecetlayout1);
        empty = findViewById(R.id.empty);
        searchButton = findViewById(R.id.search);
        playlisttxt = findViewById(R.id.playlisttxt);
        backButton=findViewById(R.id.back);


        Log.d("songststus", "onCreate: "+PARVTECH_MainActivity2.songstatus);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // lets the title scroll as a marquee
        nexttitle.setSelected(true);

        // Non-null when the activity is launched with a data URI, which selects the open-a-file
        // branch below.
        Uri mediaFile = getIntent().getData();

        // The library is loaded before initRecyclerView builds the adapter; an opened file is
        // appended to audioList only afterwards.
        loadAudio();
        Log.d("sizebata", "onCreate: "+audioList.size());

        initRecyclerView();
        // The equalizer button is shown only when some activity can handle the audio-effects panel
        // intent.
        final Intent effects1 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if(effects1.resolveActivity(getPackageManager()) != null){
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        }else{
            equalizer1.setVisibility(View.GONE);
        }

        if (mediaFile != null) {
            Log.d("jhansi12345678", "onCreate: "+serviceBound);

            String path = getRealPathFromURI(mediaFile, PARVTECH_AudioPlayerDisplay.this);
            file_title_name = getfiletitleFromURI(mediaFile, PARVTECH_AudioPlayerDisplay.this);
            Log.d("indixing789", "getRealPathFromURI: " + path);
            // storageFile is the shared static that openCutter1 and openCutter2 read in file mode.
            PARVTECH_MainActivity2.storageFile = new File(path);
            Log.d("getpathgettinggg", "onCreate: " + PARVTECH_MainActivity2.storageFile);
            Path = PARVTECH_MainActivity2.storageFile.getAbsolutePath();
            if (PARVTECH_MainActivity2.storageFile != null) {
                File audioFile = new File(path);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(PARVTECH_AudioPlayerDisplay.this, Uri.fromFile(audioFile));
                String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration metadata is in milliseconds and is converted to whole seconds for
                // display; a missing key shows as 0.
                String durationText= Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(durationStr));
                totalaudio1.setText(durationText);
                totalaudio.setText(durationText);
                Log.d("block", "onCreate: blockingarea");
                // Shows the player panel, with play buttons visible and pause buttons hidden.
                nextSongTitleLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showfull.setVisibility(View.VISIBLE);
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                nexttitle.setTypeface(typeface);
                nexttitle.setText(file_title_name);

                nextVideoButton.setVisibility(View.VISIBLE);
                previousVideoButton.setVisibility(View.VISIBLE);
                seeklayout.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);

                // Looks the local copy up in the media store by its path. If no row matches,
                // album, artist, title, duration and albumId keep their previous values (null on a
                // new instance). If several rows match, the last one wins.
                Cursor cursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TRACK,
                                MediaStore.Audio.Media.TITLE, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.DURATION, MediaStore.Audio.AudioColumns.YEAR, MediaStore.Audio.AudioColumns.ALBUM_ID
                        }, MediaStore.Audio.Media.DATA + " = ?",
                        new String[]{Path},
                        "");
                while (cursor.moveToNext()) {
                    album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
                }
                cursor.close();


                // The opened file becomes the last entry, which is why the stored index below is
                // size() - 1.
                Audio audiodata = new Audio(Path, title, album, artist, albumId, duration);
                audioList.add(audiodata);
                Log.d("indixing789", "onCreate: " + path);
                Manager = "file";


                Log.d("indixing789", "onCreate: "+serviceBound);
                // Without a bound service, the other three players are stopped, the full list and
                // index are stored, and the main service is started and bound.
                if(serviceBound == false){
                    // The first three checks remove the notification and stop only players that
                    // are playing; the next three stop and clear any that remain, such as paused
                    // ones.
                    if(mediaPlayer2!= null && mediaPlayer2.isPlaying()) {
                        PARVTECH_MediaPlayerService2.context1.removeNotification();
                        mediaPlayer2.stop();
                        mediaPlayer2 = null;
                    }
                    if(mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                        PARVTECH_MediaPlayerService1.context1.removeNotification();
                        mediaPlayer1.stop();
                        mediaPlayer1 = null;
                    }
                    if(mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                        PARVTECH_MediaPlayerService3.context2.removeNotification();
                        mediaPlayer3.stop();
                        mediaPlayer3 = null;
                    }
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.stop();
                        mediaPlayer2 = null;
                    }
                    if (mediaPlayer1 != null) {
                        mediaPlayer1.stop();
                        mediaPlayer1 = null;
                    }
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.stop();
                        mediaPlayer3 = null;
                    }
                    StorageUtil storage = new StorageUtil(this);
                    storage.storeAudio(audioList);
                    // storeAudioIndex must run before the service starts or the broadcast is sent,
                    // because the service reads the index from storage: the appended file's entry.
                    storage.storeAudioIndex(audioList.size() - 1);
                    Intent playerIntent = new Intent(PARVTECH_AudioPlayerDisplay.this, PARVTECH_MediaPlayerService.class);
                    // startService comes before bindService so the service stays started even
                    // after this screen unbinds.
                    startService(playerIntent);
                    bindService(playerIntent, serviceConnection4, Context.BIND_AUTO_CREATE);
                }
                else{
                    // A bound service already has a list, so this path stops the other players,
                    // stores only the index and broadcasts.
                    Log.d("nhretd", "playAudio:ELSE "+serviceBound);
                    if(mediaPlayer2!= null && mediaPlayer2.isPlaying()) {
                        PARVTECH_MediaPlayerService2.context1.removeNotification();
                        mediaPlayer2.stop();
                        mediaPlayer2 = null;
                    }
                    if(mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                        PARVTECH_MediaPlayerService1.context1.removeNotification();
                        mediaPlayer1.stop();
                        mediaPlayer1 = null;
                    }
                    if(mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                        PARVTECH_MediaPlayerService3.context2.removeNotification();
                        mediaPlayer3.stop();
                        mediaPlayer3 = null;
                    }
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.stop();
                        mediaPlayer2 = null;
                    }
                    if (mediaPlayer1 != null) {
                        mediaPlayer1.stop();
                        mediaPlayer1 = null;
                    }
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.stop();
                        mediaPlayer3 = null;
                    }
                    //Service is active
                    //Send a broadcast to the service -> PLAY_NEW_AUDIO
                    StorageUtil storage = new StorageUtil(this);
                    // Only the index (the appended file's entry) is refreshed here, so the bound
                    // service keeps the list it already stored.
                    storage.storeAudioIndex(audioList.size() - 1);

                    Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
                    sendBroadcast(broadcastIntent);
                }
            }
        }
        else {
            Log.d("step12","onCreate: Secondstop1234");
            Log.d("step12","onCreate: "+PARVTECH_MainActivity2.statusstring);
            // Only when the last screen marked the status as "allsongs" does this restore the
            // panel from the running service; statusstring is compared with ==, like Manager.
            if(PARVTECH_MainActivity2.statusstring=="allsongs") {

                Log.d("step122", "onCreate: " + PARVTECH_MainActivity2.statusstring);
                if (PARVTECH_MediaPlayerService.mediaPlayer!=null) {
                    Log.d("tellmemediaa", "onCreate: " + PARVTECH_MediaPlayerService.mediaPlayer);
                    Log.d("tellmemediaa11", "onCreate: " + PARVTECH_MediaPlayerService.mediaSession);
                    // The panel is shown only when both the player and the media session exist.
                    if (PARVTECH_MediaPlayerService.mediaSession != null) {
                        Log.d("transportcpnyro", "onCreate: " + transportControls);
                        seeklayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        showfull.setVisibility(View.VISIBLE);

                        Log.d("tellmemediaa1155", "onCreate: " + PARVTECH_MediaPlayerService.mediaSession);
                        if (mediaPlayer != null) {

                            // While playing, the play buttons are visible (a click pauses); while
                            // paused, the pause buttons are visible (a click resumes).
                            if (mediaPlayer.isPlaying()) {
                                Log.d("jhaa", "onCreate: workingthus");
                                pause.setVisibility(View.GONE);
                                play.setVisibility(View.VISIBLE);
                                pause12.setVisibility(View.GONE);
                                play12.setVisibility(View.VISIBLE);

                            } else {
                                Log.d("jhaa123", "onCreate: workingthussss");
                                pause.setVisibility(View.VISIBLE);
                                play.setVisibility(View.GONE);
                                pause12.setVisibility(View.VISIBLE);
                                play12.setVisibility(View.GONE);
                            }
                        }


                        previousVideoButton.setVisibility(View.VISIBLE);
                        nextVideoButton.setVisibility(View.VISIBLE);
                        nextSongTitleLayout.setVisibility(View.VISIBLE);
                        // In file mode the title is the copy's name and the duration labels are
                        // left unchanged. In list mode the title and duration come from the
                        // current list entry.
                        if (Manager == "file") {
                            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                            nexttitle.setTypeface(typeface);
                            nexttitle.setText(file_title_name);
                            nexttitle1.setText(file_title_name);
                            Log.d("nextthis", "onCreate: thisnext");
                        } else {
                            Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
                            nexttitle.setTypeface(typeface);
                            nexttitle.setText(nextaudiotitle);
                            nexttitle1.setText(nextaudiotitle);
                            // The duration is stored in milliseconds and divided by 1000 before
                            // formatting; a missing one shows as 0. parseInt throws if it is not numeric.
                            totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
                            totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
                            Log.d("nextthis123", "onCreate: thisnext4343");

                        }
                        // Marks the service as bound without binding, so later plays use the
                        // broadcast path and serviceConnection4 is not used.
                        serviceBound=true;
                    }
                } else{
                    // Without a player, the next playAudio1 call starts and binds the service.
                    serviceBound=false;
                }
            }
        }
        Log.d("media3", "onCreate: "+audioList.size());
        // Swaps the playlist caption and search icon for the search field; back hides it again.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlisttxt.setVisibility(View.GONE);
                SearchBar.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.GONE);
            }
        });

        SearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, so clearing the field restores the full list because
                // every title contains the empty string.
                filterQuery(s.toString());

            }
        });

        playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listing1 is the list view and listing2 the full player; each toggle shows one
                // and hides the other.
                listing1.setVisibility(View.VISIBLE);
                listing2.setVisibility(View.GONE);
            }
        });

        secondSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Checking fromUser makes the refresh loop's setProgress calls redraw the bar
                // without seeking.
                if (PARVTECH_MediaPlayerService.mediaPlayer != null && fromUser) {
                    Log.d("thahh11", "onProgressChanged: diksdusuusdsd");
                    Log.d("fisk123388888", "onProgressChanged: holmfisk");
                    // Progress is a percentage of the duration, computed in int before the float
                    // conversion. Example: duration 240000 ms at progress 25 gives 240000 * 25 /
                    // 100 = 60000 ms.
                    float seekPosition = PARVTECH_MediaPlayerService.mediaPlayer.getDuration() * progress / 100;
                    PARVTECH_MediaPlayerService.mediaPlayer.seekTo((int) seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mHandler1 = new Handler();
        // Called on the UI thread, so the runnable runs at once and then reposts itself every 1000
        // ms until the screen is destroyed.
        runOnUiThread(refresh1 = new Runnable() {
            @Override
            public void run() {
                // Stops the loop without reposting once this instance has been destroyed.
                if (isDestroyed()) return;
                if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    Log.d("ldklld", "run: inner");
                    currentSecond = PARVTECH_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    // The seconds value set here is replaced in the same pass by the percentage
                    // that displayCurrentTime1 sets.
                    secondSeekBar.setProgress(currentSecond);
                    displayCurrentTime1();
                } else {
                    Log.d("ldklld123", "run: outer");
                    // Stores a fresh, idle MediaPlayer in the service's static field, so from then
                    // on every reader of mediaPlayer sees a non-null player.
                    PARVTECH_MediaPlayerService.mediaPlayer = new MediaPlayer();
                    int startSecond = PARVTECH_MediaPlayerService.mediaPlayer.getCurrentPosition() / 1000;
                    secondSeekBar.setProgress(startSecond);
                    displayCurrentTime1();
                }
                mHandler1.postDelayed(this, 1000);
            }
        });

        // Pauses the player and the session transport and shows the pause buttons on both panels.
        // It needs mediaPlayer to be non-null, which the refresh loops ensure after their first
        // run.
        play12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("lenaholm", "onClick: "+playclick);
                if(playclick=="Lena") {
                    Log.d("Paul", "onClick: thisclick");
                    PARVTECH_MediaPlayerService.mediaPlayer.pause();
                    play12.setVisibility(View.GONE);
                    pause12.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    transportControls.pause();
                } else {

                    Log.d("Paul123", "onClick: thisclick12");
                    PARVTECH_MediaPlayerService.mediaPlayer.pause();
                    play12.setVisibility(View.GONE);
                    pause12.setVisibility(View.VISIBLE);
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    transportControls.pause();
                }
                rotate_Clockwise(pause12);
                rotate_Clockwise(pause);
            }

        });
        // Starts the player only when it is not already playing, then tells the session to play
        // and shows the play buttons on both panels.
        pause12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pauseclick=="Nora") {
                    if (PARVTECH_MediaPlayerService.mediaPlayer != null && !PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                        PARVTECH_MediaPlayerService.mediaPlayer.start();
                        Log.d("pause", "onCreate: pauseworking");
                    }
                    pause12.setVisibility(View.GONE);
                    play12.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    transportControls.play();
                    rotate_Clockwise(play12);
                    rotate_Clockwise(play);
                } else {
                    if (PARVTECH_MediaPlayerService.mediaPlayer != null && !PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                        PARVTECH_MediaPlayerService.mediaPlayer.start();
                        Log.d("pause1234", "onCreate: pauseworking354");
                    }
                    pause12.setVisibility(View.GONE);
                    play12.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    transportControls.play();
                }
            }
        });

        // The two sets of previous and next controls call separate methods with the same steps.
        previousvideo1.setOnClickListener(view -> playPreviousSong(view));

        nextVideo1.setOnClickListener(view -> playNextSong(view));

        equalizer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEqualizer(PARVTECH_AudioPlayerDisplay.this);
            }
        });

        cuter.setOnClickListener(view -> openCutter1(view));

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the current list entry by its path. audioIndex must be valid for
                // audioList.
                String shareableSongpath = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData();
                Log.d("sssusus", "onClick: "+shareableSongpath);
                // FileProvider needs the authority to match the provider declared for the app, and
                // the file must lie under one of its configured paths, or getUriForFile throws.
                Uri ShareableSong = FileProvider.getUriForFile(PARVTECH_AudioPlayerDisplay.this, "com.app4life.musicplayer.fileprovider", new File(shareableSongpath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                // Grants the receiving app read access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, ShareableSong);
                startActivity(Intent.createChooser(intent, "Share Sound File"));
            }
        });

        // nextVideoButton and previousVideoButton use the preview variants, which follow the same
        // wrap-around steps as playNextSong and playPreviousSong.
        nextVideoButton.setOnClickListener(view -> playNextPreview(view));

        // The same pause action as play12, but the animation runs before the icons are swapped.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("lenaholm", "onClick: "+playclick);
                rotate_Clockwise(pause);
                rotate_Clockwise(pause12);
                if(playclick=="Lena") {
                    Log.d("Paul", "onClick: thisclick");
                    PARVTECH_MediaPlayerService.mediaPlayer.pause();
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    play12.setVisibility(View.GONE);
                    pause12.setVisibility(View.VISIBLE);
                    transportControls.pause();
                } else {
                    Log.d("Paul123", "onClick: thisclick12");
                    PARVTECH_MediaPlayerService.mediaPlayer.pause();
                    play.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    play12.setVisibility(View.GONE);
                    pause12.setVisibility(View.VISIBLE);
                    transportControls.pause();
                }
            }
        });

        // The same resume action as pause12, keeping both panels' buttons in step.
        pause.setOnClickListener(view -> {
            if(pauseclick=="Nora") {
                if (PARVTECH_MediaPlayerService.mediaPlayer != null && !PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.mediaPlayer.start();
                    Log.d("pause", "onCreate: pauseworking");
                }
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                transportControls.play();
                rotate_Clockwise(play);
                rotate_Clockwise(play12);
            } else {
                if (PARVTECH_MediaPlayerService.mediaPlayer != null && !PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.mediaPlayer.start();
                    Log.d("pause1234", "onCreate: pauseworking354");
                }
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                pause12.setVisibility(View.GONE);
                play12.setVisibility(View.VISIBLE);
                transportControls.play();
            }
        });


        previousVideoButton.setOnClickListener(view ->playPreviousPreview(view));

        cutButton.setOnClickListener(view -> openCutter2(view));

        // With search open it only closes search. Otherwise it returns to the main screen and
        // finishes this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SearchBar.getVisibility() == View.VISIBLE){
                    SearchBar.setVisibility(View.GONE);
                    playlisttxt.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    hideKeyboard();

                } else{
                    Intent intent = new Intent(PARVTECH_AudioPlayerDisplay.this, PARVTECH_MainActivity2.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        // Tapping the top bar returns to the list view; tapping any of the player strips below
        // opens the full player.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing2.setVisibility(View.GONE);
                listing1.setVisibility(View.VISIBLE);
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);
            }
        });
        showfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);
            }
        });
        nextsongpreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);
            }
        });
        seekLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listing1.setVisibility(View.GONE);
                listing2.setVisibility(View.VISIBLE);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("berg", "onProgressChanged: clara");
                // seekBarMode selects one of two branches here; both seek the same way.
                if (seekBarMode == "Oskar") {
                    if (mediaPlayer != null && fromUser) {
                        Log.d("seeking", "onProgressChanged: seekwar123");
                        // Same percentage-to-milliseconds mapping as the second seek bar. Both
                        // seekBarMode branches seek the same way.
                        float seekPosition = mediaPlayer.getDuration() * progress / 100;
                        mediaPlayer.seekTo((int) seekPosition);
                    }
                } else {
                    Log.d("berg1", "onProgressChanged: claraberg");
                    if (mediaPlayer != null && fromUser) {
                        float seekPosition = mediaPlayer.getDuration() * progress / 100;
                        mediaPlayer.seekTo((int) seekPosition);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Second refresh loop for the main seek bar and time label. It reassigns the static
        // handler, and each loop reposts through whichever handler that field holds when it runs,
        // until the screen is destroyed.
        mHandler1 = new Handler();
        runOnUiThread(refresh2 = new Runnable() {
            @Override
            public void run() {
                // Same guard as the first loop, so a destroyed instance's runnable stops at its
                // next run.
                if (isDestroyed()) return;
                if (mediaPlayer != null) {
                    Log.d("ldklld", "run: inner");
                    currentSecond = mediaPlayer.getCurrentPosition() / 1000;
                    // As in the first loop, displayCurrentTime overwrites this seconds value with
                    // the percentage in the same run.
                    mSeekBar.setProgress(currentSecond);
                    displayCurrentTime();
                } else {
                    Log.d("ldklld123", "run: outer");
                    // Same idle-player creation as the first loop; whichever loop runs first sets
                    // the shared field.
                    mediaPlayer = new MediaPlayer();
                    int startSecond = mediaPlayer.getCurrentPosition() / 1000;
                    mSeekBar.setProgress(startSecond);
                    displayCurrentTime();
                }
                mHandler1.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Moves to the next list entry, wrapping from the last entry to 0, plays it and updates titles
     * and durations. Example: with 3 tracks, index 2 becomes 0 and index 0 becomes 1. It needs a
     * non-empty audioList; with an empty one, get throws.
     */
    private void playNextSong(View view) {
        Log.d("thisworking", "onCreate: nextvideo");
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);

        if (PARVTECH_MediaPlayerService.audioIndex == audioList.size() - 1) {
            PARVTECH_MediaPlayerService.audioIndex = 0;
            currentAudio = audioList.get(0);
            Log.d("audioindex", "onCreate: "+PARVTECH_MediaPlayerService.audioIndex);
        } else {
            // The pre-increment updates the service's shared audioIndex before the lookup, so the
            // index and currentAudio stay in step.
            currentAudio = audioList.get(++PARVTECH_MediaPlayerService.audioIndex);
            Log.d("audioindex", "onCreate: "+PARVTECH_MediaPlayerService.audioIndex);
        }
        currentSongPath = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData();
        nextaudiotitle = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getTitle();
        // playAudio1 stores this index and either starts the service or broadcasts to it, so the
        // index must already be updated at this point.
        playAudio1(PARVTECH_MediaPlayerService.audioIndex, currentSongPath, nextaudiotitle);

        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        // durationSeconds takes the stored millisecond string from the entry.
        totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
        totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));    }

    /**
     * Same steps as playNextSong; it reads the title again after playAudio1, which gives the same
     * value because the index has not changed.
     */
    private void playNextPreview(View view) {
        Log.d("thisworking", "onCreate: nextvideo");
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);

        if (PARVTECH_MediaPlayerService.audioIndex == audioList.size() - 1) {
            PARVTECH_MediaPlayerService.audioIndex = 0;
            currentAudio = audioList.get(0);
            Log.d("audioindex", "onCreate: " + PARVTECH_MediaPlayerService.audioIndex);
        } else {
            currentAudio = audioList.get(++PARVTECH_MediaPlayerService.audioIndex);
            Log.d("audioindex", "onCreate: " + PARVTECH_MediaPlayerService.audioIndex);
        }
        currentSongPath = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData();
        nextaudiotitle = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getTitle();
        playAudio1(PARVTECH_MediaPlayerService.audioIndex, currentSongPath, nextaudiotitle);
        nextaudiotitle = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getTitle();
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
        totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));

    }

    /**
     * Moves to the previous entry, wrapping from 0 to the last index. Example: with 5 tracks,
     * index 0 becomes 4 and index 3 becomes 2. With an empty list, the wrap sets audioIndex to -1
     * and get throws.
     */
    private void playPreviousSong(View view) {
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        if (PARVTECH_MediaPlayerService.audioIndex == 0) {
            PARVTECH_MediaPlayerService.audioIndex = audioList.size() - 1;
            currentAudio = audioList.get(PARVTECH_MediaPlayerService.audioIndex);
            Log.d("Claraberg", "onCreate: " + currentAudio);
        } else {
            // The pre-decrement changes the shared audioIndex before the lookup.
            currentAudio = audioList.get(--PARVTECH_MediaPlayerService.audioIndex);
            Log.d("Clara", "onCreate: " + currentAudio);
        }
        currentSongPath = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData();
        nextaudiotitle = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getTitle();
        playAudio1(PARVTECH_MediaPlayerService.audioIndex, currentSongPath, nextaudiotitle);


        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
        totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
    }

    /**
     * Same steps as playPreviousSong; previousVideoButton calls this one.
     */
    private void playPreviousPreview(View view) {
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        if (PARVTECH_MediaPlayerService.audioIndex == 0) {
            PARVTECH_MediaPlayerService.audioIndex = audioList.size() - 1;
            currentAudio = audioList.get(PARVTECH_MediaPlayerService.audioIndex);
            Log.d("Claraberg", "onCreate: " + currentAudio);
        } else {
            currentAudio = audioList.get(--PARVTECH_MediaPlayerService.audioIndex);
            Log.d("Clara", "onCreate: " + currentAudio);
        }
        currentSongPath = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getData();
        nextaudiotitle = audioList.get(PARVTECH_MediaPlayerService.audioIndex).getTitle();
        playAudio1(PARVTECH_MediaPlayerService.audioIndex, currentSongPath, nextaudiotitle);


        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);
        totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
        totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(PARVTECH_MediaPlayerService.audioIndex).getDuration())));
    }

    /**
     * Hides the status bar with a fullscreen flag and hides the action bar when the window has
     * one.
     */
    public void hideStatusBar(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Back first closes search, then leaves the full player for the list, and only then returns to
     * the main screen and finishes.
     */
    @Override
    public void onBackPressed() {
        if(SearchBar.getVisibility() == View.VISIBLE){
            SearchBar.setVisibility(View.GONE);
            playlisttxt.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            hideKeyboard();
        }else if(listing2.getVisibility()==View.VISIBLE){
            listing2.setVisibility(View.GONE);
            listing1.setVisibility(View.VISIBLE);
        }else {
            startActivity(new Intent(this, PARVTECH_MainActivity2.class));
            finish();
        }
    }

    /**
     * Keeps entries whose title contains the text, ignoring case; entries with a null title are
     * skipped. Only the adapter receives the filtered list; audioList stays whole.
     */
    public void filterQuery(String text) {

        ArrayList<Audio> arrayList = new ArrayList<>();
        for (Audio item : audioList) {
            if (item.getTitle() != null) {
                if (item.getTitle().toLowerCase().contains(text.toLowerCase()) || (item.getTitle().toLowerCase()).contains(text.toLowerCase())) {
                    arrayList.add(item);
                }
            }
        }
        if (Adapter != null) {
            Adapter.setFilter(arrayList, this);
        }
    }


    /**
     * Queries only rows flagged as music, sorted by title. The list is replaced only when at least
     * one row comes back. close assumes the query returned a cursor.
     */
    private void loadAudio() {
        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + "!= 0";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor cursor = contentResolver.query(uri, null, selection, null, sortOrder);

        if (cursor != null && cursor.getCount() > 0) {
            audioList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for a missing column, which makes getString throw, so
                // these columns must exist in the store.
                String albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                Log.d("dating123", "loadAudio: " + data);
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                Log.d("tellmetitle", "loadAudio: " + title);
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                Log.d("tellmealbum", "loadAudio: " + album);
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                audioList.add(new Audio(data, title, album, artist, albumId, duration));
                Log.d("Lenalist", "loadAudio: "+audioList);
            }
        }
        cursor.close();

    }

    /**
     * Plays the entry at pos and opens the full player with its title and duration. pos must be an
     * index into audioList, because the duration is read from there.
     */
    public void onItemClicked(int pos, String title, String path) {
        hideKeyboard();
        PARVTECH_MainActivity2.statusstring = "allsongs";
        PARVTECH_MainActivity2.songstatus = "allsongs";
        currentSongPath = path;
        Log.d("alldifiififif", "onItemClicked: " + currentSongPath);
        Manager = "list";
        // playAudio1 receives the previous nextaudiotitle; the clicked title is assigned to it
        // further down, before the title views are set.
        playAudio1(pos, currentSongPath, nextaudiotitle);
        final Intent effects1 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if(effects1.resolveActivity(getPackageManager()) != null){
            Log.d("aaya123", "onItemClicked: aaya");
            equalizer1.setVisibility(View.VISIBLE);
        }else{
            equalizer1.setVisibility(View.GONE);
        }
        listing1.setVisibility(View.GONE);
        listing2.setVisibility(View.VISIBLE);
        totalaudio.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(pos).getDuration())));
        totalaudio1.setText(Utils1.makeShortTimeString(PARVTECH_AudioPlayerDisplay.this, Utils1.durationSeconds(audioList.get(pos).getDuration())));
        nextSongTitleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showfull.setVisibility(View.VISIBLE);
        seeklayout.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        play12.setVisibility(View.VISIBLE);
        pause12.setVisibility(View.GONE);
        nextaudiotitle = title;
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        nexttitle.setTypeface(typeface);
        nexttitle.setText(nextaudiotitle);
        nexttitle1.setText(nextaudiotitle);

    }


    /**
     * Shared entry point for every track change; it switches the mode to list. Without a bound
     * service, it stores the full list and pos, stops the other players that are playing, then
     * starts and binds the main service. With one, it stores only pos and broadcasts
     * Broadcast_PLAY_NEW_AUDIO.
     */
    public void playAudio1(int pos, String path, String title) {

        PARVTECH_MainActivity2.statusstring="allsongs";
        currentSongPath = path;
        nextaudiotitle = title;
        Log.d("songpath", "playAudio1: " + currentSongPath);
        Log.d("songpath12", "playAudio1: "+serviceBound);
        Manager = "list";
        if (serviceBound == false) {
            Log.d("dhan12121255", "playAudio: workingdddd12");
            StorageUtil storage = new StorageUtil(this);
            // The list is stored only on this path; with the broadcast path, the service keeps the
            // list stored earlier, so pos must fit that list.
            storage.storeAudio(audioList);
            storage.storeAudioIndex(pos);
            Log.d("lenahol", "onCreate: "+pos);
            // Only players that are currently playing are stopped and cleared; paused ones are
            // left as they are.
            if (mediaPlayer1 != null) {
                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.stop();
                    mediaPlayer1=null;
                    Log.d("fgfgfggfgfg", "onClick: Irenesasas");
                } }
            if (mediaPlayer3 != null) {
                if (mediaPlayer3.isPlaying()) {
                    mediaPlayer3.stop();
                    mediaPlayer3=null;
                } }
            if (mediaPlayer2 != null) {
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    mediaPlayer2=null;
                } }
            Log.d("nullllllll333", "playAudio1: "+mediaPlayer);
            Intent playerIntent = new Intent(PARVTECH_AudioPlayerDisplay.this, PARVTECH_MediaPlayerService.class);
            startService(playerIntent);
            bindService(playerIntent, serviceConnection4, Context.BIND_AUTO_CREATE);
        } else{
            //Service is active
            if (mediaPlayer1 != null) {
                if (mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    mediaPlayer1.stop();
                    mediaPlayer1=null;
                    Log.d("fgfgfggfgfg", "onClick: Irenesasas");
                } }
            if (mediaPlayer1 != null) {
                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.stop();
                    mediaPlayer1=null;
                } }
            if (mediaPlayer3 != null) {
                if (mediaPlayer3.isPlaying()) {
                    mediaPlayer3.stop();
                    mediaPlayer3=null;
                } }
            if (mediaPlayer2 != null) {
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                } }
            Log.d("nhretd22224343", "playAudio:ELSE "+mediaPlayer);
            StorageUtil storage = new StorageUtil(this);
            // The index has to be stored before the broadcast so that the service sees the new
            // position when it handles the action.
            storage.storeAudioIndex(pos);
            Intent broadcastIntent = new Intent(Broadcast_PLAY_NEW_AUDIO);
            sendBroadcast(broadcastIntent);
        }
    }


}
