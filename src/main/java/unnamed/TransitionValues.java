/*
 * Holds a view, a map of captured values and a list of targeted transitions. Equality and hashing
 * use the view and the map but ignore the list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
    public View view;
    public final ArrayList targetedTransitions;
    public final HashMap values;

    public TransitionValues(View view) {
        this.values = new HashMap();
        this.targetedTransitions = new ArrayList();
        this.view = view;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof TransitionValues) {
            TransitionValues transitionValues = (TransitionValues) object;
            // The view is compared by identity, while the maps are compared by content.
            return this.view == transitionValues.view && this.values.equals(transitionValues.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when view is null, so instances placed in hashed collections
        // need a view.
        return this.values.hashCode() + this.view.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransitionValues@");
        sb.append(Integer.toHexString(this.hashCode()));
        sb.append(":\n");
        String m = CrashReporter.joinLine(ViewHelpers.newBuilderTwoStrings(sb.toString(), "    view = ").append(this.view).append("\n").toString(), "    values:");
        HashMap values = this.values;
        Iterator iterator = values.keySet().iterator();
        while (iterator.hasNext()) {
            // Keys are cast to String, so a non-String key makes toString throw
            // ClassCastException. Each entry becomes one indented "key: value" line.
            final String object = (String) iterator.next();
            m = m + "    " + object + ": " + values.get(object) + "\n";
        }
        return m;
    }
}
