/*
 * Tracks which callers use a media source and runs its lifecycle hooks from that. prepareSource
 * registers a caller. The first caller fixes the playback looper and triggers
 * prepareSourceInternal, and a later caller on the same looper is enabled and told the current
 * timeline at once if one exists. refreshSourceInfo stores a new timeline and pushes it to every
 * registered caller. onEnabled and onDisabled fire only when the enabled set changes between empty
 * and non-empty, and releaseSource tears everything down through releaseInternal once the last
 * caller leaves.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public Looper playbackLooper;
    public Scope timeline;
    public PlayerToken playerId;
    /**
     * Every caller that called prepareSource and has not been released. Being a list, it can hold
     * one caller twice, and each releaseSource call removes only one entry.
     */
    public final ArrayList mediaSourceCallbacks = new ArrayList(1);
    /**
     * Callers currently enabled, a subset of mediaSourceCallbacks; its emptiness decides when
     * onEnabled and onDisabled run.
     */
    public final HashSet enabledCallbacks = new HashSet(1);
    public final ListenerDispatcher eventDispatcher = new ListenerDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final ListenerDispatcher drmEventDispatcher = new ListenerDispatcher(new CopyOnWriteArrayList(), 0, null);

    public abstract PeriodHandle createPeriod(ChatMessage chatMessage, BufferAllocator allocator, long j);

    public abstract MediaEntry getMediaItemInfo();

    public abstract void maybeThrowSourceError();

    public abstract void prepareSourceInternal(TransferObserver observer);

    public abstract void releaseInternal();

    public abstract void releasePeriod(PeriodHandle period);

    public abstract void setMediaItem(MediaEntry entry);

    public boolean isSingleWindow() {
        return true;
    }

    public Scope getInitialTimeline() {
        return null;
    }

    public final void disableSource(SourceCaller caller) {
        boolean isEmpty = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.remove(caller);
        // onDisabled fires only on the change to empty, so removing an absent caller, or removing
        // from an already empty set, does nothing.
        if (!isEmpty && this.enabledCallbacks.isEmpty()) {
            onDisabled();
        }
    }

    public void onDisabled() {
    }

    public final void enableSource(SourceCaller caller) {
        Looper looper = this.playbackLooper;
        // Throws NullPointerException when no looper is recorded, so enabling needs a prior
        // prepareSource.
        looper.getClass();
        boolean isEmpty = this.enabledCallbacks.isEmpty();
        this.enabledCallbacks.add(caller);
        if (isEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    public final void prepareSource(SourceCaller caller, TransferObserver observer, PlayerToken playerId) {
        Looper looper = Looper.myLooper();
        Looper current = this.playbackLooper;
        // The check passes only before the first preparation or when called on that same looper
        // thread.
        AppUtils2.checkArgument(current == null || current == looper);
        this.playerId = playerId;
        Scope scope = this.timeline;
        this.mediaSourceCallbacks.add(caller);
        // The first caller is put in the enabled set directly, so onEnabled does not run for it.
        if (this.playbackLooper == null) {
            this.playbackLooper = looper;
            this.enabledCallbacks.add(caller);
            prepareSourceInternal(observer);
        } else if (scope != null) {
            enableSource(caller);
            caller.onSourceRefreshed(this, scope);
        }
    }

    public final void refreshSourceInfo(Scope scope) {
        this.timeline = scope;
        for (SourceCaller caller : (ArrayList<SourceCaller>) this.mediaSourceCallbacks) {
            caller.onSourceRefreshed(this, scope);
        }
    }

    public final void releaseSource(SourceCaller caller) {
        this.mediaSourceCallbacks.remove(caller);
        // Removing the last caller clears looper, timeline, player token and enabled set before
        // releaseInternal, so the source can be prepared again on any looper. Otherwise the caller
        // is only disabled.
        if (this.mediaSourceCallbacks.isEmpty()) {
            this.playbackLooper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledCallbacks.clear();
            releaseInternal();
            return;
        }
        disableSource(caller);
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        // Iteration walks a snapshot of the CopyOnWriteArrayList, so removing entries inside the
        // loop is allowed, and every entry holding this exact listener instance is removed.
        for (DrmListenerEntry entry : (CopyOnWriteArrayList<DrmListenerEntry>) copyOnWriteArrayList) {
            if (entry.listener == drmEventListener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }

    public final void removeEventListener(SourceEventListener sourceEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listeners;
        for (EventListenerEntry entry : (CopyOnWriteArrayList<EventListenerEntry>) copyOnWriteArrayList) {
            if (entry.listener == sourceEventListener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }
}
