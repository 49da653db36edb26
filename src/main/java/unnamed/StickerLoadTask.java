package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * Loads MyDesignFragment's saved designs on the fragment's executor. Mode 0 (the first load, on
 * every resume) reads the saved designs, newest first, and hands them to the list on the UI
 * thread: the list is replaced, the loading text hidden and the empty view shown when there are
 * none. The repository has no paged read for this list, so the first load brings every design and
 * marks the list complete; mode 1 (load more) then only ends the pending load.
 */
public final class StickerLoadTask implements Runnable {
    public final MyDesignFragment fragment;
    public final int mode;

    public StickerLoadTask(MyDesignFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        final MyDesignFragment fragment = this.fragment;
        final Activity activity = fragment.activity;
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        if (mode != 0) {
            activity.runOnUiThread(() -> finishLoad(fragment));
            return;
        }
        if (fragment.dataStore == null) {
            fragment.dataStore = new DesignRepository(activity);
        }
        final ArrayList designs = fragment.dataStore.getAllDesigns();
        activity.runOnUiThread(() -> {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.pendingItems.clear();
            if (designs != null) {
                for (Object design : designs) {
                    if (design != null) {
                        fragment.pendingItems.add(design);
                    }
                }
            }
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.showLoading(false);
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(fragment.pendingItems.isEmpty() ? View.VISIBLE : View.GONE);
            }
            finishLoad(fragment);
        });
    }

    private static void finishLoad(MyDesignFragment fragment) {
        MyDesignAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.flagP = true;
            adapter.hasPendingUpdate = false;
        }
    }
}
