/*
 * Static helpers that pass a search request or an action-mode start straight to a Window.Callback
 * and return its result.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {

  public static boolean requestSearch(Window.Callback callback, SearchEvent searchEvent) {
    return callback.onSearchRequested(searchEvent);
  }

  public static ActionMode startWindowActionMode(
      Window.Callback callback, ActionMode.Callback actions, int type) {
    return callback.onWindowStartingActionMode(actions, type);
  }

}
