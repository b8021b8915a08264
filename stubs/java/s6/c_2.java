package s6;

/**
 * Stand-in for Google Mobile Ads' banner listener, under the name the code uses: j(error) when
 * no ad loaded, p() when one did.
 */
public abstract class c_2 {
    public void j(m_2 error) {
    }

    public void p() {
    }
}
