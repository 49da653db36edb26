/*
 * Holds a RecyclerView row and looks up its get-more text view once, when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class GetMoreViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView getMoreText;

    public GetMoreViewHolder2(View v) {
        super(v);
        getMoreText = v.findViewById(R.id.btnGetMore);
    }

}
