/*
 * Pushes the sheet's list paddings and view margins above the bottom window inset each time insets
 * are applied. The bottom value is the d field of impl.f(138), clamped at zero. Each target view
 * on the sheet fragment is adjusted only if it exists. When the dialog is a BottomSheetDialog with
 * a laid-out sheet, the same inset also sizes the search input's drop-down.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

public final class BottomSheetInsetsListener2 implements nf0 {
    public final SearchTemplateSheet sheetFragment;

    public BottomSheetInsetsListener2(SearchTemplateSheet sheetFragment) {
        this.sheetFragment = sheetFragment;
    }

    @Override
    public final gM0 onApplyWindowInsets(View v, gM0 insetsCompat) {
        dM0 impl = insetsCompat.a;
        EF insetsType = impl.f(138);
        impl.f(129);
        // Clamping keeps paddings and margins from going negative; for example, d = -5 becomes 0.
        int bottomInset = Math.max(insetsType.d, 0);
        if (this.sheetFragment.resultsRecycler != null) {
            int start = this.sheetFragment.resultsRecycler.getPaddingLeft();
            int top = this.sheetFragment.resultsRecycler.getPaddingTop();
            int end = this.sheetFragment.resultsRecycler.getPaddingRight();
            // Only the bottom padding is replaced. Left, top and right are read back so they
            // survive, and the list content can scroll clear of the bottom inset.
            this.sheetFragment.resultsRecycler.setPadding(start, top, end, bottomInset);
        }

        if (this.sheetFragment.tagsRecycler != null) {
            int start = this.sheetFragment.tagsRecycler.getPaddingLeft();
            int top = this.sheetFragment.tagsRecycler.getPaddingTop();
            int end = this.sheetFragment.tagsRecycler.getPaddingRight();
            // Same padding rule as the results list, applied to the tags list.
            this.sheetFragment.tagsRecycler.setPadding(start, top, end, bottomInset);
        }

        if (this.sheetFragment.scrollTopButton != null) {
            // The cast requires the button's parent to give it margin layout params; any other
            // params type throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.sheetFragment.scrollTopButton.getLayoutParams();
            params.bottomMargin = bottomInset;
            // setLayoutParams is called again so the changed margin takes effect in the next
            // layout pass.
            this.sheetFragment.scrollTopButton.setLayoutParams(params);
        }


        if (this.sheetFragment.errorViewTemplate != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.sheetFragment.errorViewTemplate.getLayoutParams();
            params.bottomMargin = bottomInset;
            this.sheetFragment.errorViewTemplate.setLayoutParams(params);
        }

        if (this.sheetFragment.emptyViewTemplate != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.sheetFragment.emptyViewTemplate.getLayoutParams();
            params.bottomMargin = bottomInset;
            this.sheetFragment.emptyViewTemplate.setLayoutParams(params);
        }
        if (this.sheetFragment.errorView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.sheetFragment.errorView.getLayoutParams();
            params.bottomMargin = bottomInset;
            this.sheetFragment.errorView.setLayoutParams(params);
        }

        if (this.sheetFragment.anchorLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.sheetFragment.anchorLayout.getLayoutParams();
            params.bottomMargin = bottomInset;
            this.sheetFragment.anchorLayout.setLayoutParams(params);
        }


        if (this.sheetFragment.getDialog() != null && this.sheetFragment.getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) this.sheetFragment.getDialog();
            if (dialog != null) {
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null && this.sheetFragment.searchInput != null) {
                    int bottomSheetHeight = bottomSheet.getHeight();
                    // Subtracts the inset, the mainLayout top padding and the laySearch height
                    // from the sheet height, with a missing view counting as 0. For example, 1200
                    // - 48 - 24 - 80 = 1048 px for the drop-down.
                    int availableHeight = bottomSheetHeight - bottomInset - (v.findViewById(R.id.mainLayout) != null ? v.findViewById(R.id.mainLayout).getPaddingTop() : 0) - (v.findViewById(R.id.laySearch) != null ? v.findViewById(R.id.laySearch).getHeight() : 0);
                    // A result of zero or less leaves the drop-down height unchanged. This happens
                    // before the sheet is laid out, when getHeight returns 0.
                    if (availableHeight > 0)
                        this.sheetFragment.searchInput.setDropDownHeight(availableHeight);
                }
            }
        }

        // The insets are returned as received; nothing is consumed here.
        return insetsCompat;
    }
}
