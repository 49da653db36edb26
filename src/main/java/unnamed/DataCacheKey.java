/*
 * Cache key built from a source key and a signature. Equality, hash and digest all combine both
 * parts, so two keys match only when both parts match.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements FileRequest {
    public final FileRequest sourceKey;
    public final FileRequest signature;

    public DataCacheKey(FileRequest sourceKey, FileRequest signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) {
            return false;
        }
        DataCacheKey other = (DataCacheKey) o;
        FileRequest otherSourceKey = other.sourceKey;
        if (this.sourceKey.equals(otherSourceKey) && this.signature.equals(other.signature)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: part hashes 2 and 5 give 2*31+5 = 67.
        return this.sourceKey.hashCode() * 31 + this.signature.hashCode();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Feeds the source first, then the signature; swapping the order would produce a different
        // digest.
        this.sourceKey.updateDigest(messageDigest);
        this.signature.updateDigest(messageDigest);
    }
}
