/*
 * A Runnable for PremiumFragment does one of several UI tasks, picked by taskType. It can refresh
 * the in-app and subscription prices, or scroll the parent view to the tagline, or to the shimmer
 * background when the tagline is hidden. It can also scroll the premium list sideways, or move the
 * testimonial pager forward. The list scroll and the pager task post themselves again, so they
 * keep repeating while their handler and view are set.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewTaskRunnable implements Runnable {

    public final PremiumFragment fragment;

    public final int taskType;

    public ViewTaskRunnable(PremiumFragment fragment, int taskType) {
        this.taskType = taskType;
        this.fragment = fragment;
    }

    @Override
    public void run() {

        PremiumFragment f = fragment;

        switch (taskType) {
            case 0:
                // Both price updates get the same label text.
                f.updateInAppPrice("onProductDetailsResponse() \n> ");
                f.updateSubsPrices("onProductDetailsResponse() \n> ");
                return;
            case 1:
                View view = f.txtBottomInfoTagLine;

                if (view != null && view.getVisibility() == View.VISIBLE) {
                    // Cases 1 and 3 run the same code.
                    f.parentScrollView.requestChildFocus(f.txtBottomInfoTagLine, f.txtBottomInfoTagLine);
                } else {
                    f.parentScrollView.requestChildFocus(f.relativeWhiteSimmerBg, f.relativeWhiteSimmerBg);
                }
                return;
            case 2:
                RecyclerView recyclerView = f.listAllPremium;
                if (recyclerView != null && f.uiHandler != null) {
                    // 6 px every 50 ms is about 120 px per second; the loop stops once
                    // listAllPremium or uiHandler is null.
                    recyclerView.smoothScrollBy(6, 0);
                    f.uiHandler.postDelayed(this, 50L);
                }
                return;
            case 3:
                View view2 = f.txtBottomInfoTagLine;

                if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                    f.parentScrollView.requestChildFocus(f.txtBottomInfoTagLine, f.txtBottomInfoTagLine);
                } else {
                    f.parentScrollView.requestChildFocus(f.relativeWhiteSimmerBg, f.relativeWhiteSimmerBg);
                }
                return;
            default:
                // Auto-advance the testimonial pager every 5 seconds
                if (f.viewPagerTestimonial != null) {
                    if (!f.subsHelperFlag) {
                        // The index wraps around: with 4 pages, index 3 goes back to 0, and any
                        // other index adds 1. While subsHelperFlag is set, the page stays put but
                        // the task still posts itself again.
                        if (f.pendingCount >= f.viewPagerTestimonial.getAdapter().getItemCount() - 1) {
                            f.pendingCount = 0;
                        } else {
                            f.pendingCount++;
                        }

                        f.viewPagerTestimonial.setCurrentItem(f.pendingCount, true);
                    }

                    if (f.resumeHandler != null) {
                        // The task posts itself again only while resumeHandler is set.
                        f.resumeHandler.postDelayed(this, 5000L);
                    }

                }
        }
    }
}
