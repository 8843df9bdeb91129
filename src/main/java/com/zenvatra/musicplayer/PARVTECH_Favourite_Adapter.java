/*
 * Shows a list of songs as rows, choosing a dark or light row layout from a stored night-mode
 * preference each time a row view is created. Each row's button calls dbAdapter.deletefav with the
 * song's path, drops the item from the shared list and redraws every row. Tapping a row shuts down
 * every static media player it finds across three services, resets static position fields, stores
 * the path in PARVTECH_Favlist.songPath and hands position and path to the host's onItemClicked.
 * The list and the position fields are static, so every instance and any other reader share them.
 */
package com.zenvatra.musicplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PARVTECH_Favourite_Adapter extends RecyclerView.Adapter<PARVTECH_Favourite_Adapter.MyViewHolder> {

    /**
     * Static, so all adapter instances share one list; each constructor call replaces it, and
     * removals made by the delete button are seen by any other code reading this field.
     */
    public static List<PARVTECH_countmodel> audioList;
    /**
     * On each row tap, position gets the row's bind-time index and flag1 and pos1 are set back to
     * 0.
     */
    public static int position,flag1,pos1;

    public PARVTECH_myDBAdapter dbAdapter;

    /**
     * The host screen serves as the Context for resources, preferences and the database, and it
     * receives onItemClicked.
     */
    private final PARVTECH_Favlist context;

    public PARVTECH_Favourite_Adapter(List<PARVTECH_countmodel> audioList, PARVTECH_Favlist context) {
        this.audioList = audioList;
        this.context = context;
    }


    @Override
    public int getItemCount()
    {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position2) {

        // A new database adapter is created on every bind, and the delete listener reads this
        // field when clicked, so it uses whichever adapter the most recent bind created.
        dbAdapter = new PARVTECH_myDBAdapter(context);

        final PARVTECH_countmodel audio = audioList.get(position2);

       // Every row gets this same icon, whatever its position or the night-mode setting.
       Drawable favAddDrawable = context.getResources().getDrawable(R.drawable.favadd);
                        holder.favAddButton.setImageDrawable(favAddDrawable);

        holder.songName.setText(audio.getSongsname());
        holder.artistName.setText(audio.getArtist());
        holder.duration.setText(audio.getDuration());
        holder.albumArt.setBackgroundResource(R.drawable.favlisticon);

        holder.favAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database entry is removed by path, and then the list drops the first element
                // equal to this item. notifyDataSetChanged rebinds every row, so indexes captured
                // by listeners are refreshed. For example, deleting the middle row of three leaves
                // getItemCount returning 2.
                dbAdapter.deletefav(audio.getPath());
                audioList.remove(audio);
                notifyDataSetChanged();

                Log.d("deletd", "onClick: deleted");
            }
        });



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Freezes the bind-time index for the static position; the host call below uses
            // holder.getAdapterPosition() at click time instead.
            final int position1 = position2;

            @Override
            public void onClick(View view) {

                position = position1;
                flag1 = 0;
                pos1 = 0;
                PARVTECH_MainActivity2.Nextaudio2 = "";

                // First pass: for each player that is actually playing, its service's notification
                // is removed, then the player is stopped, released and set to null, in that order.
                if (PARVTECH_MediaPlayerService1.mediaPlayer1!= null && PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                    PARVTECH_MediaPlayerService1.context1.removeNotification();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;

                    Log.d("fgfgfgg123", "onClick: Leenasasas");
                }

                if (PARVTECH_MediaPlayerService.mediaPlayer != null && PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                    PARVTECH_MediaPlayerService.context.removeNotification();
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }

                if (PARVTECH_MediaPlayerService3.mediaPlayer3!= null && PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                    PARVTECH_MediaPlayerService3.context2.removeNotification();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                }

                // Second pass: players that still exist without playing are stopped and released
                // without touching notifications, so after both passes all three static players
                // are null.
                if(PARVTECH_MediaPlayerService1.mediaPlayer1!=null)
                {
                    PARVTECH_MediaPlayerService1.mediaPlayer1.stop();
                    PARVTECH_MediaPlayerService1.mediaPlayer1.release();
                    PARVTECH_MediaPlayerService1.mediaPlayer1 = null;
                }
                if(PARVTECH_MediaPlayerService3.mediaPlayer3!=null)
                {
                    PARVTECH_MediaPlayerService3.mediaPlayer3.stop();
                    PARVTECH_MediaPlayerService3.mediaPlayer3.release();
                    PARVTECH_MediaPlayerService3.mediaPlayer3 = null;
                }
                if(PARVTECH_MediaPlayerService.mediaPlayer!=null)
                {
                    PARVTECH_MediaPlayerService.mediaPlayer.stop();
                    PARVTECH_MediaPlayerService.mediaPlayer.release();
                    PARVTECH_MediaPlayerService.mediaPlayer = null;
                }

                Log.d("songsname123", "onClick: " + PARVTECH_Album_song_list_activity.nextaudiotitle);

                // The path is written to the host's static field before the callback, so the host
                // can read it from either the field or the argument.
                PARVTECH_Favlist.songPath = audio.getPath();
                Log.d("hhgdghgdhsd", "onClick: "+ PARVTECH_Favlist.songPath);

                Log.d("hhgdghgdhsd1233", "onClick: "+audio.getPath());

                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to a position at that moment.
                context.onItemClicked(holder.getAdapterPosition(), PARVTECH_Favlist.songPath);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView1;

        // Reads the night-mode flag fresh from SharedPreferences, defaulting to false, and writes
        // it into PARVTECH_MainActivity2's static fields, so other code sees the refreshed value.
        PARVTECH_MainActivity2.Sprf = context.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);
        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);

        if(PARVTECH_MainActivity2.nightmodeon)
        {
            // Inflated with no parent, so the row root's layout attributes are not resolved
            // against the RecyclerView; both layouts must contain the ids that MyViewHolder looks
            // up.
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
     * Caches each row's child views once, so binding does no lookups. findViewById returns null
     * for any id missing from the inflated layout.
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
            rowView = itemView.findViewById(R.id.view);
            duration = itemView.findViewById(R.id.song_duration);
            albumArt=itemView.findViewById(R.id.album_art_image_view);
        }
    }
}
