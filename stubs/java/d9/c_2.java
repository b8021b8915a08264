package d9;

import android.content.Context;

/**
 * Stand-in for the Play in-app update service's factory, under the name the code uses.
 */
public class c_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
