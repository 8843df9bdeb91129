/*
 * Shows a list of played songs in rows with a layout chosen by night mode. Each row's heart button
 * toggles the song's entry in the database's favourites, keyed by path. The icon shows whether the
 * path appears in dbAdapter.getData1(), and when it does not, it also follows the night-mode flag.
 * Tapping a row shuts down the static players of PARVTECH_MediaPlayerService, 1 and 2, resets
 * static position fields, stores the path in PARVTECH_Recent_Songs.lastsongpath and calls the
 * host's onItemClicked. The list and the position fields are static and shared across instances.
 */
package com.zenvatra.musicplayer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PARVTECH_RecentSong_Adapter extends RecyclerView.Adapter<PARVTECH_RecentSong_Adapter.MyViewHolder> {

    /**
     * Static and shared; each constructor call replaces the list that all instances read.
     */
    public static List<PARVTECH_Lastplayed> audioList;
    /**
     * On each row tap, position2 receives the bind-time index and flag2 and pos2 are set to 0.
     */
    public static int position2,flag2,pos2;


    public PARVTECH_myDBAdapter dbAdapter;


    private final PARVTECH_Recent_Songs context;

    public PARVTECH_RecentSong_Adapter(List<PARVTECH_Lastplayed> audioList, PARVTECH_Recent_Songs context) {
        this.audioList = audioList;
        this.context = context;

    }


    @Override
    public int getItemCount()
    {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position1) {

        // This must run before checkFavoriteItem below, which reads dbAdapter. Listeners read the
        // field at click time, so they use the adapter created by the latest bind.
        dbAdapter = new PARVTECH_myDBAdapter(context);

        final PARVTECH_Lastplayed audio1 = audioList.get(position1);
        holder.songName.setText(audio1.getSongsname());
        holder.artistName.setText(audio1.getArtist());
        holder.duration.setText(audio1.getDuration());
        holder.albumArt.setBackgroundResource(R.drawable.lastlisticon);
        // These finals are captured for the click listener's empty-string guard; the insert call
        // reads the same values again from audio1.
        final String audioPath = audio1.getPath();
        final String audioName = audio1.getSongsname();
        final String audioArtist = audio1.getArtist();

            // A path found among the favourites shows favadd; otherwise the icon is favaddblack in
            // night mode and favaddwhite in light mode. This branch reads the static nightmodeon
            // as last stored, which onCreateViewHolder refreshes. The check loads and scans the
            // full favourites list on every bind.
            if (checkFavoriteItem(audioPath)) {
                holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favadd));
                Log.d("aaya123", "onBindViewHolder: ismeaya");
            }

            else
            {
                if (PARVTECH_MainActivity2.nightmodeon)
                {
                    holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favaddblack));
                }
                else
                {
                    holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favaddwhite));
                }

                Log.d("aaya125553", "onBindViewHolder: ismeaya555");
            }

            holder.favAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get data to insert to table
                    if (!audioPath.isEmpty() && !audioName.isEmpty()) {

                        // Check if the song's path is already present in the table
                        if (dbAdapter.IsItemExist1(audioPath)) {
                            // The entry is removed by path, and the icon returns to the
                            // not-favourite version for the current theme. The list itself is not
                            // changed, so the next bind recomputes the icon from the database.
                            dbAdapter.deletefav(audio1.getPath());

                            // The preference is re-read here, so the icon follows the current
                            // theme even if it changed after the row was created.
                            PARVTECH_MainActivity2.Sprf = context.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
                            PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);

                            if (PARVTECH_MainActivity2.nightmodeon)
                            {
                                holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favaddblack));
                            }
                            else
                            {
                                holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favaddwhite));
                            }

                        } else {
                            // The returned value decides the icon: only a result above 0 switches
                            // it to favadd. A result of 0 or below leaves the icon as it was.
                            long value1 = dbAdapter.insertData1(audio1.getSongsname(), audio1.getPath(), audio1.getArtist(), audio1.getDuration());

                            Log.d("exists1", "onClick: existsnot");


                            if (value1 > 0L) // if insert return value > 0, success
                            {


                                holder.favAddButton.setImageDrawable(context.getResources().getDrawable(R.drawable.favadd));
                            }


                        }
                    }

                }
            });



        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // position1 is the final bind parameter captured by this listener, so it is the
                // index at bind time, not at click time.
                position2 = position1;
                flag2 = 0;
                pos2 = 0;
                PARVTECH_MainActivity2.Nextaudio3 = "";

                Log.d("media1", "onClick: "+PARVTECH_MediaPlayerService1.mediaPlayer1);
                Log.d("media2", "onClick: "+PARVTECH_MediaPlayerService2.mediaPlayer2);


                // First pass: a player that is playing has its service notification removed before
                // being stopped, released and set to null. This covers the players in
                // PARVTECH_MediaPlayerService, 1 and 2, and MediaPlayerService3 is not touched
                // here.
                if (PARVTECH_MediaPlayerService.mediaPlayer != null && PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.context.removeNotification();
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }

                if (PARVTECH_MediaPlayerService1.mediaPlayer1!= null && PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                }

                Log.d("songsname123", "onClick: " + PARVTECH_Recent_Songs.nextaudiotitle);

                if (PARVTECH_MediaPlayerService2.mediaPlayer2!= null && PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                    PARVTECH_MediaPlayerService2.context1.removeNotification();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;


                    Log.d("fgfgfgg123", "onClick: Leenasasas");
                }





                // The following checks stop and release any of these players that still exist
                // without playing, without removing notifications. After them, all three static
                // players are null.
                if(PARVTECH_MediaPlayerService2.mediaPlayer2!=null)
                {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                    Log.d("fg", "onClick: Lee");
                }

                if(PARVTECH_MediaPlayerService.mediaPlayer!=null)
                {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }

                if(PARVTECH_MediaPlayerService1.mediaPlayer1!=null)
                {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                }
                if(PARVTECH_MediaPlayerService2.mediaPlayer2!=null)
                {
                    PARVTECH_MediaPlayerService2.mediaPlayer2.stop();
                    PARVTECH_MediaPlayerService2.mediaPlayer2.release();
                    PARVTECH_MediaPlayerService2.mediaPlayer2 = null;
                }


                // The path is stored in the host's static field before the callback, so the host
                // can use either the field or the argument.
                PARVTECH_Recent_Songs.lastsongpath = audio1.getPath();
                Log.d("hhgdghgdhsd", "onClick: "+ PARVTECH_Recent_Songs.lastsongpath);

                Log.d("hhgdghgdhsd1233", "onClick: "+audio1.getPath());

                // The host receives the holder's current position, which can differ from position1
                // if the list has shifted since binding, or be -1 (NO_POSITION) if the holder is
                // unbound.
                context.onItemClicked(holder.getAdapterPosition(), PARVTECH_Recent_Songs.lastsongpath);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // This refresh of the shared night-mode flag happens before the layout is chosen, and
        // onBindViewHolder's icon choice reads the value stored here.
        PARVTECH_MainActivity2.Sprf = context.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);


        View itemView1;

        if(PARVTECH_MainActivity2.nightmodeon)
        {
            // The dark and light row layouts must both provide the ids that MyViewHolder looks up.
            itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.darkmode_item_songs, null);
            return new MyViewHolder(itemView1);
        }
        else
        {
            itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_songs, null);
            return new MyViewHolder(itemView1);
        }
    }


    /**
     * Fetches all favourites and compares each stored path with checkSong using equals, stopping
     * at the first match. A null result or an empty list gives false. For example, with stored
     * paths [a, b, c], checking b returns true after two comparisons, and checking d returns false
     * after three.
     */
    private boolean checkFavoriteItem(String checkSong)
    {
        List<PARVTECH_countmodel> audioData = dbAdapter.getData1();

        boolean check = false;

        if(audioData != null)
        {
            for (PARVTECH_countmodel audio : audioData)
            {
                Log.d("pathh44", "checkFavoriteItem: "+audioData.size());

                if(audio.getPath().equals(checkSong)){

                    check = true;
                    break;

                }
            }
        }
        return check;
    }






    /**
     * Caches each row's child views once at creation so binding can set text and icons directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView songName, artistName, duration;
        public View rowView;
        private final ImageView mPopUpMenu;
        public ImageView albumArt;
        public ImageView favAddButton;

        public MyViewHolder(@NonNull View itemView)
        {
            super(itemView);
            songName = itemView.findViewById(R.id.song_name);
            artistName = itemView.findViewById(R.id.artist_name);
            favAddButton=itemView.findViewById(R.id.favadd);
            mPopUpMenu = itemView.findViewById(R.id.overflow);
            duration = itemView.findViewById(R.id.song_duration);
            rowView = itemView.findViewById(R.id.view);
            albumArt=itemView.findViewById(R.id.album_art_image_view);
        }
    }
}
