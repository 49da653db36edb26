/*
 * Base for a media source that owns child sources keyed by id. addChild registers each child, and
 * the enable, disable and release callbacks are forwarded to every child in the map. Events from a
 * child reach this holder through a per-child forwarding listener tagged with that child's id.
 * Subclasses map child times, indexes and messages through the hook methods. addChild needs
 * handler and mediaSourceInfo to be set beforehand, or it throws.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class MultiSourceHolder extends BaseMediaSource {

    /**
     * Maps each child id to an Entry holding the child source, its caller and its forwarding event
     * listener.
     */
    public final HashMap entries;
    public Scheduler dispatcher;
    public Handler handler;

    @Override
    public void onReleased() {
        // Each child is released and its listeners are detached before the map is cleared, so no
        // child is left calling back into the released holder.
        HashMap entries = this.entries;
        for (Entry entry : (Collection<Entry>) entries.values()) {
            entry.mediaSource.releaseSource(entry.caller);
            ForwardingEventListener forwardEventListener = entry.eventListener;
            BaseMediaSource mediaSource = entry.mediaSource;
            mediaSource.removeEventListener(forwardEventListener);
            mediaSource.removeDrmEventListener(forwardEventListener);
        }
        entries.clear();
    }

    public MultiSourceHolder() {
        this.entries = new HashMap();
    }

    @Override
    public final void onDisabled() {
        for (Entry entry : (Collection<Entry>) this.entries.values()) {
            entry.mediaSource.disableSource(entry.caller);
        }
    }

    @Override
    public void releaseInternal() {
        for (Entry data : (Collection<Entry>) this.entries.values()) {
            data.mediaSource.releaseInternal();
        }
    }

    @Override
    public final void onEnabled() {
        for (Entry entry : (Collection<Entry>) this.entries.values()) {
            entry.mediaSource.enableSource(entry.caller);
        }
    }


    /**
     * By default, child times and indexes pass through unchanged; subclasses override these to
     * offset them.
     */
    public long adjustTime(long time, Object childSourceId) {
        return time;
    }

    public int adjustIndex(int index, Object id) {
        return index;
    }

    public abstract ChatMessage wrapAnimation(Object inboundMessage, ChatMessage p1);
    public abstract void bindChild(Object id, BaseMediaSource childSource, Scope timeline);

    public final void addChild(final Object id, BaseMediaSource mediaSource) {
        final HashMap entries = this.entries;
        // A duplicate id fails here, before any listener is registered or the child is prepared.
        AppUtils2.checkArgument(!entries.containsKey(id));
        ChildSourceCaller forwardingListener = new ChildSourceCaller(this, id);
        ForwardingEventListener forwardingEventListener = new ForwardingEventListener(this, id);
        entries.put(id, new Entry(mediaSource, forwardingListener, forwardingEventListener));
        Handler handler = this.handler;
        handler.getClass();
        mediaSource.getClass();
        EventDispatcher eventDispatcher = mediaSource.eventDispatcher;
        eventDispatcher.getClass();
        HandlerListener handlerAndListener = new HandlerListener();
        handlerAndListener.handler = handler;
        handlerAndListener.listener = forwardingEventListener;
        eventDispatcher.listeners.add(handlerAndListener);
        this.handler.getClass();
        EventDispatcher drmEventDispatcher = mediaSource.drmEventDispatcher;
        drmEventDispatcher.getClass();
        ListenerHolder handlerAndListenerDrm = new ListenerHolder();
        handlerAndListenerDrm.listener = forwardingEventListener;
        drmEventDispatcher.listeners.add(handlerAndListenerDrm);
        Scheduler transferListener = this.dispatcher;
        SourceInfo playerId = this.mediaSourceInfo;
        AppUtils2.checkStateNotNull(playerId);
        mediaSource.prepareSource(forwardingListener, transferListener, playerId);
        // A child added while no callbacks are enabled is prepared and then disabled at once,
        // matching the holder's own disabled state.
        if (this.enabledCallbacks.isEmpty()) {
            mediaSource.disableSource(forwardingListener);
        }
    }
}
