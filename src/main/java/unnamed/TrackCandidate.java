/*
 * Scores one track against the selection parameters and ranks such candidates. The constructor
 * derives the language, role, label, default and forced values from the source's flags and bits,
 * and compareTo orders candidates by those values in a fixed priority. getSelectionFlag reports 1
 * only when a track-type bit check passes and at least one match condition holds.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackCandidate 
        extends Candidate implements Comparable<TrackCandidate> {

    public final boolean isLanguageMatch;
    public final int matchScore;
    public final int matchIndex;
    public final int roleScore;
    public final int labelScore;
    public final boolean isDefault;
    public final boolean isForced;
    public final boolean hasFlagBit;

    public final int selectionFlag;

    public TrackCandidate(
            int groupIndex, TimelineSource source, int trackTypeUnsupportedByDevice, SelectionParams selectionParams,
            int trackType,
            String system, String language) {
        super(groupIndex, source, trackTypeUnsupportedByDevice);
        isLanguageMatch = BitUtils.hasBit(trackType, false);
        // Flags listed in excludedFlags are cleared first, so an excluded default or forced flag
        // counts as unset.
        int maskedSelection = this.source.flags & ~selectionParams.excludedFlags;
        isDefault = (maskedSelection & 1) != 0;
        isForced = (maskedSelection & 2) != 0;

        ImmutableList<String> query;
        // The query is the given language alone, else the preferred languages, else a single empty
        // string.
        if (language != null) query = ImmutableList.of(language);
        else if (selectionParams.preferredLanguages.isEmpty()) query = ImmutableList.of("");
        else query = selectionParams.preferredLanguages;

        // The first entry of the query that scores above zero decides index and score.
        int matchedIndex = Integer.MAX_VALUE;
        int typePriority = 0;
        // Example: for the query ["en","fr"], where "en" scores 0 and "fr" scores 3, this gives
        // matchIndex 1 and matchScore 3. If nothing scores, matchIndex stays Integer.MAX_VALUE and
        // matchScore stays 0.
        for (int p = 0; p < query.size(); p++) {
            int score = FormatUtils.scoreText(this.source, query.get(p), false);
            if (score > 0) {
                matchedIndex = p;
                typePriority = score;
                break;
            }
        }
        matchIndex = matchedIndex;
        matchScore = typePriority;

        int currentGaeStatus = language != null ? 1088 : 0;
        roleScore = FormatUtils.scoreFlags(this.source.bits, currentGaeStatus);
        // 0x440 equals the 1088 mask passed to scoreFlags when a language is given.
        hasFlagBit = (this.source.bits & 0x440) != 0;
        boolean spanToEnd = FormatUtils.parseTag(system) == null;
        labelScore = FormatUtils.scoreText(this.source, system, spanToEnd);
        // Any one of these conditions is enough: a language match, a role match when there are no
        // preferred languages, the default flag, or the forced flag with a label match.
        boolean isWithinConstraints = matchScore > 0
                || (selectionParams.preferredLanguages.isEmpty() && roleScore > 0)
                || isDefault
                || (isForced && labelScore > 0);
        selectionFlag = BitUtils.hasBit(trackType, selectionParams.allowFallback) && isWithinConstraints
                ? 1
                : 0;
    }

    @Override
    public final int getSelectionFlag() {
        return selectionFlag;
    }

    @Override
    public final boolean isEquivalentTo(Candidate otherCandidate) {
        // The cast throws for a candidate of another class, and the result is false for every
        // pair.
        TrackCandidate other = (TrackCandidate) otherCandidate;
        return false;
    }

    @Override
    public int compareTo(TrackCandidate other) {
        // The chain stops at the first difference. Under false-first and natural order the true or
        // larger value ranks higher, and matchIndex is reversed so that an earlier query position
        // ranks higher.
        ComparisonChain result =
                ComparisonChain.start()
                        .compareFalseFirst(this.isLanguageMatch, other.isLanguageMatch)
                        .compare(
                                matchIndex,
                                other.matchIndex,
                                Ordering.natural().reverse())
                        .compare(this.matchScore, other.matchScore)
                        .compare(this.roleScore, other.roleScore)
                        .compareFalseFirst(this.isDefault, other.isDefault)
                        .compare(
                                this.isForced,
                                other.isForced,
                                // Prefer non-forced to forced once a language matched.
                                matchScore == 0
                                        ? Ordering.natural()
                                        : Ordering.natural().reverse());

        result = result.compare(this.labelScore, other.labelScore);

        // hasFlagBit breaks ties only when there is no role score, and compareTrueFirst ranks a
        // candidate that has the bit lower.
        if (roleScore == 0) {
            result = result.compareTrueFirst(this.hasFlagBit, other.hasFlagBit);
        }
        return result.result();
    }
    
}
