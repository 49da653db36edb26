/*
 * Lists font families in a RecyclerView. Each non-null item gets a card holding a nested vertical
 * list of that family's fonts, and each null item gets a "get more" card. scrollMode picks which
 * of three saved pairs in AppState (a category position and a font position for modes 0 to 2) is
 * used. animateAndScroll fades the list in, rebinds it and scrolls to the saved category. Each
 * bound card scrolls its inner list to the saved font if it is the saved category, and to the top
 * otherwise. selectionListener and scrollMode are handed to every inner OptionsAdapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;

import java.util.ArrayList;

public final class FontCategoryAdapter extends RecyclerView.Adapter {
    public MenuEditorFragment selectionListener;
    public final FontListFragment owner;
    public final Activity activity;
    public final ArrayList items;
    public final RecyclerView recyclerView;
    public final String tag = FontCategoryAdapter.class.getSimpleName();
    /**
     * Only 0, 1 and 2 are handled. With any other value, animateAndScroll does no scrolling and
     * the inner lists are not scrolled on bind.
     */
    public int scrollMode = 0;

    public FontCategoryAdapter(FontListFragment fontListFragment, Activity activity, ArrayList arrayList, RecyclerView recyclerView) {
        this.owner = fontListFragment;
        new ArrayList();
        this.activity = activity;
        this.items = arrayList;
        this.recyclerView = recyclerView;
    }
    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        // A null list gives zero items, so the RecyclerView shows nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry gets view type 1 (the "get more" card) and every other entry gets type 0.
        // For example, [family, family, null] yields 0, 0, 1.
        return (this.items.get(position) == null ? 1 : 0) == 0 ? 0 : 1;
    }

    public static void animateAndScroll(FontCategoryAdapter adp) {
        YoYo.with(Techniques.FadeIn).duration(700).repeat(0).playOn(adp.recyclerView);
        // The data change is signalled before scrolling, so the saved position is applied to the
        // current item set.
        adp.notifyDataSetChanged();
        switch (adp.scrollMode) {
            case 0: {
                int pos = AppState.categoryPositionMode0;
                RecyclerView rv = adp.recyclerView;
                if (rv != null) {
                    // scrollToPosition jumps at once. The posted task runs after the RecyclerView
                    // has processed the queued layout, so it sees the new positions.
                    rv.scrollToPosition(pos);
                    rv.post(new ScrollToPositionTask(adp, 0));
                }
                return;
            }
            case 1: {
                int pos = AppState.categoryPositionMode1;
                RecyclerView rv = adp.recyclerView;
               if (rv != null) {
                    rv.scrollToPosition(pos);
                    rv.post(new ScrollToPositionTask(adp,1));
                }
                return;
            }
            case 2: {
                int pos = AppState.categoryPositionMode2;
                RecyclerView rv = adp.recyclerView;
                if (rv != null) {
                    rv.scrollToPosition(pos);
                    rv.post(new ScrollToPositionTask(adp,2));
                }
                return;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Every bind creates a fresh layout manager and inner adapter, so no inner-list
                // state carries over when a holder is recycled. Type 0 items must be FontFamily
                // instances.
                if (holder instanceof FontListViewHolder) {
                    try {
                        FontListViewHolder flh = (FontListViewHolder) holder;
                        FontFamily fontFamily = (FontFamily) this.items.get(position);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this.owner.activity, LinearLayoutManager.VERTICAL, false);
                        RecyclerView rv = flh.fontList;
                        rv.setLayoutManager(layoutManager);
                        OptionsAdapter optionsAdapter = new OptionsAdapter(
                                this.activity,
                                fontFamily.getFontList(),
                                this.recyclerView,
                                flh
                        );
                        optionsAdapter.source = this.selectionListener;
                        optionsAdapter.selectedPosition = this.scrollMode;
                        rv.setAdapter(optionsAdapter);

                        switch (this.scrollMode) {
                            case 0:
                                int savedScroll = AppState.fontPositionMode0;
                                // -1 means no font position is saved, and the new inner list stays
                                // at its starting position.
                                if (savedScroll != -1) {
                                    int selectedPos = AppState.categoryPositionMode0;
                                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1)
                                    // while an update is pending. That never equals a saved
                                    // category position of zero or more, so the inner list scrolls
                                    // to the top.
                                    int position1 = flh.getAdapterPosition();
                                    if (selectedPos == position1) {
                                        rv.smoothScrollToPosition(savedScroll);
                                        break;
                                    } else {
                                        rv.smoothScrollToPosition(0);
                                        break;
                                    }
                                }
                                break;
                            case 1:
                                int savedScroll1 = AppState.fontPositionMode1;
                                if (savedScroll1 != -1) {
                                    int selectedPos = AppState.categoryPositionMode1;
                                    int position1 = flh.getAdapterPosition();
                                    if (selectedPos == position1) {
                                        rv.smoothScrollToPosition(savedScroll1);
                                        break;
                                    } else {
                                        rv.smoothScrollToPosition(0);
                                        break;
                                    }
                                }
                                break;
                            case 2:
                                int savedScroll2 = AppState.fontPositionMode2;
                                if (savedScroll2 != -1) {
                                    int selectedPos = AppState.categoryPositionMode2;
                                    int position1 = flh.getAdapterPosition();
                                    if (selectedPos == position1) {
                                        rv.smoothScrollToPosition(savedScroll2);
                                        break;
                                    } else {
                                        rv.smoothScrollToPosition(0);
                                        break;
                                    }
                                }
                                break;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                } else if (holder instanceof GetMoreViewHolder) {
                    GetMoreViewHolder gmh = (GetMoreViewHolder) holder;
                    gmh.btnGetMore.setOnClickListener(new ClickActionListener(this, 12));
                }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Only type 0 gets the font-list card; every other view type gets the "get more"
                // card.
                if (viewType == 0) {
                    View v = UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_vertical_font_list, parent, false);
                    return new FontListViewHolder(v);
                } else {
                    View v1 = UiUtils.inflateViewAttached(parent, R.layout.mm_card_font_more, parent, false);
                    return new GetMoreViewHolder(v1);
                }
    }
}
