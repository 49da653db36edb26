/*
 * Base for option objects whose identity is their OptionStrategy: clone makes a shallow copy that
 * shares the same strategy, and equals and hashCode look only at that one field.
 */
package unnamed;

public abstract class BaseOptions implements Cloneable {
    /**
     * Starts as NeverMatchFilter.neverMatch; a null strategy hashes to 0.
     */
    public OptionStrategy strategy = NeverMatchFilter.neverMatch;

    @Override
    public final BaseOptions clone() {
        // Because the class implements Cloneable, Object.clone does not throw here.
        try {
            return (BaseOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseOptions)) {
            return false;
        }
        return MainHandler.areEqual(this.strategy, ((BaseOptions) obj).strategy);
    }

    @Override
    public int hashCode() {
        OptionStrategy strategy = this.strategy;
        return strategy != null ? strategy.hashCode() : 0;
    }
}
