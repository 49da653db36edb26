/*
 * A click listener whose behaviour is fixed at construction by mode. Mode 0 tells the editor
 * fragment stored in the adapter's extra that option 3 was chosen and then sets the adapter's
 * selectedIndex to -3. Any other mode finds the background options fragment in the activity's
 * fragment manager and opens the selector dialog with that fragment's sample width, sample height
 * and listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class BackgroundOptionClickListener implements View.OnClickListener {
    /**
     * The one-argument constructor sets 0 and the two-argument one sets 1; the switch treats every
     * value other than 0 as the selector path.
     */
    public final int mode;
    public final BackgroundOptionsAdapter target;

    public BackgroundOptionClickListener(BackgroundOptionsAdapter target) {
        this.mode = 0;
        this.target = target;
    }

    public BackgroundOptionClickListener(BackgroundOptionsAdapter target, int i) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        BackgroundOptionsAdapter adapter = this.target;
        switch (this.mode) {
            case 0:
                MenuEditorFragment editorFragment = (MenuEditorFragment) adapter.extra;
                if (editorFragment != null) {
                    editorFragment.onOptionSelected(3);
                    // Set only after the editor was notified, so with a null extra neither the
                    // callback nor the index change happens.
                    adapter.selectedIndex = -3;
                    return;
                }
                return;
            default:
                MultiTypeHandler handler = (MultiTypeHandler) adapter.owner;
                Fragment fragment = (BackgroundImageFragment) handler.value;
                if (AppUtils.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                    if (fm != null) {
                        // Found only if it was added with its class name as tag; any error while
                        // showing the dialog is printed and swallowed.
                        BackgroundOptionsFragment bf = (BackgroundOptionsFragment) fm.findFragmentByTag(BackgroundOptionsFragment.class.getName());
                        if (bf != null) {
                            try {
                                FragmentActivity activity = bf.getActivity();
                                if (AppUtils.isActivityAlive(activity)) {
                                    Bundle args = new Bundle();
                                    args.putFloat("sample_width", bf.sampleWidth);
                                    args.putFloat("sample_height", bf.sampleHeight);
                                    DialogManager.getInstance().showSelector(activity, args, bf.listener);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        }
                    }
                }
                return;
        }
    }
}
