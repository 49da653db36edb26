/*
 * Mutable snapshot of a playback item's state: a period id, a media item, track info, timings in
 * microseconds and window indices, all public. reset overwrites every field at once, falling back
 * to shared placeholders for the id and the media item. equals and hashCode cover the same full
 * field set, so two snapshots match only when every value does. The static block builds the
 * placeholder media item once, before any instance exists.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PlayerState {
    /**
     * A bare Object, so it equals only itself.
     */
    public static final Object PERIOD_ID_PLACEHOLDER = new Object();
    public static final MediaItem PLACEHOLDER_MEDIA_ITEM;
    public Object manifest;
    public long startPositionUs;
    public long durationUs;
    public long contentPositionUs;
    public boolean isPrepared;
    public boolean isSeekable;
    public TrackGroupInfo trackGroupInfo;
    public boolean isDynamic;
    public long windowStartUs;
    public long windowDefaultPositionUs;
    public int firstWindowIndex;
    public int lastWindowIndex;
    public long positionInFirstPeriodUs;
    /**
     * Both object fields start at the placeholders, and reset never sets them to null. hashCode
     * relies on this because it calls their hashCode without a null check.
     */
    public Object periodUid = PlayerState.PERIOD_ID_PLACEHOLDER;
    public MediaItem mediaItemHolder = PlayerState.PLACEHOLDER_MEDIA_ITEM;

    static {
        MediaSourceConfig mediaSourceConfig;
        ClipBuilder clipBuilder = new ClipBuilder();
        ImmutableMap.of();
        ImmutableList.of();
        List emptyList = Collections.emptyList();
        ImmutableList of = ImmutableList.of();
        EmptyTrackInfo emptyTrackInfo = new EmptyTrackInfo();
        UnitMarker unitMarker = UnitMarker.INSTANCE;
        Uri uri = Uri.EMPTY;
        // With a non-null Uri the placeholder gets a source config built from empty lists and
        // -9223372036854775807, which is Long.MIN_VALUE + 1; otherwise it gets none.
        if (uri != null) {
            mediaSourceConfig = new MediaSourceConfig(uri, null, null, emptyList, of, -9223372036854775807L);
        } else {
            mediaSourceConfig = null;
        }
        PLACEHOLDER_MEDIA_ITEM = new MediaItem("cE0", new ClipSettings(clipBuilder), mediaSourceConfig, new TrackGroupInfo(emptyTrackInfo), MediaDetails.DEFAULT, unitMarker);
        CollectionHelpers.listOf(1, 2, 3, 4, 5);
        CollectionHelpers.listOf(6, 7, 8, 9, 10);
        ArrayUtils.keyFor(11);
        ArrayUtils.keyFor(12);
        ArrayUtils.keyFor(13);
    }

    /**
     * True once reset has been given non-null track info; a freshly constructed instance returns
     * false.
     */
    public final boolean afterContentChanged() {
        return this.trackGroupInfo != null;
    }

    /**
     * Overwrites every field, so nothing from an earlier item survives: positions go to
     * -9223372036854775807, the indices and first-period offset go to 0, and a null mediaItem
     * stores PLACEHOLDER_MEDIA_ITEM. isPrepared takes the playWhenReady argument.
     */
    public final void reset(MediaItem mediaItem, boolean playWhenReady, boolean isSeekable, TrackGroupInfo trackSelectorResult, long windowStartUs, long windowDefaultPositionUs) {
        MediaSourceConfig mediaSourceConfig;
        this.periodUid = PERIOD_ID_PLACEHOLDER;
        this.mediaItemHolder = mediaItem != null ? mediaItem : PLACEHOLDER_MEDIA_ITEM;
        if (mediaItem != null) {
            mediaSourceConfig = mediaItem.sourceConfig;
        }
        this.startPositionUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.contentPositionUs = -9223372036854775807L;
        this.isPrepared = playWhenReady;
        this.isSeekable = isSeekable;
        this.trackGroupInfo = trackSelectorResult;
        this.windowStartUs = windowStartUs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.firstWindowIndex = 0;
        this.lastWindowIndex = 0;
        this.positionInFirstPeriodUs = 0L;
        this.isDynamic = false;
    }

    @Override
    public final boolean equals(Object obj) {
        PlayerState playerState;
        if (this == obj) {
            return true;
        }
        // Requires the exact class, then compares the object fields with null-safe Objects.equals
        // and every primitive field with ==.
        if (obj != null && PlayerState.class.equals(obj.getClass())) {
            playerState = (PlayerState) obj;
        } else {
            playerState = null;
        }
        if (playerState != null) {
            if (Objects.equals(this.periodUid, playerState.periodUid) && Objects.equals(this.mediaItemHolder, playerState.mediaItemHolder)) {
                if (Objects.equals(this.trackGroupInfo, playerState.trackGroupInfo) && this.startPositionUs == playerState.startPositionUs && this.durationUs == playerState.durationUs && this.contentPositionUs == playerState.contentPositionUs && this.isPrepared == playerState.isPrepared && this.isSeekable == playerState.isSeekable && this.isDynamic == playerState.isDynamic && this.windowStartUs == playerState.windowStartUs && this.windowDefaultPositionUs == playerState.windowDefaultPositionUs && this.firstWindowIndex == playerState.firstWindowIndex && this.lastWindowIndex == playerState.lastWindowIndex && this.positionInFirstPeriodUs == playerState.positionInFirstPeriodUs) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with 7 (217 is 7*31) and mixes in periodUid, then mediaItemHolder; the 961 (31*31)
        // factor advances two steps. Each long is folded as (int)(v ^ v>>>32): for example,
        // -9223372036854775807 is 0x8000000000000001 and folds to 0x80000001, which is
        // -2147483647. Booleans add 1 or 0.
        int hashCode = (this.mediaItemHolder.hashCode() + ((this.periodUid.hashCode() + 217) * 31)) * 961;
        TrackGroupInfo trackSelectorResult = this.trackGroupInfo;
        int hashCode2 = ((hashCode + (trackSelectorResult == null ? 0 : trackSelectorResult.hashCode())) * 31) + ((int) (this.startPositionUs ^ (this.startPositionUs >>> 32)));
        return (((((((((((((((((((hashCode2 * 31) + ((int) (this.durationUs ^ (this.durationUs >>> 32)))) * 31) + ((int) (this.contentPositionUs ^ (this.contentPositionUs >>> 32)))) * 31) + (this.isPrepared ? 1 : 0)) * 31) + (this.isSeekable ? 1 : 0)) * 31) + (this.isDynamic ? 1 : 0)) * 31) + ((int) (this.windowStartUs ^ (this.windowStartUs >>> 32)))) * 31) + ((int) (this.windowDefaultPositionUs ^ (this.windowDefaultPositionUs >>> 32)))) * 31) + this.firstWindowIndex) * 31) + this.lastWindowIndex) * 31) + ((int) (this.positionInFirstPeriodUs ^ (this.positionInFirstPeriodUs >>> 32)));
    }
}
