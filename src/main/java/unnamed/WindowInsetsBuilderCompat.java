/*
 * Builds a WindowInsetsCompat on top of a platform WindowInsets. The no-argument constructor
 * starts from an empty, consumed platform instance found through reflection, and the other
 * constructor starts from an existing compat's platform insets. onSecondary replaces the system
 * window insets on that platform object, and onPrimary records the stable insets. createDefaults
 * first calls the inherited dispatchBindings, then wraps the platform object and applies the slot
 * overrides and the stable insets.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsBuilderCompat extends ModifierSlotBindings {
    /**
     * These statics cache the reflective lookups for the whole process. The LookedUp flags make
     * each lookup run only once, even when it fails, in which case the Field or Constructor stays
     * null.
     */
    public static Field consumedField;
    public static boolean consumedFieldLookedUp;
    public static Constructor insetsConstructor;
    public static boolean insetsConstructorLookedUp;
    public Insets2 stableInsets;
    public WindowInsets platformInsets;

    public WindowInsetsBuilderCompat() {
        this.platformInsets = createConsumedInsets();
    }

    public WindowInsetsBuilderCompat(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        this.platformInsets = windowInsetsCompat.toWindowInsets();
    }

    /**
     * Tries to copy the static CONSUMED instance first. If that field is missing or null, it falls
     * back to the public Rect constructor with an empty Rect. If both fail, it returns null.
     */
    private static WindowInsets createConsumedInsets() {
        if (!consumedFieldLookedUp) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ignored) {
            }
            consumedFieldLookedUp = true;
        }
        Field field = consumedField;
        if (field != null) {
            try {
                WindowInsets windowInsets = (WindowInsets) field.get(null);
                if (windowInsets != null) {
                    return new WindowInsets(windowInsets);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (!insetsConstructorLookedUp) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(new Class[]{Rect.class});
            } catch (ReflectiveOperationException ignored) {
            }
            insetsConstructorLookedUp = true;
        }
        Constructor constructor = insetsConstructor;
        if (constructor != null) {
            try {
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }

    @Override
    public WindowInsetsCompat createDefaults() {
        dispatchBindings();
        // The slot overrides and stable insets are set on the compat's impl after creation, so
        // they override what was derived from platformInsets.
        WindowInsetsCompat compat = WindowInsetsCompat.create(null, this.platformInsets);
        Insets2[] slotInsets = this.slots;
        WindowInsets2 impl = compat.impl;
        impl.setOverriddenInsets(slotInsets);
        impl.setStableInsets(this.stableInsets);
        return compat;
    }

    @Override
    public void onPrimary(Insets2 insets) {
        this.stableInsets = insets;
    }

    @Override
    public void onSecondary(Insets2 insets) {
        // replaceSystemWindowInsets returns a new WindowInsets, so the result is stored back. When
        // no base instance could be created, the call is skipped.
        WindowInsets windowInsets = this.platformInsets;
        if (windowInsets != null) {
            this.platformInsets = windowInsets.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
