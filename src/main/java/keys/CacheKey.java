package keys;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A cache key; it feeds its identifying bytes to the digest that names its cached file.
 */
public interface CacheKey {
    void updateDigest(MessageDigest digest) throws UnsupportedEncodingException;
}
