/*
 * Runs one deferred page change on a MenuEditorFragment. The action code picks the target page;
 * the owner's selectPage and the pager's setCurrentItem move to it. Most actions then save the
 * page list through persistMultiPageJson with the owner's current record.
 */
package unnamed;

public final class PageSwitchRunnable implements Runnable {
    public final int action;
    public final MenuEditorFragment owner;
    public final int position;

    public PageSwitchRunnable(MenuEditorFragment menuEditorFragment, int position, int action) {
        this.action = action;
        this.owner = menuEditorFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Action 0 selects position only if that page exists, then saves.
        switch (action) {
            case 0:
                if (owner.pagePager != null && owner.pageAdapter != null && position < owner.pageAdapter.fragments.size()) {
                    owner.selectPage(position);
                    owner.pagePager.setCurrentItem(position);
                    MenuEditorFragment.persistMultiPageJson(owner, owner.currentRecord);
                    return;
                }
                return;
            // Action 1 has no range check and does not save.
            case 1:
                if (owner.pagePager != null) {
                    owner.selectPage(position);
                    owner.pagePager.setCurrentItem(position);
                    return;
                }
                return;
            // Actions 2 and 3 both move to the page after position when one exists; for example,
            // position 1 with three pages selects page 2.
            case 2:
                if (owner.pagePager != null && owner.pageAdapter != null && position + 1 < owner.pageAdapter.fragments.size()) {
                    owner.selectPage(position + 1);
                    owner.pagePager.setCurrentItem(position + 1);
                    MenuEditorFragment.persistMultiPageJson(owner, owner.currentRecord);
                    owner.getClass();
                    return;
                }
                return;
            case 3:
                if (owner.pagePager != null && owner.pageAdapter != null && position + 1 < owner.pageAdapter.fragments.size()) {
                    owner.selectPage(position + 1);
                    owner.pagePager.setCurrentItem(position + 1);
                    MenuEditorFragment.persistMultiPageJson(owner, owner.currentRecord);
                    owner.getClass();
                    return;
                }
                return;
            // Any other action selects position if it exists, or the page before it when position
            // equals the page count: with three pages, position 3 selects page 2. The save runs
            // whenever the pager and adapter exist, even if no page was selected.
            default:
                if (owner.pagePager != null && owner.pageAdapter != null) {
                    if (position < owner.pageAdapter.fragments.size()) {
                        owner.selectPage(position);
                        owner.pagePager.setCurrentItem(position);
                    } else if (position == owner.pageAdapter.fragments.size()) {
                        owner.selectPage(position - 1);
                        owner.pagePager.setCurrentItem(position - 1);
                    }
                    MenuEditorFragment.persistMultiPageJson(owner, owner.currentRecord);
                    owner.getClass();
                    return;
                }
                return;
        }
    }
}
