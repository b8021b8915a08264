/*
 * Holds one song's text fields, and for a device file its picture, for song lists. The
 * fourteen-string constructor fills every text field. The seven-argument constructor fills only
 * id, artist, path, bitmap, title, duration and description, so category, thumbnail and count
 * fields stay null.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * A song: one from the music server (its url is the mp3's address) or one downloaded to the
 * device (its url is the file's path and its picture the file's embedded art).
 */
public class Song {
    private String id;
    private String categoryId;
    private String categoryName;
    private String artist;
    private String url;
    private String thumbnailLarge;
    private String thumbnailSmall;
    private String title;
    private String duration;
    private String description;
    private String totalRate;
    private String rateAvg;
    private String totalViews;
    private String totalDownload;
    /**
     * Set only by the device-file constructor; it is null for songs built from the server fields.
     */
    private Bitmap bitmap;

    public Song(String id, String categoryId, String categoryName, String artist, String url,
                String thumbnailLarge, String thumbnailSmall, String title, String duration,
                String description, String totalRate, String rateAvg, String totalViews,
                String totalDownload) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.artist = artist;
        this.url = url;
        this.thumbnailLarge = thumbnailLarge;
        this.thumbnailSmall = thumbnailSmall;
        this.title = title;
        this.duration = duration;
        this.description = description;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.totalViews = totalViews;
        this.totalDownload = totalDownload;
    }

    /**
     * path is stored as url, so getUrl gives a file path for these songs, and name becomes the
     * title.
     */
    public Song(String id, String artist, String path, Bitmap bitmap, String name, String duration,
                String description) {
        this.id = id;
        this.artist = artist;
        this.url = path;
        this.bitmap = bitmap;
        this.title = name;
        this.duration = duration;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null for songs built with the device-file constructor, since that constructor never sets it.
     */
    public String getThumbnailLarge() {
        return thumbnailLarge;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }
}
