package app.models;

/**
 * A category of wallpapers or of songs: its id ("cid"), name and image.
 */
public class Category {
    private final String id;
    private final String name;
    private final String image;

    public Category(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
