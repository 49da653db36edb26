package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A section of the font picker's family list (ClickHandler kind 20): a free family (or any family
 * for a pro user) goes to listener, a locked one opens the pro fonts of fragment (a FontActionImpl)
 * on activity.
 */
public class FontSectionHost {
    public String label;
    public Activity activity;
    public Fragment fragment;
    public FontFamilyClickListener listener;
}
