package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable whose behaviour depends on mode: 0 resets the tutorial flag, 2 scrolls a scroll view
 * down by amount (an edit text coming out from under the keyboard), any other value scrolls the
 * menu list.
 */
public final class ScrollTask implements Runnable {

    public final int mode;
    public final MenuLayoutFragment owner;
    public final int amount;
    public final View scrollView;

    public ScrollTask(MenuLayoutFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.amount = 0;
        this.scrollView = null;
    }

    public ScrollTask(int amount, int mode, View scrollView) {
        this.mode = mode;
        this.owner = null;
        this.amount = amount;
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.tutorialShown = false;
                return;
            case 2:
                scrollView.scrollBy(0, amount);
                return;
            // Scrolls only when both the adapter and the list exist; otherwise it does nothing.
            default:
                MenuLayoutFragment menuLayoutFragment = owner;
                MenuThemeAdapter menuThemeAdapter = menuLayoutFragment.menuAdapter;
                if (menuThemeAdapter != null) {
                    RecyclerView recyclerView = menuLayoutFragment.menuList;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(menuThemeAdapter.selectedPosition);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
