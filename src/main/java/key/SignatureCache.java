package key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import cache.CacheKey;

public final class SignatureCache {
    /**
     * Shared across threads. ConcurrentHashMap rejects null keys and null values.
     */
    public static final ConcurrentMap<String, CacheKey> cache = new ConcurrentHashMap<>();
}
