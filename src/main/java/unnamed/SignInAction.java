/*
 * Names the two sign-in actions: one for saving and one for sharing.
 */
package unnamed;

public enum SignInAction {
    PERFORM_SAVED_SIGN_IN, PERFORM_SHARE_SIGN_IN;
}
