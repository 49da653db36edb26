/*
 * Shows a grid of menu pages plus an add-new card, where items whose jsonId is 1 become the add
 * card and every other item becomes a page card. A page card's preview comes from its sample
 * image, from the bitmap at the same index in BitmapCache.instance.bitmaps, or from its background
 * image, color or gradient. Drag results arrive through onProgress, which removes an item, and
 * onRange, which moves one. A move is copied in the same swap order into the host dialog's editor:
 * its page ids, the shared bitmap cache and the pager fragments. The cards share
 * AppConstants.selectedPosition, which decides which card is highlighted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Binds two view types: 0 for pages and 1 for the add card, as chosen by getItemViewType.
 */
public final class MultiPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProgressCallback {

    /**
     * The caller's list itself is stored, not a copy, so the removes and moves made here change
     * that list directly.
     */
    public final ArrayList<MenuTemplate> items;
    public final FragmentActivity activity;
    /**
     * Screen width from AppCallbacks.getScreenWidth, read once in the constructor and passed to
     * every card's clickView.setupSize.
     */
    public final int itemDimension;
    public final RecyclerView recyclerView;
    /**
     * Used only when a page holder is recycled, to clear its frontCard. It may be null, in which
     * case recycling skips that step.
     */
    public final ImageLoader settings;
    /** Page and add-card taps (AddPageDialogFragment): onItemClick(position, page), onItemClick(position, "") for the add card, onItemChecked on a double tap. */
    public ItemSelectionListener itemClickListener;
    /**
     * Overwritten with each bound page's height. The radial gradient and the add card read it, so
     * the add card takes the size of the last page bound.
     */
    public float itemHeight = 0;
    /**
     * Overwritten with each bound page's width. Before any page binds, both fields are 0, and an
     * add card bound first gets a ratio of 0f/0f, which is NaN.
     */
    public float itemWidth = 0;
    /** The page dialog that starts drags on a long press and mirrors reorders into the editor. */
    public AddPageDialogFragment itemChangeListener;

    public MultiPageAdapter(ImageLoader settings, FragmentActivity activity, RecyclerView recyclerView, ArrayList<MenuTemplate> items) {
        new ArrayList<>();
        this.activity = activity;
        this.settings = settings;
        this.items = items;
        this.recyclerView = recyclerView;
        this.itemDimension = AppCallbacks.getScreenWidth(this.activity);
    }

    @Override
    public void onStart() {
        // Records the old selection before the posted runnable gets to run. Nothing happens until
        // itemChangeListener and recyclerView are both set.
        if (itemChangeListener != null && recyclerView != null) {
            recyclerView.post(new ActionRunnable2(this, 29));
            AppConstants.previousPosition = AppConstants.selectedPosition;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other view type falls through to the final return.
        if (viewType == 0) {
            return new PageViewHolder(this, UiUtils.inflateViewAttached(parent, R.layout.mm_view_aspect_ratio_cat_img_multipage, parent, false));
        } else if (viewType == 1) {
            return new AddNewViewHolder(this, UiUtils.inflateViewAttached(parent, R.layout.mm_view_type_add_new_page, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PageViewHolder) {
            PageViewHolder pageViewHolder = (PageViewHolder) holder;
            // A null entry binds nothing, so the holder keeps whatever it showed and the listeners
            // it had from its previous position.
            MenuTemplate projectObj = items.get(position);
            if (projectObj != null) {
                itemWidth = projectObj.getWidth();
                itemHeight = projectObj.getHeight();
                float W = projectObj.getWidth();
                float H = projectObj.getHeight();
                // Width over height, so a 600 by 800 page gives 0.75 for the card's aspect ratio.
                float ratio = W / H;
                MultiPageAdapter adapter = pageViewHolder.adapter;
                pageViewHolder.clickView.setupSize(adapter.activity, adapter.itemDimension);
                pageViewHolder.frontHostLayout.setAspectRatio(ratio, W, H);
                projectObj.getPreviewOriginal();
                projectObj.getSampleImg();
                // When this flag is set, the bitmap cache is skipped. The preview is tried in this
                // order: sample image, background image, background color, then gradient.
                if (projectObj.getPreviewOriginal()) {
                    if (projectObj.getSampleImg() != null && projectObj.getSampleImg().length() > 0) {
                        pageViewHolder.loadImage(projectObj.getSampleImg());
                    } else {
                        pageViewHolder.progressBar.setVisibility(View.GONE);
                        PageBackground backgroundJson = projectObj.getBackgroundJson();
                        if (backgroundJson != null) {
                            if (backgroundJson.getBackgroundImage() != null && !backgroundJson.getBackgroundImage().isEmpty()) {
                                pageViewHolder.loadImage(backgroundJson.getBackgroundImage());
                            } else if (backgroundJson.getBackgroundColor() != null && !backgroundJson.getBackgroundColor().isEmpty()) {
                                // Clears any bitmap left from the holder's previous page so the
                                // color shows. Color.parseColor throws IllegalArgumentException on
                                // a string it cannot parse.
                                pageViewHolder.frontCard.setImageBitmap(null);
                                pageViewHolder.frontCard.setBackgroundColor(Color.parseColor(backgroundJson.getBackgroundColor()));
                            } else if (backgroundJson.getObGradientColor() != null) {
                                pageViewHolder.frontCard.setImageBitmap(null);
                                GradientInfo gradientColor = backgroundJson.getObGradientColor();
                                // A gradient needs at least two colors. With fewer colors, or with
                                // a type other than 0, 1 or 2, the card is left cleared.
                                if (gradientColor.getColors() != null && gradientColor.getColors().length >= 2) {
                                    if (gradientColor.getGradientType() == 0) {
                                        GradientBuilder builder = GradientBuilder.linear();
                                        builder.setAngle(gradientColor.getAngle());
                                        builder.setColors(gradientColor.getColors());
                                        builder.applyTo(pageViewHolder.frontCard);
                                    } else if (gradientColor.getGradientType() == 1) {
                                        // The radius is a percentage of the page's shorter side. A
                                        // value of 0 or below becomes 100 and is written back into
                                        // the page's GradientInfo.
                                        if (gradientColor.getGradientRadius() <= 0) {
                                            gradientColor.setGradientRadius(100);
                                        }
                                        float IMG_W = itemWidth;
                                        float IMG_H = itemHeight;
                                        float fixedSize = IMG_W > IMG_H ? IMG_H : IMG_W;
                                        // For example, a 600 by 800 page with radius 50 gives
                                        // min(600, 800) * 50 / 100 = 300.
                                        GradientBuilder builder = GradientBuilder.radial((fixedSize * gradientColor.getGradientRadius()) / 100);
                                        builder.setColors(gradientColor.getColors());
                                        builder.applyTo(pageViewHolder.frontCard);
                                    } else if (gradientColor.getGradientType() == 2) {
                                        GradientBuilder builder = GradientBuilder.sweep();
                                        builder.setAngle(gradientColor.getAngle());
                                        builder.setColors(gradientColor.getColors());
                                        builder.applyTo(pageViewHolder.frontCard);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The cache is indexed by adapter position, which is why onRange swaps its
                    // entries alongside the items.
                    ArrayList<Bitmap> bitmaps = BitmapCache.instance.bitmaps;
                    Bitmap bitmap = null;
                    // Bounds check: if the cache is shorter than the list, or empty, the page
                    // falls back to its sample image or background.
                    if (bitmaps != null && bitmaps.size() > 0 && position < bitmaps.size()) {
                        bitmap = bitmaps.get(position);
                    }
                    if (bitmap == null || bitmap.isRecycled()) {
                        // On this path the background fallback covers only an image or a color,
                        // not a gradient.
                        if (projectObj.getSampleImg() != null && projectObj.getSampleImg().length() > 0) {
                            pageViewHolder.loadImage(projectObj.getSampleImg());
                        } else {
                            PageBackground backgroundJson = projectObj.getBackgroundJson();
                            if (backgroundJson != null) {
                                pageViewHolder.progressBar.setVisibility(View.GONE);
                                if (backgroundJson.getBackgroundImage() != null && !backgroundJson.getBackgroundImage().isEmpty()) {
                                    pageViewHolder.loadImage(backgroundJson.getBackgroundImage());
                                } else if (backgroundJson.getBackgroundColor() != null && !backgroundJson.getBackgroundColor().isEmpty()) {
                                    pageViewHolder.frontCard.setImageBitmap(null);
                                    pageViewHolder.frontCard.setBackgroundColor(Color.parseColor(backgroundJson.getBackgroundColor()));
                                }
                            } else {
                                // With no background at all the card is emptied. The catch still
                                // hides the progress bar if clearing the image throws.
                                try {
                                    if (pageViewHolder.progressBar != null) {
                                        pageViewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                    if (pageViewHolder.frontCard != null) {
                                        pageViewHolder.frontCard.setImageBitmap(null);
                                        pageViewHolder.frontCard.setImageDrawable(null);
                                    }
                                } catch (Throwable ignored) {
                                    if (pageViewHolder.progressBar != null) {
                                        pageViewHolder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        if (bitmap.isRecycled() == false) {
                            try {
                                if (pageViewHolder.progressBar != null) {
                                    pageViewHolder.progressBar.setVisibility(View.GONE);
                                }
                                if (pageViewHolder.frontCard != null) {
                                    pageViewHolder.frontCard.setImageBitmap(bitmap);
                                }
                            } catch (Throwable ignored) {
                                if (pageViewHolder.progressBar != null) {
                                    pageViewHolder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (pageViewHolder.progressBar != null) {
                                pageViewHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Without the ad-free purchase, pages at index freePageLimit and above are
                // labeled. With a limit of 3, that means the fourth page onward. The else branch
                // hides the label again on reused holders.
                if (AppSettings.getInstance().isPurchaseAdFree() == false && position >= AppConstants.freePageLimit) {
                    if (pageViewHolder.proLabel != null) {
                        pageViewHolder.proLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pageViewHolder.proLabel != null) {
                        pageViewHolder.proLabel.setVisibility(View.GONE);
                    }
                }
                if (pageViewHolder.pagesLayout != null) {
                    // Only the card at AppConstants.selectedPosition gets the highlight frame. Others
                    // are reset to transparent because holders are reused.
                    if (AppConstants.selectedPosition == position) {
                        pageViewHolder.pagesLayout.setBackgroundResource(R.drawable.bg_preview_img);
                    } else {
                        pageViewHolder.pagesLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                if (pageViewHolder.pageNumber != null) {
                    // Page numbers are 1-based.
                    pageViewHolder.pageNumber.setText(String.valueOf(position + 1));
                }
                // Listeners are rebuilt on every bind, each carrying the adapter, holder, page and
                // position captured at this moment.
                ClickInfo clickInfo = new ClickInfo();
                clickInfo.adapter = this;
                clickInfo.holder = pageViewHolder;
                clickInfo.template = projectObj;
                clickInfo.position = position;
                pageViewHolder.itemView.setOnClickListener(new ClickListenerWrapper(clickInfo));
                pageViewHolder.itemView.setOnLongClickListener(new LongPressHandler(this, pageViewHolder, projectObj, 0));
            }
        } else if (holder instanceof AddNewViewHolder) {
            AddNewViewHolder addNewViewHolder = (AddNewViewHolder) holder;
            // The add card has no template of its own, so it borrows the page size recorded by the
            // last page bind.
            float width = itemWidth;
            float height = itemHeight;
            MultiPageAdapter adapter = addNewViewHolder.adapter;
            addNewViewHolder.clickView.setupSize(adapter.activity, adapter.itemDimension);
            addNewViewHolder.addCard.setAspectRatio(width / height, width, height);
            if (addNewViewHolder.addImage != null) {
                addNewViewHolder.addImage.setImageResource(R.drawable.ic_add_new_page);
            }
            // The size counts every entry, including the add-card item. With a limit of 3, three
            // pages plus the add entry give 4 > 3, so the label shows.
            if (AppSettings.getInstance().isPurchaseAdFree() == false && items.size() > AppConstants.freePageLimit) {
                if (addNewViewHolder.proLabel != null) {
                    addNewViewHolder.proLabel.setVisibility(View.VISIBLE);
                }
            } else {
                if (addNewViewHolder.proLabel != null) {
                    addNewViewHolder.proLabel.setVisibility(View.GONE);
                }
            }
            if (addNewViewHolder.itemView != null) {
                addNewViewHolder.itemView.setOnClickListener(new ItemClickListener(7, this, addNewViewHolder));
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PageViewHolder) {
            PageViewHolder pageViewHolder = (PageViewHolder) holder;
            if (settings != null) {
                // Lets the image loader release frontCard once the holder leaves the screen,
                // before it is bound to another page.
                settings.clearImage(pageViewHolder.frontCard);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or a null jsonId counts as a page. The jsonId is unboxed only after the null
        // check.
        if (items.get(position) != null) {
            if (items.get(position).getJsonId() != null) {
                if (items.get(position).getJsonId() == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void onProgress(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. notifyItemRemoved lets
        // the RecyclerView shift the later cards instead of rebinding all of them.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onRange(int fromPosition, int toPosition) {
        // The item is moved by adjacent swaps, so the others keep their order. For example, moving
        // from 1 to 3 in [A,B,C,D,E] swaps (1,2) then (2,3), giving [A,C,D,B,E]. A target at the
        // last index is ignored entirely.
        if (fromPosition < items.size()) {
            if (toPosition < items.size() - 1) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(items, i, i - 1);
                    }
                }
                // Only the RecyclerView's move is signalled. The moved cards are not rebound here,
                // so their number labels and captured positions stay as they were last bound.
                notifyItemMoved(fromPosition, toPosition);
                if (itemChangeListener != null) {
                    AddPageDialogFragment hostFragment = itemChangeListener;
                    if (hostFragment.editor != null) {
                        // The editor's page ids get the same swap sequence so they stay in the
                        // adapter's order. This happens only when both indices fit that list.
                        ArrayList localPageIds = hostFragment.editor.pageIds;
                        if (localPageIds != null) {
                            if (localPageIds.size() > 0) {
                                if (fromPosition < localPageIds.size()) {
                                    if (toPosition < localPageIds.size()) {
                                        if (fromPosition < toPosition) {
                                            for (int i = fromPosition; i < toPosition; i++) {
                                                Collections.swap(localPageIds, i, i + 1);
                                            }
                                        } else {
                                            for (int i = fromPosition; i > toPosition; i--) {
                                                Collections.swap(localPageIds, i, i - 1);
                                            }
                                        }
                                        if (hostFragment.editor.currentRecord != null) {
                                            // The reordered id list is stored back into the
                                            // current record.
                                            hostFragment.editor.currentRecord.setJsonListObjArrayList(localPageIds);
                                        }
                                        // The cache is swapped the same way, entry by entry. The
                                        // get and set pairs act as a swap, so onBindViewHolder
                                        // still finds each page's bitmap at the page's new index.
                                        ArrayList<Bitmap> bitmaps = BitmapCache.instance.bitmaps;
                                        if (bitmaps != null) {
                                            if (bitmaps.size() > 0) {
                                                if (fromPosition < bitmaps.size()) {
                                                    if (toPosition < bitmaps.size()) {
                                                        if (fromPosition < toPosition) {
                                                            for (int i = fromPosition; i < toPosition; i++) {
                                                                Bitmap currentBitmap = bitmaps.get(i);
                                                                Bitmap nextBitmap = bitmaps.get(i + 1);
                                                                bitmaps.set(i + 1, currentBitmap);
                                                                bitmaps.set(i, nextBitmap);
                                                            }
                                                        } else {
                                                            for (int i = fromPosition; i > toPosition; i--) {
                                                                Bitmap currentBitmap = bitmaps.get(i);
                                                                Bitmap previousBitmap = bitmaps.get(i - 1);
                                                                bitmaps.set(i - 1, currentBitmap);
                                                                bitmaps.set(i, previousBitmap);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The pager's fragment list is reordered with the same
                                        // swaps, and its move is signalled only when both indices
                                        // fit.
                                        FragmentListAdapter pagerAdapter = hostFragment.editor.pageAdapter;
                                        if (pagerAdapter != null) {
                                            ArrayList localFragments = pagerAdapter.fragments;
                                            if (localFragments != null) {
                                                if (fromPosition < localFragments.size()) {
                                                    if (toPosition < localFragments.size()) {
                                                        if (fromPosition < toPosition) {
                                                            for (int i = fromPosition; i < toPosition; i++) {
                                                                Collections.swap(localFragments, i, i + 1);
                                                            }
                                                        } else {
                                                            for (int i = fromPosition; i > toPosition; i--) {
                                                                Collections.swap(localFragments, i, i - 1);
                                                            }
                                                        }
                                                        pagerAdapter.notifyItemMoved(fromPosition, toPosition);
                                                    }
                                                }
                                            }
                                            // Runs whenever the pager adapter exists, even if the
                                            // indices did not fit, and rebinds every page.
                                            pagerAdapter.notifyDataSetChanged();
                                            // Keeps as many offscreen pages as there are
                                            // fragments.
                                            hostFragment.editor.pagePager.setOffscreenPageLimit(pagerAdapter.fragments.size());
                                            // Posted to the pager's queue, so it runs after the
                                            // data changes above have been handed to the pager.
                                            hostFragment.editor.pagePager.post(new PageSwitchRunnable(hostFragment.editor, toPosition, 0));
                                        }
                                    }
                                }
                            }
                        }
                        // Set whenever the editor exists, even when the editor's lists were too
                        // short to be reordered.
                        hostFragment.selectedIndex = toPosition;
                    }
                }
                // The global selection follows the moved page, so the highlight frame appears at
                // its new slot the next time cards are bound.
                AppConstants.selectedPosition = toPosition;
            }
        }
    }
}
