package c7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import s6.f_2;
import s6.l_2;
import s6.m_2;

/**
 * Stand-in for Google Mobile Ads' interstitial ad, under the name the code uses. Ads never fill:
 * a load reports "no ad" to the callback on the main thread, so no instance is ever handed out.
 */
public abstract class a_2 {
    public static void b(Context context, String adUnitId, f_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(new m_2());
            }
        });
    }

    public abstract void c(l_2 callback);

    public abstract void e(Activity activity);
}
