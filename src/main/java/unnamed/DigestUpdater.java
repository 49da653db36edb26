package unnamed;

import java.security.MessageDigest;

/**
 * Updates a message digest with the given data and value.
 */
public interface DigestUpdater {
    /**
     * value is untyped, so each implementation decides how it is fed into the digest.
     */
    void updateDigest(byte[] data, Object value, MessageDigest digest);
}
