/*
 * Keeps background tint state for a View and reapplies it to the view's current background
 * drawable. Two holders feed applySupportBackgroundTint: backgroundTint, filled by
 * setSupportBackgroundTintList and setSupportBackgroundTintMode, and internalBackgroundTint,
 * filled from the tint manager's lookup of the background resource id. loadFromAttributes reads
 * the background, tint and tint-mode attributes once. onSetBackgroundDrawable and
 * onSetBackgroundResource must be called whenever the view's background changes, so that the
 * resource id and the internal tint stay in step with it. Every setter ends by calling
 * applySupportBackgroundTint, so the drawable reflects the new state at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundTintHelper {
    /**
     * Null until a support tint list or mode is first set; both support getters return null while
     * it is null.
     */
    public G9 backgroundTint;
    /**
     * -1 whenever the current background did not come from a resource id, as after construction or
     * onSetBackgroundDrawable.
     */
    public int backgroundResId;
    public G9 internalBackgroundTint;
    /**
     * Scratch holder reused by applySupportBackgroundTint, so each call does not allocate a new
     * one.
     */
    public G9 tempTint;
    public final View view;
    public final z4 tintManager;

    public BackgroundTintHelper(View view) {
        this.backgroundResId = -1;
        this.view = view;
        this.tintManager = z4.a();
    }

    /**
     * Picks one tint for the background, in this order: first, when an internal tint exists and
     * iJ0.g or iJ0.h returns a non-null list or mode for the view, those values; else
     * backgroundTint; else internalBackgroundTint. It does nothing when the view has no background
     * or no holder is set. The chosen holder goes to z4.e together with the view's current
     * drawable state.
     */
    public final void applySupportBackgroundTint() {
        View view = this.view;
        Drawable background = view.getBackground();
        if (background != null) {
            if (this.internalBackgroundTint != null) {
                if (this.tempTint == null) {
                    this.tempTint = new G9(2);
                }
                G9 tint = this.tempTint;
                // All four fields are reset first, so a list or mode from an earlier call never
                // carries into this one.
                tint.f = null;
                tint.d = false;
                tint.g = null;
                tint.c = false;
                ColorStateList tintList = iJ0.g(view);
                if (tintList != null) {
                    tint.d = true;
                    tint.f = tintList;
                }
                PorterDuff.Mode tintMode = iJ0.h(view);
                if (tintMode != null) {
                    tint.c = true;
                    tint.g = tintMode;
                }
                // When the view yields neither a list nor a mode, control falls through to the
                // other holders instead of applying an empty one.
                if (tint.d || tint.c) {
                    z4.e(background, tint, view.getDrawableState());
                    return;
                }
            }
            // An explicitly set support tint takes precedence over the internal tint.
            G9 supportTint = this.backgroundTint;
            if (supportTint != null) {
                z4.e(background, supportTint, view.getDrawableState());
                return;
            }
            G9 internalTint = this.internalBackgroundTint;
            if (internalTint != null) {
                z4.e(background, internalTint, view.getDrawableState());
            }
        }
    }

    public final ColorStateList getSupportBackgroundTintList() {
        G9 tint = this.backgroundTint;
        if (tint != null) {
            return (ColorStateList)tint.f;
        }
        return null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        G9 tint = this.backgroundTint;
        if (tint != null) {
            return (PorterDuff.Mode)tint.g;
        }
        return null;
    }

    /**
     * Reads the view's background-helper attributes. A background resource id is recorded and, if
     * the tint manager has a list for it, that list becomes the internal tint. Explicit
     * backgroundTint and backgroundTintMode values go to the view through iJ0.q and iJ0.r; they
     * are not stored in backgroundTint. g() runs on the normal path and again before the rethrow,
     * so it is called exactly once either way.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        View view = this.view;
        int[] styleable = Po0.ViewBackgroundHelper;
        Context context = view.getContext();
        jE0 tintTypedArray = jE0.f(context, attrs, styleable, defStyleAttr, 0);
        TypedArray typedArray = tintTypedArray.b;
        View hostView = this.view;
        uJ0.n(hostView, hostView.getContext(), styleable, attrs, tintTypedArray.b, defStyleAttr);
        try {
            int backgroundIndex = Po0.ViewBackgroundHelper_android_background;
            if (typedArray.hasValue(backgroundIndex)) {
                this.backgroundResId = typedArray.getResourceId(backgroundIndex, -1);
                z4 manager = this.tintManager;
                Context viewContext = view.getContext();
                int resId = this.backgroundResId;
                ColorStateList tintList;
                // The lookup on manager.a runs while holding the manager's lock, as in
                // onSetBackgroundResource.
                synchronized (manager) {
                    tintList = manager.a.f(viewContext, resId);
                }
                // A null lookup result leaves any earlier internal tint in place.
                if (tintList != null) {
                    this.setInternalBackgroundTint(tintList);
                }
            }
            int tintIndex = Po0.ViewBackgroundHelper_backgroundTint;
            if (typedArray.hasValue(tintIndex)) {
                ColorStateList backgroundTintList = tintTypedArray.a(tintIndex);
                iJ0.q(view, backgroundTintList);
            }
            int tintModeIndex = Po0.ViewBackgroundHelper_backgroundTintMode;
            if (typedArray.hasValue(tintModeIndex)) {
                // hasValue was checked first, so the -1 default is not reached here; the raw int
                // goes to hr.c with null as its second argument.
                PorterDuff.Mode tintMode = hr.c(typedArray.getInt(tintModeIndex, -1), null);
                iJ0.r(view, tintMode);
            }
        }
        catch (Throwable throwable) {
            tintTypedArray.g();
            throw throwable;
        }
        tintTypedArray.g();
    }

    /**
     * A drawable set directly has no resource id, so the id goes back to -1 and the internal tint
     * is dropped; backgroundTint is kept and reapplied.
     */
    public final void onSetBackgroundDrawable() {
        this.backgroundResId = -1;
        this.setInternalBackgroundTint(null);
        this.applySupportBackgroundTint();
    }

    /**
     * Unlike loadFromAttributes, a null lookup result, or a null manager, clears the internal
     * tint.
     */
    public final void onSetBackgroundResource(int resId) {
        this.backgroundResId = resId;
        z4 manager = this.tintManager;
        ColorStateList tintList;
        if (manager != null) {
            Context context = this.view.getContext();
            synchronized (manager) {
                tintList = manager.a.f(context, resId);
            }
        } else {
            tintList = null;
        }
        this.setInternalBackgroundTint(tintList);
        this.applySupportBackgroundTint();
    }

    /**
     * A non-null list reuses the existing holder and marks its list as set. Null discards the
     * holder, so applySupportBackgroundTint stops considering it.
     */
    public final void setInternalBackgroundTint(ColorStateList tintList) {
        if (tintList != null) {
            if (this.internalBackgroundTint == null) {
                this.internalBackgroundTint = new G9(2);
            }
            G9 tint = this.internalBackgroundTint;
            tint.f = tintList;
            tint.d = true;
        }
        else {
            this.internalBackgroundTint = null;
        }
        this.applySupportBackgroundTint();
    }

    /**
     * Only the list side is written, so a mode set earlier through setSupportBackgroundTintMode
     * survives; the two setters can run in either order.
     */
    public final void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new G9(2);
        }
        G9 tint = this.backgroundTint;
        tint.f = tintList;
        tint.d = true;
        this.applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTint == null) {
            this.backgroundTint = new G9(2);
        }
        G9 tint = this.backgroundTint;
        tint.g = tintMode;
        tint.c = true;
        this.applySupportBackgroundTint();
    }
}
