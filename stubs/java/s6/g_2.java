package s6;

/**
 * Stand-in for Google Mobile Ads' ad size, under the name the code uses (j: the banner size).
 */
public class g_2 {
    public static final g_2 j = new g_2();

    private g_2() {
    }
}
