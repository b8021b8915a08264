package s6;

/**
 * Stand-in for Google Mobile Ads' load error ("no ad"), under the name the code uses.
 */
public class m_2 extends a_2 {
}
