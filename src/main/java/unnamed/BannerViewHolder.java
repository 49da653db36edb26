package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One comparison card of the "looks expensive" paywall (MultiViewAdapter type 0,
 * mm_look_expensive_data_item / _tab): a title, two images with their descriptions and icon
 * boxes, and the Menu Maker box.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final TextView titleView;
    public final ImageView image1View;
    public final ImageView image2View;
    public final TextView desc1View;
    public final TextView desc2View;
    public final View iconView;
    public final View iconView2;
    public final View menuMakerView;

    public BannerViewHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.txtTitle);
        this.image1View = view.findViewById(R.id.imgOne);
        this.image2View = view.findViewById(R.id.imgTwo);
        this.desc1View = view.findViewById(R.id.txtDescOne);
        this.desc2View = view.findViewById(R.id.txtDescTwo);
        this.iconView = view.findViewById(R.id.layIconOne);
        this.iconView2 = view.findViewById(R.id.layIconTwo);
        this.menuMakerView = view.findViewById(R.id.layMenuMaker);
    }
}
