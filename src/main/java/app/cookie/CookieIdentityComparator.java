package app.cookie;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cookies by name, then domain, then path, so cookies with the same name, domain and path
 * compare as the same cookie.
 */
public class CookieIdentityComparator implements Serializable, Comparator<Cookie> {
    @Override // java.util.Comparator
    public int compare(Cookie cookie1, Cookie cookie2) {
        // Names compare case-sensitively, while domains below compare ignoring case.
        int res = cookie1.getName().compareTo(cookie2.getName());
        if (res == 0) {
            // Domains without a dot are compared as if they ended in ".local"
            String d1 = cookie1.getDomain();
            // A null domain compares as "". For example, "host" and "host.local" compare equal.
            String d12 = d1 == null ? "" : (d1.indexOf(46) != -1 || (d1 = d1 + ".local") != null) ? d1 : d1;
            String d22 = cookie2.getDomain();
            if (d22 != null) {
                if (d22.indexOf(46) == -1 && (d22 = d22 + ".local") != null) {
                }
                res = d12.compareToIgnoreCase(d22);
            } else {
                d22 = "";
                res = d12.compareToIgnoreCase(d22);
            }
        }
        // A null path counts as "/", so a null path and "/" compare equal.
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
