/*
 * Wraps a string value; ID_FIELD is zero written in base 36, which is "0".
 */
package unnamed;

public final class FieldKey {
   public final String value;
   public static final String ID_FIELD;

   public FieldKey(String value) {
      this.value = value;
   }

   static {
      String ignored = ArrayUtils.DEFAULT_STRING;
      ID_FIELD = Integer.toString(0, 36);
   }
}
