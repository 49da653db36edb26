// Replacement for the maker's shape-crop library (not served): the tablet screen that lists the crop shapes.
package com.optimumbrew.obshapecrop.ui.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Tablet form of {@link ObCShapeListActivity}: a wider grid that opens the tablet crop screen,
 * with the tablet names the library's callbacks use for its views.
 */
public class ObCShapeListActivityTab extends ObCShapeListActivity {
    public static int selectedTab = 0;
    public View shapeListView;
    public View loadingView;
    /** Top bar. */
    public View j;
    /** Banner container. */
    public View z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shapeListView = p;
        loadingView = d;
        j = topView;
        z = bannerView;
    }

    @Override
    protected int spanCount() {
        return 5;
    }

    @Override
    protected Class<?> cropActivityClass() {
        return ObCShapeMainActivityTab.class;
    }

    public void hideProgressBar() {
        if (d != null) {
            d.setVisibility(View.GONE);
        }
    }

    public void showMessage(String message) {
        showErrorMessage(message);
    }

    public static void handleRequestResult(ObCShapeListActivityTab activity, int page, boolean failed) {
        finishLoading(activity, page, failed);
    }
}
