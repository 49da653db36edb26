/*
 * Wraps one string as a value object: equals, hashCode and toString all derive from it, so two
 * headers with equal text are interchangeable as map keys.
 */
package unnamed;

public final class StringHeader {
    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null value makes equals and hashCode throw NullPointerException, since both call
        // methods on it.
        if (obj instanceof StringHeader) {
            return this.value.equals(((StringHeader) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StringHeaderFactory{value='");
        return ViewHelpers.appendTwoStrings(sb, this.value, "'}");
    }
}
