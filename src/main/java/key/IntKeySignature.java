package key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.CacheKey;
import util.HashUtils;

/**
 * A {@link CacheKey} that combines another key with an {@code int} that is also written to the digest.
 */
public final class IntKeySignature implements CacheKey {
    public final int version;
    public final CacheKey key;

    public IntKeySignature(int version, CacheKey key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // The key's bytes go first, then the version. Reordering these changes every digest.
        key.updateDigest(messageDigest);

        // ByteBuffer is big-endian by default, so a version of 1 is written as 00 00 00 01.
        ByteBuffer data = ByteBuffer.allocate(4).putInt(version);
        messageDigest.update(data.array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntKeySignature) {
            IntKeySignature that = (IntKeySignature) o;
            // equals and hashCode use the same two fields that feed the digest.
            return version == that.version && key.equals(that.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashUtils.hash(key, version);
    }
}
