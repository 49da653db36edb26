/*
 * When the class loads, builds WorkManager's prefixed "WorkerFactory" log tag and passes it to
 * Preconditions2.logDebug. VALUE is always 0.
 */
package unnamed;

public abstract class WorkerLogTag {
    public static final int VALUE;

    static {
        VALUE = 0;
        String tagClassName = "WorkerFactory";
        String tagValue = androidx.work.Logger.tagWithPrefix(tagClassName);
        Preconditions2.logDebug(tagValue, "tagWithPrefix(\"WorkerFactory\")");
    }


}
