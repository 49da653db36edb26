/*
 * Immutable value holding a continuation's outcome: a result plus an optional cancel handler,
 * cancellation callback, idempotent-resume token and cancel cause. equals, hashCode and toString
 * all cover the same five fields. A mask constructor builds an instance with chosen fields nulled,
 * and the static copy builds one that takes a new handler and cause unless mask bits keep the old
 * ones.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {
    public final Object result;

    public final CancelHandler cancelHandler;

    public final CancelCallback onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, CancelCallback onCancellation,
            Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Mask constructor: bit 2 drops cancelHandler, bit 4 drops onCancellation, bit 16 drops
     * cancelCause, and idempotentResume is always null; for example i = 18 keeps only result and
     * onCancellation.
     */
    public CompletedContinuation(Object result, CancelHandler cancelHandler, CancelCallback onCancellation,
            CancellationException cancelCause, int i) {
        this(result,
                (i & 2) != 0 ? null : cancelHandler,
                (i & 4) != 0 ? null : onCancellation,
                null,
                (i & 16) != 0 ? null : cancelCause);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation other = (CompletedContinuation) o;
        if (!Preconditions2.areEqual(this.result, other.result)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.cancelHandler, other.cancelHandler)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.onCancellation, other.onCancellation)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.idempotentResume, other.idempotentResume)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.cancelCause, other.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler +
                ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume +
                ", cancelCause=" + this.cancelCause + ")";
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Multiply-by-31 fold over the five fields in declaration order, with null counting as 0;
        // a result hash of 1 and all other fields null gives 1 * 31^4 = 923521.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler handler = this.cancelHandler;
        hash += (handler == null ? 0 : handler.hashCode());
        hash *= 31;
        CancelCallback callback = this.onCancellation;
        hash += (callback == null ? 0 : callback.hashCode());
        hash *= 31;
        Object resume = this.idempotentResume;
        hash += (resume == null ? 0 : resume.hashCode());
        hash *= 31;
        Throwable cause = this.cancelCause;
        hash += (cause == null ? 0 : cause.hashCode());
        return hash;
    }

    // bits 2 and 16 of the mask keep the handler and cause of the given instance
    public static CompletedContinuation copy(CompletedContinuation completed, CancelHandler cancelHandler,
            CancellationException cancelCause, int i) {
        // Result, onCancellation and idempotentResume always come from completed; where a mask bit
        // is clear, the argument replaces the old value even when it is null, so i = 2 keeps the
        // old handler and takes the cause from cancelCause.
        Object result = completed.result;
        CancelHandler handler = (i & 2) != 0 ? completed.cancelHandler : cancelHandler;
        CancelCallback callback = completed.onCancellation;
        Object resume = completed.idempotentResume;
        Throwable cause = (i & 16) != 0 ? completed.cancelCause : cancelCause;
        return new CompletedContinuation(result, handler, callback, resume, cause);
    }
}
