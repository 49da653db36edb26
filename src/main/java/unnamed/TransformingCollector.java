/*
 * Runs an upstream collector against a wrapper around the given sink, chosen by kind: 0 uses a
 * ForwardingSink with a fresh Buffer2, any other value a Forwarder. Both return the suspension
 * marker when upstream suspends, and Unit otherwise.
 */
package unnamed;

public final class TransformingCollector implements Collector{
    public final Collector upstream;
    public final Transform transform;
    public final int kind;

    @Override
    public Object collect(Sink collector, CoroutineContinuation cont) {
        switch (this.kind) {
            case 0:
                // A new Buffer2 on each collect call, so separate collections share no buffered
                // state.
                Buffer2 sink = new Buffer2();
                ForwardingSink forwardingSink = new ForwardingSink(sink, collector, (Wrapper) this.transform);
                Object result = this.upstream.collect(forwardingSink, cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                Forwarder forwarder = new Forwarder(collector, (Wrapper) this.transform);
                Object forwardResult = this.upstream.collect(forwarder, cont);
                return forwardResult == CoroutineSingletons.COROUTINE_SUSPENDED ? forwardResult : unit;
        }
    }

    public TransformingCollector(Collector flow, Wrapper transform, int kind) {
        super();
        this.kind = kind;
        int i = kind;
        // Both branches store the same values; kind only matters later in collect.
        switch(i) {
            case 1:
                this.upstream = flow;
                this.transform = (Transform) transform;
                break;
            case 0:
            default:
                this.upstream = flow;
                this.transform = (Transform) transform;
                break;
        }


    }
}
