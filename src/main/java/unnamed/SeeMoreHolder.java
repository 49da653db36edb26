package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * The "see more" card at the end of a category's template row (OptionsAdapter type 0, layout
 * mm_card_see_more). Its card (layoutFHostFront) takes the template cards' proportions.
 */
public final class SeeMoreHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    public final MM_MyCardView cardLayout;

    public SeeMoreHolder(OptionsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.cardLayout = view.findViewById(R.id.layoutFHostFront);
    }
}
