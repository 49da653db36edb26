package unnamed;

/**
 * The answer to AlertDialogView's "remove this colour?" confirmation: which is the pressed button
 * (DialogInterface.BUTTON_POSITIVE, -1, removes the selected colour).
 */
public interface ColorDialogListener {
    void removeCurrentItem(int which, Object payload);
}
