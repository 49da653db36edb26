package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.menu.maker.R;

/* Item selection listener shared by several owners; `mode` picks the owner type of `target`. */
public final class PaperSizeSelectionListener implements AdapterView.OnItemSelectedListener {

    /**
     * 1 means target is a RatioSizeDialog, and any other value a SearchView. A
     * mismatched pairing throws ClassCastException on the first selection.
     */
    public final int mode;

    public final Object target;

    public PaperSizeSelectionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 1: {
                // toString() throws if the adapter returns no item at this position.
                String selected = parent.getItemAtPosition(position).toString();
                RatioSizeDialog this$ = (RatioSizeDialog) target;
                int i = RatioSizeDialog.UNIT_NONE;

                // An empty label or a missing input field leaves the dialog untouched.
                if (selected.isEmpty() || this$.widthInput == null || this$.heightInput == null) {
                    break;
                }

                float width, height;
                String unit;
                // Labels must match the adapter strings exactly. Any other text falls to the
                // default branch.
                switch (selected) {
                    case "A3 (29.7 x 42 cm)":
                        width = 29.7f;
                        height = 42.0f;
                        unit = "cm";
                        break;
                    case "A4 (21 x 29.7 cm)":
                        width = 21.0f;
                        height = 29.7f;
                        unit = "cm";
                        break;
                    case "A5 (14.8 x 21 cm)":
                        width = 14.8f;
                        height = 21.0f;
                        unit = "cm";
                        break;
                    case "A6 (10.5 x 14.8 cm)":
                        width = 10.5f;
                        height = 14.8f;
                        unit = "cm";
                        break;
                    case "A7 (7.4 x 10.5 cm)":
                        width = 7.4f;
                        height = 10.5f;
                        unit = "cm";
                        break;
                    case "A8 (5.2 x 7.4 cm)":
                        width = 5.2f;
                        height = 7.4f;
                        unit = "cm";
                        break;
                    case "Business Card (US Size) (3.5 x 2 in)":
                        width = 3.5f;
                        height = 2.0f;
                        unit = "in";
                        break;
                    case "Business Card (Standard) (8.5 x 5 cm)":
                        width = 8.5f;
                        height = 5.0f;
                        unit = "cm";
                        break;
                    case "Postcard (US Small) (4 x 6 in)":
                        width = 4.0f;
                        height = 6.0f;
                        unit = "in";
                        break;
                    case "Postcard (US Standard) (5 x 7 in)":
                        width = 5.0f;
                        height = 7.0f;
                        unit = "in";
                        break;
                    case "Postcard (5 x 8 in)":
                        width = 5.0f;
                        height = 8.0f;
                        unit = "in";
                        break;
                    case "US Letter (8.5 x 11 in)":
                        width = 8.5f;
                        height = 11.0f;
                        unit = "in";
                        break;
                    case "US Legal (8.5 x 14 in)":
                        width = 8.5f;
                        height = 14.0f;
                        unit = "in";
                        break;
                    case "US Half Letter (5.5 x 8.5 in)":
                        width = 5.5f;
                        height = 8.5f;
                        unit = "in";
                        break;
                    case "Phone (1080 x 1920 px)":
                        width = 1080.0f;
                        height = 1920.0f;
                        unit = "px";
                        break;
                    case "Envelope (24 x 34 cm)":
                        width = 24.0f;
                        height = 34.0f;
                        unit = "cm";
                        break;
                    case "Folder (10 x 23 cm)":
                        width = 10.0f;
                        height = 23.0f;
                        unit = "cm";
                        break;
                    case "DL (11 x 22 cm)":
                        width = 11.0f;
                        height = 22.0f;
                        unit = "cm";
                        break;
                    case "Door Hanger (4.25 x 11 in)":
                        width = 4.25f;
                        height = 11.0f;
                        unit = "in";
                        break;
                    // A zero size marks an unknown label. Fields are still cleared below, but
                    // units stay unchanged.
                    default:
                        width = 0.0f;
                        height = 0.0f;
                        unit = "";
                        break;
                }

                // Clearing runs before the size check, so an unknown label empties both fields and
                // their errors.
                this$.widthInput.setText("");
                this$.heightInput.setText("");
                this$.widthInput.setError(null);
                this$.heightInput.setError(null);

                if (width != 0.0f && height != 0.0f) {
                    // Pixel presets take whole numbers and hide the unit choice. For example,
                    // (int) 1080.0f is written as "1080".
                    if (unit.equals("px")) {
                        this$.unitMode = R.id.txt_pixel;
                        this$.updateUnitLabels();
                        if (this$.widthInput != null && this$.heightInput != null) {
                            // TYPE_CLASS_NUMBER without the decimal flag restricts entry to
                            // integers.
                            this$.widthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                            this$.heightInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        if (this$.unitRadioGroup != null) {
                            this$.unitRadioGroup.setVisibility(View.GONE);
                        }
                        this$.widthInput.setText(String.valueOf((int) width));
                        this$.heightInput.setText(String.valueOf((int) height));
                    } else {
                        // Only "in" and "cm" reach this branch from the table. Any other unit
                        // would keep the current unitMode.
                        if (unit.equals("in")) {
                            this$.unitMode = R.id.txt_inches;
                        } else if (unit.equals("cm")) {
                            this$.unitMode = R.id.txt_centimeters;
                        }
                        // Unit labels and input type are set before the text is written into the
                        // fields.
                        this$.updateUnitLabels();
                        this$.setNumericInput();
                        if (this$.unitRadioGroup != null) {
                            this$.unitRadioGroup.setVisibility(View.VISIBLE);
                        }
                        // String.valueOf(float) keeps a trailing ".0" on whole values, for example
                        // 42.0f becomes "42.0".
                        this$.widthInput.setText(String.valueOf(width));
                        this$.heightInput.setText(String.valueOf(height));
                    }
                    // The preset's unit also becomes previousUnitMode, so both fields hold the
                    // same id after a preset.
                    this$.previousUnitMode = this$.unitMode;
                }
                break;
            }
            // Other modes do nothing: no caller builds them (appcompat SearchView listens to its
            // own suggestion list).
            default: {
                break;
            }
        }
    } // END `onItemSelected`.

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Nothing to do for any mode.
    } // END `onNothingSelected`.
}
