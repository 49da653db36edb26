package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holds only static helpers for screens and sheets drawn edge to edge: keeps toolbars clear of the
 * status bar and bottom content clear of the navigation bar, opens bottom sheets fully expanded,
 * opens links in a browser and checks that an activity can still show UI.
 */
public abstract class DialogUtils {

    /**
     * Listens for window insets on root. The top view (may be null) gets the status bar height
     * added to its own top padding; each bottom view (nulls skipped) gets the navigation bar
     * height added to its own bottom padding. The padding the views had at this call is kept as
     * the base, so repeated insets do not add up.
     */
    public static void applyInsets(View root, View top, View... bottoms) {
        if (root == null) {
            return;
        }
        final View topView = top;
        final int topBase = top != null ? top.getPaddingTop() : 0;
        final View[] bottomViews = bottoms != null ? bottoms : new View[0];
        final int[] bottomBase = new int[bottomViews.length];
        for (int i = 0; i < bottomViews.length; i++) {
            bottomBase[i] = bottomViews[i] != null ? bottomViews[i].getPaddingBottom() : 0;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                if (topView != null) {
                    topView.setPadding(topView.getPaddingLeft(), topBase + bars.top,
                            topView.getPaddingRight(), topView.getPaddingBottom());
                }
                for (int i = 0; i < bottomViews.length; i++) {
                    View bottom = bottomViews[i];
                    if (bottom != null) {
                        bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(),
                                bottom.getPaddingRight(), bottomBase[i] + bars.bottom);
                    }
                }
                return windowInsets;
            }
        });
        ViewCompat.requestApplyInsets(root);
    }

    public static void applyWindowInsets(View root, View top, View... bottoms) {
        applyInsets(root, top, bottoms);
    }

    public static void setupLayout(View root, View top, View... bottoms) {
        applyInsets(root, top, bottoms);
    }

    public static void setupScrollAnchor(View root, View top, View... bottoms) {
        applyInsets(root, top, bottoms);
    }

    /**
     * For a BottomSheetDialog: opens the sheet fully expanded and skips the collapsed state, and
     * keeps the sheet's content clear of the navigation bar. Other dialogs (or null) are left as
     * they are.
     */
    public static void setupBottomSheet(Dialog dialog, View content) {
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (content != null) {
            applyInsets(content, null, content);
        }
    }

    public static void setupBottomSheetDialog(Dialog dialog, View content) {
        setupBottomSheet(dialog, content);
    }

    public static void configureBottomSheet(Dialog dialog, View content) {
        setupBottomSheet(dialog, content);
    }

    public static void setupScrollContent(Dialog dialog, View content) {
        setupBottomSheet(dialog, content);
    }

    public static void setupSheetContent(Dialog dialog, View content) {
        setupBottomSheet(dialog, content);
    }

    public static void applyDialogLayout(Dialog dialog, View content) {
        setupBottomSheet(dialog, content);
    }

    /**
     * Opens url with the ACTION_VIEW app for it. Throws ActivityNotFoundException when no app can
     * open it (callers show a message).
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True for a non-null activity that is neither finishing nor destroyed.
     */
    public static boolean isValidActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
