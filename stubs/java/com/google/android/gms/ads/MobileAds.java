package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' start-up call (initialize). Nothing is started; the listener
 * hears at once that start-up is done.
 */
public class MobileAds {
    public static void a(Context context, x6.c_2 listener) {
        listener.a(new x6.b_2());
    }
}
