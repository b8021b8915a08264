package velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.fkcal;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.AppConfig;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * What the call screens pass on to each other. The chosen caller (name, number, call type) and the
 * list position are kept in the app's preferences, so they last until a scheduled call rings.
 */
public class AppState {
    /**
     * The chosen caller's photo, shown during the call.
     */
    public static Bitmap callerPhoto;
    public static int selectedPosition;

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
    }

    public static void savePosition(Context ctx, int position) {
        prefs(ctx).edit().putInt("selected_position", position).apply();
    }

    public static int getSelectedPosition(Context ctx) {
        return prefs(ctx).getInt("selected_position", 0);
    }

    /**
     * The call type: 0 to 2 play the bundled video, above that the caller list's video at type - 2.
     */
    public static void setCallType(Context ctx, int callType) {
        prefs(ctx).edit().putInt("call_type", callType).apply();
    }

    public static int getCallType(Context ctx) {
        return prefs(ctx).getInt("call_type", 0);
    }

    public static void setCaller(Context ctx, String name, String number) {
        prefs(ctx).edit().putString("caller_name", name).putString("caller_number", number).apply();
    }

    public static String getCallerName(Context ctx) {
        return prefs(ctx).getString("caller_name", ctx.getString(R.string.name_1));
    }

    public static String getCallerNumber(Context ctx) {
        return prefs(ctx).getString("caller_number", ctx.getString(R.string.number_1));
    }
}
