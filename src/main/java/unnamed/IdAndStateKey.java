package unnamed;

/**
 * Value key pairing an id string with an ItemState: two keys are equal when their ids match
 * through Preconditions2.equal and their states are the same instance. hashCode dereferences both
 * fields, so neither may be null when the key is hashed.
 */
public final class IdAndStateKey {
    public String id;
    public ItemState state;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndStateKey)) {
            return false;
        }
        IdAndStateKey idAndStateKey = (IdAndStateKey) obj;
        return Preconditions2.equal(this.id, idAndStateKey.id) && this.state == idAndStateKey.state;
    }

    public final int hashCode() {
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
    }
}
