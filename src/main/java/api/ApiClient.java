package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import velnoren.videocallsantaclausyou.callfromsantachatvideoandsimulatedcall.R;

/**
 * Retrofit for the video list server, whose base URL is a setting. Its answers reach the callers on
 * the main thread, as the screens that read them touch their views.
 */
public class ApiClient {
    public static Retrofit getClient(Context ctx) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(ctx))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static String getBaseUrl(Context ctx) {
        return ctx.getString(R.string.video_base_url);
    }
}
