/*
 * Snapshot of a playback position, with all fields final: the media item and period, the position
 * and content position in milliseconds, and the ad group and ad indexes. equals and hashCode cover
 * all nine fields. toString prints the ad details only when an ad group is set.
 */
package unnamed;

import java.util.Objects;

public final class MediaPosition {
    /**
     * An adGroupIndex of -1 means no ad group; toString then omits contentPositionMs, adGroupIndex
     * and adIndexInAdGroup.
     */
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long contentPositionMs;
    public final Object mediaId;
    public final int mediaItemIndex;
    public final int periodIndex;
    public final Object periodUid;
    public final long positionMs;
    public final MediaItem timeline;

    static {
        CrashReporter.toKeys(0, 1, 2, 3, 4);
        ArrayUtils.toKey(5);
        ArrayUtils.toKey(6);
    }

    public MediaPosition(Object mediaId, int mediaItemIndex, MediaItem timeline, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        this.mediaId = mediaId;
        this.mediaItemIndex = mediaItemIndex;
        this.timeline = timeline;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so only another MediaPosition can be
        // equal.
        if (obj == null || MediaPosition.class != obj.getClass()) {
            return false;
        }
        MediaPosition other = (MediaPosition) obj;
        int otherItemIndex = other.mediaItemIndex;
        // Primitive fields are compared first; Objects.equals lets timeline, mediaId and periodUid
        // be null on both sides.
        if (this.mediaItemIndex == otherItemIndex && this.periodIndex == other.periodIndex && this.positionMs == other.positionMs && this.contentPositionMs == other.contentPositionMs && this.adGroupIndex == other.adGroupIndex && this.adIndexInAdGroup == other.adIndexInAdGroup && Objects.equals(this.timeline, other.timeline) && Objects.equals(this.mediaId, other.mediaId) && Objects.equals(this.periodUid, other.periodUid)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same nine fields that equals compares, keeping the two consistent.
        return Objects.hash(new Object[]{this.mediaId, Integer.valueOf(this.mediaItemIndex), this.timeline, this.periodUid, Integer.valueOf(this.periodIndex), Long.valueOf(this.positionMs), Long.valueOf(this.contentPositionMs), Integer.valueOf(this.adGroupIndex), Integer.valueOf(this.adIndexInAdGroup)});
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mediaItem=");
        sb.append(this.mediaItemIndex);
        sb.append(", period=");
        sb.append(this.periodIndex);
        sb.append(", pos=");
        sb.append(this.positionMs);
        int adGroup = this.adGroupIndex;
        // Example: item 0, period 1, pos 500 and no ad group print "mediaItem=0, period=1,
        // pos=500". With content position 300, ad group 2 and ad 0, ", contentPos=300, adGroup=2,
        // ad=0" is appended.
        if (adGroup != -1) {
            sb.append(", contentPos=");
            sb.append(this.contentPositionMs);
            sb.append(", adGroup=");
            sb.append(adGroup);
            sb.append(", ad=");
            sb.append(this.adIndexInAdGroup);
        }
        return sb.toString();
    }
}
