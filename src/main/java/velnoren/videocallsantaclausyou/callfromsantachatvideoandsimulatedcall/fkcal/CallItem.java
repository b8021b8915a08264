/*
 * A plain holder for one caller's fields, filled through setters. ContactDatabase fills one per
 * saved row, and CharacterAdapter reads the image, the name and the type to draw a row.
 */
package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

/**
 * One caller: a built-in one (type 1, image and video are resource ids) or a saved one (image
 * and video are file paths).
 */
public class CallItem {
    /**
     * For saved callers this holds the database row id as text, which ContactDatabase.delete
     * takes.
     */
    private String id;
    private String name;
    private String number;
    /**
     * Kept as free text, like the database column.
     */
    private String age;
    private String image;
    private String video;
    /**
     * Type 1 means image and video hold numeric resource ids, which CharacterAdapter reads with
     * Integer.parseInt. Any other type means they hold file paths.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
