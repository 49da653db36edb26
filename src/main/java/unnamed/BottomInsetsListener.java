/*
 * Pushes the content of a sticker search sheet up by the window's bottom inset. One bottom value
 * becomes bottom padding on the two lists and bottom margin on five other views. Each view is
 * changed only when its field is set, so the listener can run before or after the views are bound.
 * When the sheet sits in a BottomSheetDialog, the same value also shortens the tag input's
 * dropdown so that it fits inside the sheet. The insets are handed back unchanged rather than
 * consumed.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * The sheet whose views are adjusted; it is read again on every insets pass.
     */
    public final StickerSearchFragment sheet;
    public BottomInsetsListener(StickerSearchFragment sheet) {
        this.sheet = sheet;
    }
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view , WindowInsetsCompat windowInsetsCompat) {

        Insets systemInsets = windowInsetsCompat
                .getInsets(138);
        windowInsetsCompat
                .getInsets(129);

        // Clamps the bottom inset at zero, so a negative value never becomes negative padding or a
        // negative margin.
        int insets = Math.max(systemInsets.bottom, 0);

        // The left, top and right padding are read back and kept, so only the bottom edge changes.
        if (sheet.searchedResultRecycler!=null) {
            sheet.searchedResultRecycler.setPadding(sheet.searchedResultRecycler.getPaddingLeft(),
                    sheet.searchedResultRecycler.getPaddingTop(),
                    sheet.searchedResultRecycler.getPaddingRight(),
                    insets);
        }
        if (sheet.tagsRecyclerView!=null) {
            sheet.tagsRecyclerView.setPadding(sheet.tagsRecyclerView.getPaddingLeft(),
                    sheet.tagsRecyclerView.getPaddingTop(),
                    sheet.tagsRecyclerView.getPaddingRight(),
                    insets);
        }
        if (sheet.bottomTopButton!=null) {
            // The cast relies on the parent handing out MarginLayoutParams; calling
            // setLayoutParams again makes the new margin take part in the next layout.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)sheet.bottomTopButton.getLayoutParams();
            mlp.bottomMargin = insets;
            sheet.bottomTopButton.setLayoutParams(mlp);
        }
        if (sheet.errorViewTemplate!=null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)sheet.errorViewTemplate.getLayoutParams();
            mlp.bottomMargin = insets;
            sheet.errorViewTemplate.setLayoutParams(mlp);
        }
        if (sheet.emptyTemplateView!=null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)sheet.emptyTemplateView.getLayoutParams();
            mlp.bottomMargin = insets;
            sheet.emptyTemplateView.setLayoutParams(mlp);
        }
        if (sheet.errorView!=null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)sheet.errorView.getLayoutParams();
            mlp.bottomMargin = insets;
            sheet.errorView.setLayoutParams(mlp);
        }
        if (sheet.anchorLayout!=null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)sheet.anchorLayout.getLayoutParams();
            mlp.bottomMargin = insets;
            sheet.anchorLayout.setLayoutParams(mlp);
        }
        if (sheet.getDialog() !=null && sheet.getDialog() instanceof BottomSheetDialog) {
            FrameLayout cardView=null;
            BottomSheetDialog dialog = (BottomSheetDialog)sheet.getDialog();
            if (dialog != null) {
                // design_bottom_sheet is the frame that the material BottomSheetDialog wraps its
                // content in; its height is the room the dropdown has to fit.
                cardView =  dialog.findViewById( R.id.design_bottom_sheet );
            }
            if (cardView != null) {
                int dropDownHeight = 0;
                if (sheet.searchedTagInput!=null) {
                    // Limit the tag dropdown to the space left inside the bottom sheet
                    int searchParentPadding = 0;
                    if (view.findViewById( R.id.mainLayout ) !=null) {
                        searchParentPadding = view.findViewById( R.id.mainLayout ).getPaddingTop();
                    }
                    // Example: a 900 px sheet with a 48 px inset, 16 px of top padding on
                    // mainLayout, a 120 px search row, a 56 px toolbar and a 5 dp gap of 15 px
                    // gives 900-48-16-120-56-15 = 645 px. A view that is not found counts as 0,
                    // and the gap is dropped when the context is not alive.
                    dropDownHeight = cardView.getHeight()-insets
                            - searchParentPadding
                            - (view.findViewById( R.id.laySearch )!=null? view.findViewById( R.id.laySearch ).getHeight():0)
                            - (view.findViewById( R.id.toolLay )!=null? view.findViewById( R.id.toolLay ).getHeight():0)
                            - (AppUtils.isContextAlive(sheet.context) ? AppCallbacks.dpToPx(sheet.context,5.0F):0);
                    // A result of zero or less, as when the sheet still reports a height of 0,
                    // leaves the dropdown height as it was.
                    if (dropDownHeight >0) {
                        sheet.searchedTagInput.setDropDownHeight(dropDownHeight);
                    }
                }
            }
        }
        // Returning the same insets object lets child views still receive them.
        return windowInsetsCompat;
    }
}
