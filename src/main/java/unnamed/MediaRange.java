/*
 * Immutable record of a ChatMessage, four microsecond positions and five flags, with flag
 * combinations checked in the constructor. The two with methods return this when the position is
 * unchanged and otherwise build a copy that runs the same checks; equals and hashCode cover all
 * ten fields.
 */
package unnamed;

import java.util.Objects;

public final class MediaRange {
   public final ChatMessage format;
   public final long startPositionUs;
   public final long endPositionUs;
   public final long durationUs;
   public final long bufferedPositionUs;
   public final boolean isPreview;
   public final boolean isEnd;
   public final boolean isSeekable;
   public final boolean isFirst;
   public final boolean isLast;

   public MediaRange(ChatMessage format, long startPositionUs, long endPositionUs, long durationUs, long bufferedPositionUs, boolean isPreview, boolean isEnd, boolean isSeekable, boolean isFirst, boolean isLast) {
      boolean valid;
      // isLast is allowed only together with isSeekable; e.g. isLast true with isSeekable false
      // fails this first check.
      if (!isLast || isSeekable) {
         valid = true;
      } else {
         valid = false;
      }

      ArgumentChecks.checkArgument(valid);
      // isFirst likewise requires isSeekable.
      if (!isFirst || isSeekable) {
         valid = true;
      } else {
         valid = false;
      }

      ArgumentChecks.checkArgument(valid);
      // With isEnd true, all three of isSeekable, isFirst and isLast must be false; with isEnd
      // false this check always passes.
      if (isEnd && (isSeekable || isFirst || isLast)) {
         valid = false;
      } else {
         valid = true;
      }

      ArgumentChecks.checkArgument(valid);
      this.format = format;
      this.startPositionUs = startPositionUs;
      this.endPositionUs = endPositionUs;
      this.durationUs = durationUs;
      this.bufferedPositionUs = bufferedPositionUs;
      this.isPreview = isPreview;
      this.isEnd = isEnd;
      this.isSeekable = isSeekable;
      this.isFirst = isFirst;
      this.isLast = isLast;
   }

   public final MediaRange withEndPositionUs(long positionUs) {
      MediaRange range;
      // An unchanged position returns the same instance; any other value copies every other field,
      // including both flags, into a new range.
      if (positionUs == this.endPositionUs) {
         range = this;
      } else {
         boolean first = this.isFirst;
         boolean last = this.isLast;
         range = new MediaRange(this.format, this.startPositionUs, positionUs, this.durationUs, this.bufferedPositionUs, this.isPreview, this.isEnd, this.isSeekable, first, last);
      }
      return range;
   }

   public final MediaRange withStartPositionUs(long positionUs) {
      MediaRange range;
      // Mirror of withEndPositionUs for the start position.
      if (positionUs == this.startPositionUs) {
         range = this;
      } else {
         boolean first = this.isFirst;
         boolean last = this.isLast;
         range = new MediaRange(this.format, positionUs, this.endPositionUs, this.durationUs, this.bufferedPositionUs, this.isPreview, this.isEnd, this.isSeekable, first, last);
      }
      return range;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && MediaRange.class == other.getClass()) {
         MediaRange range = (MediaRange)other;
         // format is compared with Objects.equals and the primitives directly; the class check
         // rejects subclasses, though none can exist since the class is final.
         if (this.startPositionUs == range.startPositionUs && this.endPositionUs == range.endPositionUs && this.durationUs == range.durationUs && this.bufferedPositionUs == range.bufferedPositionUs && this.isPreview == range.isPreview && this.isEnd == range.isEnd && this.isSeekable == range.isSeekable && this.isFirst == range.isFirst && this.isLast == range.isLast && Objects.equals(this.format, range.format)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Seeds with 527 (17 times 31) plus the format hash, then folds each field in declaration
      // order by multiplying by 31; long positions are cut to their low 32 bits by the int cast
      // and each flag adds 1 or 0.
      int result = this.format.hashCode() + 527;
      int part = (int)this.startPositionUs;
      result = result * 31 + part;
      part = (int)this.endPositionUs;
      result = result * 31 + part;
      part = (int)this.durationUs;
      result = result * 31 + part;
      part = (int)this.bufferedPositionUs;
      byte last = 1;
      byte preview;
      if (this.isPreview) {
         preview = 1;
      } else {
         preview = 0;
      }

      byte end;
      if (this.isEnd) {
         end = 1;
      } else {
         end = 0;
      }

      result = (result * 31 + part) * 31 + preview;
      if (this.isSeekable) {
         part = 1;
      } else {
         part = 0;
      }

      byte first;
      if (this.isFirst) {
         first = 1;
      } else {
         first = 0;
      }

      if (!this.isLast) {
         last = 0;
      }

      return (((result * 31 + end) * 31 + part) * 31 + first) * 31 + last;
   }
}
