/*
 * Wraps a PdfDictionary together with an integer kind that decides what getRoot returns. Kinds 0
 * to 2 return the dictionary itself. Any other kind casts it to PdfObjectStream, which throws
 * ClassCastException unless the dictionary is one.
 */
package unnamed;

import java.util.HashMap;

public final class DictionaryResource implements RootProvider {
    public final int kind;
    public PdfDictionary dictionary;

    public  DictionaryResource(PdfDictionary resourceDictionary,int kind) {
        this.kind = kind;
        this.dictionary = resourceDictionary;
    }

    public PdfDictionary getDictionary() {
        return this.dictionary;
    }

    public PdfName getTextStyle() {
        return (PdfName) this.dictionary.getObject(PdfName.TEXT_STYLE);
    }


    public int getDefaultSize() {
        // Passes 40 as the fallback value for the default-size lookup.
        return this.dictionary.getInt(PdfName.DEFAULT_SIZE, null, 40);
    }

    @Override
    public final BinaryValue getRoot(){
        switch (kind){
            case 0:
                return dictionary;
            case 1:
                return dictionary;
            case 2:
                return dictionary;
            default:
                return (PdfObjectStream) dictionary;
        }
    }

    /**
     * Only kind 2 creates an empty dictionary here. Every other kind leaves the field null until
     * it is assigned through the public field.
     */
    public  DictionaryResource(int r2)
    {
        kind = r2;
        switch (kind){
            case 2:
                new HashMap<>();
                dictionary = new PdfDictionary();
            default:
        }
    }

    public  DictionaryResource(PdfDictionary resourceDictionary, StringCallback resources)
    {
        this.kind = 2;
        new HashMap<>();
        // A null dictionary is rejected at construction, so instances built this way always hold
        // one.
        if (resourceDictionary == null) {
            throw new IllegalArgumentException("resourceDictionary is null");
        }
        this.dictionary = resourceDictionary;
    }

    public boolean isFlagEnabled() {
        PdfName key = PdfName.ENABLED_FLAG;
        BinaryValue entry = this.dictionary.getObject(key);
        if (entry instanceof BooleanValue) {
            return ((BooleanValue) entry).value;
        }
        // A missing or non-boolean entry counts as enabled; only an explicit false returns false.
        return true;
    }
}
