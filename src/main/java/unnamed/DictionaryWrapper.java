package unnamed;

/**
 * A wrapper class for a {@link PdfDictionary}.
 */
public abstract class DictionaryWrapper implements RootProvider {

    // the encapsulated dictionary instance
    private final PdfDictionary dictionary;

    /**
     * Create a new wrapper with a new dictionary instance.
     */
    public DictionaryWrapper() {
        this(new PdfDictionary());
    }

    /**
     * Not checked for null. A null dictionary makes equals and hashCode throw.
     */
    public DictionaryWrapper(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public PdfDictionary getRoot() {
        return this.dictionary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Equality rests only on the wrapped dictionary. Wrappers of different subclasses around
        // equal dictionaries are equal, which matches hashCode.
        if (o instanceof DictionaryWrapper) {
            return this.dictionary.equals(((DictionaryWrapper) o).dictionary);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.dictionary.hashCode();
    }

}
