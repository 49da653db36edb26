/*
 * Click handler for a row of ColorFilterAdapter. The mode picks a number, 1, 2 or 3, which goes to
 * the adapter's colorPickListener. If the adapter's showNoneOption flag is set, the number goes to
 * openPicker3; otherwise it goes to onMenuItemClick. When no listener is set, a click does
 * nothing.
 */
package unnamed;

import android.view.View;

public final class ColorItemClickListener implements View.OnClickListener
{
    public final int mode;
    public final ColorFilterAdapter adapter;

    public ColorItemClickListener(ColorFilterAdapter adapter, int mode)
    {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        ColorFilterAdapter adapter = this.adapter;
        // Mode 0 sends 2, mode 1 sends 3, and every other mode sends 1.
        switch (mode)
        {
            case 0:
            {
                MenuEditorFragment listener = adapter.colorPickListener;
                if (listener != null)
                {
                    if (adapter.showNoneOption)
                    {
                        listener.openPicker3(2);
                        break;
                    }
                    else
                        listener.onMenuItemClick(2);
                }
                break;
            }
            case 1:
            {
                MenuEditorFragment listener = adapter.colorPickListener;
                if (listener != null)
                {
                    if (adapter.showNoneOption)
                    {
                        listener.openPicker3(3);
                    }
                    else
                        listener.onMenuItemClick(3);
                    // Only mode 1 resets selectedPosition, to -2, and redraws every row. The other
                    // modes leave the current selection as it is.
                    adapter.selectedPosition = -2;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
            {
                MenuEditorFragment listener = adapter.colorPickListener;
                if (listener != null)
                {
                    if (adapter.showNoneOption)
                    {
                        listener.openPicker3(1);
                        break;
                    }
                    else
                        listener.onMenuItemClick(1);
                }
            }
        }
    }
}
