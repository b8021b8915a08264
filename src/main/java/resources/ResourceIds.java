/*
 * Holds one fixed integer resource id, set once when the class loads.
 */
package resources;

public final class ResourceIds {
    public static final int resId;

    static {
        resId = 2131886170;
    }
}
