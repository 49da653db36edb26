/*
 * ConstraintResult that carries an integer reason for an unmet constraint; equality and hashing
 * depend on that reason alone.
 */
package unnamed;

public final class UnmetConstraint extends ConstraintResult {
    public final int reason;

    public UnmetConstraint(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another UnmetConstraint with an equal
        // reason matches.
        if (this != obj) {
            if (obj instanceof UnmetConstraint) {
                return this.reason == ((UnmetConstraint) obj).reason;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal reasons always give equal hashes.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ConstraintsNotMet(reason=");
        return CrashReporter.appendClosing(builder, this.reason, ')');
    }
}
