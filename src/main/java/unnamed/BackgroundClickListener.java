package unnamed;

import android.view.View;

/**
 * The canvas colour card (kind 0) and the colour picker card (kind 1) of OptionsAdapter type 6:
 * each is reported to the adapter's OptionController as a plain option, -1 for the canvas colour
 * and -2 for the picker (ClickDispatcher kind 11 reports -3 for the no-colour option).
 */
public final class BackgroundClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int kind;

    public BackgroundClickListener(OptionsAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        OptionController controller = (OptionController) adapter.attachedView;
        if (controller == null) {
            return;
        }
        switch (kind) {
            case 0:
                controller.onOptionSelected(-1);
                return;
            default:
                controller.onOptionSelected(-2);
        }
    }
}
