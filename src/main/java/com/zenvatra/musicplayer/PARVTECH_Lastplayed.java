/*
 * A mutable record of one song: an integer id, plus name, file path, artist and duration, all kept
 * as strings and returned unchanged. The song name is read and written through getSongsname and
 * setSongsname, which use the songName field. The recent-songs adapter shows the name, artist and
 * duration as text and uses the path both as the favourites key and for playback.
 */
package com.zenvatra.musicplayer;

public class PARVTECH_Lastplayed {
    public int id;
    public String songName;
    public String path;
    public String artist;
    public String duration;


    public PARVTECH_Lastplayed(int id, String songName, String path, String artist, String duration) {
        this.id = id;
        this.songName = songName;
        this.path = path;
        this.artist = artist;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getSongsname() {
        return songName;
    }

    public String getPath() {
        return path;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSongsname(String songsname) {
        this.songName = songsname;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
