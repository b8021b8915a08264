package app.models;

/**
 * An HD wallpaper as the server lists it (and as the local store keeps it): its id, category,
 * image URL, tags and counts.
 */
public class FavouriteWallpaper {
    private final String id;
    private final String catId;
    private final String name;
    private final String url;
    private final String tags;
    private final String views;
    private final String rate;
    private String downloads;
    private String totalDownloads;

    /**
     * name is the wallpaper's category name; downloads must hold integer text.
     */
    public FavouriteWallpaper(String id, String catId, String name, String url, String tags,
                              String downloads, String views, String rate) {
        this.id = id;
        this.catId = catId;
        this.name = name;
        this.url = url;
        this.tags = tags;
        this.downloads = downloads;
        this.views = views;
        this.rate = rate;
    }

    public String getId() {
        return id;
    }

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTags() {
        return tags;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getViews() {
        return views;
    }

    public String getRate() {
        return rate;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }
}
