/*
 * Extends the cookie view with lookup and presence checks for named attributes.
 */
package app.cookie;

public interface ClientCookie extends Cookie {
    String getAttribute(String attr);

    boolean containsAttribute(String attr);
}
