package unnamed;

import android.view.View;

/**
 * One gradient type button of AlertDialogView (linear, radial, sweep): the button's view id, the
 * mark shown under the chosen one, the dialog's type value and its label.
 */
public final class GradientTypeOption {
    public final int id;
    public final int value;
    public final String label;
    public View indicator;

    public GradientTypeOption(int id, int value, String label) {
        this.id = id;
        this.value = value;
        this.label = label;
    }
}
