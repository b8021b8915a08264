package n3;

import android.content.Context;

/**
 * Stand-in for an outside service's start-up call, under the name the code uses. Nothing is
 * started.
 */
public class c_2 {
    public static void a(Context context) {
    }
}
