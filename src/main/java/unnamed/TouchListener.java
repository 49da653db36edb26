package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Touch listener picked by kind. Kind 3: the drag handle of a layer row (LayerListAdapter's
 * LayerRowViewHolder): pressing it starts dragging the row with the editor's ItemTouchHelper, so
 * the layers can be reordered. Kind 4: the upper half of the trust screen (SignupFragment): every
 * touch is consumed, so nothing beneath it reacts while the progress runs.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 3) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                LayerRowViewHolder holder = (LayerRowViewHolder) owner;
                QrFileConsumer editor = holder.owner.editor;
                ItemTouchHelper touchHelper = editor != null ? editor.fragment.colorPicker : null;
                if (touchHelper != null && holder.getBindingAdapterPosition() != -1) {
                    touchHelper.startDrag(holder);
                }
            }
            return false;
        }
        return true;
    }
}
