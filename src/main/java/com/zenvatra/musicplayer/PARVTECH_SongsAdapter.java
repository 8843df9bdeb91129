/*
 * Binds a list of Audio items to song rows in a RecyclerView, marks each row as favorite or not,
 * and starts playback when a row is tapped. onCreateViewHolder picks a dark or light row layout
 * from the night-mode preference. onBindViewHolder fills in the title, duration and favorite icon,
 * and the heart's listener adds the song to or removes it from the favorites table. A row tap
 * stops every player service, records the song through the database adapter, finds the song's
 * place in the full audio list and hands that index to the player screen. The database adapter and
 * the current* fields are rewritten on every bind, so clicks see the values from the most recent
 * bind.
 */
package com.zenvatra.musicplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PARVTECH_SongsAdapter extends RecyclerView.Adapter<PARVTECH_SongsAdapter.ItemHolder> implements BubbleTextGetter {

    /**
     * The list currently shown; setFilter swaps in a narrower list, so row positions index this
     * list, not the full audio list.
     */
    private ArrayList<Audio> mData;

    /**
     * Overwritten on each bind and on each row tap, so these hold the last bound or tapped song
     * rather than a fixed row.
     */
    public String currentTitle;
    public String currentPath;
    public String currentArtist;

    public PARVTECH_AudioPlayerDisplay playerDisplay;



    /**
     * Static accessor the click handlers use to read whichever list is current at click time.
     */
    public static ArrayList<Audio> getSongList(PARVTECH_SongsAdapter s) {
        return s.mData;
    }


    /**
     * Replaced by a new instance at the start of every onBindViewHolder; it stays null until the
     * first bind, and row taps and heart taps use the latest instance.
     */
    public PARVTECH_myDBAdapter dbAdapter;
    /**
     * Loads every favorite through getData1 and scans for an exact path match, returning true at
     * the first hit. It returns false when the list is null or empty or nothing matches, and each
     * call reads the whole table again.
     */
    private boolean checkFavoriteItem(String checkSong) {
        boolean check = false;
        List<PARVTECH_countmodel> list = dbAdapter.getData1();
        if (list!= null) {
            for (PARVTECH_countmodel ch :list) {
                Log.d("pathh44", "checkFavoriteItem: " + list.size());
                if (ch.getPath().equals(checkSong)) {
                    check = true;
                    break;
                }

            }
        }
        return check;
    }

    private ArrayList<Audio> filterdNames;

    public PARVTECH_SongsAdapter(ArrayList<Audio> mData, PARVTECH_AudioPlayerDisplay playerDisplay) {
        this.mData = mData;
        this.playerDisplay = playerDisplay;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try{
        return String.valueOf(mData.get(pos).getTitle().charAt(0));
    } catch (Exception e) {
        e.printStackTrace();
    }
        return "-";
    }

    /**
     * Replaces the shown list reference and redraws every row; a row tap still maps back to the
     * full list by path.
     */
    public void setFilter(ArrayList<Audio> filteredList, PARVTECH_AudioPlayerDisplay playerDisplay) {
        this.mData = filteredList;
        this.playerDisplay= playerDisplay;
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // The player display serves as the context for the new database adapter.
        dbAdapter = new PARVTECH_myDBAdapter(playerDisplay);

        Log.d("nirmal", "onBindViewHolder: Kavya");
        Log.d("pathing7", "onBindViewHolder: "+mData.get(position).getPath());
        Log.d("pathing8", "onBindViewHolder: "+mData.get(position).getArtist());
        Log.d("pathing9", "onBindViewHolder: "+mData.get(position).getAlbum());

        // Both fonts are loaded from the app's assets on every bind; the title gets the semibold
        // face and the second line the regular one.
        AssetManager am = playerDisplay.getApplicationContext().getAssets();
        Typeface typeface = Typeface.createFromAsset(am, "Poppins-SemiBold.otf");
        holder.mSongName.setTypeface(typeface);


        Typeface typeface1 = Typeface.createFromAsset(am, "Poppins-Regular.otf");
        ItemHolder.getArtistName(holder).setTypeface(typeface1);

        ItemHolder.getArtistName(holder).setTypeface(typeface1);

        // These fields follow the row being bound; the favorite check below uses currentPath,
        // which is the item's data path.
        currentTitle = mData.get(position).getTitle();
         currentPath = mData.get(position).getData();
       currentArtist = mData.get(position).getArtist();

        // Duration is a string treated as milliseconds and divided by 1000, so "215000" becomes
        // 215 seconds before formatting. A null duration leaves the text view with whatever a
        // recycled holder showed before, and a non-numeric string makes parseInt throw.
        if (mData.get(position).getDuration() != null) {
            ItemHolder.getDuration2(holder).setText(Utils1.makeShortTimeString(playerDisplay, Integer.parseInt(mData.get(position).getDuration()) / 1000));
        }
        holder.mSongName.setText(mData.get(position).getTitle());
        ItemHolder.getArtistName(holder).setText(mData.get(position).getArtist());
        ItemHolder.getArtistName(holder).setText(mData.get(position).getData());
        Log.d("tittle111", "onBindViewHolder: "+ mData.get(position).getData());
        ItemHolder.getArtistName(holder).setText(mData.get(position).getArtist());
        ItemHolder.getArtistName(holder).setText(mData.get(position).getAlbum());
        // Reset to the default artwork on each bind so a recycled holder does not keep an older
        // picture.
        ItemHolder.getSongsImage(holder).setBackgroundResource(R.drawable.default_art);
        Utils1.initImageLoader(playerDisplay);

        // A filled heart marks a favorite; otherwise the outline is black in night mode and white
        // in day mode, using the flag last read in onCreateViewHolder.
        if (checkFavoriteItem(currentPath)) {
            Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favadd);
            ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
            Log.d("aaya123", "onBindViewHolder: ismeaya");

        } else {
            if (PARVTECH_MainActivity2.nightmodeon) {
                Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favaddblack);
                ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
            } else {
                Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favaddwhite);
                ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
            }
            Log.d("aaya125553", "onBindViewHolder: ismeaya555");
        }

        // Tapping the heart toggles the song in the favorites table: an existing entry is deleted
        // and the outline icon restored, and a new one is inserted with name, path, artist and
        // formatted duration.
        holder.getFavAdd(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //add song to or remove song from favorites
                String path = getSongList(PARVTECH_SongsAdapter.this).get(position).getData();
                String songname = getSongList(PARVTECH_SongsAdapter.this).get(position).getTitle();
                String Artist = getSongList(PARVTECH_SongsAdapter.this).get(position).getArtist();
                // Utils1.durationSeconds converts the stored duration string here, unlike the
                // parseInt division used for the displayed duration.
                String duration = Utils1.makeShortTimeString(playerDisplay,Utils1.durationSeconds(getSongList(PARVTECH_SongsAdapter.this).get(position).getDuration()));
                Log.d("bataoosongpath", "onClick: " + getSongList(PARVTECH_SongsAdapter.this).get(position).getData());

                // The toggle runs only when currentPath and currentArtist, set by the latest bind,
                // are non-empty; otherwise the tap does nothing.
                if (!currentPath.isEmpty() && !currentArtist.isEmpty()) {
                    if (dbAdapter.IsItemExist1(path)) {
                        Log.d("exists1", "onClick: exists");
                        dbAdapter.deletefav(path);
                        // The night-mode flag is read again from preferences so the restored
                        // outline matches the current theme even if it changed after the row was
                        // created.
                        PARVTECH_MainActivity2.Sprf = playerDisplay.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
                        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
                        if (PARVTECH_MainActivity2.nightmodeon) {
                            Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favaddblack);
                            ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
                        } else {
                            Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favaddwhite);
                            ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
                        }
                    } else {
                        long result1 = dbAdapter.insertData1(songname, path, Artist,duration);
                        // The filled icon is set only for a positive insert result; any other
                        // result leaves the icon unchanged.
                        if (result1 > 0) {
                            Drawable gotImage = playerDisplay.getResources().getDrawable(R.drawable.favadd);
                            ItemHolder.getFavAdd(holder).setImageDrawable(gotImage);
                        }
                    }
                }
            }
        });

    }

    /**
     * Holds one row's views; the whole row and the overflow button share this holder's onClick, so
     * both start playback of the row's song.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mSongsImage, mPopUpMenu;
        public TextView mSongName;
        private final TextView mArtistName;
        private final TextView mDuration;
        public View separatorView;

        private final ImageView favadd;

        public ItemHolder(View itemView) {
            super(itemView);
            mSongsImage = itemView.findViewById(R.id.album_art_image_view);
            mSongName = itemView.findViewById(R.id.song_name);
            mArtistName = itemView.findViewById(R.id.artist_name);
            mDuration = itemView.findViewById(R.id.song_duration);
            mPopUpMenu = itemView.findViewById(R.id.overflow);
            separatorView = itemView.findViewById(R.id.view);
            favadd = itemView.findViewById(R.id.favadd);

            mPopUpMenu.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onClick(View v) {
            // Marks the playback source as the all-songs list in a shared static flag.
            PARVTECH_MainActivity2.songstatus = "allsongs";
            // stop whichever player service is currently playing
            if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null && PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                // Only a player that is playing has its notification removed; it is then stopped,
                // released and set to null so the service's static field no longer points to it.
                PARVTECH_MediaPlayerService2.context1.removeNotification();
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
            }

            if (PARVTECH_MediaPlayerService1.mediaPlayer1!=null && PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()){
                PARVTECH_MediaPlayerService1.context1.removeNotification();
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }

            Log.d("songsname123", "onClick: "+PARVTECH_Album_song_list_activity.nextaudiotitle);
            if (PARVTECH_MediaPlayerService3.mediaPlayer3!=null && PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()){
                PARVTECH_MediaPlayerService3.context2.removeNotification();
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                Log.d("fgfgfgg123", "onClick: Meenasasas");
            }

            // A second pass catches players that exist but are not playing, stopping and releasing
            // them without touching notifications; after both passes all three static players are
            // null.
            if(PARVTECH_MediaPlayerService2.mediaPlayer2!=null) {
                PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                Log.d("fg", "onClick: Meena");
            }
            if(PARVTECH_MediaPlayerService3.mediaPlayer3!=null) {
                PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
            }
            if(PARVTECH_MediaPlayerService1.mediaPlayer1!=null) {
                PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
            }


            // getAdapterPosition gives the row's current place in the shown list at tap time.
            String path = getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getData();
            String songname = getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getTitle();
            String Artist = getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getArtist();
            String duration = Utils1.makeShortTimeString(playerDisplay,Utils1.durationSeconds(getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getDuration()));


            // The song goes through insertData only when path and title are non-empty and
            // IsItemExist finds no entry for that path, so repeated taps add at most one row;
            // artist and duration may still be empty.
            if (!path.isEmpty() && songname != null && !songname.isEmpty()) {
                Log.d("batattt", "onClick: " + currentPath);
                if (dbAdapter.IsItemExist(path)) {
                    Log.d("exists", "onClick: exists");
                } else {
                    Log.d("batattt66", "onClick: "+path);
                    Log.d("exists", "onClick: existsnott");
                    dbAdapter.insertData(songname, path, Artist,duration);
                }
            }

            String audiofilepath = getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getData();
            currentTitle = getSongList(PARVTECH_SongsAdapter.this).get(getAdapterPosition()).getTitle();
            Log.d("aallfolderpath122", "onClick: "+audiofilepath);

            // The screen and service index the whole list, so the tapped song's place there is
            // passed, not the row's place in a filtered list.
            int index = 0;
            // Compares data paths from index 0 upward and stops at the first equal one, so if two
            // entries share a path the earlier index is passed.
            while (!PARVTECH_AudioPlayerDisplay.audioList.get(index).getData().equals(audiofilepath)) {
                index++;
            }
            // The player display receives the full-list index together with the title and path.
            playerDisplay.onItemClicked(index, currentTitle,audiofilepath);
            Log.d("teleeeeemeee", "onClick: " + audiofilepath);
        }

       /**
        * The static getters take a holder explicitly and return its private views for the
        * adapter's bind and click code.
        */
       public static TextView getArtistName(ItemHolder s1) {
            return s1.mArtistName;

        }

        public static TextView getDuration2(ItemHolder s){
            return s.mDuration;

        }

        public static ImageView getSongsImage(ItemHolder s){
            return s.mSongsImage;

        }

        public static ImageView getFavAdd(ItemHolder v) {
            return v.favadd;
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reads the night-mode preference each time a holder is created and stores it in
        // MainActivity2's static fields, which the bind and heart code then read; a missing
        // preference counts as day mode.
        PARVTECH_MainActivity2.Sprf = playerDisplay.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);

        if (PARVTECH_MainActivity2.nightmodeon) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.darkmode_item_songs, parent, false));
        }else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, parent, false));
        }
    }
}
