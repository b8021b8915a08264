/*
 * Writable cookie view that lets a parser fill in comment, domain, expiry, path, security flag and
 * version.
 */
package app.cookie;

import java.util.Date;

public interface SetCookie extends Cookie {
    void setComment(String comment);

    void setDomain(String domain);

    void setExpiryDate(Date expiryDate);

    void setPath(String path);

    void setSecure(boolean secure);

    void setVersion(int version);
}
