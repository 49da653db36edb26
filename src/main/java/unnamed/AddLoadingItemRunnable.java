/*
 * Appends one placeholder entry with id -11 to the shape fragment's list and tells its adapter
 * about the new last row. Nothing happens when the list is null.
 */
package unnamed;

public final class AddLoadingItemRunnable implements Runnable {
    public final ShapeListFragment owner;

    public AddLoadingItemRunnable(ShapeListFragment shapeListFragment) {
        this.owner = shapeListFragment;
    }

    @Override
    public final void run() {
        ShapeListFragment shapeListFragment = owner;
        // Any exception, for example from a last entry whose id is null, is printed and swallowed
        // rather than passed to the caller.
        try {
            if (shapeListFragment.items != null) {
                // Append the placeholder item (id -11) unless the last item is null or already a placeholder
                if (shapeListFragment.items.size() == 0 || !(shapeListFragment.items.get(shapeListFragment.items.size() - 1) == null || ((ImageListResult.ImageEntry) shapeListFragment.items.get(shapeListFragment.items.size() - 1)).getImgId().intValue() == -11)) {
                    shapeListFragment.items.add(new ImageListResult.ImageEntry(-11));
                    // The adapter is optional: without it the entry is still appended. The
                    // notified position is the new last index, e.g. 5 for a list grown to 6
                    // entries.
                    if (shapeListFragment.adapter != null) {
                        shapeListFragment.adapter.notifyItemInserted(shapeListFragment.items.size() - 1);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
