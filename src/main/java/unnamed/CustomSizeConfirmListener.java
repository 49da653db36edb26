/*
 * Handles the clicks of the custom-size dialog, where `handle` picks the button. Value 0 cancels:
 * it may scroll the size list back, then dismisses. Any other value reads width and height from
 * the owner's inputs, checks them against bounds for the chosen unit, converts them to pixels and
 * rounds them. Without the ad-free purchase it then opens a paywall; with it, it posts the resize
 * and records the custom choice in AppConstants. Later cancels read that AppConstants flag.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;

public final class CustomSizeConfirmListener implements View.OnClickListener {

    public final int handle;
    public final RatioSizeDialog owner;
    public final int modeType;
    public final AlertDialog dialog;

    public CustomSizeConfirmListener(
            RatioSizeDialog owner, int modeType, AlertDialog dialog, int handle) {
        this.handle = handle;
        this.owner = owner;
        this.modeType = modeType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        int modeWrap = this.modeType;
        RatioSizeDialog ratioDialog = this.owner;

        switch (this.handle) {
            // Cancel path: the list position is `modeType - 1`, so a modeType of 0 gives -1 and no
            // scroll happens.
            case 0:
                // scroll back to the previous size unless a custom size was applied
                if (!AppConstants.customSizeSelected) {
                    int index = modeWrap - 1;
                    if (ratioDialog.layoutManager != null && index >= 0 && ratioDialog.sizeListView != null) {
                        ratioDialog.smoothScrollToPosition(ratioDialog.layoutManager, ratioDialog.sizeListView, index);
                    }
                }
                dialog.dismiss();
                // Both closing paths clear sizeChanged. A failed check returns before dismiss, so
                // the dialog stays open and the flag keeps its value.
                ratioDialog.sizeChanged = false;
                break;
            default:
                EditText heightField = this.owner.heightInput;
                if (heightField != null && this.owner.widthInput!=null) {
                    String heightValue = heightField.getText().toString().trim();
                    String widthValue = this.owner.widthInput.getText().toString().trim();
                    // Sets the allowed range for the entered numbers. Pixels get a fixed range of
                    // 100 to 2048, and other units take their bounds from owner fields. An unknown
                    // unit keeps whatever minSize and maxSize were set before.
                    switch (this.owner.unitMode) {
                        case R.id.txt_centimeters:
                            this.owner.maxSize = this.owner.dipPerInchFactor;
                            this.owner.minSize = this.owner.pointFactor;
                            break;
                        case R.id.txt_inches:
                            this.owner.maxSize = this.owner.pixelFactor;
                            this.owner.minSize = this.owner.ptToPxFactor;
                            break;
                        case R.id.txt_millimeters:
                            this.owner.maxSize = this.owner.cardWidthFactor;
                            this.owner.minSize = this.owner.picaFactor;
                            break;
                        case R.id.txt_pixel:
                            this.owner.maxSize = 2048F;
                            this.owner.minSize = 100F;
                            break;
                        default:
                            break;
                    }
                    // Clear previous errors
                    this.owner.widthInput.setError(null);
                    this.owner.heightInput.setError(null);

                    // Validate width
                    if (widthValue.isEmpty()) {
                        this.owner.widthInput.requestFocus();
                        this.owner.widthInput.setError(this.owner.getString(R.string.err_enter_width));
                        return;
                    } else if (this.owner.numberPattern != null && !this.owner.numberPattern.matcher(widthValue).matches() || widthValue.equals(".")
                            || Float.parseFloat(widthValue) < this.owner.minSize
                            || Float.parseFloat(widthValue) > this.owner.maxSize) {
                        this.owner.widthInput.requestFocus();
                        this.owner.widthInput.setError(this.owner.getString(R.string.err_enter_valid_width));
                        return;
                    }

                    // Validate height
                    if (heightValue.isEmpty()) {
                        this.owner.heightInput.requestFocus();
                        this.owner.heightInput.setError(this.owner.getString(R.string.err_enter_height));
                        return;
                    } else if (this.owner.numberPattern != null && !this.owner.numberPattern.matcher(heightValue).matches() || heightValue.equals(".")
                            || Float.parseFloat(heightValue) < this.owner.minSize
                            || Float.parseFloat(heightValue) > this.owner.maxSize) {
                        this.owner.heightInput.requestFocus();
                        this.owner.heightInput.setError(this.owner.getString(R.string.err_enter_valid_height));
                        return;
                    }

                    // Convert to pixels if needed
                    float widthPx = Float.parseFloat(widthValue);
                    float heightPx = Float.parseFloat(heightValue);
                    switch (this.owner.unitMode) {
                        case R.id.txt_centimeters:
                            widthPx *= this.owner.cmToPxFactor;
                            heightPx *= this.owner.cmToPxFactor;
                            break;

                        case R.id.txt_millimeters:
                            widthPx *= this.owner.mmToPxFactor;
                            heightPx *= this.owner.mmToPxFactor;
                            break;
                        case R.id.txt_inches:
                            widthPx *= this.owner.inchToPxFactor;
                            heightPx *= this.owner.inchToPxFactor;
                            break;
                    }

                    // With the custom-ratio option checked, 960 px becomes 960 × 300 / 96 = 3000.
                    if (this.owner.customRatioRadio != null && this.owner.customRatioRadio.isChecked()) {
                        widthPx = widthPx * 300F / 96F; // 300 DPI ka scale
                        heightPx = heightPx * 300F / 96F;
                    }
                    // Round to nearest pixel
                    widthPx = Math.round(widthPx);
                    heightPx = Math.round(heightPx);

                    // Show paywall if not ad-free
                    if (!AppSettings.getInstance().isPurchaseAdFree()) {
                        FragmentActivity activity = this.owner.getActivity();
                        if (AppUtils.isContextAlive(activity)) {
                            Bundle bundle1 = new Bundle();
                            if (this.owner.ratioText != null && !this.owner.ratioText.isEmpty()) {
                                bundle1.putString("ratio", this.owner.ratioText);
                            }
                            bundle1.putString("is_from", "create_tab");
                            bundle1.putString("come_from", "custom_size");
                            PaywallManager.getInstance().showStartupPaywall(activity, bundle1);
                        }
                    } else {
                        // Apply the resize
                        this.owner.cardView.post(new SizeUpdateRunnable(this.owner, widthPx, heightPx));
                        // The scroll and the custom-size globals are set only when an adapter
                        // exists. These globals are what the cancel path checks.
                        if (this.owner.sizeAdapter != null) {
                            this.owner.sizeListView.smoothScrollToPosition(modeWrap);
                            AppConstants.customSizeSelected = true;
                            AppConstants.customSizePosition = modeWrap;
                        }
                    }

                    dialog.dismiss();
                    this.owner.sizeChanged = false;
                }
        }

    }
}
