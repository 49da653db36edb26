/*
 * Wraps the inherited value, cast to a List, in a new ListPayload on every createPayload call, so
 * a value of another type fails only then.
 */
package unnamed;

import java.util.List;

public final class ListPayloadProvider extends BaseProvider {
   @Override
   public final ListPayload createPayload() {
      return new ListPayload((List)this.value);
   }

   public ListPayloadProvider(Object value, int mode) {
      super(value, mode);
   }
}
