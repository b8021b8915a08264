/*
 * Orders cookies by identity: name first (case-sensitive), then domain ignoring case, then path. A
 * domain with no dot gets a ".local" suffix before comparing, a null domain counts as empty and a
 * null path as "/".
 */
package app.cookie;

import java.io.Serializable;
import java.util.Comparator;

public class CookieIdentityComparator implements Serializable, Comparator<Cookie> {
    @Override
    public int compare(Cookie cookie1, Cookie cookie2) {
        int res = cookie1.getName().compareTo(cookie2.getName());
        if (res == 0) {
            // Domains without a dot are compared as if they ended in ".local"
            String domain1 = cookie1.getDomain();
            String normalizedDomain1 = domain1 == null ? "" : (domain1.indexOf('.') != -1 || (domain1 = domain1 + ".local") != null) ? domain1 : domain1;
            String domain2 = cookie2.getDomain();
            if (domain2 != null) {
                // Same dot rule as for the first domain. An empty domain has no dot and so becomes
                // ".local", while null stays empty, so the two differ.
                if (domain2.indexOf('.') == -1 && (domain2 = domain2 + ".local") != null) {
                }
                res = normalizedDomain1.compareToIgnoreCase(domain2);
            } else {
                domain2 = "";
                res = normalizedDomain1.compareToIgnoreCase(domain2);
            }
        }
        if (res == 0) {
            String p1 = cookie1.getPath();
            if (p1 == null) {
                p1 = "/";
            }
            String p2 = cookie2.getPath();
            res = p1.compareTo(p2 != null ? p2 : "/");
        }
        return res;
    }
}
