/*
 * Describes a storage limit. The only constructor sets main memory with -1 for both sizes, so
 * toString always returns the unrestricted main-memory text.
 */
package unnamed;

public final class StorageLimit {

    public final boolean inMemory;
    public final long maxMemoryBytes;
    public final long maxScratchBytes;

    public StorageLimit() {
        inMemory = true;
        maxMemoryBytes = -1L;
        maxScratchBytes = -1L;
    }

    @Override
    public String toString() {
        if (inMemory) {
            // The thresholds differ: a memory maximum of 0 is reported as a 0-byte limit, while a
            // scratch maximum of 0 reads as no restriction.
            if (maxMemoryBytes >= 0) {
                return "Main memory only with max. of " + maxMemoryBytes + " bytes";
            } else {
                return "Main memory only with no size restriction";
            }
        } else {
            if (maxScratchBytes > 0) {
                return "Scratch file only with max. of " + maxScratchBytes + " bytes";
            } else {
                return "Scratch file only with no size restriction";
            }
        }
    }

}
