package c7;

import s6.m_2;

/**
 * Stand-in for Google Mobile Ads' interstitial load callback, under the name the code uses:
 * a(error) when no ad loaded, b(ad) when one did.
 */
public abstract class b_2 {
    public void a(m_2 error) {
    }

    public void b(a_2 ad) {
    }
}
