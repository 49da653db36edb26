package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list of one-line texts. RateDialog's hope rating shows its sample reviews with it and
 * highlights one row after another (DispatchTask kind 9 moves highlightedPosition).
 */
public final class SimpleAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FFF3D6");

    public final List<String> items;

    /** Row drawn highlighted, -1 for none. */
    public int highlightedPosition = -1;

    /** Row chosen by a colour click (ClickDispatcher); -1 for none. */
    public int selectedPosition = -1;

    /** Listener told of a colour click (ClickDispatcher casts it to its listener type). */
    public Object colorListener;

    public SimpleAdapter(List<String> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public SimpleTextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleTextHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleTextHolder holder, int position) {
        holder.text.setText(items.get(position));
        boolean highlighted = position == highlightedPosition;
        holder.text.setBackgroundColor(highlighted ? HIGHLIGHT_COLOR : Color.TRANSPARENT);
        holder.text.setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
