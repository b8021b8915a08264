package s6;

/**
 * Stand-in for Google Mobile Ads' ad request and its builder (a_2, c() builds), under the names
 * the code uses.
 */
public class f_2 {
    private f_2() {
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
