/*
 * One class that serves two library callbacks. Built with an Uploader and a TransportContext, it
 * acts as a critical section; built with a ConfigFetchHandler and a HashMap, it acts as a Task
 * continuation. Each path passes the stored owner, context and timestamp to a static helper.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class UploadContinuation implements Continuation, SynchronizationGuard.CriticalSection {
    /**
     * owner and context hold different types depending on the constructor, so only the method
     * matching the constructor used may be called; the other would fail its cast.
     */
    public final Object owner;
    public final Object context;
    public final long timestamp;

    public UploadContinuation(Uploader uploader, TransportContext transportContext, long timestamp) {
        this.owner = uploader;
        this.context = transportContext;
        this.timestamp = timestamp;
    }

    public UploadContinuation(ConfigFetchHandler configFetchHandler, long timestamp, HashMap hashMap) {
        this.owner = configFetchHandler;
        this.timestamp = timestamp;
        this.context = hashMap;
    }

    public final Object execute() {
        return Uploader.g((Uploader) this.owner, (TransportContext) this.context, this.timestamp);
    }

    public final Object then(Task task) {
        return ConfigFetchHandler.e((ConfigFetchHandler) this.owner, this.timestamp, (HashMap) this.context, task);
    }
}
