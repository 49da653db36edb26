package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Click handler for a pattern row: moves the selection, notifies the listener and builds analytics
 * parameters for the click.
 */
public final class PatternClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;
    public final PatternItemViewHolder viewHolder;

    public PatternClickListener(ImageListAdapter image_adapter, int number, PatternItemViewHolder viewHolder) {
        this.adapter = image_adapter;
        this.position = number;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            int previous_idx = adapter.selectedPosition;
            final int position = this.position;
            // Clicks are ignored when no listener is set or the row is already selected.
            if (previous_idx != position) {
                if (previous_idx >= 0) {
                    RecyclerView recyclerView = adapter.recyclerView;
                    if (recyclerView != null) {
                        // The previous row's holder is null when it is not laid out; in that case
                        // only the final notifyDataSetChanged redraws it.
                        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(previous_idx);
                        if (previousHolder instanceof PatternItemViewHolder) {
                            PatternItemViewHolder previous = (PatternItemViewHolder) previousHolder;
                            previous.selectedIcon.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_default);
                            int ob_cs_select_bkg_pattern_border_white_2_radius = com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border_white_2_radius;
                            previous.previewImage.setBackgroundResource(ob_cs_select_bkg_pattern_border_white_2_radius);
                            // 8 is View.GONE.
                            previous.checkIcon.setVisibility(8);
                        }
                    }
                }
                ArrayList reference_to_items = adapter.items;
                adapter.selectedImagePath = ((ImageListResponse.ImageListItem) reference_to_items.get(position)).getOriginalImg();
                // Selection state is updated before the listener is called, so the listener sees
                // the new path and position.
                adapter.selectedPosition = position;
                PatternItemViewHolder holder = this.viewHolder;
                holder.previewImage.setBackgroundResource(com.menu.maker.R.drawable.ob_cs_select_bkg_pattern_border);
                int ob_cs_bkg_pattern_border_disselected = com.menu.maker.R.drawable.ob_cs_bkg_pattern_border_disselected;
                holder.selectedIcon.setBackgroundResource(ob_cs_bkg_pattern_border_disselected);

                RecyclerView x_referenceRecyclerView = adapter.recyclerView;
                if (x_referenceRecyclerView != null) {
                    ((OptionController) adapter.listener).onPatternSelected(x_referenceRecyclerView, position, adapter.selectedImagePath);
                }
                if (reference_to_items != null && reference_to_items.get(position) != null && ((ImageListResponse.ImageListItem) reference_to_items.get(position)).getImgId() != null) {
                    String click_object_id = "" + ((ImageListResponse.ImageListItem) reference_to_items.get(position)).getImgId();
                    String analytics_reference_selectedImagePath = adapter.selectedImagePath;
                    String award_metrics = AnalyticsKeys.defaultKey;
                    // The name is the last path segment: ".../bg/p12.png" gives "p12.png"; a path
                    // without '/' is used whole.
                    String click_source_name = analytics_reference_selectedImagePath.substring(analytics_reference_selectedImagePath.lastIndexOf('/') + 1);
                    ShapeCropFragment analytics_handler = AnalyticsHub.getInstance().listener;
                    int event_id = AssetReader.eventId;
                    Bundle click_params = new Bundle();
                    if (!(click_object_id == null || click_object_id.isEmpty())) {
                        click_params.putString("id", click_object_id);
                    }
                    if (!(click_source_name == null || click_source_name.isEmpty())) {
                        click_params.putString("name", click_source_name);
                    }
                    // Every pattern is reported as not pro.
                    click_params.putString("is_pro", "0");
                    click_params.putString("click_from", "cropshape_menu_background_pattern");
                    click_params.toString();
                }
                // Redraws every row, which also fixes rows whose holders could not be found above.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
