/*
 * Shows a list of folders in a RecyclerView and, when a row is tapped, opens
 * PARVTECH_Album_song_list_activity with the audio files found in that folder. Both view creation
 * and binding read a night-mode flag through the static preferences held by
 * PARVTECH_MainActivity2, choosing the dark layout and white text. A tap builds a path under the
 * external storage root, lists it, and keeps each file name whose extension passes checkExtension.
 * checkExtension splits off the suffix with getFileExtension and matches it against
 * SupportedFileFormat. The matching names and the folder name travel to the next screen as intent
 * extras.
 */
package com.zenvatra.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class verticaladapter extends RecyclerView.Adapter<verticaladapter.verticalviewholder> {
    /**
     * Each entry's toString is both the row title and the path segment appended to the external
     * storage root on tap.
     */
    public ArrayList<File> folders;
    /**
     * Shared by all rows; each tap clears and refills it before it goes into the intent, so it
     * holds only the last tapped folder's matches.
     */
    private final ArrayList<String> songNames = new ArrayList<>();
    public Context context;
    /**
     * Overwritten with every scanned file name, matching or not, so after a scan it holds the last
     * listed entry.
     */
    public String currentFileName;

    public    verticaladapter(ArrayList<File> albumList, ArrayList<Integer> albumSongCounts , Context context) {
        this.folders=albumList;
      this.context = context;
    }

    @NonNull

    @Override
    public verticalviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Reads the flag through the static Sprf, which onBindViewHolder also reassigns from
        // NIGHTSWITCH_PREFS.
        PARVTECH_MainActivity2.nightmodeon=PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF,false);
        if (PARVTECH_MainActivity2.nightmodeon){
            View view = layoutInflater.inflate(R.layout.darkmode_item_folder, parent, false);

            return new verticalviewholder(view);
        }else {
            View view = layoutInflater.inflate(R.layout.item_folder, parent, false);
            return new verticalviewholder(view);
        }


    }






    @Override
    public void onBindViewHolder(@NonNull verticalviewholder holder, final int position) {
        // this is for custom font use
        Typeface typeface = Typeface.createFromAsset(this.context.getApplicationContext().getAssets(), "Poppins-SemiBold.otf");
        holder.albumText.setTypeface(typeface);


        holder.albumText.setText(folders.get(position).toString());

       Log.d("Corattttttttttt", "onBindViewHolder: "+PARVTECH_Album_song_list_activity.songNames.size());

        // Preferences are reloaded on every bind; text colour is only changed when night mode is
        // on.
        PARVTECH_MainActivity2.Sprf = context.getSharedPreferences(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS, Context.MODE_PRIVATE);

        PARVTECH_MainActivity2.nightmodeon = PARVTECH_MainActivity2.Sprf.getBoolean(PARVTECH_MainActivity2.NIGHTMODE_PREF, false);
        if (PARVTECH_MainActivity2.nightmodeon)
        {

            holder.albumText.setTextColor(this.context.getResources().getColor(R.color.white));


        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 songNames.clear();
                Log.d("Dalton12222", "onClick: "+PARVTECH_Album_song_list_activity.nextaudiotitle);


                String folderName= folders.get(position).toString();
                Log.d ("file","onClick: "+folderName);
                // An entry "Music/Rock" gives the external root followed by "/Music/Rock/".
                final String  folderPath = Environment.getExternalStorageDirectory().toString() + "/"	+ folders.get(position).toString() + "/";
                Log.d("Coraaaaaa", "onClick: "+folderPath);


                // listFiles returns null if the path is not a readable directory; an empty
                // directory gives an empty array instead.
                File[] list = new File(folderPath).listFiles();


                Log.d("gffgfggg", "onClick: "+list);

                // Only a null listing shows the toast; an empty or audio-free folder still opens
                // the next screen with an empty list.
                if (list != null)
                {
                    for (int i = 0; i < list.length; i++)
                    {
                        File file1 = list[i];


                        currentFileName = file1.getName();


                        // Names without a dot after the first character never match.
                        if (checkExtension(list[i].getName()))
                        {

                            songNames.add(currentFileName);

                            Log.d("coraaa34343", "onClick: "+songNames.size());
                            }
                        }



                    Intent intent = new Intent(context, PARVTECH_Album_song_list_activity.class);
                    // ArrayList<String> is Serializable, so the whole list is stored under
                    // "gotoooo".
                    intent.putExtra("gotoooo",songNames);
                    intent.putExtra("coming",folderName);

                    Log.d("Files12333", "FileName:" + folderPath);
                    context.startActivity(intent);


                }else {
                    Toast.makeText(context, "EmptyFolder", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Looks up the title text and clickable row layout once per inflated view so binding can reuse
     * them.
     */
    public static class verticalviewholder extends RecyclerView.ViewHolder{
        public RelativeLayout itemLayout;
        public TextView albumText;

        public verticalviewholder(@NonNull View itemView) {

        super(itemView);
            albumText = itemView.findViewById(R.id.album);





            itemLayout = itemView.findViewById(R.id.r1);





        }
    }
    /**
     * Matching goes by enum constant name, not by the stored suffix: "song.mp3" gives "mp3",
     * upper-cased to "MP3", which matches; a suffix starting with a digit gets the constant's
     * leading underscore, so "3gp" matches _3GP. valueOf throws for any other name, including an
     * empty extension, so the catch turns that into false.
     */
    public boolean checkExtension(String name) {
        String extension = getFileExtension(name);
        if (extension == null) {
            return false;
        }

        try {
            if(SupportedFileFormat.valueOf((extension.matches("\\d.*") ? "_" : "") + extension.toUpperCase()) != null)
                return true;
        } catch (IllegalArgumentException e) {
            //not in my enum, ignore
        }
        return false;
    }

    public String getFileExtension(String path) {
        int lastIndexOf = path.lastIndexOf(".");
        // Requiring index above zero skips leading-dot names: ".mp3" gives null, while "a.b.mp3"
        // gives "mp3" and "song." gives an empty string.
        if (lastIndexOf > 0) {
            return path.substring(lastIndexOf + 1);
        }
        //No Extension found
        return null;
    }
    /**
     * Constant names are the upper-cased suffixes, with a leading underscore when the suffix
     * starts with a digit; checkExtension matches on these names, not on filesuffix.
     */
    public enum SupportedFileFormat {

        _3GP("3gp"),
        MP4("mp4"),
        M4A("m4a"),
        AAC("aac"),
        TS("ts"),
        FLAC("flac"),
        MP3("mp3"),
        MID("mid"), XMF("xmf"), MXMF("mxmf"),
        RTTTL("rtttl"), RTX("rtx"), OTA("ota"), IMY("imy"),
        OGG("ogg"), MKV("mkv"), WAV("wav");

        private final String filesuffix;

        SupportedFileFormat(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        public String getFilesuffix() {
            return filesuffix;
        }

    }

}
