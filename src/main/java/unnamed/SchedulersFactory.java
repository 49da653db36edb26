/*
 * Builds the list of background work schedulers when invoked through a generic six-argument
 * function interface. The untyped invoke casts each argument and forwards to the typed invoke,
 * which rejects any null argument. It then creates a BackgroundScheduler, enables
 * SystemJobService, and returns a list with that scheduler first and a GreedyScheduler second.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;

public final class SchedulersFactory extends FunctionBase implements SixArgFunction {
    /**
     * Single shared instance handed out wherever the function is needed.
     */
    public static final SchedulersFactory INSTANCE = new SchedulersFactory();

    public SchedulersFactory() {
        // Passes the arity 6, the target class, the method name and its JVM signature to
        // FunctionBase.
        super(6, SchedulersFactoryTarget.class, "createSchedulers", "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;", 1);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3, Object o4, Object o5) {
        // An argument of the wrong type throws ClassCastException here, before any scheduler is
        // built.
        return invoke((Context) o, (WorkConfig) o1, (TaskExecutor) o2, (WorkDatabase) o3, (Trackers) o4, (AppDatabaseHolder) o5);
    }

    public final List<Scheduler> invoke(Context p0, WorkConfig p1, TaskExecutor p2, WorkDatabase p3, Trackers p4, AppDatabaseHolder p5) {
        Preconditions2.checkNotNullParameter(p0, "p0");
        Preconditions2.checkNotNullParameter(p1, "p1");
        Preconditions2.checkNotNullParameter(p2, "p2");
        Preconditions2.checkNotNullParameter(p3, "p3");
        Preconditions2.checkNotNullParameter(p4, "p4");
        Preconditions2.checkNotNullParameter(p5, "p5");

        int i = SchedulerConstants.tag;
        BackgroundScheduler backgroundScheduler_ = new BackgroundScheduler(p0, p3, p1);
        // Enables the SystemJobService component through ComponentToggler with the value true.
        ComponentToggler.setComponentEnabled(p0, SystemJobService.class, true);
        AppLogger.get().getClass();
        // The array fixes the order of the returned list: the BackgroundScheduler sits at index 0
        // and the GreedyScheduler at index 1.
        Scheduler[] schedulers = new Scheduler[2];
        schedulers[0] = backgroundScheduler_;
        schedulers[1] = new GreedyScheduler(p0, p1, p4, p5, new PurchaseListener(p5, p2), p2);

        return ExceptionUtils2.asList(schedulers);
    }
}
