/*
 * Holds a start value, a BinaryValue key and a SortKey, and is ordered only by the SortKey's
 * timestamp. EMPTY_RANGE is a shared instance that the static block flags as immutable.
 */
package unnamed;

public final class ValueRange implements Comparable {
   
   public static final ValueRange EMPTY_RANGE = new ValueRange(0L, null,
         new SortKey(0L, 65535));
   
   public final long start;
   public final BinaryValue key;
   public final SortKey range;
   public boolean immutable = false;

   static {
      EMPTY_RANGE.immutable = true;
   }

   public ValueRange(long start, BinaryValue key, SortKey range)
   {
      this.start = start;
      this.key = key;
      this.range = range;
   }

   @Override
   public final int compareTo(Object other){
      // A null argument sorts this instance first (-1); an argument that is not a ValueRange fails
      // the cast with ClassCastException.
      if (other == null || range.timestamp < ((ValueRange)other).range.timestamp)
         return -1;
      else if (range.timestamp > ((ValueRange)other).range.timestamp)
         return 1;
      else
         return 0;
   }
   
   
}
