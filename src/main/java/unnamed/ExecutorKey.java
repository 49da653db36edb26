/*
 * Pairs an Identity key with an Executor; equality and hashing use only the key, so two instances
 * with the same key but different executors count as equal.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Identity key;
    public final Executor executor;

    public ExecutorKey(Identity key, Executor executor) {
        this.key = key;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ExecutorKey) {
            return this.key.equals(((ExecutorKey)obj).key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return (this.key.hashCode());
    }
}
