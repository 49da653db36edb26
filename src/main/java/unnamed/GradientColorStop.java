package unnamed;

import android.view.View;

/**
 * One colour of the gradient being edited in AlertDialogView: the colour and its round chip in
 * the dialog's colour row (the chip sits at the same index in colorContainer as this stop in
 * colorItems).
 */
public final class GradientColorStop {
    public int color;
    public View view;

    public GradientColorStop(int color) {
        this.color = color;
    }
}
