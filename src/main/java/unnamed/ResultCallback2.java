package unnamed;

/**
 * Single callback with no arguments and no result.
 */
public interface ResultCallback2
{
    void onResult2();
}
