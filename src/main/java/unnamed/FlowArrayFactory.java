/*
 * Each invoke returns a new, all-null ConstraintState array as long as the stored Collector array.
 */
package unnamed;

public final class FlowArrayFactory extends BaseLambda implements ValueProducer {
    final Collector[] flowArray;

    public FlowArrayFactory(Collector[] collector) {
        super(0);
        flowArray = collector;
    }

    @Override
    public final Object[] invoke() {
        return new ConstraintState[flowArray.length];
    }
}
