package unnamed;

import android.view.View;

import com.menu.maker.R;

/**
 * Click on a menu item row of MenuAdapter. Mode 0 opens the item's editor; any other mode asks
 * for confirmation before deleting.
 */
public final class MenuItemRowClickListener implements View.OnClickListener {

    public final LayerViewHolder viewHolder;
    public final MenuItemData item;
    public final MenuAdapter fragmentHolder;
    public final int mode;

    public MenuItemRowClickListener(MenuAdapter adapter, LayerViewHolder holder, MenuItemData item, int i) {
        this.fragmentHolder = adapter;
        this.viewHolder = holder;
        this.item = item;
        this.mode = i;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                MenuAdapter adapter = this.fragmentHolder;
                if (adapter.viewHolder != null) {
                    LayerViewHolder holder = this.viewHolder;
                    // -1 is RecyclerView.NO_POSITION: the holder is not bound to a position, so
                    // the click is ignored.
                    if (holder.getBindingAdapterPosition() != -1) {
                        // Assumes the adapter's viewHolder is a CallbackRouter whose target is a
                        // MenuItemListFragment; anything else throws ClassCastException.
                        CallbackRouter cr = (CallbackRouter) adapter.viewHolder;
                        int position = holder.getBindingAdapterPosition();
                        MenuItemListFragment fragment = (MenuItemListFragment) cr.target;
                        // The selected index is recorded even when the item is null.
                        fragment.selectedIndex = position;
                        MenuItemData item2 = this.item;
                        if (item2 != null) {
                            // appendMode is cleared before the editor opens on an existing item.
                            fragment.appendMode = false;
                            MenuItemListFragment.openItemEditor(fragment, item2);
                        }
                    }
                }
                break;
            }
            default: {
                CallbackRouter cr = (CallbackRouter) this.fragmentHolder.viewHolder;
                if (cr != null) {
                    int idx = this.viewHolder.getBindingAdapterPosition();
                    MenuItemData item2 = this.item;
                    MenuItemListFragment fragment = (MenuItemListFragment) cr.target;
                    try {
                        AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(
                                fragment.getString(R.string.del_item_title),
                                fragment.getString(R.string.del_item_dialog),
                                fragment.getString(R.string.delete),
                                fragment.getString(R.string.cancel)
                        );
                        // The position captured at click time travels with the item into
                        // DeleteItemCallback.
                        dialog.callback = new DeleteItemCallback(cr, item2, idx);
                        // The dialog is shown only while the host activity is alive; failures are
                        // logged, not rethrown.
                        if (AppUtils.isContextAlive(fragment.hostActivity)) {
                            AppDialog.show(dialog, fragment.hostActivity);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
