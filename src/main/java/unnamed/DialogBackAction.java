package unnamed;

/**
 * What DialogBackKeyListener runs when the back key is released on a dialog: close it the way its
 * own close button does.
 */
public interface DialogBackAction {
    void dismissDialog();
}
