package s6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view, under the name the code uses. Ads never fill: a
 * load (b) reports "no ad" to the listener on the main thread, and the view shows nothing.
 * a() destroy, c() pause, d() resume do nothing.
 */
public class i_2 extends View {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.j(new m_2());
                }
            }
        });
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
