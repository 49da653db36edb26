/*
 * Declares lookups over a container's child views: count, index, position and the first visible
 * position.
 */
package unnamed;

import android.view.View;

public interface ChildViewHelper {
    int getPosition(View view);

    int getChildCount();

    int getFirstVisiblePosition();

    View getChildAt(int index);

    int indexOfView(View view);
}
