/*
 * Holds a zero constant. Loading the class calls WorkManager's Logger.tagWithPrefix once.
 */
package unnamed;

public abstract class WorkForegroundTags
{

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        androidx.work.Logger.tagWithPrefix("WorkForegroundRunnable");
    }
}
