/*
 * Edits a StickerCatalogFragment's item list and tells its adapter about the change, with mode
 * choosing the edit. Mode 0 appends a null row, and mode 1 removes the last row. Mode 2 appends a
 * BackgroundItem with id -11, unless the list already ends in null or in such an item. Any other
 * value clears itemClicked. The list edits catch every Throwable and only print it.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadMoreRunnable implements Runnable {
    public final int mode;
    public final StickerCatalogFragment owner;

    public LoadMoreRunnable(StickerCatalogFragment stickerCatalogFragment, int i) {
        this.mode = i;
        this.owner = stickerCatalogFragment;
    }

    @Override
    public final void run() {
        StickerCatalogFragment stickerCatalogFragment = this.owner;
        switch (this.mode) {
            case 0:
                try {
                    ArrayList items = stickerCatalogFragment.items;
                    if (items != null) {
                        items.add(null);
                        // The new row is the last one, so after the add its position is size - 1.
                        stickerCatalogFragment.adapter.notifyItemInserted(stickerCatalogFragment.items.size() - 1);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 1:
                try {
                    ArrayList items = stickerCatalogFragment.items;
                    if (items != null) {
                        // Example: with 5 items, index 4 is removed and notifyItemRemoved(4)
                        // fires, because the new size equals the removed index. On an empty list
                        // remove(-1) throws, and the catch prints it.
                        items.remove(stickerCatalogFragment.items.size() - 1);
                        stickerCatalogFragment.adapter.notifyItemRemoved(stickerCatalogFragment.items.size());
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // An empty list skips both checks and gets the -11 item at once.
                    if (stickerCatalogFragment.items.size() != 0) {
                        if (stickerCatalogFragment.items.get(stickerCatalogFragment.items.size() - 1) == null) {
                            return;
                        }
                        if (((BackgroundItem) stickerCatalogFragment.items.get(stickerCatalogFragment.items.size() - 1)).getImgId().intValue() == -11) {
                            return;
                        }
                    }
                    stickerCatalogFragment.items.add(new BackgroundItem(-11));
                    stickerCatalogFragment.adapter.notifyItemInserted(stickerCatalogFragment.items.size() - 1);
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
            default:
                stickerCatalogFragment.itemClicked = false;
                return;
        }
    }
}
