/*
 * Shows menu themes in a RecyclerView in which every row hosts its own nested vertical
 * RecyclerView that previews one MenuThemeJson. onCreateViewHolder inflates the row for the fixed
 * mode. onBindViewHolder sets the selection border, shows or hides the pro label, and attaches a
 * fresh preview adapter to the nested list. selectLayout moves the selection by layout number and
 * repaints only a holder that is currently bound. items must be set before the list queries the
 * count, and context must be an Activity in menu mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.menu.MM_MenuThemeRecycleView;

import java.util.ArrayList;

/**
 * The constructor viewType picks one layout for every row. TYPE_MENU uses MenuLayoutViewHolder; any
 * other value uses MenuThemeViewHolder. items must hold MenuThemeJson, and selectedPosition is the
 * highlighted row.
 */
public final class MenuThemeAdapter extends RecyclerView.Adapter {
    public static final int TYPE_MENU = 0;
    public final int viewType;
    public Context context;
    public ArrayList items;
    /**
     * This is an index into items, not a layout number; selectLayout converts a layout number into
     * this index.
     */
    public int selectedPosition;
    public int tabIndex;
    public int pendingIndex;
    public Object extra;

    /**
     * Set only in menu mode, when the selected row is bound.
     */
    public int lastBoundPosition;

    /**
     * Captured on attach so selectLayout can reach bound holders; it stays null until the adapter
     * is attached.
     */
    public RecyclerView recyclerView;

    public MenuThemeAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Picks the first item whose getLayout() equals position, which is a layout number, not an
     * adapter index. For example, items with layouts [3, 7, 9] and position 7 select index 1. Null
     * items are skipped, and no match leaves the selection unchanged.
     */
    public void selectLayout(int position) {
        if (this.items != null && !this.items.isEmpty()) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) != null) {
                    // Every non-null item checked before a match must have a non-null layout, or
                    // intValue throws.
                    if (position == ((MenuThemeJson) this.items.get(i)).getLayout().intValue()) {
                        this.selectedPosition = i;
                        if (this.recyclerView != null) {
                            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(i);
                            if (holder instanceof MenuLayoutViewHolder) {
                                MenuLayoutViewHolder menuLayoutViewHolder = (MenuLayoutViewHolder) holder;
                                if (menuLayoutViewHolder.thumbnailView != null) {
                                    // The previously selected holder is not repainted here, so it
                                    // keeps its selected border until it is rebound.
                                    menuLayoutViewHolder.thumbnailView.setBackgroundResource(R.drawable.select_border_8rd);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count every item; a null items list throws here.
        switch (this.viewType) {
            case TYPE_MENU:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case TYPE_MENU:
                this.recyclerView = recyclerView;
                break;

            default:
                this.recyclerView = recyclerView;
                break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case TYPE_MENU:
                MenuLayoutViewHolder menuViewHolder = (MenuLayoutViewHolder) viewHolder;
                // lastBoundPosition follows the selected row as it is bound.
                if (this.selectedPosition == position) {
                    this.lastBoundPosition = position;
                    menuViewHolder.thumbnailView.setBackgroundResource(R.drawable.select_border_8rd);
                } else {
                    menuViewHolder.thumbnailView.setBackgroundResource(R.drawable.border_white_8rd);
                }

                boolean isNoAd = AppSettings.getInstance().isPurchaseAdFree();

                // The pro label is hidden when the ad-free purchase is active or when the item's
                // pro-from-template flag is true. A null flag or a null item leaves the label
                // visible.
                if (isNoAd || (this.items != null
                        && this.items.get(position) != null
                        && ((MenuThemeJson) this.items.get(position)).getIsProLayoutFromTemplate() != null
                        && ((MenuThemeJson) this.items.get(position)).getIsProLayoutFromTemplate())) {
                    menuViewHolder.previewView.setVisibility(View.GONE);
                } else {
                    menuViewHolder.previewView.setVisibility(View.VISIBLE);
                }

                // Add adapter
                RecyclerView recyclerView = menuViewHolder.themeRecycler;
                MenuThemeJson menuThemeJson = (MenuThemeJson) this.items.get(position);
                Activity activity = (Activity) this.context;
                // A new layout manager and preview adapter are made on every bind, so a recycled
                // row never shows the previous item's preview.
                LinearLayoutManager menuLayoutManager = new LinearLayoutManager(activity);
                menuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(menuLayoutManager);
                recyclerView.setAdapter(new MenuLayoutPreviewAdapter(activity, menuThemeJson));


                // This ClickDispatcher with code 5 replaces the holder listener that
                // onCreateViewHolder put on themeRecycler. The card root keeps the holder as its
                // listener.
                menuViewHolder.themeRecycler.setOnClickListener(new ClickDispatcher(this, position, menuViewHolder, 5));
                break;

            default:
                MenuThemeViewHolder menuThemeViewHolder = (MenuThemeViewHolder) viewHolder;
                if (this.selectedPosition == position) {
                    menuThemeViewHolder.iconView.setBackgroundResource(R.drawable.select_border_8rd);
                } else {
                    menuThemeViewHolder.iconView.setBackgroundResource(R.drawable.border_white_8rd);
                }
                // Theme rows get their only click listener here, with the bound position captured
                // in ItemClickListener3 with code 3.
                menuThemeViewHolder.themeView.setOnClickListener(new ItemClickListener3(this, position, 3));


                boolean isNoAd2 = AppSettings.getInstance().isPurchaseAdFree();

                if (isNoAd2 || (this.items != null
                        && this.items.get(position) != null
                        && ((MenuThemeJson) this.items.get(position)).getIsProLayoutFromTemplate() != null
                        && ((MenuThemeJson) this.items.get(position)).getIsProLayoutFromTemplate())) {
                    menuThemeViewHolder.badgeView.setVisibility(View.GONE);
                } else {
                    menuThemeViewHolder.badgeView.setVisibility(View.VISIBLE);
                }

                // Add adapter
                MenuThemeAdapter adapter = this;
                MenuThemeJson item = (MenuThemeJson) adapter.items.get(position);
                RecyclerView rv = menuThemeViewHolder.themeView;
                // Uses the nested list's own context, rather than casting context to Activity as
                // menu mode does.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(rv.getContext());
                mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                // Nested scrolling is turned off so the inner preview does not join in nested
                // scrolling with the outer list.
                rv.setNestedScrollingEnabled(false);
                rv.setLayoutManager(mLayoutManager);
                rv.setAdapter(new MenuThemePreviewAdapter(adapter.context, item));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder vh;
        switch (this.viewType) {
            case TYPE_MENU:
                // The view type argument i is ignored; the layout depends only on the mode passed
                // to the constructor.
                View view = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_item_menu_layout, viewGroup, false);
                MenuLayoutViewHolder menuViewHolder = new MenuLayoutViewHolder(view);
                menuViewHolder.themeRecycler = (MM_MenuThemeRecycleView) view.findViewById(R.id.layItemMenu);
                CardView imgRoot = (CardView) view.findViewById(R.id.rootView);
                menuViewHolder.thumbnailView = (ImageView) view.findViewById(R.id.imgSelection);
                menuViewHolder.previewView = (ImageView) view.findViewById(R.id.proLabel);
                // The holder handles clicks on both the nested list and the card root until bind
                // replaces the nested list's listener.
                menuViewHolder.themeRecycler.setOnClickListener(menuViewHolder);
                imgRoot.setOnClickListener(menuViewHolder);
                vh = menuViewHolder;
                break;

            default:
                View view2 = UiUtils.inflateViewAttached(viewGroup, R.layout.mm_fragment_item_menu_theme, viewGroup, false);
                MenuThemeViewHolder menuViewHolder2 = new MenuThemeViewHolder(view2);
                menuViewHolder2.themeView = (MM_MenuThemeRecycleView) view2.findViewById(R.id.layItemMenu);
                CardView imgRoot2 = (CardView) view2.findViewById(R.id.rootView);
                menuViewHolder2.badgeView = (ImageView) view2.findViewById(R.id.proLabel);
                menuViewHolder2.iconView = (ImageView) view2.findViewById(R.id.imgSelection);
                // Theme-mode holders get no click listener at creation; bind sets it on themeView.
                vh = menuViewHolder2;
                break;
        }
        return vh;
    }
}
