package x6;

/**
 * Stand-in for Google Mobile Ads' start-up status, under the name the code uses.
 */
public class b_2 {
}
