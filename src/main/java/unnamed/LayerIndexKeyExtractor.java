package unnamed;

import java.util.function.ToIntFunction;

/**
 * The sort key of a layered item: its layer index (LayerIndexEntry.layerIndex or NameCount.count),
 * for sorting a page's items bottom to top. kind tells the call sites apart.
 */
public final class LayerIndexKeyExtractor implements ToIntFunction<Object> {
    public final int kind;

    public LayerIndexKeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object item) {
        if (item instanceof LayerIndexEntry) {
            return ((LayerIndexEntry) item).layerIndex;
        }
        if (item instanceof NameCount) {
            return ((NameCount) item).count;
        }
        return 0;
    }
}
