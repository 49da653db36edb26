/*
 * Shows a row of background images in a RecyclerView and keeps the highlighted item in step with
 * the global AppState.bgImagePath. onViewCreated builds the list from a bundled JSON asset, wires
 * a BackgroundOptionsAdapter and scrolls to the current path. updateSelection also runs on
 * visibility and configuration changes; it marks that path and inserts it when it is missing. A
 * picker result arriving in onActivityResult stores the new path and passes it to the
 * MenuEditorFragment, and the cancel button closes the editor and pops the back stack.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundImageFragment extends BaseFragment2 implements View.OnClickListener {
    public static final int START_INDEX = 0;
    /**
     * Taken from the base class's baseActivity in onAttach rather than from the attach context,
     * and used as the adapter's context.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Receives picked paths and the close signal; it is also handed to the adapter as its extra
     * field.
     */
    public MenuEditorFragment listener;
    public BackgroundOptionsAdapter adapter = null;
    /**
     * Layout after onViewCreated: a null placeholder at index 0, an optional remote current path,
     * the asset images, then a trailing null.
     */
    public final ArrayList imageList = new ArrayList();

    public final void updateSelection() {
        String str = AppState.bgImagePath;
        ArrayList arrayList = this.imageList;
        // Every condition must hold; otherwise control falls to the end, where any remaining
        // adapter has its selection cleared.
        if (arrayList != null && str != null && !str.isEmpty() && this.adapter != null && this.recyclerView != null) {
            arrayList.size();
            for (int i = START_INDEX; i < arrayList.size(); i++) {
                // An existing match is selected and scrolled to in place, and the method returns
                // without changing the list.
                if (arrayList.get(i) != null && AppState.bgImagePath.equals(arrayList.get(i))) {
                    this.adapter.findSelectedIndex(AppState.bgImagePath);
                    this.recyclerView.scrollToPosition(i);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }

            arrayList.size();

            // Path not listed yet: put it right after the leading placeholder
            if (arrayList.size() > AppConstants.bgImageLimit) {
                arrayList.remove(START_INDEX + 1);
                arrayList.add(START_INDEX + 1, AppState.bgImagePath);
                this.adapter.findSelectedIndex(AppState.bgImagePath);
                this.recyclerView.scrollToPosition(START_INDEX + 1);
                this.adapter.notifyDataSetChanged();
            } else {
                if (arrayList.size() == AppConstants.bgImageLimit) {
                    arrayList.add(START_INDEX + 1, AppState.bgImagePath);
                    this.adapter.findSelectedIndex(AppState.bgImagePath);
                    this.recyclerView.scrollToPosition(START_INDEX + 1);
                    this.adapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // Reached when there is no path, or when the list views are gone; passing an empty string
        // clears the highlight.
        BackgroundOptionsAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.findSelectedIndex("");
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 2718 is handled, and only with RESULT_OK (-1) and a non-null Intent.
        if (i == 2718) {
            if (i2 == -1 && intent != null) {
                String str = "img_path";
                String stringExtra = intent.getStringExtra(str);
                // The path is stored globally before the editor is told, so a later
                // updateSelection can find it.
                AppState.bgImagePath = stringExtra;
                MenuEditorFragment fragment = this.listener;
                if (fragment != null) {
                    fragment.applyText(stringExtra);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            MenuEditorFragment fragment = this.listener;
            if (fragment != null) {
                fragment.onCloseEditor();
            }
            try {
                FragmentManager supportFragmentManager = getFragmentManager();
                // The parent manager's back stack is popped only when it has entries; otherwise
                // the child count is read and nothing is popped.
                if (supportFragmentManager == null || supportFragmentManager.getBackStackEntryCount() <= START_INDEX) {
                    getChildFragmentManager().getBackStackEntryCount();
                } else {
                    supportFragmentManager.popBackStack();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reselection runs only while the host activity is alive, the fragment is added and the
        // device is a tablet.
        if (AppUtils.isContextAlive(baseActivity) && isAdded() && AppUtils.isTablet(baseActivity)) {
            try {
                updateSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.background_option_image_fragment, viewGroup, false);
        try {
            // If this lookup fails, recyclerView stays null and onViewCreated will throw when it
            // sets the layout manager.
            this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The adapter is detached before the fields are cleared, so the destroyed view keeps
            // no adapter.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArrayList arrayList = this.imageList;
        try {
            // Clearing first keeps a second view creation from appending duplicates. For example,
            // three asset entries plus an https current path give a size of 6, with the path at
            // index 1.
            arrayList.clear();
            String assetJsonData = AssetReader.readAsset(baseActivity, "bg_static_images.json");
            JSONObject jSONObject = new JSONObject(assetJsonData);
            JSONArray jSONArray = jSONObject.getJSONArray("image");
            arrayList.add(null);

            String str = AppState.bgImagePath;
            if (str != null && !str.isEmpty()) {
                // Only http and https paths are added here, because asset images already come from
                // the JSON below.
                if (AppState.bgImagePath.startsWith("https://") || AppState.bgImagePath.startsWith("http://")) {
                    arrayList.add(AppState.bgImagePath);
                }
            }
            arrayList.size();

            if (jSONArray != null) {
                for (int i = START_INDEX; i < jSONArray.length(); i++) {
                    arrayList.add("file:///android_asset/" + jSONArray.getJSONObject(i).getString("url"));
                }
            }
            arrayList.add(null);
            arrayList.size();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        Activity activity = this.activity;
        MultiTypeHandler handler = new MultiTypeHandler(this, 19);
        ContextCompat.getColor(activity, android.R.color.transparent);
        ContextCompat.getColor(this.activity, R.color.color_dark);
        BackgroundOptionsAdapter adapter = new BackgroundOptionsAdapter(activity, arrayList, handler);
        this.adapter = adapter;
        adapter.extra = this.listener;
        LinearLayoutManager linearLayoutManager = UiUtils.createLinearManager(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // A null entry or an empty path scrolls to 0, and a match scrolls to its index and stops.
        // Without a match, the trailing null leaves the list at position 0.
        for (int i = START_INDEX; i < arrayList.size(); i++) {
            String str2;
            if (arrayList.get(i) != null && (str2 = AppState.bgImagePath) != null && !str2.isEmpty()) {
                if (AppState.bgImagePath.equals(arrayList.get(i))) {
                    this.recyclerView.scrollToPosition(i);
                    break;
                }
            } else {
                this.recyclerView.scrollToPosition(START_INDEX);
            }
        }
        // Runs after the adapter is attached so that the selection and any insertion of a missing
        // path are shown.
        updateSelection();
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        // This may run before any view exists; updateSelection then clears the selection only if
        // an adapter is present.
        super.setUserVisibleHint(z);
        try {
            updateSelection();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
