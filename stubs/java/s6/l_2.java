package s6;

/**
 * Stand-in for Google Mobile Ads' full-screen ad callback, under the name the code uses:
 * b() dismissed, c(error) failed to show, e() shown.
 */
public abstract class l_2 {
    public void b() {
    }

    public void c(a_2 error) {
    }

    public void e() {
    }
}
