/*
 * Handles a tap on one pattern row of an ImageListAdapter. When the adapter has a listener and the
 * row is not already selected, it moves the highlight from the old row to this one and stores the
 * item's original image path and index in the adapter. It then passes them to the listener, builds
 * an analytics Bundle and rebinds all rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PatternClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;
    public final PatternItemViewHolder viewHolder;

    /**
     * The position is captured at bind time and is used both for the item lookup and as the new
     * selection.
     */
    public PatternClickListener(ImageListAdapter imageAdapter, int position, PatternItemViewHolder viewHolder) {
        this.adapter = imageAdapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            int previousIndex = adapter.selectedPosition;
            final int position = this.position;
            // Tapping the already selected row again does nothing.
            if (previousIndex != position) {
                // A negative index means nothing was selected before.
                if (previousIndex >= 0) {
                    RecyclerView recyclerView = adapter.recyclerView;
                    if (recyclerView != null) {
                        // Returns null when the old row is not laid out, and then only the final
                        // rebind clears its look.
                        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(previousIndex);
                        if (previousHolder instanceof PatternItemViewHolder) {
                            PatternItemViewHolder previous = (PatternItemViewHolder) previousHolder;
                            previous.selectedIcon.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_default);
                            previous.previewImage.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius);
                            previous.checkIcon.setVisibility(View.GONE);
                        }
                    }
                }
                ArrayList items = adapter.items;
                // Path and index are stored before the listener runs, so the listener sees the new
                // selection.
                adapter.selectedImagePath = ((ImageListResponse.ImageListItem) items.get(position)).getOriginalImg();
                adapter.selectedPosition = position;
                PatternItemViewHolder holder = this.viewHolder;
                holder.previewImage.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border);
                holder.selectedIcon.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_disselected);

                // The listener is cast to OptionController and is told only when the adapter holds
                // a RecyclerView.
                RecyclerView listRecyclerView = adapter.recyclerView;
                if (listRecyclerView != null) {
                    ((OptionController) adapter.listener).onPatternSelected(listRecyclerView, position, adapter.selectedImagePath);
                }
                // The analytics Bundle is built only for items with an id; concatenating with ""
                // turns the id into a string.
                if (items != null && items.get(position) != null && ((ImageListResponse.ImageListItem) items.get(position)).getImgId() != null) {
                    String imageId = "" + ((ImageListResponse.ImageListItem) items.get(position)).getImgId();
                    String imagePath = adapter.selectedImagePath;
                    String analyticsKey = AnalyticsKeys.defaultKey;
                    // Keeps the text after the last slash, so a/b/c.png gives c.png; with no
                    // slash, lastIndexOf returns -1 and the whole path is kept.
                    String imageName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
                    ShapeCropFragment analyticsListener = AnalyticsHub.getInstance().listener;
                    int eventId = AssetReader.eventId;
                    Bundle params = new Bundle();
                    if (!(imageId == null || imageId.isEmpty())) {
                        params.putString("id", imageId);
                    }
                    if (!(imageName == null || imageName.isEmpty())) {
                        params.putString("name", imageName);
                    }
                    params.putString("is_pro", "0");
                    params.putString("click_from", "cropshape_menu_background_pattern");
                    params.toString();
                }
                // Rebinds every row so each row's look matches the new selectedPosition.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
