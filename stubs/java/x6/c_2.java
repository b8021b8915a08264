package x6;

/**
 * Stand-in for Google Mobile Ads' start-up listener, under the name the code uses.
 */
public interface c_2 {
    void a(b_2 status);
}
