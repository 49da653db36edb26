/*
 * Click handler whose action code picks the behaviour. Action 0 scrolls the host fragment's list
 * to the top, and any other value shows the fragment's errorProgressBar and calls reload.
 */
package unnamed;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final SampleImgListFragment host;

    public ToolbarClickListener(SampleImgListFragment fragment, int actionType) {
        this.action = actionType;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.host.recyclerView.scrollToPosition(0);
                return;
            default:
                SampleImgListFragment fragment = this.host;
                fragment.errorProgressBar.setVisibility(View.VISIBLE);
                fragment.reload();
                return;
        }
    }
}
