package unnamed;

import java.util.ArrayList;

/**
 * Typed registry of registered converters from source type to target type.
 */
public final class TypeConverterRegistry implements ConverterSet {
    /**
     * A list passed to the constructor is kept as is, not copied, so outside changes to it show
     * here.
     */
    public final ArrayList converterPairs;

    public TypeConverterRegistry() {
        this.converterPairs = new ArrayList();
    }

    public TypeConverterRegistry(ArrayList converterPairs) {
        this.converterPairs = converterPairs;
    }

    /**
     * Returns only {@code targetType} when it is assignable from {@code sourceType};
     * otherwise collects every registered target that is assignable to {@code targetType}
     * from a pair whose source is assignable from {@code sourceType}.
     */
    public final synchronized ArrayList findConverters(Class sourceType, Class targetType) {
        ArrayList matched;
        matched = new ArrayList();

        // Direct assignability wins, so (Integer, Number) returns just [Number] and no pairs are
        // checked.
        if (targetType.isAssignableFrom(sourceType)) {
            matched.add(targetType);
            return matched;
        }

        ArrayList<ConverterPair> pairs = (ArrayList<ConverterPair>) this.converterPairs;
        for (ConverterPair pair : pairs) {
            boolean same = pair.sourceType.isAssignableFrom(sourceType) && targetType.isAssignableFrom(pair.targetType);
            // Each target appears once, in registration order of the first matching pair.
            if (same && !matched.contains(pair.targetType)) {
                matched.add(pair.targetType);
            }
        }
        return matched;
    }

    /**
     * Empties the converter list and copies in the caller's pairs.
     */
    @Override
    public synchronized void replaceAll(ArrayList replacements) {
        ArrayList pairs = this.converterPairs;
        // If replacements is this same list, clear empties it first and nothing is added back.
        pairs.clear();
        pairs.addAll(replacements);
    }
}
