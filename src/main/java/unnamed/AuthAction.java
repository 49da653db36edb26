/*
 * Declares two auth action constants, SINGIN then SIGNOUT, in that order.
 */
package unnamed;

public enum AuthAction {
    SINGIN,
    SIGNOUT
}
