package unnamed;

/**
 * Progress of a file download (ImageRequest): bytes received so far out of the total, which is -1
 * when the server does not say.
 */
public final class UpdateEvent {
    public final long currentBytes;
    public final long totalBytes;

    public UpdateEvent(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + '}';
    }
}
