/*
 * Watches a text field of RatioSizeDialog. After any change that leaves text in the field, it
 * calls selectRatioOption on the dialog. Mode 0 and every other mode behave the same.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher
{
    public final int mode;
    public final RatioSizeDialog target;

    public InputTextWatcher(RatioSizeDialog target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        switch (mode)
        {
            case 0:
            {
                // Typing "1" into an empty box selects the option. Deleting the last character
                // leaves a length of 0, so nothing happens.
                if (s.length() != 0)
                    RatioSizeDialog.selectRatioOption(target);
                break;
            }
            default:
            {
                if (s.length() != 0)
                    RatioSizeDialog.selectRatioOption(target);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
