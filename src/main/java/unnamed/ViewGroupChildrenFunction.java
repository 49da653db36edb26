/*
 * A singleton function that maps a View to an iterator over its children when the View is a
 * ViewGroup, and to null otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupChildrenFunction extends LambdaBase implements Function1 {
    public static final ViewGroupChildrenFunction INSTANCE = new ViewGroupChildrenFunction();

    public ViewGroupChildrenFunction() {
        // The arity 1 given to the base class matches invoke taking one argument.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument, so anything that is not a View throws
        // ClassCastException.
        return invoke((View) obj);
    }

    public final Iterator<View> invoke(View view) {
        ViewGroup viewGroup;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        } else {
            viewGroup = null;
        }
        if (viewGroup == null) {
            return null;
        }
        return new ViewGroupIterator(viewGroup, 3);
    }
}
