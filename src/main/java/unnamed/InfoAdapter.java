/*
 * Turns three parallel lists into info rows, where the title, the message and the icon resource id
 * for a row share one index. The kind passed to the constructor picks the row layout and holder
 * type for every row. onCreateViewHolder and onBindViewHolder switch on the same final field, so
 * the cast in onBindViewHolder always matches the holder that was created.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public final class InfoAdapter extends RecyclerView.Adapter {
    public final int layoutKind;
    public final ImageLoader imageLoader;
    /**
     * The row count comes from titles, so messages and iconIds must be at least as long. A shorter
     * one makes onBindViewHolder throw IndexOutOfBoundsException at the first missing position.
     */
    public final ArrayList titles;
    public final ArrayList messages;
    public final ArrayList iconIds;

    public InfoAdapter(BaseActivity activity, ArrayList titles, ArrayList messages, ArrayList iconIds, int kind) {
        super();
        this.layoutKind = kind;
        this.titles = titles;
        this.messages = messages;
        this.iconIds = iconIds;
        // Each adapter owns its own ImageLoader, built from the activity it was given.
        this.imageLoader = new ImageLoader(activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kind 0 uses the menu maker info row with MenuMakerInfoViewHolder. Any other kind uses the QR
        // info row with QrInfoViewHolder.
        switch (this.layoutKind) {
            case 0: {
                View view = UiUtils.inflateViewAttached(parent, R.layout.mm_item_menu_maker_info, parent, false);
                MenuMakerInfoViewHolder holder = new MenuMakerInfoViewHolder(view);
                holder.titleView = (TextView) view.findViewById(R.id.txtTitleInfo);
                holder.subtitleView = (TextView) view.findViewById(R.id.txtMsgInfo);
                holder.iconView = (ImageView) view.findViewById(R.id.imgInfo);
                return holder;
            }
            default: {
                View view = UiUtils.inflateViewAttached(parent, R.layout.mm_item_qr_info, parent, false);
                QrInfoViewHolder holder = new QrInfoViewHolder(view);
                holder.titleText = (TextView) view.findViewById(R.id.txtTitleInfo);
                holder.subtitleText = (TextView) view.findViewById(R.id.txtMsgInfo);
                holder.iconView = (ImageView) view.findViewById(R.id.imgInfo);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String title;
        int iconId;
        switch (this.layoutKind) {
            case 0: {
                MenuMakerInfoViewHolder holder = (MenuMakerInfoViewHolder) viewHolder;
                title = (String) this.titles.get(position);
                String message = (String) this.messages.get(position);
                // Unboxing the Integer throws a NullPointerException if iconIds holds null at this
                // position.
                iconId = (Integer) this.iconIds.get(position);
                holder.titleView.setText(title);
                holder.subtitleView.setText(message);
                // Both branches load the icon with a ColorFilterHelper. Only its argument differs:
                // 8 here and 12 in the other layout.
                this.imageLoader.loadImage(holder.iconView, iconId, new ColorFilterHelper(8));
                break;
            }
            default: {
                QrInfoViewHolder holder = (QrInfoViewHolder) viewHolder;
                title = (String) this.titles.get(position);
                String message = (String) this.messages.get(position);
                iconId = (Integer) this.iconIds.get(position);
                holder.titleText.setText(title);
                holder.subtitleText.setText(message);
                this.imageLoader.loadImage(holder.iconView, iconId, new ColorFilterHelper(12));
            }
        }

    }

    @Override
    public final int getItemCount() {
        // Both branches return titles.size(), so an empty titles list shows no rows whatever the
        // other lists hold.
        int count;
        switch (this.layoutKind) {
            case 0:
                count = this.titles.size();
                return count;
            default:
                count = this.titles.size();
                return count;
        }
    }
}
