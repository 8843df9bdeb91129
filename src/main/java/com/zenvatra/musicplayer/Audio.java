package com.zenvatra.musicplayer;

/**
 * One song from the media store. Every field is kept exactly as given (any of them may be null);
 * duration is the media store's DURATION column, milliseconds as text, e.g. "215000".
 */
public class Audio {

    private final String data;
    private final String title;
    private final String album;
    private final String artist;
    private final String albumId;
    private final String duration;

    public Audio(String data, String title, String album, String artist, String albumId, String duration) {
        this.data = data;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.albumId = albumId;
        this.duration = duration;
    }

    /** The file path of the song (the media store's DATA column). */
    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    /** Read by StorageUtil so the stored list keeps every field. */
    public String getAlbumId() {
        return albumId;
    }

    /** Milliseconds as text; callers parse it with Integer.parseInt. */
    public String getDuration() {
        return duration;
    }

    /** The file path; the same value as getData. */
    public String getPath() {
        return data;
    }
}
