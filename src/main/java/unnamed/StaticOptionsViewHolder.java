package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * The fixed first row of the background colour list (mm_background_bg_static_options): three
 * option buttons, the layout whose background marks the transparent choice, and two pro badges.
 */
public final class StaticOptionsViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final View optionOne;
    public final View optionTwo;
    public final View optionThree;
    public final View proBadgeOne;
    public final View proBadgeTwo;

    public StaticOptionsViewHolder(View view) {
        super(view);
        this.background = view.findViewById(R.id.layBackground);
        this.optionOne = view.findViewById(R.id.btnOptionOne);
        this.optionTwo = view.findViewById(R.id.btnOptionTwo);
        this.optionThree = view.findViewById(R.id.btnOptionThree);
        this.proBadgeOne = view.findViewById(R.id.proLabel);
        this.proBadgeTwo = view.findViewById(R.id.proLabel2);
    }
}
