/*
 * Handles the buttons of a dialog tied to an EditorFragment. The positive button restarts the host
 * editor activity by finishing it and starting it again with its own intent, for either of the two
 * editor activity types. onDialogDismissed removes the fragment's color picker.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;

public final class EditorRestartListener implements DialogButtonCallback {
  public final EditorFragment fragment;

  public EditorRestartListener(final EditorFragment fragment) {
    this.fragment = fragment;
  }

  public void onDialogDismissed() {
    fragment.removeColorPicker();
  }

  @Override
  public void onButtonClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // restart the editor screen
      FragmentActivity activity = fragment.getActivity();
      // The restart is skipped when the activity is null or no longer alive. Any other activity
      // type falls through and nothing happens.
      if (AppUtils.isContextAlive(activity)) {
        try {
          if (activity instanceof MM_EditorActivity) {
            MM_EditorActivity target = (MM_EditorActivity) activity;
            target.finish();
            target.startActivity(target.getIntent());
          } else if (activity instanceof MM_EditorActivityTab) {
            MM_EditorActivityTab target = (MM_EditorActivityTab) activity;
            target.finish();
            target.startActivity(target.getIntent());
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
  }
}
