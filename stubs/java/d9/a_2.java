package d9;

/**
 * Stand-in for the Play in-app update service's update info, under the name the code uses. It
 * always says "no update": r() availability is 1 (no update available) and n(type) allows no
 * update type.
 */
public class a_2 {
    a_2() {
    }

    public int r() {
        return 1;
    }

    public boolean n(int updateType) {
        return false;
    }
}
