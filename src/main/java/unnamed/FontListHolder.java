package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The font picker's family list of ClickHandler kind 22: a free family (or any family for a pro
 * user) goes to listener, a locked one opens the pro fonts of fragment (a FontActionImpl).
 */
public class FontListHolder {
    public Activity activity;
    public Fragment fragment;
    public FontFamilyClickListener listener;
}
