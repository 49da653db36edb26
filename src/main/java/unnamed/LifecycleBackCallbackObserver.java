/*
 * On each event, adds provider to host.b and runs host.a when the event equals nI.upTo(state).
 * When the event equals nI.downFrom(state), it removes provider and runs host.a. ON_DESTROY
 * instead hands provider to host.d.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleBackCallbackObserver implements tI {
    public final a40 host;
    public final r40 provider;
    public final oI state;

    public LifecycleBackCallbackObserver(a40 host, oI state, r40 provider) {
        this.host = host;
        this.state = state;
        this.provider = provider;
    }

    @Override
    public final void a(wI source, nI event) {
        a40 host = this.host;
        oI state = this.state;
        nI upEvent = nI.upTo(state);
        Runnable invalidateCallback = host.a;
        CopyOnWriteArrayList providers = host.b;
        r40 provider = this.provider;
        if(event == upEvent) {
            providers.add(provider);
            invalidateCallback.run();
        }
        else if(event == nI.ON_DESTROY) {
            // ON_DESTROY is tested before downFrom, so an event matching both takes this path and
            // skips the removal and the callback.
            host.d(provider);
        }
        else if(event == nI.downFrom(state)) {
            providers.remove(provider);
            invalidateCallback.run();
        }
    }
}
