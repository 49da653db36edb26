/*
 * Handles tab changes in a text editor's tab bar by updating the owning fragment. Most positions
 * record the selected tab, resize the panel to a normal or style height, and close any open editor
 * through editorListener. Position 1 instead recolours its label and applies the current sticker,
 * without recording selectedTab or resizing; reselecting it does the same. Position 2 may schedule
 * a font tip, and position 4 may warn about the system high-contrast text setting. Every use of
 * editorListener is null-checked, so the fragment may lack one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;

import java.lang.reflect.Method;

public final class TextEditorTabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * All state changes land on this fragment: selectedTab, the panel height, isFirstLoad and its
     * editorListener.
     */
    public final TextEditorFragment fragment;

    public TextEditorTabSelectionListener(TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing is undone when a tab loses selection; the next onTabSelected sets the new state.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        tab.getPosition();

        // Only tab 1 acts on reselection, so tapping it again re-applies the current sticker;
        // repeat taps on any other position do nothing.
        if (this.fragment.editorListener != null && tab.getPosition() == 1) {
            View customView = tab.getCustomView();
            // Tabs without a custom view keep their default label colour. A custom view must
            // contain txtTabName, or setTextColor is called on null.
            if (customView != null) {
                ((TextView) customView
                        .findViewById(R.id.txtTabName))
                        .setTextColor(this.fragment.getResources().getColor(R.color.editorTabTextColor));
            }
            this.fragment.editorListener.applyCurrentSticker();
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Positions are fixed tab indices. Any index outside 0 to 16 falls to default and changes
        // nothing.
        int position = tab.getPosition();
        TextEditorFragment fragment = this.fragment;
        switch (position) {
            case 0:
                // selectedTab is stored here for every listed position except 1.
                fragment.selectedTab = tab.getPosition();
                // getDimension returns pixels as a float and the cast truncates, so 180.75 becomes
                // 180.
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 1:
                // Tab 1 leaves selectedTab and the panel height as the previous tab set them.
                View customView = tab.getCustomView();
                if (customView != null) {
                    ((TextView) customView
                            .findViewById(R.id.txtTabName))
                            .setTextColor(fragment.getResources().getColor(R.color.editorTabTextColor));
                }
                // Any open editor is closed first, then the current sticker is applied; each call
                // has its own null check.
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                if (fragment.editorListener != null) {
                    fragment.editorListener.applyCurrentSticker();
                }
                break;
            case 2:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                // The tip is only considered while the fragment is visible.
                if (fragment.isVisible()) {
                    MM_NonSwipeableViewPager viewPager = fragment.viewPager;
                    // Show the font tip only if it has not been shown yet
                    if (AppSettings.getInstance().preferences.getBoolean("is_font_tip_show", false)) {
                        // Once the preference is true, this break leaves the whole switch, so no
                        // delayed task is posted.
                        break;
                    }
                    try {
                        // new Handler() binds to the calling thread's Looper and throws on a
                        // thread without one; the catch logs that. The task receives the fragment
                        // and its view pager and runs after 200 ms.
                        new Handler().postDelayed(new DelayedTask(2, fragment, viewPager), 200L);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 4:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));

                // SDK_INT > O limits this to API 27 and above. isFirstLoad is cleared only when
                // high contrast is found on, so while it is off the check repeats on every
                // selection of tab 4.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && fragment.isFirstLoad) {
                    // Stays false unless the context is alive and the reflective lookup and call
                    // both succeed and return a Boolean.
                    boolean isEnabled = false;
                    Context context = fragment.hostActivity;
                    // When the host activity is not alive, the whole lookup is skipped and
                    // isEnabled stays false.
                    if (AppUtils.isContextAlive(context)) {
                        Method method = null;
                        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                        if (accessibilityManager != null) {
                            try {
                                // isHighTextContrastEnabled is found by reflection. If it is
                                // absent, the exception is swallowed and method stays null.
                                method = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled");
                            } catch (NoSuchMethodException ignored) {
                            }
                        }
                        if (method != null) {
                            try {
                                // Any failure during invocation is swallowed, leaving isEnabled
                                // false.
                                Object result = method.invoke(accessibilityManager);
                                if (result instanceof Boolean) {
                                    isEnabled = (Boolean) result;
                                }
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                    // The dialog, clearing isFirstLoad and disabling the editor listener happen
                    // only when high contrast is on.
                    if (isEnabled) {
                        if (AppUtils.isContextAlive(fragment.hostActivity)) {
                            // Inflated with a null parent, so layout params on the XML root are
                            // not applied.
                            View dialogView = LayoutInflater.from(fragment.hostActivity).inflate(R.layout.mm_dialog_high_contrast, null);
                            View cancelView = dialogView.findViewById(R.id.btn_cancel);
                            View openSettingView = dialogView.findViewById(R.id.btn_open_setting);

                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(fragment.hostActivity,
                                    android.R.style.Theme_Material_Light_Dialog_Alert);
                            mBuilder.setView(dialogView);
                            // Not cancelable: back presses and outside touches do not dismiss it,
                            // so the user has to use one of its two buttons.
                            mBuilder.setCancelable(false);
                            mBuilder.create();
                            // show() returns the dialog actually on screen, and that is the one
                            // handed to the cancel button's listener.
                            AlertDialog alertDialog = mBuilder.show();

                            // Listeners are attached after the dialog is shown: the cancel button
                            // gets the dialog and the settings button gets the fragment.
                            cancelView.setOnClickListener(new ClickActionListener(alertDialog, 28));
                            openSettingView.setOnClickListener(new ClickActionListener(fragment, 29));
                        }
                        // Cleared even when the activity was no longer alive for the dialog, so
                        // the warning is not tried again.
                        fragment.isFirstLoad = false;
                        if (fragment.editorListener != null) {
                            MenuEditorFragment parent = fragment.editorListener;
                            // Clears the editor listener's own isEnabled flag as well.
                            parent.isEnabled = false;
                            if (parent.hasEditorFragment()) {
                                ((EditorFragment) parent.getCurrentFragment()).getClass();
                            }
                        }
                    }
                }
                // Tab 4 closes the editor after the contrast check, whether or not the dialog ran.
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 5:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 6:
                fragment.selectedTab = tab.getPosition();
                // Tabs 6, 7, 15 and 16 use the style height; every other resizing tab uses the
                // normal height.
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 7:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 8:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 9:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 10:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 11:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 12:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 13:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 14:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
                if (fragment.editorListener != null) {
                    fragment.editorListener.onCloseEditor();
                }
                break;
            case 15:
                fragment.selectedTab = tab.getPosition();
                // Tabs 15 and 16 resize but, unlike the other positions, leave any open editor
                // open.
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                break;
            case 16:
                fragment.selectedTab = tab.getPosition();
                fragment.setViewHeight((int) fragment.getResources().getDimension(R.dimen.bgchanger_main_menu_height_style));
                break;
            default:
                break;
        }
    }
}
