/*
 * Finds, once when the class loads, View's hidden mAttachInfo field and the mStableInsets and
 * mContentInsets fields of View.AttachInfo, and makes all three readable by reflection.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewInsetsReflection {

    public static final boolean reflectionReady;
    public static final Field attachInfoField;
    public static final Field stableInsetsField;
    public static final Field contentInsetsField;

    static {
        boolean ok = false;
        Field attach = null;
        Field stable = null;
        Field content = null;
        try {
            attach = View.class.getDeclaredField("mAttachInfo");
            attach.setAccessible(true);
            Class<?> ai = Class.forName("android.view.View$AttachInfo");
            stable = ai.getDeclaredField("mStableInsets");
            stable.setAccessible(true);
            content = ai.getDeclaredField("mContentInsets");
            content.setAccessible(true);
            ok = true;
        } catch (ReflectiveOperationException e) {
            e.getMessage();
        }
        // reflectionReady is true only when every lookup succeeded; a failure partway leaves the
        // earlier fields set, so check the flag rather than the fields.
        reflectionReady = ok;
        attachInfoField = attach;
        stableInsetsField = stable;
        contentInsetsField = content;
    }

}
