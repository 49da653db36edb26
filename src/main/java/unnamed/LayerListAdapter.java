/*
 * Shows a list of stickers as layer rows in a RecyclerView and keeps that list in step with the
 * editor's canvas. Each bound row gets a text or image preview, lock, visibility and delete icons,
 * a highlight for the selected sticker and click and long-click listeners. onRange reorders the
 * list by adjacent swaps, records each move in the editor fragment's pageStack and swaps the
 * matching stickers on the canvas. onStart then copies the recorded moves into the fragment's
 * jsonBuilder and writes each canvas sticker's layer back into the template JSON. onProgress
 * removes a row; the static tooltipTarget and the showTooltip flag pick which control, if any, the
 * first row highlights.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Collections;

public final class LayerListAdapter extends RecyclerView.Adapter implements ProgressCallback {
    /**
     * Raw list of Sticker objects; the constructor stores the caller's list itself, so removals
     * and swaps made here show up in the caller's list too.
     */
    public final ArrayList stickers;
    public final ImageLoader imageLoader;
    public boolean showTooltip = false;
    public final Activity activity;
    /**
     * Static, so one value is shared by every adapter instance; 1 to 4 pick the delete,
     * visibility, lock or drag control for the tooltip, and any other value shows none.
     */
    public static int tooltipTarget = 1;
    public ExitDialogListener dragHelper;
    /**
     * When null, reorders and onStart only touch this adapter's list and record nothing in the
     * editor.
     */
    public QrFileConsumer editor;

    public LayerListAdapter(ImageLoader imageLoader, Activity activity, ArrayList stickers) {
        this.stickers = stickers;
        this.activity = activity;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onStart() {
        QrFileConsumer qrFileConsumer = this.editor;
        if (qrFileConsumer != null) {
            float zoomScale = MenuEditorFragment.zoomScale;
            MenuEditorFragment menuEditorFragment = qrFileConsumer.fragment;
            // With no recorded moves there is nothing to copy into jsonBuilder, so the JSON sync
            // and applySampleImage are skipped.
            if (menuEditorFragment.pageStack.size() > 0) {
                // The from position comes from the first recorded move and the to position from
                // the entry CrashReporter.getFromEnd(1, ...) returns; the whole stack is then stored as the
                // layer position list.
                menuEditorFragment.jsonBuilder.setFromPosition(((JsonBuilder) menuEditorFragment.pageStack.get(0)).getFromPosition());
                menuEditorFragment.jsonBuilder.setToPosition(((JsonBuilder) CrashReporter.getFromEnd(1, menuEditorFragment.pageStack)).getToPosition());
                menuEditorFragment.jsonBuilder.setLayerPositionList(menuEditorFragment.pageStack);
                if (menuEditorFragment.hasEditorFragment()) {
                    EditorFragment editorFragment = (EditorFragment) menuEditorFragment.getCurrentFragment();
                    // Copy each sticker's layer index into the matching entry of the template JSON
                    try {
                        MenuTemplate menuTemplate = editorFragment.templateJson;
                        if (menuTemplate != null) {
                            MM_StickerView stickerView = editorFragment.stickerView2;
                            if (stickerView != null) {
                                ArrayList<Sticker> allStickers = stickerView.getAllSticker();
                                if (allStickers != null) {
                                    if (menuTemplate.getStickerJson() != null && editorFragment.templateJson.getStickerJson().size() > 0) {
                                        // For each canvas sticker, the inner loop looks for the
                                        // first JSON entry whose id equals the sticker's id and
                                        // copies the sticker's layer into it; break stops at that
                                        // first match, so a repeated id updates only its first
                                        // entry, and entries with no matching sticker keep their
                                        // old index.
                                        for (int i = 0; i < editorFragment.stickerView2.getAllSticker().size(); i++) {
                                            if (editorFragment.stickerView2.getAllSticker().get(i) != null) {
                                                for (int i2 = 0; i2 < editorFragment.templateJson.getStickerJson().size(); i2++) {
                                                    if (editorFragment.templateJson.getStickerJson().get(i2) != null && editorFragment.templateJson.getStickerJson().get(i2).getId() != null && editorFragment.stickerView2.getAllSticker().get(i) != null && editorFragment.templateJson.getStickerJson().get(i2).getId().intValue() == editorFragment.stickerView2.getAllSticker().get(i).id) {
                                                        editorFragment.templateJson.getStickerJson().get(i2).setStickerIndex(editorFragment.stickerView2.getAllSticker().get(i).layer);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Same id match as above, applied to the text entries of the
                                    // template.
                                    if (editorFragment.templateJson.getTextJson() != null && editorFragment.templateJson.getTextJson().size() > 0) {
                                        for (int i3 = 0; i3 < editorFragment.stickerView2.getAllSticker().size(); i3++) {
                                            if (editorFragment.stickerView2.getAllSticker().get(i3) != null) {
                                                for (int i4 = 0; i4 < editorFragment.templateJson.getTextJson().size(); i4++) {
                                                    if (editorFragment.templateJson.getTextJson().get(i4) != null && editorFragment.templateJson.getTextJson().get(i4).getId() != null && editorFragment.stickerView2.getAllSticker().get(i3) != null && editorFragment.templateJson.getTextJson().get(i4).getId().intValue() == editorFragment.stickerView2.getAllSticker().get(i3).id) {
                                                        editorFragment.templateJson.getTextJson().get(i4).setStickerIndex(editorFragment.stickerView2.getAllSticker().get(i3).layer);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Same id match again, applied to the SVG sticker entries.
                                    if (editorFragment.templateJson.getSvgStickerJson() != null && editorFragment.templateJson.getSvgStickerJson().size() > 0) {
                                        for (int i5 = 0; i5 < editorFragment.stickerView2.getAllSticker().size(); i5++) {
                                            if (editorFragment.stickerView2.getAllSticker().get(i5) != null) {
                                                for (int i6 = 0; i6 < editorFragment.templateJson.getSvgStickerJson().size(); i6++) {
                                                    if (editorFragment.templateJson.getSvgStickerJson().get(i6) != null && editorFragment.templateJson.getSvgStickerJson().get(i6).getId() != null && editorFragment.stickerView2.getAllSticker().get(i5) != null && editorFragment.templateJson.getSvgStickerJson().get(i6).getId().intValue() == editorFragment.stickerView2.getAllSticker().get(i5).id) {
                                                        editorFragment.templateJson.getSvgStickerJson().get(i6).setStickerIndex(editorFragment.stickerView2.getAllSticker().get(i5).layer);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the sync is reported with the template's text, or "null",
                        // so the log shows the JSON state at the time of the error.
                        MenuTemplate template = editorFragment.templateJson;
                        String str = UiUtils.concat2("Title : Error Comes in updateIndexInMasterJson\nmasterJson : ", template != null ? template.toString() : "null");
                        if (FirebaseCrashlytics.getInstance() != null) {
                            CrashReporter.recordError(str, FirebaseCrashlytics.getInstance());
                        }
                    }
                    ((EditorFragment) menuEditorFragment.getCurrentFragment()).applySampleImage();
                }
            }
        }
    }

    @Override
    public final void onProgress(int position) {
        // ArrayList.remove shifts later rows up by one; a position outside the list throws
        // IndexOutOfBoundsException before the RecyclerView is notified.
        this.stickers.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public final void onRange(int fromPosition, int toPosition) {
        // Negative positions are ignored, leaving the list, the canvas and pageStack unchanged.
        if (toPosition < 0 || fromPosition < 0) {
            return;
        }
        // Adjacent swaps move one item and shift the rest by one place; for example from 1 to 3
        // swaps (1,2) then (2,3), so the item at 1 ends at 3 and the items at 2 and 3 move up to 1
        // and 2. Equal positions make no swap but still notify and record a move.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.stickers, i, i + 1);
            }
        } else {
            for (int i2 = fromPosition; i2 > toPosition; i2--) {
                Collections.swap(this.stickers, i2, i2 - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        QrFileConsumer editor = this.editor;
        if (editor != null) {
            MenuEditorFragment menuEditorFragment = editor.fragment;
            // List positions are mirrored against the count of pageBitmaps before they reach the
            // canvas and pageStack; with 5 bitmaps, a move from 1 to 3 is recorded and applied as
            // 3 to 1.
            int size = (menuEditorFragment.pageBitmaps.size() - 1) - fromPosition;
            int size2 = (menuEditorFragment.pageBitmaps.size() - 1) - toPosition;
            float zoomScale = MenuEditorFragment.zoomScale;
            menuEditorFragment.pageStack.add(new JsonBuilder(Integer.valueOf(size), Integer.valueOf(size2)));
            if (menuEditorFragment.hasEditorFragment()) {
                ((EditorFragment) menuEditorFragment.getCurrentFragment()).stickerView2.swapStickers(size, size2);
            }
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.stickers;
        // A null list reports zero rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final LayerRowViewHolder holder = (LayerRowViewHolder) viewHolder;
        Sticker sticker = (Sticker) this.stickers.get(position);
        // A null entry returns before any view or listener is set, so the recycled row keeps
        // whatever the previous binding left in it.
        if (sticker == null) {
            return;
        }
        ImageView imageView = holder.stickerView;
        TextView textView = holder.textStickerView;
        try {
            // TextSticker rows show the text view; the other types show the image view, with
            // DrawableSticker and DrawableLayer drawn directly and StickerDrawable loaded from its
            // url.
            if (sticker instanceof TextSticker) {
                if (textView != null && imageView != null) {
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    String str = ((TextSticker) sticker).text;
                    Typeface typeface = ((TextSticker) sticker).typeface;
                    // A null or empty text leaves the view's previous text in place; non-empty
                    // text is shown trimmed.
                    if (str != null && !str.isEmpty()) {
                        textView.setText(str.trim());
                    }
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                }
            } else if (!(sticker instanceof DrawableSticker) && !(sticker instanceof DrawableLayer)) {
                if ((sticker instanceof StickerDrawable) && textView != null && imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    String stickerUrl = sticker.url;
                    // Loads asynchronously by url through the shared imageLoader; the
                    // BoundViewHolderTask receives the result for this holder and sticker.
                    holder.owner.imageLoader.loadImage(stickerUrl, new BoundViewHolderTask(3,holder,sticker), new NoOpResourceTarget(1), LoadPriority.IMMEDIATE);
                }
            } else if (textView != null && imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                Drawable drawable = sticker.getDrawable();
                // A new drawable from the constant state, mutated, takes alpha and a tint without
                // changing the sticker's own drawable; with no constant state the original
                // drawable is shown untinted.
                Drawable mutate = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : null;
                if (mutate != null) {
                    mutate.setAlpha(255);
                    int i = sticker.color;
                    // A color of -2 clears any filter; any other value multiplies the preview by
                    // that color.
                    if (i != -2) {
                        mutate.setColorFilter(new PorterDuffColorFilter(i, PorterDuff.Mode.MULTIPLY));
                    } else {
                        mutate.clearColorFilter();
                    }
                }
                if (mutate == null) {
                    mutate = sticker.getDrawable();
                }
                imageView.setImageDrawable(mutate);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Only a visible sticker whose id matches AppState.selectedStickerId gets the selected
        // background; a hidden selected sticker looks like any other row.
        if (AppState.selectedStickerId == sticker.id && sticker.isVisible) {
            holder.itemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
        } else {
            holder.itemLayout.setBackgroundResource(R.color.color_50per_black);
        }
        holder.layerThumb.setOnTouchListener(new TouchListener(holder,3));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this,holder,0));
        imageView.setOnLongClickListener(new LayerRowLongClickListener(holder,0));
        textView.setOnLongClickListener(new LayerRowLongClickListener(holder,1));
        int lockIcon = sticker.isLock ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock;
        ImageView lockButton = holder.lockButton;
        lockButton.setImageResource(lockIcon);
        int visibilityIcon = sticker.isVisible ? R.drawable.ic_editor_eye_show : R.drawable.ic_editor_eye_hide;
        ImageView visibleButton = holder.visibleButton;
        visibleButton.setImageResource(visibilityIcon);
        // Locked or hidden stickers get the disabled delete icon.
        if (sticker.isLock || !sticker.isVisible) {
            holder.deleteButton.setImageResource(R.drawable.ic_editor_delete_disable);
        } else {
            holder.deleteButton.setImageResource(R.drawable.ic_editor_delete);
        }
        // Hidden stickers get the disabled text color when the activity is alive; otherwise -1
        // sets opaque white.
        if (!sticker.isVisible && AppUtils.isContextAlive(this.activity) && this.activity.getResources() != null) {
            UiUtils.setTextColorRes(this.activity,R.color.color_layer_Text_disable, textView);
        } else {
            textView.setTextColor(-1);
        }
        // The last argument picks each listener's action; the row and delete listeners take the
        // holder before the sticker.
        lockButton.setOnClickListener(new LayerItemClickListener(this,sticker,holder,1));
        visibleButton.setOnClickListener(new LayerItemClickListener(this,sticker,holder,2));
        imageView.setOnClickListener(new LayerItemClickListener(this,sticker,holder,3));
        textView.setOnClickListener(new LayerItemClickListener(this,sticker,holder,4));
        holder.itemView.setOnClickListener(new LayerItemClickListener(this,holder,sticker,5));
        holder.deleteButton.setOnClickListener(new LayerItemClickListener(this,holder,sticker,0));
        // Only the row at binding position 0 shows a tooltip, and clearButtonBackgrounds first
        // removes any guide background left from an earlier target.
        if (showTooltip && holder.getBindingAdapterPosition() == 0 && AppUtils.isContextAlive(this.activity)) {
            holder.clearButtonBackgrounds();
            ImageView anchor = null;
            switch (tooltipTarget) {
                case 1:
                    anchor = holder.deleteButton;
                    anchor.setBackgroundResource(R.drawable.bg_layer_guide);
                    holder.showTooltip(anchor, activity.getString(R.string.layer_delete_tooltip));
                    break;
                case 2:
                    anchor = holder.visibleButton;
                    anchor.setBackgroundResource(R.drawable.bg_layer_guide);
                    holder.showTooltip(anchor, activity.getString(R.string.layer_hide_show_tooltip));
                    break;
                case 3:
                    anchor = holder.lockButton;
                    anchor.setBackgroundResource(R.drawable.bg_layer_guide);
                    holder.showTooltip(anchor, activity.getString(R.string.layer_lock_tooltip));
                    break;
                case 4:
                    anchor = holder.layerThumb;
                    anchor.setBackgroundResource(R.drawable.bg_layer_guide);
                    holder.showTooltip(anchor, activity.getString(R.string.layer_drag_tooltip));
                    break;
            }
        }
        // A recycled row can still carry the guide background from when tooltips were on, so it is
        // cleared on every bind while showTooltip is false.
        if (!showTooltip) {
            holder.clearButtonBackgrounds();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row holder keeps a reference to this adapter, which it reaches as owner to use the
        // imageLoader.
        return new LayerRowViewHolder(this, UiUtils.inflateViewAttached(parent, R.layout.mm_card_layer_list_new, parent, false));
    }
}
