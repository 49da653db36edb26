package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable whose behaviour depends on mode: 0 resets the tutorial flag, any other value scrolls
 * the menu list.
 */
public final class ScrollTask implements Runnable {

    public final int mode;
    public final MenuLayoutFragment owner;

    public ScrollTask(MenuLayoutFragment owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.tutorialShown = false;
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
