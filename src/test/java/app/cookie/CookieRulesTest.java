/*
 * Checks the cookie helpers through dynamic proxies instead of real cookie classes. The checks
 * cover case-insensitive spec lookup with a new spec built on each call, errors for unknown or
 * null names, identity comparison of name, domain and path, and ordering by path length.
 */
package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class CookieRulesTest {

    /**
     * The proxy answers only getName, getDomain and getPath. Any other call throws, so a
     * comparator that reads another field fails here.
     */
    private static Cookie cookie(String name, String domain, String path) {
        return (Cookie) Proxy.newProxyInstance(Cookie.class.getClassLoader(), new Class<?>[]{Cookie.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName": return name;
                        case "getDomain": return domain;
                        case "getPath": return path;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * Every method of this spec returns null; only the object's identity is checked.
     */
    private static VersionedCookieSpec spec() {
        return (VersionedCookieSpec) Proxy.newProxyInstance(VersionedCookieSpec.class.getClassLoader(),
                new Class<?>[]{VersionedCookieSpec.class}, (proxy, method, args) -> null);
    }

    @Test
    public void registryLooksUpIgnoringCaseAndBuildsANewSpecEachCall() {
        CookieSpecRegistry registry = new CookieSpecRegistry();
        registry.register("Best-Match", params -> spec());
        VersionedCookieSpec first = registry.getSpec("BEST-match", null);
        // The factory runs on each getSpec, so two lookups under differently cased names give two
        // different objects.
        assertNotSame(first, registry.getSpec("best-match", null));
        try {
            // A name that was never registered throws IllegalStateException, not null.
            registry.getSpec("netscape", null);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            registry.getSpec(null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            registry.register(null, params -> spec());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            registry.register("x", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void identityComparesLocalDomainsAndNullPaths() {
        CookieIdentityComparator c = new CookieIdentityComparator();
        // A domain without a dot counts as the same as that name with .local, compared without
        // case; a null path matches "/".
        assertEquals(0, c.compare(cookie("a", "host", null), cookie("a", "HOST.local", "/")));
        assertEquals(0, c.compare(cookie("a", null, "/"), cookie("a", null, null)));
        assertTrue(c.compare(cookie("a", "x.com", "/"), cookie("b", "x.com", "/")) < 0);
        // When name and domain match, the path decides: /a sorts before /b.
        assertTrue(c.compare(cookie("a", "x.com", "/a"), cookie("a", "x.com", "/b")) < 0);
    }

    @Test
    public void pathComparatorPutsTheLongerPathFirst() {
        CookiePathComparator c = new CookiePathComparator();
        // Path /a/b is longer, so it comes first and compare gives -1.
        assertEquals(-1, c.compare(cookie("a", null, "/a/b"), cookie("a", null, "/a")));
        // A null path is treated as shorter than /a, so it sorts after it.
        assertEquals(1, c.compare(cookie("a", null, null), cookie("a", null, "/a")));
        assertEquals(0, c.compare(cookie("a", null, "/a"), cookie("a", null, "/a/")));
        // A trailing slash is ignored, and /a is not a prefix of /ab as a path segment, so neither
        // path comes first.
        assertEquals(0, c.compare(cookie("a", null, "/a"), cookie("a", null, "/ab")));
    }
}
