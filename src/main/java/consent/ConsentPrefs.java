package consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user agreed to the data processing terms on the start screen.
 */
public class ConsentPrefs {
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /**
     * Consent given?
     */
    public static boolean isConsentGiven(Context ctx) {
        return prefs(ctx).getBoolean("given", false);
    }

    /**
     * Stores the user's answer.
     */
    public static void setConsentGiven(Context ctx, boolean given) {
        prefs(ctx).edit().putBoolean("given", given).apply();
    }
}
