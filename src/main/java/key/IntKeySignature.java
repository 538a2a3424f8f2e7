/*
 * Digests the wrapped key first and then the int, so keys that differ in either part produce
 * different digests; equality and hashing also use both parts.
 */
package key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * A {@link Key} that combines another key with an {@code int} that is also written to the digest.
 */
public final class IntKeySignature implements Key {
    public final int version;
    public final Key key;

    public IntKeySignature(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);

        // ByteBuffer writes big-endian, so version 3 adds bytes 00 00 00 03 after the wrapped
        // key's data.
        ByteBuffer data = ByteBuffer.allocate(4).putInt(version);
        messageDigest.update(data.array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntKeySignature) {
            IntKeySignature that = (IntKeySignature) o;
            return version == that.version && key.equals(that.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, version);
    }
}
