package app.pager;

import android.content.Context;

import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * The wallpaper API's base URL (ending in "/"), a setting in res/values/settings.xml.
 */
public class ApiUrlProvider {

    public static String getBaseUrl(Context ctx) {
        return ctx.getString(R.string.wallpaper_base_url);
    }
}
