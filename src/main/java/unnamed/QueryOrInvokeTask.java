/*
 * Callable whose behaviour depends on kind. With kind 0 it treats source as a database holder and
 * argument as a work-spec id, appends that id's tags to the target list and returns a second
 * lookup for the same id. Any other kind treats source as a Method, target as receiver and
 * argument as the argument array.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.SimpleTimeLimiter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryOrInvokeTask implements Callable {
    // 0: database lookup, otherwise a reflective method call
    public final int kind;

    /**
     * Their meaning depends on kind; mismatched types fail with ClassCastException inside call.
     */
    public final Object source, target;
    public final Serializable argument;

    public QueryOrInvokeTask(Object source, Object target, Serializable serializable, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.argument = serializable;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                WorkDatabase workDatabase = ((AppDatabaseHolder) this.source).workDatabase;
                String id = (String) this.argument;
                ((ArrayList) this.target).addAll(workDatabase.v().queryTagsForWorkSpec(id));
                return workDatabase.u().h(id);
            default:
                return SimpleTimeLimiter.invokeMethod((Method) this.source, this.target, (Object[]) this.argument);
        }
    }
}
