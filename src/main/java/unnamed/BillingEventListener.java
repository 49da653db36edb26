package unnamed;

/**
 * Receives the results of the server-side purchase checks of SignInSyncManager: the subscription
 * status and receipt checks, the progress around them, errors, and the account sign-in and
 * sign-out.
 */
public interface BillingEventListener {
    void checkUserPaymentStatusResponse(SyncReason2 reason);

    void verifyReceiptResponse(SyncReason2 reason);

    void showProgressBarForBillingValidator();

    void hideProgressBarForBillingValidator();

    void onError(SyncReason2 reason);

    /** The Google account is signed in; screens that show the account refresh it. */
    default void onSignIn() {
    }

    /** The Google account is signed out; screens that show the account refresh it. */
    default void onSignOut() {
    }
}
