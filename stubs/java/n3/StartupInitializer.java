package n3;

import android.content.Context;

/**
 * Stand-in for an outside service's start-up call. Nothing is started.
 */
public class StartupInitializer {
    public static void initialize(Context context) {
    }
}
