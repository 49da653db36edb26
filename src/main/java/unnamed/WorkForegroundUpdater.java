/*
 * Holds what is needed to update work running in the foreground: a database holder, a task
 * executor, and a DAO taken from the WorkDatabase when the object is built. All three are final
 * and set only in the constructor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater implements ForegroundUpdateHandler {
    public final AppDatabaseHolder workSpecDao;
    public final TaskExecutor progressSink;
    public final WorkProgressDao progressDao;

    static {
        // The "WMFgUpdater" log tag is created once, when the class loads.
        AppLogger.createTag("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, AppDatabaseHolder appDatabaseHolder, TaskExecutor taskExecutor) {
        this.workSpecDao = appDatabaseHolder;
        this.progressSink = taskExecutor;
        this.progressDao = workDatabase.u();
    }
}
