/*
 * Holds one favorites record, with a numeric id, song name, file path, artist and duration text,
 * each read and written through plain getters and setters.
 */
package com.zenvatra.musicplayer;

public class PARVTECH_countmodel {

    public int id;
    public String songsname;
    public String path;
    public String artist;
    public String duration;

    public PARVTECH_countmodel(int id,String songsname,String path,String artist,String duration)
    {
        this.id = id;
        this.songsname = songsname;
        this.path = path;
        this.artist = artist;
        this.duration = duration;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    /**
     * The path is the key the songs adapter compares against a song's data path to decide whether
     * that song is a favorite.
     */
    public String getPath() {
        return path;
    }

    public String getSongsname() {
        return songsname;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSongsname(String songsname) {
        this.songsname = songsname;
    }
}
