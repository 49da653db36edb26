/*
 * Executor that routes each command by kind. Kind 0 passes the command with the target to the
 * static method a of AbstractExecutionThreadService, and kind 1 does the same with
 * AbstractIdleService. Any other kind posts the command to a Handler.
 */
package unnamed;

import android.os.Handler;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorWrapper(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0: {
                AbstractExecutionThreadService.a((AbstractExecutionThreadService)this.target, command);
                return;
            }
            case 1: {
                AbstractIdleService.a((AbstractIdleService)this.target, command);
                return;
            }
        }
        ((Handler)this.target).post(command);
    }
}
