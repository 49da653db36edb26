/*
 * Callbacks that report a Google sign-in flow's account result, sign-out, missing Google services,
 * and errors along with the actions that failed.
 */
package unnamed;

public interface SignInListener {
    void onErrorWithException(Exception e, SignInAction signInAction, AuthAction authAction, String str, boolean showMessage);

    void onGoogleAuthSignIn(GoogleAccountInfo googleAccountInfo, SignInAction signInAction);

    void onGoogleServiceNotSupport(boolean isNotSupported);

    void onGoogleSignOut(boolean success);
}
