package s6;

/**
 * Stand-in for Google Mobile Ads' ad error, under the name the code uses.
 */
public class a_2 {
}
