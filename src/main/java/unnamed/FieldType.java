/*
 * Lists field kinds, each carrying a fixed default value: zero of the matching numeric type,
 * false, an empty string, ByteStrings.EMPTY, or null for ENUM and MESSAGE.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType {
  INT(0),

  LONG(0L),

  FLOAT(0f),

  DOUBLE(0d),

  BOOLEAN(false),

  STRING(""),

  BYTE_STRING(ByteStrings.EMPTY),

  ENUM(null),

  MESSAGE(null);

  private final Object defaultDefault;

  private FieldType(Serializable defaultDefault) {
    this.defaultDefault = defaultDefault;
  }

  /** Get the default "default value" for this type. */
  public Object getDefaultDefault() {
    return defaultDefault;
  }
}
