/*
 * Switches the unit of a ratio size dialog when a unit is picked from a popup. The unitIndex picks
 * the unit: 0 pixels, 1 centimeters, 2 millimeters, any other value inches. Each branch runs the
 * same steps on the dialog reached through owner.fragment: set the unit mode, relabel, convert the
 * entered values, set the unit group's visibility, close the popup, then clear the input errors.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.menu.maker.R;

public final class UnitChoiceListener implements View.OnClickListener {

    public final int unitIndex;
    /**
     * Gives access to the RatioSizeDialog whose unit is changed.
     */
    public final PopupClickListener owner;
    /**
     * The popup showing the unit choices; every branch dismisses it after switching.
     */
    public final PopupWindow popupWindow;

    public UnitChoiceListener(PopupClickListener owner, PopupWindow popupWindow, int unitIndex) {
        this.unitIndex = unitIndex;
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.unitIndex) {
            case 0: {
                PopupClickListener owner = this.owner;
                // The unit mode is set before labels update and values convert, so both use the
                // new unit.
                RatioSizeDialog.setUnitMode(owner.fragment, R.id.txt_pixel);
                RatioSizeDialog dialog = owner.fragment;
                dialog.updateUnitLabels();
                // Converts the width and height already entered into the newly chosen unit.
                RatioSizeDialog.convertInputValues(dialog);
                View unitGroup = dialog.unitRadioGroup;
                if (unitGroup != null) {
                    // Only pixel mode hides the unit group; the other units show it.
                    unitGroup.setVisibility(View.GONE);
                }

                // The popup closes only after the dialog has been updated.
                this.popupWindow.dismiss();
                TextView heightInput = dialog.heightInput;
                if (heightInput != null) {
                    // Clears any error left on the height field, since it was judged against the
                    // old unit.
                    heightInput.setError((CharSequence) null);
                }

                TextView widthInput = dialog.widthInput;
                if (widthInput != null) {
                    // Clears the width error too, so neither field shows a stale message.
                    widthInput.setError((CharSequence) null);
                }
                break;
            }
            case 1: {
                PopupClickListener owner = this.owner;
                // Centimeters: the same steps, but the unit group is shown.
                RatioSizeDialog.setUnitMode(owner.fragment, R.id.txt_centimeters);
                RatioSizeDialog dialog = owner.fragment;
                dialog.updateUnitLabels();
                RatioSizeDialog.convertInputValues(dialog);
                View unitGroup = dialog.unitRadioGroup;
                if (unitGroup != null) {
                    // Every unit other than pixels shows this group.
                    unitGroup.setVisibility(View.VISIBLE);
                }

                // Closing and error clearing match the pixel branch.
                this.popupWindow.dismiss();
                TextView heightInput = dialog.heightInput;
                if (heightInput != null) {
                    heightInput.setError((CharSequence) null);
                }

                TextView widthInput = dialog.widthInput;
                if (widthInput != null) {
                    widthInput.setError((CharSequence) null);
                }
                break;
            }
            case 2: {
                PopupClickListener owner = this.owner;
                // Millimeters: same flow as centimeters, with the unit group shown.
                RatioSizeDialog.setUnitMode(owner.fragment, R.id.txt_millimeters);
                RatioSizeDialog dialog = owner.fragment;
                dialog.updateUnitLabels();
                RatioSizeDialog.convertInputValues(dialog);
                View unitGroup = dialog.unitRadioGroup;
                if (unitGroup != null) {
                    unitGroup.setVisibility(View.VISIBLE);
                }

                // The popup closes after the conversion, as in the branches above.
                this.popupWindow.dismiss();
                TextView heightInput = dialog.heightInput;
                if (heightInput != null) {
                    heightInput.setError((CharSequence) null);
                }

                TextView widthInput = dialog.widthInput;
                if (widthInput != null) {
                    widthInput.setError((CharSequence) null);
                }
                break;
            }
            default: {
                PopupClickListener owner = this.owner;
                // Any index other than 0, 1 or 2 falls here and selects inches.
                RatioSizeDialog.setUnitMode(owner.fragment, R.id.txt_inches);
                RatioSizeDialog dialog = owner.fragment;
                dialog.updateUnitLabels();
                RatioSizeDialog.convertInputValues(dialog);
                View unitGroup = dialog.unitRadioGroup;
                if (unitGroup != null) {
                    // Inches also show the unit group.
                    unitGroup.setVisibility(View.VISIBLE);
                }

                // Closing and error clearing match the other branches.
                this.popupWindow.dismiss();
                TextView heightInput = dialog.heightInput;
                if (heightInput != null) {
                    heightInput.setError((CharSequence) null);
                }

                TextView widthInput = dialog.widthInput;
                if (widthInput != null) {
                    widthInput.setError((CharSequence) null);
                }
            }
        }

    }
}
