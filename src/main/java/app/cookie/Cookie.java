/*
 * Read-only view of a cookie: name, value, domain, path, ports, version, expiry and persistence
 * checks.
 */
package app.cookie;

import java.util.Date;

public interface Cookie {
    String getDomain();

    String getName();

    String getValue();

    String getPath();

    int[] getPorts();

    int getVersion();

    boolean isExpired(Date date);

    boolean isPersistent();
}
