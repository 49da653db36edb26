/*
 * Holds the views of one "add new" item in a RecyclerView driven by MultiPageAdapter. The
 * constructor looks up the card, the click area, the add image and the pro label once by id, so
 * binding code can reuse them without searching again, and it keeps the owning adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

public final class AddNewViewHolder extends RecyclerView.ViewHolder {

    public final MM_MyCardView addCard;
    public final MM_MaxHeightLinearLayout clickView;
    public final ImageView addImage;
    public final ImageView proLabel;
    public final MultiPageAdapter adapter;

    public AddNewViewHolder(MultiPageAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        addImage = (ImageView) view.findViewById(R.id.addNewImg);
        addCard = (MM_MyCardView) view.findViewById(R.id.layoutAddNew);
        LinearLayout addNew = (LinearLayout) view.findViewById(R.id.layAdd);
        clickView = (MM_MaxHeightLinearLayout) view.findViewById(R.id.clickViewAddNew);
        proLabel = (ImageView) view.findViewById(R.id.proLabelAdd);

    }
}
