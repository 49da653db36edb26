/*
 * On click, opens picker 4 on the owner's MenuEditorFragment: a zoomIn value of 0 passes 2, and
 * any other value passes 1. Nothing happens when the adapter has no source.
 */
package unnamed;

import android.view.View;

public final class ZoomClickListener implements View.OnClickListener {

    public final OptionsAdapter owner;
    public final int zoomIn;
    public ZoomClickListener(OptionsAdapter owner, int zoomIn) {
        this.zoomIn = zoomIn;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final OptionsAdapter thiz = owner;
        switch (zoomIn) {
            case 0:
                // The source is cast without a check, so it must be a MenuEditorFragment or null.
                MenuEditorFragment ctx = (MenuEditorFragment) thiz.source;
                if (ctx != null) {
                    ctx.openPicker4(2);
                }
                break;
            default:
                MenuEditorFragment ctx2 = (MenuEditorFragment) thiz.source;
                if (ctx2 != null) {
                    ctx2.openPicker4(1);
                }
                break;

        }
    }
}
