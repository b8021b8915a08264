/*
 * Turns a cache key into the hex text of its SHA-256 digest, remembering results in a bounded
 * cache of size 1000 that is guarded by locking on the cache itself.
 */
package cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import keys.CacheKey;
import util.BoundedCache;
import util.Utils;

class SafeKeyGenerator {
    private final BoundedCache<CacheKey, String> cache = new BoundedCache<>(1000);

    public String getSafeKey(CacheKey key) {
        String safeKey;
        synchronized (cache) {
            safeKey = cache.get(key);
        }
        // The lock is held only for the lookup and the insert, so two threads missing on the same
        // key may both compute the digest and store the same string.
        if (safeKey == null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                key.updateDigest(digest);
                safeKey = Utils.bytesToHex(digest.digest());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            synchronized (cache) {
                cache.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
