/*
 * Runs one of five list updates on a sticker search fragment, chosen by mode: reload tags, append
 * a trailing null loading row, remove the last row, append a -11 placeholder, or clear the
 * tag-search flag. Each list change is made before the adapter is told, so the notified position
 * matches the new size.
 */
package unnamed;

public final class LoadingItemRunnable implements Runnable {
    public final int mode;
    public final StickerSearchFragment presenter;

    public LoadingItemRunnable(StickerSearchFragment stickerSearchFragment, int mode) {
        this.mode = mode;
        this.presenter = stickerSearchFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                StickerSearchFragment.reloadTags(presenter);
                return;
            case 1: {
                try {
                    presenter.stickerList.add(null);
                    // The null row lands at the new last index, e.g. 4 when the list grows to 5.
                    presenter.stickerAdapter.notifyItemInserted(presenter.stickerList.size() - 1);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    // Removes the last row whatever it holds. After the removal, the old last
                    // index equals the new size, e.g. 4 for a list shrunk from 5. On an empty list
                    // the call throws, and the exception is printed.
                    presenter.stickerList.remove(presenter.stickerList.size() - 1);
                    presenter.stickerAdapter.notifyItemRemoved(presenter.stickerList.size());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    // Append the placeholder item (id -11) unless the last item is null or already a placeholder
                    if (presenter.stickerList.size() == 0 || !(presenter.stickerList.get(presenter.stickerList.size() - 1) == null || presenter.stickerList.get(presenter.stickerList.size() - 1).getImgId().intValue() == -11)) {
                        presenter.stickerList.add(new BackgroundItem(-11));
                        presenter.stickerAdapter.notifyItemInserted(presenter.stickerList.size() - 1);
                    }
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                return;
            }
            default:
                presenter.isSearchingTags = false;
        }
    }
}
