/*
 * Declares eight sync reason constants, INITIAL_SYNC through CANCEL_FROM_RETRY; ordinals follow
 * this order.
 */
package unnamed;

public enum SyncReason2 {
    INITIAL_SYNC,
    AUTO_SYNC_BY_PLAYSTORE,
    AUTO_SYNC,
    RESTORE,
    PURCHASE_IN_APP,
    PURCHASE_SUBS,
    PURCHASE_CONSUME,
    CANCEL_FROM_RETRY
}
