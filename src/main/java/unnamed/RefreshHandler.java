package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener picked by kind. Kind 3 is the sample-image grid (SampleImgListFragment):
 * the grid loads again from its first page.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public RefreshHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 3:
                ((SampleImgListFragment) owner).reload();
                return;
            default:
                return;
        }
    }
}
