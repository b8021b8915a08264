package model;

/**
 * One entry of the video list: its image is a path under the list's base URL, its url the
 * video's full address.
 */
public class VideoCallItem {
    private String title;
    private String description;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
