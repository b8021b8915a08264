/*
 * Orders cookies so that a path nested under another sorts first, treating null as "/" and adding
 * a trailing slash; paths that are neither equal nor nested compare as 0.
 */
package app.cookie;

import java.io.Serializable;
import java.util.Comparator;

public class CookiePathComparator implements Serializable, Comparator<Cookie> {
    private String normalizePath(Cookie cookie) {
        String path = cookie.getPath();
        if (path == null) {
            path = "/";
        }
        // The slash keeps "/ab" from counting as under "/a", since "/ab/" does not start with
        // "/a/".
        return !path.endsWith("/") ? path + '/' : path;
    }

    @Override
    public int compare(Cookie c1, Cookie c2) {
        String path1 = normalizePath(c1);
        String path2 = normalizePath(c2);
        if (path1.equals(path2)) {
            return 0;
        }
        // Example: "/a/b/" against "/a/" gives -1, so the deeper path comes first.
        if (path1.startsWith(path2)) {
            return -1;
        }
        if (path2.startsWith(path1)) {
            return 1;
        }
        return 0;
    }
}
