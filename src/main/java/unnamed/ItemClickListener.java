/*
 * Handles clicks from list rows, dialog buttons and a tooltip across the menu editor, choosing one
 * handler by the integer type given at construction. The host is the adapter, dialog, fragment or
 * runnable that owns the clicked view, and item is the view holder, dialog, animation or balloon
 * tied to it. Each case casts both to the types it expects, so the type, host and item built
 * together must match. Most list cases follow one path: read the tapped row's layout position,
 * reset the old row's border, send the row's value to an editor or listener, store the new
 * position and view, then rebind every row. The other cases pass a row position to a callback,
 * scroll a size list, or build and show a custom-size dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.optimumbrew.obtooltip.obballoontooltip.Balloon;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener shared by several adapters and dialogs; {@code type} selects the behaviour.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set once by the creator and never changed. Values with no case below, such as 17, 19 and 20,
     * reach the default branch and do nothing.
     */
    public final int type;
    /**
     * Owner of the clicked view. Its runtime class is fixed by type: StickerAdapter for 0,
     * RatioSizeDialog for 5 and SettingFragment for 13, for example. A wrong pairing fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object host;
    /**
     * Companion object for the case: a view holder in most cases, the RotateAnimation for 5, the
     * Dialog for 13 and the Balloon for 21. Cases 12 and 13 are the only ones that test it for
     * null.
     */
    public final Object item;

    /**
     * Stores the three values without checking them, so a mismatch between type and the objects
     * passed surfaces only at click time.
     */
    public ItemClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.host = obj;
        this.item = obj2;
    }

    /**
     * The view argument is the view that was tapped. The selection cases use it to find the row's
     * layout position and store it as the adapter's last clicked view. Every case returns on its
     * own, so no case falls into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Template row: forwards the holder's binding position and the matching list item
                // to the TemplateListFragment. Nothing happens when the adapter has no fragment
                // set.
                StickerAdapter fileIconHolder = (StickerAdapter) this.host;
                if (((TemplateListFragment) fileIconHolder.imageLoader) != null) {
                    CardViewHolder cardViewHolder = (CardViewHolder) this.item;
                    // -1 is RecyclerView.NO_POSITION, which is reported while the holder is
                    // unbound or being removed. Going ahead would index the list with -1. The
                    // callback gets the binding position, but the list is read with
                    // getAdapterPosition; the two agree unless the adapter sits inside a
                    // ConcatAdapter.
                    if (cardViewHolder.getBindingAdapterPosition() != -1) {
                        ((TemplateListFragment) fileIconHolder.imageLoader).onItemClick(cardViewHolder.getBindingAdapterPosition(), fileIconHolder.items.get(cardViewHolder.getAdapterPosition()));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Background colour swatch. Example: selectedIndex is 2 and row 5 is tapped. The
                // holder at 2, if on screen, gets the white border. The editor's onCloseEditor
                // runs and dispatchAction receives items[5]. selectedIndex becomes 5, and the
                // tapped view is stored as owner.
                BackgroundOptionsAdapter backgroundOptionsAdapter = (BackgroundOptionsAdapter) this.host;
                // The row index comes from the tapped view's layout position rather than from
                // item, and it indexes items directly.
                int childLayoutPosition = ((RecyclerView) backgroundOptionsAdapter.attachedView).getChildLayoutPosition(view);
                // findViewHolderForAdapterPosition returns null when the previously selected row
                // is off screen or not laid out, which is why only a non-null holder has its
                // border reset.
                ColorViewHolder backgroundColorHolder2 = (ColorViewHolder) ((RecyclerView) backgroundOptionsAdapter.attachedView).findViewHolderForAdapterPosition(backgroundOptionsAdapter.selectedIndex);
                if (backgroundColorHolder2 != null) {
                    backgroundColorHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                ColorViewHolder backgroundColorHolder = (ColorViewHolder) this.item;
                // owner holds the previously tapped view. The two branches differ only in the
                // border drawn on the tapped holder: the selected border when a view was already
                // stored, and the white one on the first tap. Both then store the tapped view.
                if (((View) backgroundOptionsAdapter.owner) != null) {
                    MenuEditorFragment editorFragment = (MenuEditorFragment) backgroundOptionsAdapter.extra;
                    // The editor is closed before the value is dispatched. When extra is null no
                    // value is sent, but the selection still moves to the tapped row.
                    if (editorFragment != null) {
                        editorFragment.onCloseEditor();
                        ((MenuEditorFragment) backgroundOptionsAdapter.extra).dispatchAction(((Integer) backgroundOptionsAdapter.items.get(childLayoutPosition)).intValue());
                    }
                    backgroundOptionsAdapter.selectedIndex = childLayoutPosition;
                    backgroundColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    backgroundOptionsAdapter.owner = view;
                } else {
                    MenuEditorFragment editorFragment2 = (MenuEditorFragment) backgroundOptionsAdapter.extra;
                    if (editorFragment2 != null) {
                        editorFragment2.onCloseEditor();
                        ((MenuEditorFragment) backgroundOptionsAdapter.extra).dispatchAction(((Integer) backgroundOptionsAdapter.items.get(childLayoutPosition)).intValue());
                    }
                    backgroundOptionsAdapter.selectedIndex = childLayoutPosition;
                    backgroundColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    backgroundOptionsAdapter.owner = view;
                }
                // The full rebind runs after selectedIndex is updated, so the bind pass sees the
                // new position for every row.
                backgroundOptionsAdapter.notifyDataSetChanged();
                return;
            case 2:
                // Preset size row: scrolls the RatioSizeDialog's size list to the tapped position.
                // Every link has to be present: the dialog, a bound position, the layout manager
                // and the list. Otherwise the tap is ignored.
                MixedItemAdapter myDesignAdapter = (MixedItemAdapter) this.host;
                if (((RatioSizeDialog) myDesignAdapter.selectedValue) != null) {
                    RatioViewHolder presetSizeHolder = (RatioViewHolder) this.item;
                    if (presetSizeHolder.getBindingAdapterPosition() != -1) {
                        int presetPosition = presetSizeHolder.getBindingAdapterPosition();
                        RatioSizeDialog menuDialogHost = (RatioSizeDialog) myDesignAdapter.selectedValue;
                        LinearLayoutManager linearLayoutManager = menuDialogHost.layoutManager;
                        if (linearLayoutManager != null && presetPosition >= 0) {
                            RecyclerView sizeListView = menuDialogHost.sizeListView;
                            if (sizeListView != null) {
                                menuDialogHost.smoothScrollToPosition(linearLayoutManager, sizeListView, presetPosition);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Custom size row: on a tap it can adjust padding and scroll, and the first time
                // it also builds and shows a dialog for entering width and height.
                MixedItemAdapter myDesignAdapter2 = (MixedItemAdapter) this.host;
                if (((RatioSizeDialog) myDesignAdapter2.selectedValue) != null) {
                    CreateSizeViewHolder customSizeHolder = (CreateSizeViewHolder) this.item;
                    if (customSizeHolder.getBindingAdapterPosition() != -1) {
                        int customPosition = customSizeHolder.getBindingAdapterPosition();
                        RatioSizeDialog menuDialogHost2 = (RatioSizeDialog) myDesignAdapter2.selectedValue;
                        // On a landscape tablet the size list gets 65 dp of right padding,
                        // converted with the system display metrics. Unit 1 is
                        // TypedValue.COMPLEX_UNIT_DIP, so at density 2.0 this is 130 px. The
                        // padding is applied whether or not the dialog opens.
                        if (AppUtils.isContextAlive(menuDialogHost2.context) && AppUtils.isTablet(menuDialogHost2.context) && AppUtils.isLandscape(menuDialogHost2.context)) {
                            RecyclerView sizeListView2 = menuDialogHost2.sizeListView;
                            if (sizeListView2 != null) {
                                sizeListView2.setPadding(0, 0, (int) TypedValue.applyDimension(1, 65.0f, Resources.getSystem().getDisplayMetrics()), 0);
                            }
                        }
                        // sizeChanged is set to true only after the dialog is shown, so later taps
                        // skip the dialog until other code clears the flag.
                        if (!menuDialogHost2.sizeChanged) {
                            LinearLayoutManager linearLayoutManager2 = menuDialogHost2.layoutManager;
                            // Only positions 1 and 27 cause a scroll before the dialog opens. Any
                            // other custom-size position opens the dialog without moving the list.
                            if (linearLayoutManager2 != null && (customPosition == 1 || customPosition == 27)) {
                                menuDialogHost2.smoothScrollToPosition(linearLayoutManager2, menuDialogHost2.sizeListView, customPosition);
                            }
                            // Any failure while inflating, wiring or showing the dialog is printed
                            // and swallowed. The tap then shows no dialog, and sizeChanged stays
                            // false if the failure came before show.
                            try {
                                View inflate = LayoutInflater.from(menuDialogHost2.context).inflate(R.layout.mm_dialog_custome_size, null);
                                ImageView imageView = (ImageView) inflate.findViewById(R.id.btnCloseDialog);
                                // The views found here are stored on the dialog host, so its other
                                // methods and the text watchers act on this dialog's widgets. Each
                                // dialog built here replaces the previous references.
                                menuDialogHost2.paperSizeSpinner = (Spinner) inflate.findViewById(R.id.spinner_paper_size);
                                menuDialogHost2.widthInput = (EditText) inflate.findViewById(R.id.edit_text_width);
                                menuDialogHost2.heightInput = (EditText) inflate.findViewById(R.id.edit_text_height);
                                Button button = (Button) inflate.findViewById(R.id.btn_create);
                                menuDialogHost2.unitRadioGroup = (RadioGroup) inflate.findViewById(R.id.btn_radio_grp);
                                menuDialogHost2.fixedRatioRadio = (RadioButton) inflate.findViewById(R.id.btn_dpi_96);
                                menuDialogHost2.customRatioRadio = (RadioButton) inflate.findViewById(R.id.btn_dpi_300);
                                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.btn_select_unit);
                                menuDialogHost2.unitLabel = (TextView) inflate.findViewById(R.id.txt_selected_unit);
                                menuDialogHost2.ratioNoteView = (TextView) inflate.findViewById(R.id.txt_note);
                                menuDialogHost2.proBadgeView = (ImageView) inflate.findViewById(R.id.proLabel);
                                // unitMode and previousUnitMode both start at the pixel entry,
                                // which matches the px label written just below.
                                menuDialogHost2.unitMode = R.id.txt_pixel;
                                menuDialogHost2.previousUnitMode = R.id.txt_pixel;
                                RadioButton radioButton = menuDialogHost2.fixedRatioRadio;
                                // The two ratio radio buttons start disabled, and only when both
                                // were found in the layout.
                                if (radioButton != null && menuDialogHost2.customRatioRadio != null) {
                                    radioButton.setEnabled(false);
                                    menuDialogHost2.customRatioRadio.setEnabled(false);
                                }
                                TextView textView = menuDialogHost2.ratioNoteView;
                                if (textView != null && menuDialogHost2.unitLabel != null) {
                                    textView.setText(menuDialogHost2.getString(R.string.ratio_dialog_note));
                                    menuDialogHost2.unitLabel.setText(menuDialogHost2.getString(R.string.px));
                                }
                                // The pro badge shows only while the ad-free purchase is absent.
                                if (!AppSettings.getInstance().isPurchaseAdFree()) {
                                    ImageView imageView2 = menuDialogHost2.proBadgeView;
                                    if (imageView2 != null) {
                                        imageView2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ImageView imageView3 = menuDialogHost2.proBadgeView;
                                    if (imageView3 != null) {
                                        imageView3.setVisibility(View.GONE);
                                    }
                                }
                                // Both helpers run before the text watchers are attached, so any
                                // text they put in the width and height fields does not trigger
                                // the watchers.
                                menuDialogHost2.populatePaperSizes();
                                menuDialogHost2.resetDefaultRatios();
                                // Both fields share the InputTextWatcher class, told apart by its
                                // second argument: 0 for width and 1 for height.
                                menuDialogHost2.widthInput.addTextChangedListener(new InputTextWatcher(menuDialogHost2, 0));
                                menuDialogHost2.heightInput.addTextChangedListener(new InputTextWatcher(menuDialogHost2, 1));
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(menuDialogHost2.context, android.R.style.Theme_Material_Light_Dialog_Alert);
                                alertDialogBuilder.setView(inflate);
                                AlertDialog create = alertDialogBuilder.create();
                                if (create.getWindow() != null) {
                                    // ColorDrawable(0) is fully transparent, so only the inflated
                                    // layout's own background shows around the content. The window
                                    // animation is set on the same attributes before the dialog is
                                    // shown.
                                    create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    create.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                }
                                // Outside touches do not close the dialog. The close image and the
                                // create button both use CustomSizeConfirmListener with the same
                                // position and dialog, mode 0 for close and mode 1 for create.
                                create.setCanceledOnTouchOutside(false);
                                imageView.setOnClickListener(new CustomSizeConfirmListener(menuDialogHost2, customPosition, create, 0));
                                // The dismiss listener also receives customPosition, and it runs
                                // however the dialog closes.
                                create.setOnDismissListener(new RecyclerDismissListener(menuDialogHost2, customPosition));
                                // Taps on the unit selector row go to PopupClickListener with mode
                                // 0 on the same host.
                                linearLayout.setOnClickListener(new PopupClickListener(menuDialogHost2, 0));
                                button.setOnClickListener(new CustomSizeConfirmListener(menuDialogHost2, customPosition, create, 1));
                                // The dialog is shown only while the activity is alive. Otherwise
                                // the built dialog is dropped, and sizeChanged stays false so a
                                // later tap can try again.
                                if (AppUtils.isContextAlive(menuDialogHost2.getActivity())) {
                                    create.show();
                                    menuDialogHost2.sizeChanged = true;
                                    // On tablets the width is set after show. f starts at 0.9, but
                                    // the inner tablet check replaces it with 0.3 in landscape or
                                    // 0.5 in portrait. For example, a 2560 px wide landscape
                                    // screen gives 768 px. This needs display, displayMetrics and
                                    // windowLayoutParams to be set on the host already.
                                    if (AppUtils.isTablet(menuDialogHost2.getActivity())) {
                                        Window window = create.getWindow();
                                        if (menuDialogHost2.display != null) {
                                            DisplayMetrics displayMetrics = menuDialogHost2.displayMetrics;
                                            WindowManager.LayoutParams layoutParams = menuDialogHost2.windowLayoutParams;
                                            if (displayMetrics != null && layoutParams != null && window != null) {
                                                try {
                                                    if (window.getAttributes() != null) {
                                                        float f = 0.9f;
                                                        menuDialogHost2.display.getMetrics(displayMetrics);
                                                        // copyFrom first brings in the window's current
                                                        // attributes, including the animation set above, so
                                                        // that setAttributes changes only the width.
                                                        layoutParams.copyFrom(window.getAttributes());
                                                        if (AppUtils.isTablet(menuDialogHost2.getActivity())) {
                                                            f = AppUtils.isLandscape(menuDialogHost2.getActivity()) ? 0.3f : 0.5f;
                                                        }
                                                        layoutParams.width = (int) (displayMetrics.widthPixels * f);
                                                        window.setAttributes(layoutParams);
                                                        return;
                                                    }
                                                    return;
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                    return;
                                                }
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // Default size row: only adapter position 0 triggers a scroll of the size list,
                // and any other position is ignored. The position comes from getAdapterPosition
                // rather than the binding position used by cases 2 and 3.
                MixedItemAdapter myDesignAdapter3 = (MixedItemAdapter) this.host;
                if (((RatioSizeDialog) myDesignAdapter3.selectedValue) != null) {
                    QrCreateViewHolder defaultSizeHolder = (QrCreateViewHolder) this.item;
                    if (defaultSizeHolder.getAdapterPosition() != -1) {
                        int adapterPosition = defaultSizeHolder.getAdapterPosition();
                        RatioSizeDialog menuDialogHost3 = (RatioSizeDialog) myDesignAdapter3.selectedValue;
                        LinearLayoutManager linearLayoutManager3 = menuDialogHost3.layoutManager;
                        if (linearLayoutManager3 != null && adapterPosition == 0) {
                            menuDialogHost3.smoothScrollToPosition(linearLayoutManager3, menuDialogHost3.sizeListView, adapterPosition);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Size change button on the RatioSizeDialog host. The size update is posted to
                // cardView's queue, so it runs later on the UI thread rather than inside this
                // click.
                RatioSizeDialog menuDialogHost4 = (RatioSizeDialog) this.host;
                float widthValue = menuDialogHost4.widthValue;
                // The update is posted only when both stored dimensions are positive, so a zero
                // width or height skips it. The runnable receives height first, then width.
                if (widthValue > 0.0f) {
                    float heightValue = menuDialogHost4.heightValue;
                    if (heightValue > 0.0f) {
                        menuDialogHost4.cardView.post(new SizeUpdateRunnable(menuDialogHost4, heightValue, widthValue));
                    }
                }
                // The rotation animation passed as item starts on every tap, including when no
                // update was posted.
                menuDialogHost4.changeSizeButton.startAnimation((RotateAnimation) this.item);
                return;
            case 6:
                // Colour picker row, with the same selection steps as case 1. The value goes to
                // listener.onPositionSelected without a null check, and selectedView tracks the
                // last tapped view.
                ColorPickerAdapter colorAdapter = (ColorPickerAdapter) this.host;
                int childLayoutPosition2 = colorAdapter.recyclerView.getChildLayoutPosition(view);
                ColorViewHolder colorOptionHolder = (ColorViewHolder) colorAdapter.recyclerView.findViewHolderForAdapterPosition(colorAdapter.selectedIndex);
                if (colorOptionHolder != null) {
                    colorOptionHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                ColorViewHolder colorOptionHolder2 = (ColorViewHolder) this.item;
                // On the first tap selectedView is null, so the tapped holder gets the white
                // border. Later taps draw the selected border instead.
                if (((View) colorAdapter.selectedView) != null) {
                    colorAdapter.listener.onPositionSelected(((Integer) colorAdapter.items.get(childLayoutPosition2)).intValue());
                    colorAdapter.selectedIndex = childLayoutPosition2;
                    colorOptionHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    colorAdapter.selectedView = view;
                } else {
                    colorAdapter.listener.onPositionSelected(((Integer) colorAdapter.items.get(childLayoutPosition2)).intValue());
                    colorAdapter.selectedIndex = childLayoutPosition2;
                    colorOptionHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    colorAdapter.selectedView = view;
                }
                // The full rebind runs after selectedIndex is updated, so every row binds against
                // the new selection.
                colorAdapter.notifyDataSetChanged();
                return;
            case 7:
                // Add-page row: reports the binding position with an empty string as the data
                // argument, and only when a listener is set and the holder is bound.
                MultiPageAdapter multiPageAdapter = (MultiPageAdapter) this.host;
                if (multiPageAdapter.itemClickListener != null) {
                    AddNewViewHolder addPageViewHolder = (AddNewViewHolder) this.item;
                    if (addPageViewHolder.getBindingAdapterPosition() != -1) {
                        multiPageAdapter.itemClickListener.onItemClick(addPageViewHolder.getBindingAdapterPosition(), "");
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Saved file row: reports the binding position together with the file's absolute
                // path, passed through FileUtils.formatPath. The file itself is picked from items
                // with getAdapterPosition.
                MyArtAdapter shareAdapter = (MyArtAdapter) this.host;
                if (shareAdapter.itemListener != null) {
                    MyArtViewHolder shareFileHolder = (MyArtViewHolder) this.item;
                    if (shareFileHolder.getBindingAdapterPosition() != -1) {
                        shareAdapter.itemListener.onItemClick(shareFileHolder.getBindingAdapterPosition(), FileUtils.formatPath(((File) shareAdapter.items.get(shareFileHolder.getAdapterPosition())).getAbsolutePath()));
                        return;
                    }
                    return;
                }
                return;
            case 9:
                // Add-new row in the same adapter type: passes the holder's itemView and 0 to the
                // listener, without any position check.
                CallbackRouter2 overlayCallback = ((MyArtAdapter) this.host).itemListener;
                if (overlayCallback != null) {
                    overlayCallback.onItemClick(((MyArtAddNewViewHolder) this.item).itemView, 0);
                    return;
                }
                return;
            case 10:
                // Design card: reports the binding position with Boolean.TRUE to onItemChecked
                // when a listener is set and the holder is bound.
                MyDesignAdapter templateCheckAdapter = (MyDesignAdapter) this.host;
                if (templateCheckAdapter.clickListener != null) {
                    MyDesignCardHolder myDesignCardHolder = (MyDesignCardHolder) this.item;
                    if (myDesignCardHolder.getBindingAdapterPosition() != -1) {
                        templateCheckAdapter.clickListener.onItemChecked(myDesignCardHolder.getBindingAdapterPosition(), Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // QR list row: the holder must be bound, but its position is not passed on. Every
                // bound row therefore leads to the same onReset2 call.
                QrCodeListAdapter qrCodeListAdapter = (QrCodeListAdapter) this.host;
                if (qrCodeListAdapter.actionListener != null) {
                    ImageCardHolder createQrViewHolder = (ImageCardHolder) this.item;
                    if (createQrViewHolder.getAdapterPosition() != -1) {
                        ItemSelectionListener actionListener = qrCodeListAdapter.actionListener;
                        createQrViewHolder.getAdapterPosition();
                        actionListener.onReset2();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Template row: only a null holder is filtered out. The binding position is
                // forwarded as reported, together with Boolean.TRUE.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.item;
                if (viewHolder != null) {
                    ((TemplateAdapter) this.host).listener.onItemChecked(viewHolder.getBindingAdapterPosition(), Boolean.TRUE);
                    return;
                }
                return;
            case 13:
                // Settings action: runs fetchAccountDetails and then dismisses the dialog passed
                // as item.
                SettingFragment shareDialogFragment = (SettingFragment) this.host;
                // Exceptions from the fetch are printed and swallowed, so the dialog is still
                // dismissed when the fetch fails.
                try {
                    shareDialogFragment.fetchAccountDetails();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Dialog dialog = (Dialog) this.item;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 14:
                // Colour filter row, with the same steps as case 6. The border goes on the
                // holder's container, and the position is tracked in selectedPosition.
                ColorFilterAdapter colorFilterAdapter = (ColorFilterAdapter) this.host;
                int childLayoutPosition3 = colorFilterAdapter.recyclerView.getChildLayoutPosition(view);
                TemplateViewHolder templateViewHolder = (TemplateViewHolder) colorFilterAdapter.recyclerView.findViewHolderForAdapterPosition(colorFilterAdapter.selectedPosition);
                if (templateViewHolder != null) {
                    templateViewHolder.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                TemplateViewHolder templateViewHolder2 = (TemplateViewHolder) this.item;
                if (((View) colorFilterAdapter.selectedView) != null) {
                    colorFilterAdapter.callback.onPositionSelected(((Integer) colorFilterAdapter.items.get(childLayoutPosition3)).intValue());
                    colorFilterAdapter.selectedPosition = childLayoutPosition3;
                    templateViewHolder2.container.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    colorFilterAdapter.selectedView = view;
                } else {
                    colorFilterAdapter.callback.onPositionSelected(((Integer) colorFilterAdapter.items.get(childLayoutPosition3)).intValue());
                    colorFilterAdapter.selectedPosition = childLayoutPosition3;
                    templateViewHolder2.container.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    colorFilterAdapter.selectedView = view;
                }
                colorFilterAdapter.notifyDataSetChanged();
                return;
            case 15:
                // Text solid colour row. The editor is reached through source, a CallbackAdapter
                // whose target is the TextSolidColorFragment. In this case the adapter's host
                // field holds the last tapped view.
                OptionsAdapter optionsAdapter = (OptionsAdapter) this.host;
                int childLayoutPosition4 = ((RecyclerView) optionsAdapter.attachedView).getChildLayoutPosition(view);
                ColorItemHolder colorItemHolder2 = (ColorItemHolder) ((RecyclerView) optionsAdapter.attachedView).findViewHolderForAdapterPosition(optionsAdapter.selectedPosition);
                if (colorItemHolder2 != null) {
                    colorItemHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                ColorItemHolder colorItemHolder = (ColorItemHolder) this.item;
                // As in the other selection cases, the branches differ only in the border drawn on
                // the tapped holder. On the first tap, when host is null, the white border is
                // drawn.
                if (((View) optionsAdapter.host) != null) {
                    int intValue = ((Integer) optionsAdapter.items.get(childLayoutPosition4)).intValue();
                    TextSolidColorFragment textSolidColorFragment = (TextSolidColorFragment) ((CallbackAdapter) optionsAdapter.source).target;
                    MenuEditorFragment editorFragment3 = textSolidColorFragment.listener;
                    if (editorFragment3 != null) {
                        editorFragment3.applyColor(intValue);
                        // Here the colour is applied before onCloseEditor runs. Case 16 uses the
                        // opposite order.
                        textSolidColorFragment.listener.onCloseEditor();
                    }
                    optionsAdapter.selectedPosition = childLayoutPosition4;
                    colorItemHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    optionsAdapter.host = view;
                } else {
                    int intValue2 = ((Integer) optionsAdapter.items.get(childLayoutPosition4)).intValue();
                    TextSolidColorFragment colorListFragment22 = (TextSolidColorFragment) ((CallbackAdapter) optionsAdapter.source).target;
                    MenuEditorFragment editorFragment4 = colorListFragment22.listener;
                    if (editorFragment4 != null) {
                        editorFragment4.applyColor(intValue2);
                        colorListFragment22.listener.onCloseEditor();
                    }
                    optionsAdapter.selectedPosition = childLayoutPosition4;
                    colorItemHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    optionsAdapter.host = view;
                }
                optionsAdapter.notifyDataSetChanged();
                return;
            case 16:
                // Text colour row. The fragment is reached through selectedValue, a CallbackRouter
                // whose target is the TextEditorColorFragment.
                OptionsAdapter optionsAdapter2 = (OptionsAdapter) this.host;
                int childLayoutPosition5 = ((RecyclerView) optionsAdapter2.attachedView).getChildLayoutPosition(view);
                ColorItemHolderB textColorHolder2 = (ColorItemHolderB) ((RecyclerView) optionsAdapter2.attachedView).findViewHolderForAdapterPosition(optionsAdapter2.selectedPosition);
                if (textColorHolder2 != null) {
                    textColorHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                ColorItemHolderB textColorHolder = (ColorItemHolderB) this.item;
                if (((View) optionsAdapter2.host) != null) {
                    int intValue3 = ((Integer) optionsAdapter2.items.get(childLayoutPosition5)).intValue();
                    TextEditorColorFragment textEditorColorFragment = (TextEditorColorFragment) ((CallbackRouter) optionsAdapter2.selectedValue).target;
                    MenuEditorFragment editorFragment5 = textEditorColorFragment.colorAdapterListener;
                    // Here onCloseEditor runs first and the colour is applied after it, the
                    // reverse of case 15.
                    if (editorFragment5 != null) {
                        editorFragment5.onCloseEditor();
                        textEditorColorFragment.colorAdapterListener.applyColor(intValue3);
                    }
                    optionsAdapter2.selectedPosition = childLayoutPosition5;
                    textColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    optionsAdapter2.host = view;
                } else {
                    int intValue4 = ((Integer) optionsAdapter2.items.get(childLayoutPosition5)).intValue();
                    TextEditorColorFragment textColorFragment22 = (TextEditorColorFragment) ((CallbackRouter) optionsAdapter2.selectedValue).target;
                    MenuEditorFragment editorFragment6 = textColorFragment22.colorAdapterListener;
                    if (editorFragment6 != null) {
                        editorFragment6.onCloseEditor();
                        textColorFragment22.colorAdapterListener.applyColor(intValue4);
                    }
                    optionsAdapter2.selectedPosition = childLayoutPosition5;
                    textColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    optionsAdapter2.host = view;
                }
                optionsAdapter2.notifyDataSetChanged();
                return;
            case 18:
                // Shadow opacity row. The Integer stored at the tapped row is passed to
                // setShadowOpacity on the editor's current EditorFragment. If the editor is null,
                // only the selection changes.
                OptionsAdapter optionsAdapter4 = (OptionsAdapter) this.host;
                int childLayoutPosition7 = ((RecyclerView) optionsAdapter4.attachedView).getChildLayoutPosition(view);
                ColorItemHolderB colorItemHolderB2 = (ColorItemHolderB) ((RecyclerView) optionsAdapter4.attachedView).findViewHolderForAdapterPosition(optionsAdapter4.selectedPosition);
                if (colorItemHolderB2 != null) {
                    colorItemHolderB2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                ColorItemHolderB colorItemHolderB = (ColorItemHolderB) this.item;
                if (((View) optionsAdapter4.host) != null) {
                    int intValue7 = ((Integer) optionsAdapter4.items.get(childLayoutPosition7)).intValue();
                    ColorFragment colorFragment = (ColorFragment) ((CallbackAdapter) optionsAdapter4.source).target;
                    colorFragment.getClass();
                    Objects.toString(colorFragment.editor);
                    MenuEditorFragment editorFragment9 = colorFragment.editor;
                    if (editorFragment9 != null) {
                        editorFragment9.onCloseEditor();
                        // hasEditorFragment is checked before getCurrentFragment is cast, so with
                        // no fragment open the editor is only closed and no opacity is applied.
                        if (colorFragment.editor.hasEditorFragment()) {
                            ((EditorFragment) colorFragment.editor.getCurrentFragment()).setShadowOpacity(intValue7);
                        }
                    }
                    optionsAdapter4.selectedPosition = childLayoutPosition7;
                    colorItemHolderB.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    optionsAdapter4.host = view;
                } else {
                    int intValue8 = ((Integer) optionsAdapter4.items.get(childLayoutPosition7)).intValue();
                    ColorFragment colorFragment2 = (ColorFragment) ((CallbackAdapter) optionsAdapter4.source).target;
                    colorFragment2.getClass();
                    Objects.toString(colorFragment2.editor);
                    MenuEditorFragment editorFragment10 = colorFragment2.editor;
                    if (editorFragment10 != null) {
                        editorFragment10.onCloseEditor();
                        if (colorFragment2.editor.hasEditorFragment()) {
                            ((EditorFragment) colorFragment2.editor.getCurrentFragment()).setShadowOpacity(intValue8);
                        }
                    }
                    optionsAdapter4.selectedPosition = childLayoutPosition7;
                    colorItemHolderB.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    optionsAdapter4.host = view;
                }
                optionsAdapter4.notifyDataSetChanged();
                return;
            case 21:
                ((Balloon) this.item).h();
                // h is called on the balloon item first. The host is a TaskRunnable whose target
                // is the BalloonTooltipSettings that holds the callback.
                TooltipCallback tooltipCallback = ((BalloonTooltipSettings) ((TaskRunnable) this.host).target).listener;
                if (tooltipCallback == null) {
                    return;
                }
                tooltipCallback.getClass();
                return;
            case 22:
                // Thumbnail row. loaderConfig is the field used as the listener here, and it is
                // cast to ItemSelectionListener. The data argument is an empty string. Case 23
                // writes the same static AppConstants.selectedPosition, so both adapters share one
                // value.
                AspectRatioAdapter thumbnailAdapter = (AspectRatioAdapter) this.host;
                if (thumbnailAdapter.loaderConfig != null) {
                    SampleImageHolder thumbnailHolder = (SampleImageHolder) this.item;
                    if (thumbnailHolder.getBindingAdapterPosition() != -1) {
                        // The static AppConstants.selectedPosition is written before the callback
                        // runs, and all rows are rebound afterwards.
                        AppConstants.selectedPosition = thumbnailHolder.getBindingAdapterPosition();
                        ((ItemSelectionListener) thumbnailAdapter.loaderConfig).onItemClick(thumbnailHolder.getBindingAdapterPosition(), "");
                        thumbnailAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                // Aspect-ratio sample row, with the same steps as case 22. The activity field is
                // the listener, and the global position is written before the callback runs.
                AspectRatioSampleAdapter pageAdapter = (AspectRatioSampleAdapter) this.host;
                if (pageAdapter.activity != null) {
                    AspectRatioSampleViewHolder pageHolder = (AspectRatioSampleViewHolder) this.item;
                    if (pageHolder.getBindingAdapterPosition() != -1) {
                        AppConstants.selectedPosition = pageHolder.getBindingAdapterPosition();
                        ((ItemSelectionListener) pageAdapter.activity).onItemClick(pageHolder.getBindingAdapterPosition(), "");
                        pageAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                // Menu row: the tap is ignored when the binding position is negative. Otherwise
                // the full rebind runs even when no callback is set.
                int bindingAdapterPosition = ((IntentionViewHolder) this.item).getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0) {
                    MenuAdapter menuAdapter = (MenuAdapter) this.host;
                    // Two positions are used here: the callback's position argument is the binding
                    // position, and the string sent with it is read at the tapped view's layout
                    // position.
                    int childLayoutPosition9 = ((RecyclerView) menuAdapter.recyclerView).getChildLayoutPosition(view);
                    if (((CallbackRouter) menuAdapter.viewHolder) != null) {
                        menuAdapter.items.toString();
                        ((ArrayList) menuAdapter.hostView).toString();
                        ((ArrayList) menuAdapter.context).toString();
                        // The string comes from the list held in menuAdapter.context, not from
                        // items.
                        String selectedItem = (String) ((ArrayList) menuAdapter.context).get(childLayoutPosition9);
                        ((CallbackRouter) menuAdapter.viewHolder).onItemClick(bindingAdapterPosition, (String) ((ArrayList) menuAdapter.context).get(childLayoutPosition9));
                    }
                    menuAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 25:
                // Shadow colour row. The ShadowColorFragment is the target of the CallbackRouter2
                // held in source.
                OptionsAdapter optionsAdapter5 = (OptionsAdapter) this.host;
                int childLayoutPosition10 = ((RecyclerView) optionsAdapter5.attachedView).getChildLayoutPosition(view);
                StickerColorHolder stickerColorHolder2 = (StickerColorHolder) ((RecyclerView) optionsAdapter5.attachedView).findViewHolderForAdapterPosition(optionsAdapter5.selectedPosition);
                if (stickerColorHolder2 != null) {
                    stickerColorHolder2.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                }
                StickerColorHolder stickerColorHolder = (StickerColorHolder) this.item;
                if (((View) optionsAdapter5.host) != null) {
                    int intValue9 = ((Integer) optionsAdapter5.items.get(childLayoutPosition10)).intValue();
                    ShadowColorFragment shadowColorFragment = (ShadowColorFragment) ((CallbackRouter2) optionsAdapter5.source).target;
                    shadowColorFragment.getClass();
                    MenuEditorFragment editorFragment11 = shadowColorFragment.editor;
                    if (editorFragment11 != null) {
                        editorFragment11.onCloseEditor();
                        // The colour reaches applyShadowColor only when the current editor reports
                        // an open EditorFragment. Otherwise the editor is only closed.
                        if (shadowColorFragment.editor.hasEditorFragment()) {
                            ((EditorFragment) shadowColorFragment.editor.getCurrentFragment()).applyShadowColor(intValue9);
                        }
                    }
                    optionsAdapter5.selectedPosition = childLayoutPosition10;
                    stickerColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    optionsAdapter5.host = view;
                } else {
                    int intValue10 = ((Integer) optionsAdapter5.items.get(childLayoutPosition10)).intValue();
                    ShadowColorFragment shadowColorFragment2 = (ShadowColorFragment) ((CallbackRouter2) optionsAdapter5.source).target;
                    shadowColorFragment2.getClass();
                    MenuEditorFragment editorFragment12 = shadowColorFragment2.editor;
                    if (editorFragment12 != null) {
                        editorFragment12.onCloseEditor();
                        if (shadowColorFragment2.editor.hasEditorFragment()) {
                            ((EditorFragment) shadowColorFragment2.editor.getCurrentFragment()).applyShadowColor(intValue10);
                        }
                    }
                    optionsAdapter5.selectedPosition = childLayoutPosition10;
                    stickerColorHolder.borderView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    optionsAdapter5.host = view;
                }
                optionsAdapter5.notifyDataSetChanged();
                return;
            case 26:
                // Sticker colour row. When the editor exists, it is closed and the colour is shown
                // on the preview card. The colour is then stored in the static
                // BackgroundState.lastColor and passed to setStickerColor with false on the
                // current editor fragment.
                BackgroundOptionsAdapter backgroundOptionsAdapter2 = (BackgroundOptionsAdapter) this.host;
                int childLayoutPosition11 = ((RecyclerView) backgroundOptionsAdapter2.attachedView).getChildLayoutPosition(view);
                SvgColorViewHolder patternColorHolder = (SvgColorViewHolder) ((RecyclerView) backgroundOptionsAdapter2.attachedView).findViewHolderForAdapterPosition(backgroundOptionsAdapter2.selectedIndex);
                SvgColorViewHolder patternColorHolder2 = (SvgColorViewHolder) this.item;
                // The old row, when on screen, gets the white border. The checkmark calls here and
                // below act on the tapped holder, and every path hides it.
                if (patternColorHolder != null) {
                    patternColorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    patternColorHolder2.checkmark.setVisibility(View.GONE);
                }
                if (((View) backgroundOptionsAdapter2.owner) != null) {
                    int intValue11 = ((Integer) backgroundOptionsAdapter2.items.get(childLayoutPosition11)).intValue();
                    StickerColorFragment stickerColorFragment = ((StickerColorHost) backgroundOptionsAdapter2.extra).target;
                    MenuEditorFragment editorFragment13 = stickerColorFragment.editor;
                    if (editorFragment13 != null) {
                        editorFragment13.onCloseEditor();
                        CardView cardView = stickerColorFragment.colorPreviewCard;
                        if (cardView != null) {
                            cardView.setCardBackgroundColor(intValue11);
                        }
                        // BackgroundState.lastColor is static, so the chosen colour stays visible
                        // outside this adapter. It is written only when the editor exists.
                        BackgroundState.lastColor = intValue11;
                        MenuEditorFragment editorFragment14 = stickerColorFragment.editor;
                        // hasEditorFragment is checked before the cast, so with no open fragment
                        // only the preview card and lastColor change.
                        if (editorFragment14.hasEditorFragment()) {
                            ((EditorFragment) editorFragment14.getCurrentFragment()).setStickerColor(intValue11, false);
                        }
                    }
                    backgroundOptionsAdapter2.selectedIndex = childLayoutPosition11;
                    patternColorHolder2.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    patternColorHolder2.checkmark.setVisibility(View.GONE);
                    backgroundOptionsAdapter2.owner = view;
                } else {
                    int intValue12 = ((Integer) backgroundOptionsAdapter2.items.get(childLayoutPosition11)).intValue();
                    StickerColorFragment stickerColorFragment2 = ((StickerColorHost) backgroundOptionsAdapter2.extra).target;
                    MenuEditorFragment editorFragment15 = stickerColorFragment2.editor;
                    if (editorFragment15 != null) {
                        editorFragment15.onCloseEditor();
                        CardView cardView2 = stickerColorFragment2.colorPreviewCard;
                        if (cardView2 != null) {
                            cardView2.setCardBackgroundColor(intValue12);
                        }
                        BackgroundState.lastColor = intValue12;
                        MenuEditorFragment editorFragment16 = stickerColorFragment2.editor;
                        if (editorFragment16.hasEditorFragment()) {
                            ((EditorFragment) editorFragment16.getCurrentFragment()).setStickerColor(intValue12, false);
                        }
                    }
                    backgroundOptionsAdapter2.selectedIndex = childLayoutPosition11;
                    patternColorHolder2.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    patternColorHolder2.checkmark.setVisibility(View.GONE);
                    backgroundOptionsAdapter2.owner = view;
                }
                backgroundOptionsAdapter2.notifyDataSetChanged();
                return;
            default:
                // Other types do nothing; no caller builds them.
                return;
        }
    }
}
