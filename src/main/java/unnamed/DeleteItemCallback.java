package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * Answer to the delete-item confirmation of MenuItemListFragment. The positive button removes the
 * item from the menu block at the position captured when the row was tapped (the item itself is
 * removed if the position no longer holds it), rebinds the list and sends the changed menu to the
 * editor.
 */
public final class DeleteItemCallback implements DialogButtonCallback {
    public final CallbackRouter router;
    public final MenuItemData item;
    public final int position;

    public DeleteItemCallback(CallbackRouter router, MenuItemData item, int position) {
        this.router = router;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        MenuItemListFragment fragment = (MenuItemListFragment) router.target;
        MenuThemeJson menuTheme = fragment.menuTheme;
        if (menuTheme == null || menuTheme.getItems() == null) {
            return;
        }
        List items = menuTheme.getItems();
        if (position >= 0 && position < items.size() && items.get(position) == item) {
            items.remove(position);
        } else if (!items.remove(item)) {
            return;
        }
        if (fragment.adapter != null) {
            fragment.adapter.items = menuTheme.getItems();
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.changeListener != null) {
            fragment.changeListener.applyMenuTheme(menuTheme);
        }
    }
}
