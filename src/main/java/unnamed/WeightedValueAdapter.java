/*
 * Size-bounded cache whose entries weigh their resource's size, with a null resource counted as 1.
 * bind passes each non-null resource to the recycler of the controller engine, with flag true,
 * whenever a controller is set.
 */
package unnamed;

public final class WeightedValueAdapter extends WeightedCache {
    public ResourceEngine controller;

    public WeightedValueAdapter(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int getWeight(Object item) {
        CachedResource resource = (CachedResource) item;
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void bind(Object keyObject, Object valueObject) {
        CacheKey key = (CacheKey) keyObject;
        CachedResource resource = (CachedResource) valueObject;
        ResourceEngine engine = this.controller;
        // With no controller assigned, nothing is recycled and the resource is simply dropped from
        // this call.
        if (engine != null) {
            if (resource != null) {
                engine.recycler.recycle(resource, true);
            }
        }
    }
}
