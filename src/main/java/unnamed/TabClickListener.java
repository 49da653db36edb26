/*
 * Click listener for a template list fragment whose mode picks the action. Mode 1 scrolls the list
 * to the top; 0 and every other value show the progress bar and call reload on the host.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TabClickListener implements View.OnClickListener {

    public final int mode;
    public final TemplateListFragment host;

    public TabClickListener(TemplateListFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                View errorProgressBar2 = host.errorProgressBar;
                // The bar is made visible before reload is called, so it shows while the reload
                // runs.
                if (errorProgressBar2 != null) {
                    errorProgressBar2.setVisibility(View.VISIBLE);
                }
                host.reload();
                break;
            }
            case 1: {
                RecyclerView recyclerView = host.recyclerView;
                // A null list makes the click do nothing.
                if (recyclerView != null) recyclerView.scrollToPosition(0);
                break;
            }
            default: {
                View errorProgressBar = host.errorProgressBar;
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                }
                host.reload();
                break;
            }
        }
    }
}
