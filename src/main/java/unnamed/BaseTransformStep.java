/*
 * Wraps an owner object, forwarding its f, g, h and r calls to it, while ids, times and indexes
 * from the superclass hooks pass through unchanged. Subclasses must supply consume, which receives
 * each timeline handed to v, and may override transform to rewrite the ids passed through s. k
 * stores the listener, resets i, then calls refresh, which by default binds the owner through w.
 */
package unnamed;

public abstract class BaseTransformStep extends rh {
    public final B8 owner;

    public BaseTransformStep(B8 owner) {
        this.owner = owner;
    }

    @Override
    public final cE0 f() {
        return this.owner.f();
    }

    @Override
    public final d30 g() {
        return this.owner.g();
    }

    @Override
    public final boolean h() {
        return this.owner.h();
    }

    @Override
    public final void k(GF0 listener) {
        this.j = listener;
        this.i = VH0.l(null);
        refresh();
    }

    public void refresh() {
        bindOwner();
    }

    @Override
    public void r(d30 item) {
        this.owner.r(item);
    }

    public abstract void consume(cE0 timeline);

    public v30 transform(v30 id) {
        return id;
    }

    @Override
    public final v30 s(Object child, v30 id) {
        return transform(id);
    }

    /**
     * Time and index pass through untouched, and the final modifier stops subclasses from changing
     * that.
     */
    @Override
    public final long t(long time, Object child) {
        return time;
    }

    @Override
    public final int u(int index, Object child) {
        return index;
    }

    @Override
    public final void v(Object child, B8 source, cE0 timeline) {
        consume(timeline);
    }

    public final void bindOwner() {
        w(null, this.owner);
    }
}
