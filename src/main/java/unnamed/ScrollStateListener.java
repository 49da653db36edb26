package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of SignupFragment's endless testimonial carousels (kind 0 the first list, 1 the
 * second). The cards repeat (TestimonialAdapter counts Integer.MAX_VALUE rows), so the only end a
 * user can reach is the start: when a drag brings the first card into view, the list is moved to
 * the same card half-way along, so the carousel can be dragged back without hitting a wall.
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final int kind;

    public ScrollStateListener(GridLayoutManager layoutManager, int kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx >= 0 && dy >= 0) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() != 0
                || !(recyclerView.getAdapter() instanceof TestimonialAdapter)) {
            return;
        }
        TestimonialAdapter adapter = (TestimonialAdapter) recyclerView.getAdapter();
        int cards = adapter.testimonials == null ? 0 : adapter.testimonials.size();
        if (cards > 0) {
            int middle = Integer.MAX_VALUE / 2;
            layoutManager.scrollToPosition(middle - middle % cards);
        }
    }
}
