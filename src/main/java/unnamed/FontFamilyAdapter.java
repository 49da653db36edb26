package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;

import java.util.ArrayList;

/**
 * Font families of FontSelectorFragment (the text sticker's font tab): each row lists the family's
 * fonts, and a tapped font goes to editorFragment.applyTextToSticker. A null entry is the "get
 * more" row that opens the font picker (DismissClickListener kind 6). The tapped row and font are
 * kept in AppState.viewHolderPosition / scrollPosition so the list comes back there.
 */
public final class FontFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FontSelectorFragment fragment;
    public final Activity activity;
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public MenuEditorFragment editorFragment;
    /** Screen density the row spacing is computed with; updated on configuration changes. */
    public float density;

    public FontFamilyAdapter(FontSelectorFragment fragment, Activity activity, ArrayList items, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void updateDensity(FontFamilyAdapter adapter) {
        adapter.density = adapter.activity.getResources().getDisplayMetrics().density;
    }

    /** Fades the list in anew and scrolls back to the last tapped font (ActionRunnable2 kind 2). */
    public static void refresh(FontFamilyAdapter adapter) {
        if (adapter.recyclerView == null) {
            return;
        }
        YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(adapter.recyclerView);
        adapter.notifyDataSetChanged();
        if (AppState.viewHolderPosition >= 0 && AppState.viewHolderPosition < adapter.getItemCount()) {
            adapter.recyclerView.scrollToPosition(AppState.viewHolderPosition);
            adapter.recyclerView.post(new ActionRunnable2(adapter, 2));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PageFontViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_vertical_font_list, parent, false));
        }
        return new GetMoreViewHolder(UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GetMoreViewHolder) {
            ((GetMoreViewHolder) holder).btnGetMore.setOnClickListener(new DismissClickListener(this, 6));
            return;
        }
        PageFontViewHolder rowHolder = (PageFontViewHolder) holder;
        FontFamily family = (FontFamily) items.get(position);
        if (rowHolder.listAllFont == null) {
            return;
        }
        rowHolder.listAllFont.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rowHolder.listAllFont.setAdapter(new FontRowAdapter(activity, family.getFontList(), R.layout.mm_card_font_item, density,
                position == AppState.viewHolderPosition ? AppState.scrollPosition : -1,
                new FontPickListener() {
                    @Override
                    public void onFontPicked(int index, FontFile font, Typeface typeface) {
                        AppState.viewHolderPosition = rowHolder.getBindingAdapterPosition();
                        AppState.scrollPosition = index;
                        if (editorFragment != null) {
                            editorFragment.applyTextToSticker(0, font.getFontUrl(), typeface);
                        }
                        notifyDataSetChanged();
                    }
                }));
    }
}
