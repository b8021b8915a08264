package app.models;

/**
 * A GIF wallpaper as the server lists it (and as the local store keeps a favourite GIF): its id,
 * GIF URL, tags, download count and category name.
 */
public class Wallpaper {
    private final String id;
    private final String url;
    private final String tags;
    private final String category;
    private String downloads;
    private String totalDownloads;

    /**
     * downloads must hold integer text.
     */
    public Wallpaper(String id, String url, String tags, String downloads, String category) {
        this.id = id;
        this.url = url;
        this.tags = tags;
        this.downloads = downloads;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTags() {
        return tags;
    }

    public String getCategory() {
        return category;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }
}
