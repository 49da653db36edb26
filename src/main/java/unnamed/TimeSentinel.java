/*
 * Holds a timestamp with an initialized flag; UNSET is the shared instance carrying the unset
 * marker value.
 */
package unnamed;

public final class TimeSentinel {

  /** The sentinel. */
  public static final TimeSentinel UNSET;

  static {
    TimeSentinel sentinel = new TimeSentinel();
    // Long.MIN_VALUE + 1 marks an unset time.
    sentinel.timestamp = -9223372036854775807L;
    sentinel.initialized = false;
    UNSET = sentinel;
  }

  public boolean initialized;

  public long timestamp;
}
