package unnamed;

import java.util.ArrayList;

/**
 * Hands a page of saved designs read on ChangeMenuFragment's executor to the UI thread: kind 0
 * appends a further page to the list, kind 1 shows the first page.
 */
public final class PageResultTask implements Runnable {
    public final ChangeMenuFragment fragment;
    public final ArrayList designs;
    public final int kind;

    public PageResultTask(ChangeMenuFragment fragment, ArrayList designs, int kind) {
        this.fragment = fragment;
        this.designs = designs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ChangeMenuFragment.appendPage(fragment, designs);
        } else {
            ChangeMenuFragment.applyLoadedPage(fragment, designs);
        }
    }
}
