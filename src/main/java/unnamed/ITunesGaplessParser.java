/*
 * Extracts encoder delay and padding sample counts from iTunSMPB metadata, found either in a TXXX
 * frame or in a comment frame owned by com.apple.iTunes. parseMetadata scans the entries in order
 * and stops at the first one that parses. parseGaplessComment writes delay and padding only on
 * success, so both stay -1 until a usable entry is found.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ITunesGaplessParser {

    /**
     * After a leading space, the first 8-digit hex field is skipped; the second is captured as the
     * delay and the third as the padding. Because of the ^ anchor, find() only matches at the
     * start of the comment.
     */
    public static final Pattern GAPLESS_PATTERN =
            Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    /**
     * -1 in delay and padding means no gapless values have been parsed yet.
     */
    public int delay = -1;
    public int padding = -1;

    public final boolean parseGaplessComment(String comment) {
        Matcher matcher = GAPLESS_PATTERN.matcher(comment);

        if (!matcher.find()) {
            return false;
        }

        try {
            // Eight hex digits can exceed Integer.MAX_VALUE, for example 80000000; parseInt then
            // throws NumberFormatException and the method returns false.
            int parsedDelay = Integer.parseInt(matcher.group(1), 16);
            int parsedPadding = Integer.parseInt(matcher.group(2), 16);

            // Both values zero or below means there is no gapless data. One positive value is
            // enough: delay 00000210 (528) with padding 00000000 is accepted.
            if (parsedDelay <= 0 && parsedPadding <= 0) {
                return false;
            } else {
                delay = parsedDelay;
                padding = parsedPadding;
                return true;
            }
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public final void parseMetadata(AudioMetadata metadata) {
        for (int index = 0; index < metadata.entries.length; index++) {
            MetadataEntry entry = metadata.entries[index];

            if (entry instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) entry;

                // A matching description whose value fails to parse does not end the scan; later
                // entries are still tried.
                if ("iTunSMPB".equals(txxxFrame.description) && parseGaplessComment(txxxFrame.value)) {
                    return;
                }
            } else if (entry instanceof CommentFrame) {
                CommentFrame commentFrame = (CommentFrame) entry;

                if ("com.apple.iTunes".equals(commentFrame.owner)
                        && "iTunSMPB".equals(commentFrame.description)
                        && parseGaplessComment(commentFrame.text)) {
                    return;
                }
            }
        }
    }
}
