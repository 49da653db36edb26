/*
 * Immutable request holding one flag. Equality and hash depend only on that flag, so two requests
 * with the same flag act as the same map key.
 */
package unnamed;

public final class GetTopicsRequest {
    public final boolean shouldRecordObservation;

    public GetTopicsRequest(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTopicsRequest)) {
            return false;
        }
        GetTopicsRequest other = (GetTopicsRequest) o;
        // instanceof already rejects null, so equals(null) returns false.
        return shouldRecordObservation == other.shouldRecordObservation;
    }

    @Override
    public final int hashCode() {
        // Constant part covers the fixed ads SDK name.
        return Boolean.hashCode(shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        // The text shows the fixed ads SDK name alongside the flag.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + shouldRecordObservation;
    }
}
