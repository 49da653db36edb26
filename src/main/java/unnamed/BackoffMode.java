/*
 * Lists two backoff modes, exponential and linear, with no extra state.
 */
package unnamed;

public enum BackoffMode {
    EXPONENTIAL,
    LINEAR,
}
