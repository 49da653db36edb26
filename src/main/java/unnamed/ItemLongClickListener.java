package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * Long press on a list row; kind picks the list: 0 the editor's layer list (the row starts to be
 * dragged to a new place), 1 My Art (opens the file as a tap does), 2 My Designs (opens the
 * design's options, as its menu button), 3 the QR list (opens the QR's options). A row that is no
 * longer bound is ignored.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        switch (kind) {
            case 0: {
                LayerListAdapter layers = (LayerListAdapter) adapter;
                if (layers.dragHelper != null && layers.dragHelper.activity.colorPicker != null) {
                    layers.dragHelper.activity.colorPicker.startDrag(holder);
                    return true;
                }
                return false;
            }
            case 1: {
                MyArtAdapter art = (MyArtAdapter) adapter;
                if (art.itemListener != null && position < art.items.size()) {
                    art.itemListener.onItemClick(position, FileUtils.formatPath(((File) art.items.get(position)).getAbsolutePath()));
                    return true;
                }
                return false;
            }
            case 2: {
                MyDesignAdapter designs = (MyDesignAdapter) adapter;
                if (designs.clickListener != null) {
                    designs.clickListener.onItemChecked(position, Boolean.TRUE);
                    return true;
                }
                return false;
            }
            default: {
                QrCodeListAdapter qrList = (QrCodeListAdapter) adapter;
                if (qrList.actionListener != null) {
                    qrList.actionListener.onItemChecked(position, Boolean.TRUE);
                    return true;
                }
                return false;
            }
        }
    }
}
