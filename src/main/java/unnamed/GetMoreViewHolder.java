/*
 * A RecyclerView holder that looks up the `btnGetMore` text view once, at construction, and
 * exposes it for binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.menu.maker.R;

public final class GetMoreViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {


    public final TextView btnGetMore;
    public GetMoreViewHolder(View itemView) {
        super(itemView);

        btnGetMore = itemView.findViewById(R.id.btnGetMore);
    }
}
