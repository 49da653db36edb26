package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.menu.maker.R;

/**
 * The template search sheet's insets listener (as BottomInsetsListener for the sticker search):
 * moves the sheet's lists, the back-to-top button, the error and empty views and the snackbar
 * anchor clear of the bottom system bars, and caps the search suggestions dropdown to the room
 * left inside the bottom sheet. The insets are returned unchanged.
 */
public final class MainLayoutInsetsListener implements OnApplyWindowInsetsListener {
    public final SearchTemplateSheet sheet;

    public MainLayoutInsetsListener(SearchTemplateSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        int bottom = Math.max(systemInsets.bottom, 0);
        padBottom(sheet.searchResultRecycler, bottom);
        padBottom(sheet.tagsRecyclerView, bottom);
        marginBottom(sheet.btnBottomTop, bottom);
        marginBottom(sheet.templateErrorView, bottom);
        marginBottom(sheet.emptyView, bottom);
        marginBottom(sheet.errorView, bottom);
        marginBottom(sheet.anchorView, bottom);
        if (sheet.searchedTag != null && sheet.getDialog() instanceof BottomSheetDialog) {
            FrameLayout bottomSheet = ((BottomSheetDialog) sheet.getDialog()).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                View mainLayout = view.findViewById(R.id.mainLayout);
                View searchRow = view.findViewById(R.id.laySearch);
                View toolbar = view.findViewById(R.id.toolLay);
                int dropDownHeight = bottomSheet.getHeight() - bottom
                        - (mainLayout != null ? mainLayout.getPaddingTop() : 0)
                        - (searchRow != null ? searchRow.getHeight() : 0)
                        - (toolbar != null ? toolbar.getHeight() : 0)
                        - (AppUtils.isContextAlive(sheet.context) ? AppCallbacks.dpToPx(sheet.context, 5.0F) : 0);
                // Before the sheet is measured the result is 0 or less and the height stays.
                if (dropDownHeight > 0) {
                    sheet.searchedTag.setDropDownHeight(dropDownHeight);
                }
            }
        }
        return windowInsets;
    }

    private static void padBottom(View view, int bottom) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
    }

    private static void marginBottom(View view, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = bottom;
            view.setLayoutParams(params);
        }
    }
}
