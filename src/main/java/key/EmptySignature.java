package key;

import java.security.MessageDigest;

import cache.CacheKey;

public final class EmptySignature implements CacheKey {
    /**
     * Adds no bytes to a digest. equals is identity-based, so use this shared instance.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override public String toString() {
        return "EmptySignature";
    }
}
