/*
 * Key pairing a work spec id with a generation. equals and hashCode both use both fields, so the
 * same id with a different generation is a different key. The id is passed to
 * Preconditions2.checkNotNullParameter before it is stored.
 */
package unnamed;

public final class WorkGenerationalId {
   public final String workSpecId;
   public final int generation;

   public WorkGenerationalId(String workSpecId, int generation) {
      Preconditions2.checkNotNullParameter(workSpecId, "workSpecId");
      this.workSpecId = workSpecId;
      this.generation = generation;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (other instanceof WorkGenerationalId) {
         WorkGenerationalId that = (WorkGenerationalId)other;
         if (Preconditions2.areEqual(this.workSpecId, that.workSpecId) && this.generation == that.generation) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Combined as id hash times 31 plus generation hash, so the result is consistent with
      // equals.
      return this.workSpecId.hashCode() * 31 + Integer.hashCode(this.generation);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      return builder.append("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation=").append(this.generation).append(')').toString();
   }
}
