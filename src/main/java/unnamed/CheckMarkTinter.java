/*
 * Reapplies a stored tint list and tint mode to a checkable view's check-mark drawable. Callers
 * set the public tint fields and their has-flags, then call applyTint. applyTint mutates the
 * drawable, tints it, syncs its drawable state and hands it back to the view.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class CheckMarkTinter {
    public boolean tintApplied;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * The has-flags, not whether tintList or tintMode is null, decide which tint is applied; with
     * neither flag set, applyTint leaves the drawable untouched.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public final CheckableView view;

    public CheckMarkTinter(CheckableView view) {
        this.view = view;
    }

    public final void applyTint() {
        CheckableView view = this.view;
        Drawable drawable = view.getCheckMarkDrawable();

        if (drawable != null && (hasTintList || hasTintMode)) {
            // mutate() gives this drawable its own state, so tinting it does not recolour other
            // drawables that share the same constant state.
            Drawable wrappedDrawable = drawable.mutate();

            if (hasTintList) {
                DrawableTints.applyTintList(wrappedDrawable, tintList);
            }

            if (hasTintMode) {
                DrawableTints.applyTintMode(wrappedDrawable, tintMode);
            }

            // A stateful drawable is given the view's current state right after tinting, so the
            // colour for that state shows at once.
            if (wrappedDrawable.isStateful()) {
                wrappedDrawable.setState(view.getDrawableState());
            }

            // The drawable is set back on the view so the view draws the tinted, mutated instance.
            view.setCheckMarkDrawable(wrappedDrawable);
        }
    }
}
