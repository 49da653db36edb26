/*
 * Callable whose mode picks one of two checks on a SuspendHost's work request. Mode 0 returns TRUE
 * when the request should not start now: its state is not ENQUEUED, or it is scheduled or retrying
 * and its next run time is still ahead. Any other mode moves a stored ENQUEUED request to RUNNING,
 * runs a pooled statement for its id inside a transaction, sets status code -256 and returns true;
 * otherwise it returns false.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StateCheckTask implements Callable {
    public final int mode;
    public final SuspendHost worker;

    public StateCheckTask(SuspendHost worker, int val) {
        this.mode = val;
        this.worker = worker;
    }

    @Override
    public final Object call() {
        SuspendHost host = worker;

        switch (mode) {
            case 0: {
                MediaRequest request = host.request;
                WorkState state = request.state;
                Boolean result2;
                if (state != WorkState.ENQUEUED) {
                    int defaultIndex = WorkerDefaults.defaultIndex;
                    AppLogger.get().getClass();
                    result2 = Boolean.TRUE;
                } else {
                    // Example: an ENQUEUED request with attemptCount 2 and nextRunTime five
                    // seconds ahead returns TRUE; once nextRunTime has passed, it returns FALSE.
                    if (request.hasSchedule() || (request.state == WorkState.ENQUEUED && request.attemptCount > 0)) {
                        host.clock.getClass();
                        // Compares against System.currentTimeMillis(); the clock field is only
                        // dereferenced, which throws if it is null.
                        if (System.currentTimeMillis() < request.nextRunTime()) {
                            AppLogger logger = AppLogger.get();
                            int defaultIndex2 = WorkerDefaults.defaultIndex;
                            logger.getClass();
                            return Boolean.TRUE;
                        }
                    }
                    result2 = Boolean.FALSE;
                }
                return result2;
            }
            default: {
                WorkProgressDao dao = host.dao;
                String requestId = host.requestId;
                boolean started;
                if (dao.getState(requestId) == WorkState.ENQUEUED) {
                    WorkState running = WorkState.RUNNING;
                    WorkProgressDao dao2 = host.dao;
                    dao2.setState(running, requestId);
                    WorkDatabase db = dao2.database;
                    db.checkThread();
                    StatementPool tracker = dao2.statementPool;
                    BoundStatement statement = tracker.acquire();
                    // Set before the statement runs, so a failure propagates as an exception
                    // instead of a false return.
                    started = true;
                    statement.bindString(1, requestId);
                    // The statement goes back to the pool in the outer finally, and
                    // setTransactionSuccessful is reached only when execute returns normally.
                    try {
                        db.beginTransaction();
                        try {
                            statement.execute();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        tracker.release(statement);
                    }
                    dao2.updateStatusCode(-256, requestId);
                } else {
                    started = false;
                }
                return started;
            }
        }
    }
}
