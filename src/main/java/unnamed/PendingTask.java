/*
 * Runs one deferred UI step chosen by an integer kind, with target holding the object that step
 * needs and argument carrying a page, index, position or code. run switches on kind, casts target
 * to the type that kind expects and acts on it. Most kinds trim the last entry of a paged list,
 * tell its RecyclerView adapter and request the next page. The others fire font or action
 * callbacks, update a size dialog, or scroll a ruler or recycler view. A target that does not
 * match its kind fails with ClassCastException, which only the try blocks catch.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask implements Runnable {
    /**
     * Selects the branch in run: 0 through 25 each have a case, and any other value, including the
     * 26 set by the position constructor, reaches the default scroll.
     */
    public final int kind;
    /**
     * Typed Object because each kind casts it differently; for kind 1 it is a new list copied from
     * the caller's callbacks.
     */
    public final Object target;
    /**
     * Meaning depends on kind: a failure code for 0, a primary/secondary switch for 1, a page to
     * load for the list kinds, a layout index for 7, a ruler value for 11, and a position for 25
     * and the default.
     */
    public final int argument;

    /**
     * Generic constructor; argument comes first and kind second, unlike the field order.
     */
    public PendingTask(int argument, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds a kind-1 task. The callbacks are copied into a new ArrayList, so adding or
     * removing entries in the caller's list afterwards does not change which ones run. A null list
     * throws NullPointerException at once with the given message.
     */
    public PendingTask(List callbacks, int result, Throwable error) {
        this.kind = 1;
        java.util.Objects.requireNonNull(callbacks, "initCallbacks cannot be null");
        this.target = new ArrayList(callbacks);
        this.argument = result;
    }

    /**
     * Builds a kind-26 task, which run sends to the default branch to smooth-scroll the given view
     * to position.
     */
    public PendingTask(int position, PagerRecyclerView view) {
        this.kind = 26;
        this.argument = position;
        this.target = view;
    }

    /**
     * Kind 25 casts target to StickerColorFragment and jumps to position argument without
     * animation; if the fragment has no recycler view yet, nothing happens.
     */
    private void scrollToRecyclerPosition() {
        StickerColorFragment fragment = (StickerColorFragment) this.target;
        RecyclerView recyclerView = fragment.recyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(this.argument);
        }
    }

    /**
     * Kind 24 applies the same trim-and-reload step as the list kinds, reaching the
     * FontSearchFragment through the adapter's fragment field.
     */
    private void removeLoadingItem() {
        try {
            FontSearchFragment fragment = ((FontSearchAdapter) this.target).fragment;
            FontSearchFragment sameFragment = ((FontSearchAdapter) this.target).fragment;
            // Removing index size - 1 drops the last tag. An empty list makes this remove(-1),
            // which throws, and the catch prints the error.
            fragment.tagList.remove(sameFragment.tagList.size() - 1);
            // Read after the removal, size equals the index just removed: with 8 tags, entry 7
            // goes and the adapter is told position 7 is gone.
            sameFragment.adapter.notifyItemRemoved(sameFragment.tagList.size());
            // Only after list and adapter agree again is page argument requested from the
            // fragment.
            sameFragment.onLoadMore(this.argument, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fields into locals once; every case ends in a return, so no case falls through to
     * the next.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        int argument = this.argument;
        // Shared by two kinds: it is the loop counter for kind 1 and the ruler step for kind 11,
        // where it stays 0 when argument is below the ruler's offset.
        int index = 0;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 treats the DismissListener's listener field as a font callback and
                // reports a retrieval failure with argument as the reason code; a null listener is
                // skipped.
                androidx.core.content.res.ResourcesCompat.FontCallback listener = (androidx.core.content.res.ResourcesCompat.FontCallback) ((DismissListener) target).listener;
                if (listener != null) {
                    listener.onFontRetrievalFailed(argument);
                    return;
                }
                return;
            case 1:
                ArrayList list = (ArrayList) target;
                int size = list.size();
                // Argument 1 calls onSecondaryAction on every callback in list order, and any
                // other value calls onPrimaryAction; an empty list does nothing.
                if (argument != 1) {
                    while (index < size) {
                        ((ItemActionListener) list.get(index)).onPrimaryAction();
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((ItemActionListener) list.get(index)).onSecondaryAction();
                    index++;
                }
                return;
            case 2:
                // Kind 2 takes the color picker from the holder's value. The step is skipped when
                // its activity is gone or the fragment is detached, so a dead screen's fragment
                // manager is never queried.
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) ((SignInSuccessListener2) target).value;
                FragmentActivity activity = colorPickerFragment.getActivity();
                if (!AppUtils.isContextAlive(activity) || !colorPickerFragment.isAdded()) {
                    return;
                }
                // Looks up the background sheet by a tag equal to its class name; if no such
                // fragment is attached, the result is dropped.
                Fragment attachedFragment = activity.getSupportFragmentManager().findFragmentByTag(BackgroundOptionFragment.class.getName());
                if (attachedFragment != null && (attachedFragment instanceof BackgroundOptionFragment)) {
                    BackgroundOptionFragment bgFragment = (BackgroundOptionFragment) attachedFragment;
                    // Passes argument on with empty text and a null third value, then closes the
                    // sheet.
                    bgFragment.applyOutcome("", argument, null);
                    bgFragment.dismissSafely();
                    return;
                }
                return;
            case 3:
                // Kinds 3, 4, 6, 8, 10, 12 to 17 and 19 repeat one paging step on different
                // screens. Each drops the list's last entry and notifies the adapter at the new
                // size, which is that entry's old index, then calls onLoadMore(argument, true).
                // Any exception, such as an empty list, is printed and the step stops.
                ObjectHolder templateHolder = (ObjectHolder) target;
                try {
                    ((TemplateListFragment) templateHolder.delegate).items.size();
                    ((TemplateListFragment) templateHolder.delegate).items.remove(((TemplateListFragment) templateHolder.delegate).items.size() - 1);
                    ((TemplateListFragment) templateHolder.delegate).adapter.notifyItemRemoved(((TemplateListFragment) templateHolder.delegate).items.size());
                    ((TemplateListFragment) templateHolder.delegate).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                // Same paging step for the search sheet's template list and adapter.
                SignInSuccessListener2 searchHolder = (SignInSuccessListener2) target;
                try {
                    ((SearchTemplateSheet) searchHolder.value).templateList.size();
                    ((SearchTemplateSheet) searchHolder.value).templateList.remove(((SearchTemplateSheet) searchHolder.value).templateList.size() - 1);
                    ((SearchTemplateSheet) searchHolder.value).templateAdapter.notifyItemRemoved(((SearchTemplateSheet) searchHolder.value).templateList.size());
                    ((SearchTemplateSheet) searchHolder.value).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                // Kind 5 trims the search sheet's tag list. Only when both the tag adapter and the
                // tag recycler view exist does it post a follow-up task to that view and reload
                // tags for page argument.
                ObjectHolder tagHolder = (ObjectHolder) target;
                try {
                    ((SearchTemplateSheet) tagHolder.delegate).tagList.size();
                    ((SearchTemplateSheet) tagHolder.delegate).tagList.remove(((SearchTemplateSheet) tagHolder.delegate).tagList.size() - 1);
                    ((SearchTemplateSheet) tagHolder.delegate).tagAdapter.notifyItemRemoved(((SearchTemplateSheet) tagHolder.delegate).tagList.size());
                    if (((SearchTemplateSheet) tagHolder.delegate).tagAdapter != null && ((SearchTemplateSheet) tagHolder.delegate).tagsRecyclerView != null) {
                        ((SearchTemplateSheet) tagHolder.delegate).tagsRecyclerView.post(new ActivityTaskA(this, 27));
                        ((SearchTemplateSheet) tagHolder.delegate).loadTags(argument, false, 1);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                // Same paging step for the sample image list fragment.
                ObjectHolder sampleHolder = (ObjectHolder) target;
                try {
                    ((SampleImageListFragment) sampleHolder.delegate).items.size();
                    ((SampleImageListFragment) sampleHolder.delegate).items.remove(((SampleImageListFragment) sampleHolder.delegate).items.size() - 1);
                    ((SampleImageListFragment) sampleHolder.delegate).adapter.notifyItemRemoved(((SampleImageListFragment) sampleHolder.delegate).items.size());
                    ((SampleImageListFragment) sampleHolder.delegate).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                ImageCategoryHandler sizeHandler = (ImageCategoryHandler) target;
                // Kind 7 changes nothing when the dialog has no size adapter. Otherwise argument
                // picks one of three layouts and is saved both as the dialog's index and as the
                // shared SELECTED_INDEX before the adapter redraws.
                RatioSizeDialog sizeDialog = (RatioSizeDialog) sizeHandler.target;
                if (sizeDialog.sizeAdapter != null) {
                    // Index 0 hides the size text and card, shows the QR panel and gives the
                    // dialog the QR-creation title.
                    if (argument == 0) {
                        sizeDialog.savedTemplateIndex = 0;
                        View layout = sizeDialog.sizeTextLayout;
                        if (layout != null) {
                            layout.setVisibility(View.INVISIBLE);
                        }
                        View cardParent = sizeDialog.cardParent;
                        if (cardParent != null) {
                            cardParent.setVisibility(View.GONE);
                        }
                        View qrParent = sizeDialog.qrParent;
                        if (qrParent != null) {
                            qrParent.setVisibility(View.VISIBLE);
                        }
                        TextView titleView = sizeDialog.titleView;
                        if (titleView != null) {
                            titleView.setText("Create QR Code");
                        }
                        // A static field written through the class name, so every reader of
                        // SELECTED_INDEX sees this choice.
                        AppConstants.SELECTED_INDEX = argument;
                        int unit = RatioSizeDialog.UNIT_NONE;
                        sizeDialog.sizeAdapter.notifyDataSetChanged();
                        return;
                    } else if (argument == 27) {
                        sizeDialog.savedTemplateIndex = 27;
                        View layout = sizeDialog.sizeTextLayout;
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                        View cardParent = sizeDialog.cardParent;
                        if (cardParent != null) {
                            cardParent.setVisibility(View.VISIBLE);
                        }
                        View qrParent = sizeDialog.qrParent;
                        if (qrParent != null) {
                            qrParent.setVisibility(View.GONE);
                        }
                        TextView titleView = sizeDialog.titleView;
                        if (titleView != null) {
                            titleView.setText("Custom Size");
                        }
                        AppConstants.SELECTED_INDEX = 27;
                        sizeDialog.sizeAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        // Any other index uses the same panels as 27 but leaves the title text
                        // unchanged.
                        sizeDialog.savedTemplateIndex = argument;
                        View layout = sizeDialog.sizeTextLayout;
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                        View cardParent = sizeDialog.cardParent;
                        if (cardParent != null) {
                            cardParent.setVisibility(View.VISIBLE);
                        }
                        View qrParent = sizeDialog.qrParent;
                        if (qrParent != null) {
                            qrParent.setVisibility(View.GONE);
                        }
                        AppConstants.SELECTED_INDEX = argument;
                        sizeDialog.sizeAdapter.notifyDataSetChanged();
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                ImageCategoryHandler tagSearchHandler = (ImageCategoryHandler) target;
                // Same paging step for the tag search fragment's template results.
                try {
                    ((TagSearchFragment) tagSearchHandler.target).templateResults.size();
                    ((TagSearchFragment) tagSearchHandler.target).templateResults.remove(((TagSearchFragment) tagSearchHandler.target).templateResults.size() - 1);
                    ((TagSearchFragment) tagSearchHandler.target).templateAdapter.notifyItemRemoved(((TagSearchFragment) tagSearchHandler.target).templateResults.size());
                    ((TagSearchFragment) tagSearchHandler.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                // Kind 9 matches kind 5 on the tag fragment's search results: it trims first, then
                // posts a follow-up and reloads templates only when both the adapter and the
                // recycler view exist.
                TagSelectionListener selectionListener = (TagSelectionListener) target;
                try {
                    selectionListener.fragment.searchResults.size();
                    selectionListener.fragment.searchResults.remove(selectionListener.fragment.searchResults.size() - 1);
                    selectionListener.fragment.tagAdapter.notifyItemRemoved(selectionListener.fragment.searchResults.size());
                    if (selectionListener.fragment.tagAdapter != null && selectionListener.fragment.tagsRecyclerView != null) {
                        selectionListener.fragment.tagsRecyclerView.post(new ActionRunnable2(this, 9));
                        selectionListener.fragment.loadTemplates(argument, false);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                CallbackRouter sampleRouter = (CallbackRouter) target;
                // Same paging step for the sample image fragment reached through the router.
                try {
                    ((SampleImgListFragment) sampleRouter.target).items.size();
                    ((SampleImgListFragment) sampleRouter.target).items.remove(((SampleImgListFragment) sampleRouter.target).items.size() - 1);
                    ((SampleImgListFragment) sampleRouter.target).adapter.notifyItemRemoved(((SampleImgListFragment) sampleRouter.target).items.size());
                    ((SampleImgListFragment) sampleRouter.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 11:
                MM_RulerValuePicker picker = (MM_RulerValuePicker) target;
                // Kind 11 clamps argument into the ruler's range before scrolling. With offset 10
                // and count 100, a value of 50 gives step 40, 150 gives 90, and 5 leaves step 0.
                int offset = picker.rulerView.offset;
                if (argument >= offset) {
                    RulerView rulerView = picker.rulerView;
                    if (argument <= rulerView.count) {
                        index = argument - offset;
                    } else {
                        index = rulerView.count - offset;
                    }
                }
                // The horizontal pixel target is step times stepWidth, so step 40 with a stepWidth
                // of 12 scrolls smoothly to x 480.
                picker.scrollView.smoothScrollTo(index * picker.rulerView.stepWidth, 0);
                return;
            case 12:
                ShareFeedbackCallback shareCallback = (ShareFeedbackCallback) target;
                try {
                    String unused = MM_ShareImgActivity.TAG;
                    // Same paging step for the share activity's menu templates.
                    shareCallback.shareActivity.menuTemplates.size();
                    shareCallback.shareActivity.menuTemplates.remove(shareCallback.shareActivity.menuTemplates.size() - 1);
                    shareCallback.shareActivity.previewAdapter.notifyItemRemoved(shareCallback.shareActivity.menuTemplates.size());
                    shareCallback.shareActivity.onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                ShareActionsListener shareListener = (ShareActionsListener) target;
                try {
                    String unused = MM_ShareImgActivityTab.TAG;
                    // Same paging step for the tablet share screen's display list.
                    shareListener.tab.displayList.size();
                    shareListener.tab.displayList.remove(shareListener.tab.displayList.size() - 1);
                    shareListener.tab.staticQrAdapter.notifyItemRemoved(shareListener.tab.displayList.size());
                    shareListener.tab.onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 14:
                QrCodeFileCallback qrCallback = (QrCodeFileCallback) target;
                try {
                    String unused = MM_ShareQrCodeActivity.TAG;
                    // Same paging step for the QR share activity's templates.
                    qrCallback.activity.templateItems.size();
                    qrCallback.activity.templateItems.remove(qrCallback.activity.templateItems.size() - 1);
                    qrCallback.activity.templateAdapter.notifyItemRemoved(qrCallback.activity.templateItems.size());
                    qrCallback.activity.onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 15:
                ShareQrCodeCallback qrTabCallback = (ShareQrCodeCallback) target;
                try {
                    String unused = MM_ShareQrCodeActivityTab.TAG;
                    // Same paging step for the tablet QR share screen.
                    qrTabCallback.tab.qrItems.size();
                    qrTabCallback.tab.qrItems.remove(qrTabCallback.tab.qrItems.size() - 1);
                    qrTabCallback.tab.templateAdapter.notifyItemRemoved(qrTabCallback.tab.qrItems.size());
                    qrTabCallback.tab.onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                ListenerDispatcher catalogDispatcher = (ListenerDispatcher) target;
                // Same paging step for the sticker catalog fragment.
                try {
                    ((StickerCatalogFragment) catalogDispatcher.target).items.size();
                    ((StickerCatalogFragment) catalogDispatcher.target).items.remove(((StickerCatalogFragment) catalogDispatcher.target).items.size() - 1);
                    ((StickerCatalogFragment) catalogDispatcher.target).adapter.notifyItemRemoved(((StickerCatalogFragment) catalogDispatcher.target).items.size());
                    ((StickerCatalogFragment) catalogDispatcher.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 17:
                MultiEventListener searchListener = (MultiEventListener) target;
                // Same paging step for the sticker search results list.
                try {
                    ((StickerSearchFragment) searchListener.target).stickerList.size();
                    ((StickerSearchFragment) searchListener.target).stickerList.remove(((StickerSearchFragment) searchListener.target).stickerList.size() - 1);
                    ((StickerSearchFragment) searchListener.target).stickerAdapter.notifyItemRemoved(((StickerSearchFragment) searchListener.target).stickerList.size());
                    ((StickerSearchFragment) searchListener.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                CallbackRouter2 tagRouter = (CallbackRouter2) target;
                // Kind 18 trims the sticker search tag list. When both its adapter and its
                // recycler view exist, it posts a follow-up to that view and fetches popular tags
                // for page argument.
                try {
                    ((StickerSearchFragment) tagRouter.target).tagList.size();
                    ((StickerSearchFragment) tagRouter.target).tagList.remove(((StickerSearchFragment) tagRouter.target).tagList.size() - 1);
                    ((StickerSearchFragment) tagRouter.target).tagAdapter.notifyItemRemoved(((StickerSearchFragment) tagRouter.target).tagList.size());
                    if (((StickerSearchFragment) tagRouter.target).tagAdapter != null && ((StickerSearchFragment) tagRouter.target).tagsRecyclerView != null) {
                        ((StickerSearchFragment) tagRouter.target).tagsRecyclerView.post(new ScreenTask(this, 16));
                        ((StickerSearchFragment) tagRouter.target).fetchPopularTags(argument, false, 1);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                ListenerDispatcher effectDispatcher = (ListenerDispatcher) target;
                // Same paging step for the text effect list fragment.
                try {
                    ((TextEffectListFragment) effectDispatcher.target).items.size();
                    ((TextEffectListFragment) effectDispatcher.target).items.remove(((TextEffectListFragment) effectDispatcher.target).items.size() - 1);
                    ((TextEffectListFragment) effectDispatcher.target).adapter.notifyItemRemoved(((TextEffectListFragment) effectDispatcher.target).items.size());
                    ((TextEffectListFragment) effectDispatcher.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) target;
                try {
                    // Kind 20 returns early when the shape list is null or empty or has no
                    // adapter, so remove is never called with index -1. A load-more event is
                    // logged before trimming.
                    ShapeListFragment fragment = (ShapeListFragment) listenerDispatcher.target;
                    if (fragment.items == null || fragment.items.size() <= 0 || ((ShapeListFragment) listenerDispatcher.target).adapter == null) {
                        return;
                    }
                    ((ShapeListFragment) listenerDispatcher.target).items.size();
                    AppServiceConfig.logLoadMore();
                    ((ShapeListFragment) listenerDispatcher.target).items.remove(((ShapeListFragment) listenerDispatcher.target).items.size() - 1);
                    ((ShapeListFragment) listenerDispatcher.target).adapter.notifyItemRemoved(((ShapeListFragment) listenerDispatcher.target).items.size());
                    ((ShapeListFragment) listenerDispatcher.target).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 21:
                CallbackRouter shapeRouter = (CallbackRouter) target;
                try {
                    // Kinds 21 and 22 apply the same guard to the shape list activities and do
                    // nothing unless the list has entries and an adapter exists.
                    if (((ObCShapeListActivity) shapeRouter.target).shapeList != null && ((ObCShapeListActivity) shapeRouter.target).shapeList.size() > 0 && ((ObCShapeListActivity) shapeRouter.target).shapeAdapter != null) {
                        ((ObCShapeListActivity) shapeRouter.target).shapeList.remove(((ObCShapeListActivity) shapeRouter.target).shapeList.size() - 1);
                        ((ObCShapeListActivity) shapeRouter.target).shapeAdapter.notifyItemRemoved(((ObCShapeListActivity) shapeRouter.target).shapeList.size());
                        ((ObCShapeListActivity) shapeRouter.target).onLoadMore(argument, true);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 22:
                MultiEventListener shapeTabListener = (MultiEventListener) target;
                try {
                    // Tablet counterpart of kind 21, with the same guard and steps.
                    if (((ObCShapeListActivityTab) shapeTabListener.target).shapeList != null && ((ObCShapeListActivityTab) shapeTabListener.target).shapeList.size() > 0 && ((ObCShapeListActivityTab) shapeTabListener.target).shapeAdapter != null) {
                        ((ObCShapeListActivityTab) shapeTabListener.target).shapeList.remove(((ObCShapeListActivityTab) shapeTabListener.target).shapeList.size() - 1);
                        ((ObCShapeListActivityTab) shapeTabListener.target).shapeAdapter.notifyItemRemoved(((ObCShapeListActivityTab) shapeTabListener.target).shapeList.size());
                        ((ObCShapeListActivityTab) shapeTabListener.target).onLoadMore(argument, true);
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                FontSearchFamilyAdapter imageListener = (FontSearchFamilyAdapter) target;
                try {
                    FontSearchFragment fragment = (FontSearchFragment) imageListener.fragment;
                    // Kind 23 checks only that the font family list and its adapter exist. An
                    // empty list still reaches remove(-1), which throws, and the catch prints it.
                    if (fragment.fontFamilies == null) {
                        return;
                    }
                    if (((FontSearchFragment) imageListener.fragment).obFontSearchFamilyAdapter == null) {
                        return;
                    }
                    ((FontSearchFragment) imageListener.fragment).fontFamilies.remove(((FontSearchFragment) imageListener.fragment).fontFamilies.size() - 1);
                    ((FontSearchFragment) imageListener.fragment).obFontSearchFamilyAdapter.notifyItemRemoved(((FontSearchFragment) imageListener.fragment).fontFamilies.size());
                    ((FontSearchFragment) imageListener.fragment).onLoadMore(argument, true);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                // Kinds 24 and 25 delegate to the private helpers defined above.
                removeLoadingItem();
                return;
            case 25:
                scrollToRecyclerPosition();
                return;
            // Any other kind, including 26 from the position constructor, treats target as a
            // PagerRecyclerView and animates it to position argument.
            default:
                ((PagerRecyclerView) target).smoothScrollToPosition(argument);
                return;
        }
    }
}
