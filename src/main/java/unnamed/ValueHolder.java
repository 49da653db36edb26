package unnamed;

public final class ValueHolder {
    public final int value;

    /**
     * The name argument is accepted but not stored; only value is kept.
     */
    public ValueHolder(int value, String name) {
        this.value = value;
    }
}
