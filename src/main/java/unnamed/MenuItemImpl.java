/*
 * A self-contained MenuItem that only stores what is set on it: titles, the icon and its tint,
 * shortcuts, intent, content description, tooltip, and four boolean states packed into menuFlags.
 * Its setters return this, so calls can be chained. Action views, action providers and expand
 * listeners throw UnsupportedOperationException, while the sub-menu, action view and menu info
 * getters return null. Any change to the icon, tint list or tint mode calls applyIconTint, so the
 * stored drawable carries the tint as soon as both an icon and a tint part exist.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class MenuItemImpl implements EB0 {
    /**
     * Null until setIconTintList runs. hasIconTint records that it was set, so an explicit null
     * still counts as set.
     */
    public ColorStateList iconTintList = null;
    public PorterDuff.Mode iconTintMode = null;
    /**
     * Used by setIcon(int) and setTitle(int); it must be assigned before either is called, because
     * both dereference it.
     */
    public Context context;
    public int alphabeticModifiers;
    public CharSequence contentDescription;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    public Drawable icon;
    public Intent intent;
    /**
     * Bit flags: 1 checkable, 2 checked, 8 hidden, 16 enabled. The default 0 therefore means not
     * checkable, unchecked, visible and disabled.
     */
    public int menuFlags;
    public char numericShortcut;
    public int numericModifiers;
    /**
     * Every setter that writes this field stores it in lower case.
     */
    public char alphabeticShortcut;
    public CharSequence title;
    public CharSequence titleCondensed;
    public CharSequence tooltipText;

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public char getAlphabeticShortcut() {
        return alphabeticShortcut;
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public int getItemId() {
        // Fixed id: every instance reports android.R.id.home.
        return android.R.id.home;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public char getNumericShortcut() {
        return numericShortcut;
    }

    @Override
    public int getOrder() {
        return 0;
    }


    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public f40 b() {
        return null;
    }


    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public CharSequence getTitleCondensed() {
        // Falls back to the full title when no condensed title was set.
        return this.titleCondensed != null ? this.titleCondensed : this.title;
    }

    @Override
    public CharSequence getTooltipText() {
        return this.tooltipText;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    /**
     * Does nothing until there is an icon and at least one of the list or the mode has been set.
     * The drawable is mutated before tinting so the tint does not spread to other drawables
     * sharing its state. The mutated drawable replaces icon, and then the list and the mode, each
     * only if set, are passed to Yq.h and Yq.i.
     */
    public void applyIconTint() {
        if (this.icon != null && (this.hasIconTint || this.hasIconTintMode)) {
            this.icon = this.icon;
            this.icon = this.icon.mutate();
            if (this.hasIconTint) {
                Yq.h(this.icon, this.iconTintList);
            }

            if (this.hasIconTintMode) {
                Yq.i(this.icon, this.iconTintMode);
            }

        }
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return (this.menuFlags & 1) != 0;
    }

    @Override
    public boolean isChecked() {
        return (this.menuFlags & 2) != 0;
    }

    @Override
    public boolean isEnabled() {
        // Tests bit 16, so a fresh item reports false until setEnabled(true) is called.
        return (this.menuFlags & 16) != 0;
    }

    @Override
    public boolean isVisible() {
        // Inverted bit: 8 marks the item as hidden, so a clear bit means visible.
        return (this.menuFlags & 8) == 0;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        // Lower-cased, so 'Q' is stored as 'q'.
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar, int modifiers) {
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        // KeyEvent.normalizeMetaState folds left and right modifier bits into their combined
        // flags, so equivalent modifier sets are stored alike.
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        int flags = this.menuFlags;
        byte checkableFlag;
        if (checkable) {
            checkableFlag = 1;
        } else {
            checkableFlag = 0;
        }

        // -2 is ~1: the checkable bit is cleared and the new one is ORed in. For example, flags 19
        // (16|2|1) with checkable false gives 18.
        this.menuFlags = flags & -2 | checkableFlag;
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        int flags = this.menuFlags;
        byte checkedFlag;
        if (checked) {
            checkedFlag = 2;
        } else {
            checkedFlag = 0;
        }

        // -3 is ~2: with flags 16 and checked true, 16 & -3 | 2 gives 18.
        this.menuFlags = flags & -3 | checkedFlag;
        return this;
    }

    @Override
    public MenuItem setContentDescription(CharSequence description) {
        this.contentDescription = description;
        return this;
    }

    /**
     * Same effect as setContentDescription, but returns the EB0 type.
     */
    @Override
    public EB0 setContentDescription_2(CharSequence description) {
        this.contentDescription = description;
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        int flags = this.menuFlags;
        byte enabledFlag;
        if (enabled) {
            enabledFlag = 16;
        } else {
            enabledFlag = 0;
        }

        // -17 is ~16; all other bits are left as they were.
        this.menuFlags = flags & -17 | enabledFlag;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        // The result of Hj.getDrawable(context, iconRes) becomes the icon and then goes through
        // applyIconTint, like a directly set drawable.
        this.icon = Hj.getDrawable(this.context, iconRes);
        this.applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable drawable) {
        this.icon = drawable;
        this.applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintList(ColorStateList tintList) {
        // Setting the list after the icon retints the existing icon; setting it before only stores
        // it for the next setIcon.
        this.iconTintList = tintList;
        this.hasIconTint = true;
        this.applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIconTintMode(PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        this.applyIconTint();
        return this;
    }

    @Override
    public MenuItem setIntent(Intent newIntent) {
        this.intent = newIntent;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        this.numericShortcut = numericChar;
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar, int modifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(modifiers);
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(final MenuItem.OnActionExpandListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(final MenuItem.OnMenuItemClickListener listener) {
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        this.numericShortcut = numericChar;
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers) {
        this.numericShortcut = numericChar;
        this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
        this.alphabeticShortcut = Character.toLowerCase(alphaChar);
        this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers);
        return this;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    @Override
    public EB0 a(f40 provider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MenuItem setTitle(CharSequence newTitle) {
        this.title = newTitle;
        return this;
    }

    @Override
    public MenuItem setTitle(int titleRes) {
        // The string is resolved once, at call time; the resource id itself is not kept.
        this.title = this.context.getResources().getString(titleRes);
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence condensed) {
        this.titleCondensed = condensed;
        return this;
    }

    @Override
    public MenuItem setTooltipText(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public EB0 setTooltipText_2(CharSequence tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        int flags = this.menuFlags;
        byte hiddenFlag;
        if (visible) {
            hiddenFlag = 0;
        } else {
            hiddenFlag = 8;
        }

        // -9 is ~8; visible false sets the hidden bit, so flags 16 becomes 24.
        this.menuFlags = flags & -9 | hiddenFlag;
        return this;
    }
}
