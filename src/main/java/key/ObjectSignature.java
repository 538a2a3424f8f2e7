/*
 * Wraps a non-null object as a Glide cache key; passing null makes the constructor throw
 * NullPointerException.
 */
package key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

/**
 * A {@link Key} that uses the wrapped object's {@link Object#toString()},
 * {@link Object#equals(Object)} and {@link Object#hashCode()}.
 */
public final class ObjectSignature implements Key {
    public final Object object;

    public ObjectSignature(Object object) {
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the string form reaches the digest, encoded with the Key interface's CHARSET, so
        // two objects with equal strings give the same disk key even when equals tells them apart.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectSignature) {
            ObjectSignature objectSignature = (ObjectSignature) other;
            return object.equals(objectSignature.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
