/*
 * Immutable value pairing a ConnectionPlan with an optional follow-up plan and an optional
 * failure; it is compared, hashed and printed over all three fields.
 */
package unnamed;

public final class ConnectResult {
    public final ConnectionPlan plan;
    public final ConnectionPlan nextPlan;
    public final Throwable throwable;

    public ConnectResult(ConnectionPlan plan, ConnectionPlan nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }

    // Bit 4 of the mask drops the throwable (default-argument form)
    public ConnectResult(ConnectionPlan plan, Throwable throwable, int mask) {
        // nextPlan is always null here. For example, mask 4 with an exception gives a result
        // holding only the plan, while mask 0 keeps the exception.
        this(plan, null, (mask & 4) != 0 ? null : throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectResult)) {
            return false;
        }
        ConnectResult connectResult = (ConnectResult) obj;
        if (!Preconditions2.areEqual(this.plan, connectResult.plan)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.nextPlan, connectResult.nextPlan)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.throwable, connectResult.throwable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // plan is dereferenced directly, so it must not be null. A null nextPlan or throwable adds
        // 0 to the usual 31-based combination of the three hashes.
        int hashCode = this.plan.hashCode() * 31;
        ConnectionPlan next = this.nextPlan;
        int hashCode2 = (hashCode + (next == null ? 0 : next.hashCode())) * 31;
        Throwable th = this.throwable;
        return hashCode2 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ')';
    }
}
