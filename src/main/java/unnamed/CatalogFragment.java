package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The catalog image list screen of another version of the app, as its Volley listeners
 * (CatalogImageListResponseListener, ShapeLoadErrorListener, NetworkErrorListener) read and call it:
 * the images loaded so far with their adapter, the loading, progress and snackbar views, and the
 * steps a reply leads to. Its list, load and login steps belong to that screen, which this
 * version does not open.
 */
public abstract class CatalogFragment extends Fragment {
    public Activity activity;
    public Activity hostActivity;
    public Context context;
    public ArrayList items = new ArrayList();
    public ImageListAdapter adapter;
    public View rootView;
    public View loadingView;
    public View progressView;
    public View snackBarAnchor;
    public boolean isFragmentVisible;
    public boolean showSnackBar;

    public abstract void stopLoading();

    public abstract void showContent();

    public abstract void showEmpty();

    public abstract void requestGuestLogin();

    public abstract void reload();

    /**
     * A failed request ends the loading state and leaves the empty state when nothing is shown.
     */
    public static void onRequestFailed(CatalogFragment fragment) {
        hideLoadingState(fragment);
        if (fragment.items == null || fragment.items.size() == 0) {
            fragment.showEmpty();
        }
    }

    /**
     * Hides the progress view and stops the loading footer.
     */
    public static void hideLoadingState(CatalogFragment fragment) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        fragment.stopLoading();
    }
}
