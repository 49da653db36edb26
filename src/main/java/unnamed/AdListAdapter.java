/*
 * Builds each row in code rather than from a layout: a vertical LinearLayout holding a square logo
 * above a one-line name. Binding fills the name, hands the logo link to the shared ImageLoader and
 * sets a click listener that looks up the row's item at tap time. The item list is fixed at
 * construction; the adapter never adds or removes entries itself.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

/**
 * The in-house app list of the share screens (MM_ShareImgActivity / MM_ShareImgActivityTab): one
 * row an app (logo and name). A tapped row opens the app's link and logs the click with
 * InHouseAdStore, as the other in-house ad slots do.
 */
public final class AdListAdapter extends RecyclerView.Adapter<AppHolder> {

    public final Activity activity;
    public final ArrayList<AppItem> items;
    public final ImageLoader imageLoader;

    public AdListAdapter(Activity activity, ArrayList items, ImageLoader imageLoader) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount returns 0 and no row is built.
        this.items = items != null ? items : new ArrayList<>();
        this.imageLoader = imageLoader;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are converted from dp per row: 8 dp padding on every side, a 56 dp logo, and a
        // name 56 + 2 × 8 = 72 dp wide, so the name spans the logo plus both paddings.
        int padding = AppCallbacks.dpToPx(parent.getContext(), 8);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView logo = new ImageView(parent.getContext());
        int size = AppCallbacks.dpToPx(parent.getContext(), 56);
        row.addView(logo, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.BLACK);
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(1);
        row.addView(name, new LinearLayout.LayoutParams(size + 2 * padding, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AppHolder(row, logo, name);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppItem item = items.get(position);
        holder.name.setText(item.getName() != null ? item.getName() : "");
        String logoUrl = item.getAppLogoThumbnailImg();
        // The logo load is skipped when there is no loader or the link is null or empty; the name
        // is still set, with "" standing in for a null name.
        if (imageLoader != null && logoUrl != null && !logoUrl.isEmpty()) {
            imageLoader.loadImage(holder.logo, logoUrl, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a row
                // that has moved opens its current item; a row no longer bound gives NO_POSITION
                // and is ignored.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    openApp(items.get(index));
                }
            }
        });
    }

    /** Opens the app's link (an id and a link of two or more characters are needed) and logs the tap. */
    private void openApp(AppItem item) {
        if (item.getAdsId() == null || item.getUrl() == null || item.getUrl().length() <= 1) {
            return;
        }
        try {
            DialogUtils.openUrl(activity, item.getUrl());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
        // The click is logged after the try, so it is counted even when no app could open the link
        // and the toast was shown.
        InHouseAdStore.getInstance().logAdClick(item.getAdsId(), 7, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
