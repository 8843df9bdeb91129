/*
 * Backs a RecyclerView that lists the songs of one folder on external storage, given as a list of
 * file names. Each bind builds the song's full path from the storage root, the folder and the
 * name. It reads the song's duration with MediaMetadataRetriever and marks it as a favorite by
 * scanning the database adapter's favorites. Tapping the heart toggles that path in the favorites
 * store. Tapping the row stops and releases the static MediaPlayers of the three player services,
 * records the song through the database adapter and hands its path to the owning activity.
 */
package com.zenvatra.musicplayer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumSongsAdapter extends
        RecyclerView.Adapter<AlbumSongsAdapter.ItemHolder> {

    public PARVTECH_Album_song_list_activity activity;
    /**
     * Static, so each new adapter replaces the list that every instance reads. Items are only used
     * through toString(), so any element type works.
     */
    public static ArrayList songNames;
    /**
     * Set by a row tap: songPosition takes the tapped row's bind position, and flag and pos are
     * reset to 0.
     */
    public static int pos, flag, songPosition;
    public String folder;
    /**
     * Created anew in each onBindViewHolder. checkFavoriteItem and both click handlers read it, so
     * it is null until the first bind.
     */
    public PARVTECH_myDBAdapter dbAdapter;

    public AlbumSongsAdapter(ArrayList arrayList, PARVTECH_Album_song_list_activity activity, String foldername) {

        songNames = arrayList;
        this.activity = activity;
        this.folder = foldername;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reads the night-mode flag from shared preferences each time a holder is created and
        // stores it in the shared static. onBindViewHolder later reads that static to pick the
        // empty-heart icon, so Sprf must already be set.
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);

        if (PARVTECH_MainActivity2.nightmodeon)
        {
            // here inflating our layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.darkmode_item_songs, parent, false);
            return new ItemHolder(itemView);
        }
        else
        {
            // here inflating our layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, parent, false);
            return new ItemHolder(itemView);
        }

    }

    /**
     * Scans every stored favorite in order and returns true at the first one whose path equals the
     * given path exactly. A null list gives false. It relies on dbAdapter having been set by
     * onBindViewHolder first.
     */
    private boolean checkFavoriteItem(String checkFavorites) {
        boolean check = false;
        List<PARVTECH_countmodel> favorites = dbAdapter.getData1();
        if (favorites != null) {
            for (PARVTECH_countmodel favorite : favorites) {

                Log.d("pathh44", "checkFavoriteItem: "+favorites.size());

                if (favorite.getPath().equals(checkFavorites)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // Must come before checkFavoriteItem and the click listeners below, which all use this
        // database adapter.
        dbAdapter = new PARVTECH_myDBAdapter(activity);
        Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "Poppins-SemiBold.otf");//font
        holder.mSongName.setTypeface(typeface);
        ItemHolder.getArtistName(holder).setText(folder);
        holder.mSongName.setText(songNames.get(position).toString());
        Log.d("tessa", "onBindViewHolder: " + songNames.get(position).toString());
        ItemHolder.getSongsImage(holder).setImageResource(R.drawable.albumsonglist);

        // For example, a storage root of /sdcard, folder Rock and name a.mp3 give
        // /sdcard/Rock/a.mp3. The same string is the key for favorites and for played-song
        // records.
        final String filePath = Environment.getExternalStorageDirectory().toString() + "/" + folder + "/" + songNames.get(position);
        Log.d("path1111", "onBindViewHolder: " + folder);
        Log.d("path12221", "onBindViewHolder: " + filePath);
        Log.d("namiwwwwwer", "onBindViewHolder: " + songNames.get(position).toString());
        final File songFile = new File(filePath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The data source is set only when the file exists on disk.
        if (songFile.exists()) retriever.setDataSource(activity, Uri.fromFile(songFile));
        final String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // durationText and duration are final so the heart listener can reuse them without reading
        // the file again.
        final String duration = Utils1.makeShortTimeString(activity, Utils1.durationSeconds(durationText));
        Log.d("ss1222", "onClick: " + duration);
        ItemHolder.getSongDuration(holder).setText(duration);


        // Shows the filled heart if the path is stored as a favorite. Otherwise the empty heart
        // follows the night-mode flag last read in onCreateViewHolder.
        final boolean isFavorite = checkFavoriteItem(filePath);
        if (isFavorite) {


            Drawable res = activity.getResources().getDrawable(R.drawable.favadd);
            ItemHolder.getFavAdd(holder).setImageDrawable(res);
            Log.d("lina12", "onBindViewHolder: lina");

        } else {
            if (PARVTECH_MainActivity2.nightmodeon){
            Drawable res = activity.getResources().getDrawable(R.drawable.favaddblack);
            ItemHolder.getFavAdd(holder).setImageDrawable(res);}
            else {
                Drawable res = activity.getResources().getDrawable(R.drawable.favaddwhite);
                ItemHolder.getFavAdd(holder).setImageDrawable(res);
            }
            Log.d("Dkkkuyyy12", "onBindViewHolder: Dkkkuyyynot");

        }


        ItemHolder.getFavAdd(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path and title are rebuilt from the position captured when the listener was
                // set, not from the holder's current adapter position.
                String favpath = Environment.getExternalStorageDirectory().toString() + "/" + folder + "/" + songNames.get(position);
                String favtitle = songNames.get(position).toString();
                String favfolder = folder;
                String favduration = Utils1.makeShortTimeString(activity, Utils1.durationSeconds(durationText));

                if (!favpath.isEmpty() && !favtitle.isEmpty()) {
                    // Toggle step: an existing favorite is deleted and the icon goes back to the
                    // empty heart for the current theme. The theme is read again from preferences
                    // because it may have changed since binding.
                    if (dbAdapter.IsItemExist1(favpath))
                    {
                        Log.d("exists1", "onClick: exists");
                        dbAdapter.deletefav(favpath);
                        PARVTECH_MainActivity2.Sprf = activity.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
                        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
                        if (PARVTECH_MainActivity2.nightmodeon){
                            Drawable res = activity.getResources().getDrawable(R.drawable.favaddblack);
                            ItemHolder.getFavAdd(holder).setImageDrawable(res);}
                        else {
                            Drawable res = activity.getResources().getDrawable(R.drawable.favaddwhite);
                            ItemHolder.getFavAdd(holder).setImageDrawable(res);
                        }

                    }
                    else
                    {
                            // The filled heart is shown only when insertData1 returns a positive
                            // value; otherwise the icon stays as it was.
                            if (dbAdapter.insertData1(favtitle,favpath,favfolder,favduration) > 0)
                            {
                                Drawable res = activity.getResources().getDrawable(R.drawable.favadd);
                                ItemHolder.getFavAdd(holder).setImageDrawable(res);
                            }
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the value captured at bind time for this row.
                songPosition = position;
                flag = 0;
                pos = 0;
                PARVTECH_MainActivity2.Nextaudio = "";
                // First pass: for each of the three services, a player that is currently playing
                // has its notification removed, then is stopped, released and cleared.
                if (PARVTECH_MediaPlayerService.mediaPlayer != null) {
                    if (PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                        PARVTECH_MediaPlayerService.context.removeNotification();
                        PARVTECH_MediaPlayerService.mediaPlayer.stop();
                        PARVTECH_MediaPlayerService.mediaPlayer.release();
                        PARVTECH_MediaPlayerService.mediaPlayer = null;
                        Log.d("stopfirsr", "onClick: stopfirst");
                    }
                }
                if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null) {
                    if (PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                        PARVTECH_MediaPlayerService3.context2.removeNotification();
                        PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                        PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                        PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                        Log.d("fgfgfgg123", "onClick: Maribelsasas");
                    }
                }
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                    if (PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                        PARVTECH_MediaPlayerService2.context1.removeNotification();
                        PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                        PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                        PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                        Log.d("fgfgfgg123", "onClick: Maribelsasas");
                    }
                }
                // Second pass: any player that is still non-null, even a paused one, is stopped
                // and released without touching notifications. After this, all three static
                // players are null before the new song is handed over.
                if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null) {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                    Log.d("fg", "onClick: Mari");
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

                Log.d("songsname123", "onClick: " + PARVTECH_Album_song_list_activity.nextaudiotitle);
                final String filePath = Environment.getExternalStorageDirectory().toString() + "/" + folder + "/" + songNames.get(position);
                Log.d("hhgdghgdhsd", "onClick: " + songNames.get(position));
                String title = songNames.get(position).toString();
                // the duration is read from the file resolved at bind time
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                if (songFile.exists()) retriever.setDataSource(activity, Uri.fromFile(songFile));
                String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String duration = Utils1.makeShortTimeString(activity, Utils1.durationSeconds(durationText));
                if (!filePath.isEmpty() && !title.isEmpty()) {
                    // A path already known to IsItemExist is only logged. Otherwise the song is
                    // inserted with its title, path, folder and formatted duration. This record is
                    // written before the activity is told about the tap.
                    if (dbAdapter.IsItemExist(filePath))
                    {
                        Log.d("exists", "onClick: exists");

                    }
                    else
                    {
                        Log.d("batattt66", "onClick: " + filePath);
                        Log.d("exists", "onClick: existsnott");
                        dbAdapter.insertData(title, filePath, folder, duration);
                    }
                }
                Log.d("payhinh11", "onClick: " + folder);
                Log.d("payhinh11", "onClick: " + Environment.getExternalStorageDirectory().toString());
                Log.d("hhgdghgdhsd1233", "onClick: " + filePath);
                // Passes the holder's current adapter position together with the path built from
                // the position captured at bind time.
                activity.onItemClicked(holder.getAdapterPosition(), filePath);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the static list, so the count reflects whichever list the most recent constructor
        // set.
        return songNames.size();
    }


    /**
     * Looks up each row's views by id once, when the holder is created. The static getters give
     * the adapter access to the private views.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        private final ImageView mSongsImage;
        private final TextView mArtistName;
        private final TextView song_duration;
        public View divider;
        public TextView mSongName;
        private final ImageView favadd;

        public ItemHolder(View itemView) {
            super(itemView);
            mSongsImage = itemView.findViewById(R.id.album_art_image_view);
            mSongName = itemView.findViewById(R.id.song_name);
            mArtistName = itemView.findViewById(R.id.artist_name);
            song_duration = itemView.findViewById(R.id.song_duration);
            favadd = itemView.findViewById(R.id.favadd);
            divider = itemView.findViewById(R.id.view);
        }

        public static TextView getArtistName(ItemHolder holder) {
            return holder.mArtistName;
        }

        public static ImageView getSongsImage(ItemHolder holder) {
            return holder.mSongsImage;
        }

        public static TextView getSongDuration(ItemHolder holder) {
            return holder.song_duration;
        }

        public static ImageView getFavAdd(ItemHolder holder) {
            return holder.favadd;
        }

    }
}
