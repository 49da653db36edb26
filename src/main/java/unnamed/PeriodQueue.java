/*
 * Tracks an ordered queue of media period ids and keeps a map from each tracked id to the Scope
 * timeline it belongs to. resolveMediaPeriodId compares each queued id with the player's current
 * period uid and ad state through isMatchingPeriodId, and returns the first id that matches.
 * updateMediaPeriodToTimelineMap rebuilds mediaPeriodIdToTimeline from the queue, or from the
 * primary, secondary and current ids when the queue is empty. It hands each id to
 * putTimelineForPeriod, which keeps the old timeline for ids whose period is missing from the new
 * one. The public fields are shared mutable state that callers assign before running the update.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

public final class PeriodQueue {
    public final Period timeline;

    public ChatMessage primaryPeriodId;

    public ChatMessage currentPeriodId;

    public ChatMessage secondaryPeriodId;
    
    public ImmutableList queue;

    public ImmutableMap mediaPeriodIdToTimeline;

    public PeriodQueue(Period period) {
        this.timeline = period;
        // Both collections start empty rather than null, so size, contains and get work before the
        // first update.
        this.queue = ImmutableList.of();
        this.mediaPeriodIdToTimeline = ImmutableMap.of();
    }

    // Finds the queued period id matching the player's current position, falling back to the given one when the queue is empty.
    public static ChatMessage resolveMediaPeriodId(

            Player player,
            ImmutableList queue,
            ChatMessage playing,
            Period period) {

        PlayerImpl playerImpl = (PlayerImpl) player;
        Scope scope = playerImpl.getTimeline();
        int periodIndex = playerImpl.getCurrentPeriodIndex();
        // This is null when the timeline is empty, and then no id can match because
        // periodUid.equals(null) is false.
        Object currentPeriodUid = scope.isEmpty() ? null : scope.getUidOfPeriod(periodIndex);
        // The value is -1 while an ad plays or the timeline is empty. The argument is evaluated
        // after getPeriod runs, so positionInWindow is read from whatever getPeriod left in
        // period.
        int currentAdGroupIndex = playerImpl.isPlayingAd()
                || scope.isEmpty()
                ? -1
                : scope.getPeriod(periodIndex, period, false)
                        .getAdGroupIndexAfterPosition(ArrayUtils.msToUs(playerImpl.getContentPosition()) - period.positionInWindow);
        // The first match wins, so queue order decides which id is returned when several match.
        for (int i = 0; i < queue.size(); i++) {
            ChatMessage mediaPeriodId = (ChatMessage) queue.get(i);
            if (isMatchingPeriodId(
                    mediaPeriodId,
                    currentPeriodUid,
                    playerImpl.isPlayingAd(),
                    playerImpl.getPlayingAdGroupIndex(),
                    playerImpl.getPlayingAdIndex(),
                    currentAdGroupIndex)) {
                return mediaPeriodId;
            }
        }
        // The playing id is only tried when the queue is empty; a non-empty queue with no match
        // gives null.
        if (queue.isEmpty() && playing != null) {
            if (isMatchingPeriodId(
                    playing,
                    currentPeriodUid,
                    playerImpl.isPlayingAd(),
                    playerImpl.getPlayingAdGroupIndex(),
                    playerImpl.getPlayingAdIndex(),
                    currentAdGroupIndex)) {
                return playing;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * An id matches when its periodUid equals the current uid and one of two cases holds. Either
     * an ad is playing and both ad indices equal the playing ones, or no ad plays and it is a
     * content id (adGroupIndex -1) whose nextAdGroupIndex equals currentAdGroupIndex. Example:
     * with no ad playing and currentAdGroupIndex 2, an id with adGroupIndex -1 and
     * nextAdGroupIndex 2 matches, but nextAdGroupIndex 1 does not. periodId must be non-null.
     */
    public static boolean isMatchingPeriodId(
            ChatMessage periodId,
            Object currentPeriodUid,
            boolean isPlayingAd,
            int playingAdGroupIndex,
            int playingAdIndex,
            int currentAdGroupIndex) {
        if (!periodId.periodUid.equals(currentPeriodUid)) {
            return false;
        }
        return (isPlayingAd
                && periodId.adGroupIndex == playingAdGroupIndex
                && periodId.adIndex == playingAdIndex)
                || (!isPlayingAd
                && periodId.adGroupIndex == -1
                && periodId.nextAdGroupIndex == currentAdGroupIndex);
    }

    /**
     * Null ids add nothing. If the id's period is absent from the new timeline (index -1), its
     * previous mapping is carried over when one exists; otherwise the id maps to the new timeline.
     */
    public final void putTimelineForPeriod(
            ImmutableMap.Builder builder,
            ChatMessage mediaPeriodId,
            Scope timeline) {
        if (mediaPeriodId == null) {
            return;
        }
        if (timeline.getIndexOfPeriod(mediaPeriodId.periodUid) == -1) {
            Scope oldTimeline = (Scope) mediaPeriodIdToTimeline.get(mediaPeriodId);
            if (oldTimeline != null) {
                builder.put(mediaPeriodId, oldTimeline);
            }
        } else {
            builder.put(mediaPeriodId, timeline);
        }
    }

    public final void updateMediaPeriodToTimelineMap(Scope newTimeline) {
        // The map is built fresh and replaces the field only at the end, so the field never holds
        // a half-built map.
        ImmutableMap.Builder mediaPeriodIdToTimelineBuilder = ImmutableMap.builder();

        if (queue.isEmpty()) {
            putTimelineForPeriod(mediaPeriodIdToTimelineBuilder, primaryPeriodId, newTimeline);

            // These equality checks stop the same key being put twice, which buildOrThrow rejects.
            if (!Objects.equals(secondaryPeriodId, primaryPeriodId)) {
                putTimelineForPeriod(mediaPeriodIdToTimelineBuilder, secondaryPeriodId, newTimeline);
            }

            if (!Objects.equals(currentPeriodId, primaryPeriodId) && !Objects.equals(currentPeriodId, secondaryPeriodId)) {
                putTimelineForPeriod(mediaPeriodIdToTimelineBuilder, currentPeriodId, newTimeline);
            }
        } else {
            for (int i = 0; i < queue.size(); i++) {
                putTimelineForPeriod(mediaPeriodIdToTimelineBuilder, (ChatMessage) queue.get(i), newTimeline);
            }

            // The current id is added only when it is not already queued, again to avoid a
            // duplicate key.
            if (!queue.contains(currentPeriodId)) {
                putTimelineForPeriod(mediaPeriodIdToTimelineBuilder, currentPeriodId, newTimeline);
            }
        }
        // Throws IllegalArgumentException if any key was put more than once.
        mediaPeriodIdToTimeline = mediaPeriodIdToTimelineBuilder.buildOrThrow();
    }

}
