/*
 * Runs one of many small UI actions chosen by an integer case id, casting the stored target to the
 * type that case expects. Cases 4, 13, 14, 22, 23 and 25 do press-and-hold repetition: each run
 * applies one step, then lazily creates the target's Handler and a self-referencing
 * ActionRunnable2 with the same case id, and posts it again after the target's delay, so this
 * method never ends those loops itself. Cases 5 and 6 step a preview zoom by 0.01, update the zoom
 * buttons' alpha and clear the handler's queue once a limit is hit. The remaining cases reset
 * flags, refresh adapters, scroll lists or advance pagers.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;

/**
 * Dispatching Runnable whose behaviour is fixed at construction by caseId; the caller must pair
 * each id with a target of the matching type, because a mismatch throws ClassCastException inside
 * run, and only case 9 catches it.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run; ids 0 to 28 have their own case, and any other value, negative
     * ones included, reaches the default branch and treats target as a MultiPageAdapter.
     */
    public final int caseId;
    /**
     * The object each case casts and mutates; the repeating cases read and write its handler,
     * runnable and delay fields, so this instance shares that state with the target.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a wrong target type only shows up when run
     * executes.
     */
    public ActionRunnable2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Declared before the switch because only cases 5 and 6 read it, for the zoom-out alpha
        // test; it is local, so each run starts again from 1.0.
        float currentZoom = 1.0f;
        switch (this.caseId) {
            case 0:
                int i = MM_EraserActivityTab.DEFAULT_VALUE;
                // Looks the fragment up using EraserFragment's class name as the tag; when no
                // fragment carries that tag the case does nothing.
                Fragment findFragmentByTag = ((MM_EraserActivityTab) target).getSupportFragmentManager().findFragmentByTag(EraserFragment.class.getName());
                if (findFragmentByTag != null) {
                    // Builds a new EraserBackgroundTask on each run with argument 1 and starts it
                    // with an empty Void array.
                    new EraserBackgroundTask((EraserFragment) findFragmentByTag, 1).execute(new Void[0]);
                    return;
                }
                return;
            case 1:
                // The static flag is cleared before the liveness check, so it is reset even when
                // the activity is gone or the fragment is detached.
                EraserFragment.isCropShown = false;
                EraserFragment eraserFragment = (EraserFragment) target;
                FragmentActivity activity = eraserFragment.getActivity();
                // Invalidates the options menu only when the activity is alive and the fragment is
                // still added; otherwise the call would reach a finished or detached host.
                if (AppUtils.isContextAlive(activity) && eraserFragment.isAdded()) {
                    activity.supportInvalidateOptionsMenu();
                    return;
                }
                return;
            case 2:
                // Restores a nested scroll: finds the outer row at AppState.viewHolderPosition,
                // then smooth-scrolls that row's inner listAllFont to AppState.scrollPosition.
                RecyclerView recyclerView = ((FontFamilyAdapter) target).recyclerView;
                if (recyclerView != null) {
                    // findViewHolderForAdapterPosition returns null for a row that is not laid
                    // out, so an off-screen row is skipped silently.
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(AppState.viewHolderPosition);
                    if (findViewHolderForAdapterPosition != null && (findViewHolderForAdapterPosition instanceof PageFontViewHolder)) {
                        PageFontViewHolder pageFontViewHolder = (PageFontViewHolder) findViewHolderForAdapterPosition;
                        int scrollPosition = AppState.scrollPosition;
                        // A value of -1 skips the scroll; any other value is passed straight to
                        // smoothScrollToPosition.
                        if (scrollPosition != -1) {
                            pageFontViewHolder.listAllFont.smoothScrollToPosition(scrollPosition);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Same lookup as case 2 but keyed by TextEditDialog.lastFontIndexX and
                // lastFontIndexY, and it jumps with scrollToPosition instead of animating.
                RecyclerView recyclerView2 = ((FontListAdapter) target).recyclerView;
                if (recyclerView2 != null) {
                    RecyclerView.ViewHolder findViewHolderForAdapterPosition2 = recyclerView2.findViewHolderForAdapterPosition(TextEditDialog.lastFontIndexX);
                    if (findViewHolderForAdapterPosition2 != null && (findViewHolderForAdapterPosition2 instanceof VerticalFontListViewHolder)) {
                        VerticalFontListViewHolder verticalFontListViewHolder = (VerticalFontListViewHolder) findViewHolderForAdapterPosition2;
                        int fontScrollPosition = TextEditDialog.lastFontIndexY;
                        if (fontScrollPosition != -1) {
                            verticalFontListViewHolder.fontList.scrollToPosition(fontScrollPosition);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // One tick of hold-to-zoom: zoomDirection equal to zoomStep zooms in, 0 zooms out,
                // and any other value changes nothing yet still reposts below.
                ZoomControlFragment zoomControlFragment = (ZoomControlFragment) target;
                int zoomDirection = zoomControlFragment.zoomDirection;
                if (zoomDirection == zoomControlFragment.zoomStep) {
                    zoomControlFragment.zoomIn();
                } else if (zoomDirection == 0) {
                    zoomControlFragment.zoomOut();
                }
                // The Handler is created on the first run; its no-argument constructor binds to
                // the calling thread's Looper, so that first run must happen on a Looper thread.
                if (zoomControlFragment.handler == null) {
                    zoomControlFragment.handler = new Handler();
                }
                android.os.Handler handler = zoomControlFragment.handler;
                // Reusing one repeatRunnable means every repost is the same instance, so a single
                // removeCallbacks with it cancels the loop; the instance that ran first may
                // differ, and from then on only repeatRunnable cycles.
                if (zoomControlFragment.repeatRunnable == null) {
                    zoomControlFragment.repeatRunnable = new ActionRunnable2(zoomControlFragment, 4);
                }
                handler.postDelayed(zoomControlFragment.repeatRunnable, zoomControlFragment.repeatDelay);
                return;
            case 5:
                // One tick of the full-screen preview zoom; pressedViewId picks the direction, and
                // an id matching neither button changes no zoom but still updates the alphas and
                // the reposting below.
                MM_FullScreenActivity mM_FullScreenActivity = (MM_FullScreenActivity) target;
                int pressedViewId = mM_FullScreenActivity.pressedViewId;
                if (pressedViewId != R.id.btnCanvasZoomIn) {
                    if (pressedViewId == R.id.btnCanvasZoomOut) {
                        MM_PreviewZoomLayout mM_PreviewZoomLayout = mM_FullScreenActivity.zoomLayout;
                        if (mM_PreviewZoomLayout != null) {
                            mM_PreviewZoomLayout.setZoomAnimationDuration(1);
                            MM_PreviewZoomLayout mM_PreviewZoomLayout2 = mM_FullScreenActivity.zoomLayout;
                            // Steps down by 0.01 and clamps at minZoom. For example, zoom 1.005
                            // with minZoom 1.0 is set to 1.0, not 0.995.
                            if (mM_PreviewZoomLayout2.getCurrentZoom() - 0.01f >= mM_PreviewZoomLayout2.minZoom) {
                                mM_PreviewZoomLayout2.setScale(mM_PreviewZoomLayout2.getCurrentZoom() - 0.01f);
                            } else {
                                mM_PreviewZoomLayout2.setScale(mM_PreviewZoomLayout2.minZoom);
                            }
                        }
                    }
                } else {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout3 = mM_FullScreenActivity.zoomLayout;
                    if (mM_PreviewZoomLayout3 != null) {
                        mM_PreviewZoomLayout3.setZoomAnimationDuration(1);
                        MM_PreviewZoomLayout mM_PreviewZoomLayout4 = mM_FullScreenActivity.zoomLayout;
                        // Steps up by 0.01 and clamps at maxZoom. For example, zoom 3.995 with
                        // maxZoom 4.0 is set to 4.0.
                        if (mM_PreviewZoomLayout4.getCurrentZoom() + 0.01f <= mM_PreviewZoomLayout4.maxZoom) {
                            mM_PreviewZoomLayout4.setScale(mM_PreviewZoomLayout4.getCurrentZoom() + 0.01f);
                        } else {
                            mM_PreviewZoomLayout4.setScale(mM_PreviewZoomLayout4.maxZoom);
                        }
                    }
                }
                // Zoom-in is drawn at alpha 152 once the button zoom reaches the max, otherwise
                // 255; with no zoomLayout it compares 1.0 against a fallback max of 4.0, so it
                // stays at 255.
                ImageView imageView = mM_FullScreenActivity.zoomInButton;
                if (imageView != null) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout5 = mM_FullScreenActivity.zoomLayout;
                    float btnCurrentZoom = mM_PreviewZoomLayout5 != null ? mM_PreviewZoomLayout5.getBtnCurrentZoom() : 1.0f;
                    MM_PreviewZoomLayout mM_PreviewZoomLayout6 = mM_FullScreenActivity.zoomLayout;
                    imageView.setImageAlpha(btnCurrentZoom >= (mM_PreviewZoomLayout6 != null ? mM_PreviewZoomLayout6.getMaxZoom() : 4.0f) ? 152 : 255);
                }
                ImageView imageView2 = mM_FullScreenActivity.zoomOutButton;
                if (imageView2 != null) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout7 = mM_FullScreenActivity.zoomLayout;
                    if (mM_PreviewZoomLayout7 != null) {
                        currentZoom = mM_PreviewZoomLayout7.getBtnCurrentZoom();
                    }
                    // Dims zoom-out when the zoom is at or below getMinZoomScale(). With no
                    // zoomLayout, currentZoom stays 1.0 for this comparison.
                    imageView2.setImageAlpha(currentZoom <= mM_FullScreenActivity.getMinZoomScale() ? 152 : 255);
                }
                // pressRunnable is reposted with zero delay before the limit check, so at a limit
                // it is queued and then dropped again by removeCallbacksAndMessages below.
                android.os.Handler handler2 = mM_FullScreenActivity.handler;
                if (handler2 != null && mM_FullScreenActivity.pressRunnable != null) {
                    handler2.postDelayed(mM_FullScreenActivity.pressRunnable, 0L);
                }
                // Stop repeating once either zoom limit is reached
                MM_PreviewZoomLayout mM_PreviewZoomLayout8 = mM_FullScreenActivity.zoomLayout;
                float btnCurrentZoom2 = mM_PreviewZoomLayout8 != null ? mM_PreviewZoomLayout8.getBtnCurrentZoom() : 1.0f;
                MM_PreviewZoomLayout mM_PreviewZoomLayout9 = mM_FullScreenActivity.zoomLayout;
                // Returns, keeping the repost, only when the zoom lies strictly between the
                // limits; for example zoom 1.5 with max 4.0 and min 1.0 returns, while zoom 4.0
                // falls through to clear the queue.
                if (!(btnCurrentZoom2 >= (mM_PreviewZoomLayout9 != null ? mM_PreviewZoomLayout9.getMaxZoom() : 4.0f))) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout10 = mM_FullScreenActivity.zoomLayout;
                    if (!((mM_PreviewZoomLayout10 != null ? mM_PreviewZoomLayout10.getBtnCurrentZoom() : 1.0f) <= mM_FullScreenActivity.getMinZoomScale())) {
                        return;
                    }
                }
                String str = MM_FullScreenActivity.TAG;
                android.os.Handler handler3 = mM_FullScreenActivity.handler;
                if (handler3 != null) {
                    // A null token removes every pending callback and message on this handler, not
                    // just pressRunnable.
                    handler3.removeCallbacksAndMessages(null);
                }
                return;
            case 6:
                // Mirrors case 5 for MM_FullScreenActivityTab: the same 0.01 steps and clamping,
                // the same 152 and 255 alphas, the same zero-delay repost and the same limit test.
                MM_FullScreenActivityTab mM_FullScreenActivityTab = (MM_FullScreenActivityTab) target;
                int tabPressedViewId = mM_FullScreenActivityTab.pressedViewId;
                if (tabPressedViewId != R.id.btnCanvasZoomIn) {
                    if (tabPressedViewId == R.id.btnCanvasZoomOut) {
                        MM_PreviewZoomLayout mM_PreviewZoomLayout11 = mM_FullScreenActivityTab.zoomLayout;
                        if (mM_PreviewZoomLayout11 != null) {
                            mM_PreviewZoomLayout11.setZoomAnimationDuration(1);
                            MM_PreviewZoomLayout mM_PreviewZoomLayout12 = mM_FullScreenActivityTab.zoomLayout;
                            // Zoom out steps down by 0.01 and clamps at minZoom, as in case 5.
                            if (mM_PreviewZoomLayout12.getCurrentZoom() - 0.01f >= mM_PreviewZoomLayout12.minZoom) {
                                mM_PreviewZoomLayout12.setScale(mM_PreviewZoomLayout12.getCurrentZoom() - 0.01f);
                            } else {
                                mM_PreviewZoomLayout12.setScale(mM_PreviewZoomLayout12.minZoom);
                            }
                        }
                    }
                } else {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout13 = mM_FullScreenActivityTab.zoomLayout;
                    if (mM_PreviewZoomLayout13 != null) {
                        mM_PreviewZoomLayout13.setZoomAnimationDuration(1);
                        MM_PreviewZoomLayout mM_PreviewZoomLayout14 = mM_FullScreenActivityTab.zoomLayout;
                        // Zoom in steps up by 0.01 and clamps at maxZoom, as in case 5.
                        if (mM_PreviewZoomLayout14.getCurrentZoom() + 0.01f <= mM_PreviewZoomLayout14.maxZoom) {
                            mM_PreviewZoomLayout14.setScale(mM_PreviewZoomLayout14.getCurrentZoom() + 0.01f);
                        } else {
                            mM_PreviewZoomLayout14.setScale(mM_PreviewZoomLayout14.maxZoom);
                        }
                    }
                }
                ImageView imageView3 = mM_FullScreenActivityTab.zoomInButton;
                if (imageView3 != null) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout15 = mM_FullScreenActivityTab.zoomLayout;
                    float btnCurrentZoom3 = mM_PreviewZoomLayout15 != null ? mM_PreviewZoomLayout15.getBtnCurrentZoom() : 1.0f;
                    MM_PreviewZoomLayout mM_PreviewZoomLayout16 = mM_FullScreenActivityTab.zoomLayout;
                    imageView3.setImageAlpha(btnCurrentZoom3 >= (mM_PreviewZoomLayout16 != null ? mM_PreviewZoomLayout16.getMaxZoom() : 4.0f) ? 152 : 255);
                }
                ImageView imageView4 = mM_FullScreenActivityTab.zoomOutButton;
                if (imageView4 != null) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout17 = mM_FullScreenActivityTab.zoomLayout;
                    if (mM_PreviewZoomLayout17 != null) {
                        currentZoom = mM_PreviewZoomLayout17.getBtnCurrentZoom();
                    }
                    // When zoomLayout is null, currentZoom keeps its initial 1.0 for this
                    // comparison.
                    imageView4.setImageAlpha(currentZoom <= mM_FullScreenActivityTab.getMinZoomScale() ? 152 : 255);
                }
                android.os.Handler handler4 = mM_FullScreenActivityTab.handler;
                if (handler4 != null && mM_FullScreenActivityTab.pressRunnable != null) {
                    // Reposted before the limit test, then cleared below if a limit is reached, as
                    // in case 5.
                    handler4.postDelayed(mM_FullScreenActivityTab.pressRunnable, 0L);
                }
                // Stop repeating once either zoom limit is reached
                MM_PreviewZoomLayout mM_PreviewZoomLayout18 = mM_FullScreenActivityTab.zoomLayout;
                float btnCurrentZoom4 = mM_PreviewZoomLayout18 != null ? mM_PreviewZoomLayout18.getBtnCurrentZoom() : 1.0f;
                MM_PreviewZoomLayout mM_PreviewZoomLayout19 = mM_FullScreenActivityTab.zoomLayout;
                // Returns while the zoom is strictly between the limits; at or past either one,
                // execution falls through to empty the handler's queue.
                if (!(btnCurrentZoom4 >= (mM_PreviewZoomLayout19 != null ? mM_PreviewZoomLayout19.getMaxZoom() : 4.0f))) {
                    MM_PreviewZoomLayout mM_PreviewZoomLayout20 = mM_FullScreenActivityTab.zoomLayout;
                    if (!((mM_PreviewZoomLayout20 != null ? mM_PreviewZoomLayout20.getBtnCurrentZoom() : 1.0f) <= mM_FullScreenActivityTab.getMinZoomScale())) {
                        return;
                    }
                }
                String str2 = MM_FullScreenActivityTab.TAG;
                android.os.Handler handler5 = mM_FullScreenActivityTab.handler;
                if (handler5 != null) {
                    handler5.removeCallbacksAndMessages(null);
                }
                return;
            // Cases 7 and 8 each clear one boolean on their target and do nothing else.
            case 7:
                ((RatioSizeDialog) target).hasPendingResult = false;
                return;
            case 8:
                ((MarketingFragment) target).pendingReload = false;
                return;
            case 9:
                // The PendingTask's own target must be a TagSelectionListener; any exception,
                // including a bad cast or a null field, is caught and printed, so this case never
                // throws out of run.
                PendingTask pendingTask = (PendingTask) target;
                try {
                    ((TagSelectionListener) pendingTask.target).fragment.searchResults.add(null);
                    TagSearchFragment tagSearchFragment = ((TagSelectionListener) pendingTask.target).fragment;
                    tagSearchFragment.tagAdapter.notifyItemInserted(tagSearchFragment.searchResults.size() - 1);
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            case 10:
                SearchResponseListener searchResponseListener = (SearchResponseListener) target;
                // Jumps the result list to its first row before starting the entry animation.
                searchResponseListener.fragment.searchedResultRecycler.scrollToPosition(0);
                TagSearchFragment tagSearchFragment2 = searchResponseListener.fragment;
                View view = tagSearchFragment2.searchedResultRecycler;
                if (view != null) {
                    // Loads the bottom-up layout animation and schedules it, so the children
                    // animate on the next layout pass.
                    LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(view.getContext(), R.anim.layout_animation_from_bottom);
                    tagSearchFragment2.searchedResultRecycler.setLayoutAnimation(loadLayoutAnimation);
                    tagSearchFragment2.searchedResultRecycler.scheduleLayoutAnimation();
                    return;
                }
                return;
            case 11:
                MM_IntroActivity mM_IntroActivity = (MM_IntroActivity) target;
                // Advances the intro pager by one page unless autoSlidePaused is set; the flag is
                // tested again together with the null check before moving.
                if (!mM_IntroActivity.autoSlidePaused) {
                    ViewPager viewPager = mM_IntroActivity.viewPager;
                    if (viewPager != null && !mM_IntroActivity.autoSlidePaused) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                MM_IntroActivityTab mM_IntroActivityTab = (MM_IntroActivityTab) target;
                // Same page advance for MM_IntroActivityTab, held back while userInteracting is
                // true.
                if (!mM_IntroActivityTab.userInteracting) {
                    ViewPager viewPager2 = mM_IntroActivityTab.viewPager;
                    if (viewPager2 != null && !mM_IntroActivityTab.userInteracting) {
                        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                TextControlFragment textControlFragment = (TextControlFragment) target;
                // Moves seekBar by one: direction equal to step increments unless progress already
                // equals getMax, and 0 decrements unless progress is 0, so a bar at 100 of 100
                // stays put yet still reposts.
                int textDirection = textControlFragment.direction;
                if (textDirection == textControlFragment.step) {
                    ProgressBar progressBar = textControlFragment.seekBar;
                    if (progressBar != null && progressBar.getProgress() != textControlFragment.seekBar.getMax()) {
                        ProgressBar progressBar2 = textControlFragment.seekBar;
                        progressBar2.setProgress(progressBar2.getProgress() + 1);
                    }
                } else if (textDirection == 0) {
                    ProgressBar progressBar3 = textControlFragment.seekBar;
                    if (progressBar3 != null && progressBar3.getProgress() != 0) {
                        ProgressBar progressBar4 = textControlFragment.seekBar;
                        progressBar4.setProgress(progressBar4.getProgress() - 1);
                    }
                }
                // Lazily creates the handler and the self-repeating runnable for case 13, then
                // schedules it again after repeatDelay.
                if (textControlFragment.handler == null) {
                    textControlFragment.handler = new Handler();
                }
                android.os.Handler handler6 = textControlFragment.handler;
                if (textControlFragment.repeatRunnable == null) {
                    textControlFragment.repeatRunnable = new ActionRunnable2(textControlFragment, 13);
                }
                handler6.postDelayed(textControlFragment.repeatRunnable, textControlFragment.repeatDelay);
                return;
            case 14:
                // Same one-step seek bar logic as case 13, using LineSpacingFragment's
                // pressDirection, stepSize and seekBar fields.
                LineSpacingFragment lineSpacingFragment = (LineSpacingFragment) target;
                int pressDirection = lineSpacingFragment.pressDirection;
                if (pressDirection == lineSpacingFragment.stepSize) {
                    ProgressBar progressBar5 = lineSpacingFragment.seekBar;
                    if (progressBar5 != null && progressBar5.getProgress() != lineSpacingFragment.seekBar.getMax()) {
                        ProgressBar progressBar6 = lineSpacingFragment.seekBar;
                        progressBar6.setProgress(progressBar6.getProgress() + 1);
                    }
                } else if (pressDirection == 0) {
                    ProgressBar progressBar7 = lineSpacingFragment.seekBar;
                    if (progressBar7 != null && progressBar7.getProgress() != 0) {
                        ProgressBar progressBar8 = lineSpacingFragment.seekBar;
                        progressBar8.setProgress(progressBar8.getProgress() - 1);
                    }
                }
                // Reposts case 14 after repeatDelay on repeatHandler, creating the handler and
                // runnable on first use.
                if (lineSpacingFragment.repeatHandler == null) {
                    lineSpacingFragment.repeatHandler = new Handler();
                }
                android.os.Handler handler7 = lineSpacingFragment.repeatHandler;
                if (lineSpacingFragment.repeatRunnable == null) {
                    lineSpacingFragment.repeatRunnable = new ActionRunnable2(lineSpacingFragment, 14);
                }
                handler7.postDelayed(lineSpacingFragment.repeatRunnable, lineSpacingFragment.repeatDelay);
                return;
            // Cases 15, 16, 17, 19, 21, 26, 27 and 28 each only clear one boolean flag on their
            // target.
            case 15:
                ((AddItemBottomSheet) target).iconPickerOpen = false;
                return;
            case 16:
                ((FontOptionsFragment) target).howToUseOpened = false;
                return;
            case 17:
                ((MenuItemListFragment) target).launchPending = false;
                return;
            case 18:
                EraserMenuFragment eraserMenuFragment = (EraserMenuFragment) target;
                View view2 = eraserMenuFragment.layoutRight;
                // Does nothing until both views exist.
                if (view2 == null || eraserMenuFragment.pointerLayout == null) {
                    return;
                }
                // Half of layoutRight's width is passed through pxToDp, and 31 is subtracted to
                // give the pointer's right margin; if pxToDp returns 50 the right margin is 19,
                // with left 10, top 0 and bottom -35.
                float width = view2.getWidth();
                float halfWidth = width / 2.0f;
                AppCallbacks.pxToDp(eraserMenuFragment.activity, halfWidth);
                ((ViewGroup.MarginLayoutParams) eraserMenuFragment.pointerLayout.getLayoutParams()).setMargins(10, 0, ((int) AppCallbacks.pxToDp(eraserMenuFragment.activity, halfWidth)) - 31, -35);
                // Margin changes do not take effect until a new layout pass, hence the
                // requestLayout.
                eraserMenuFragment.pointerLayout.requestLayout();
                return;
            case 19:
                ((FontMenuFragment) target).howtoClicked = false;
                return;
            case 20:
                EraserToolbarFragment eraserToolbarFragment = (EraserToolbarFragment) target;
                // Sets resetIcon to er_ic_reset_all and colours resetLabel with
                // color_eraser_tool_label, resolved against the fragment's activity.
                eraserToolbarFragment.resetIcon.setImageResource(R.drawable.er_ic_reset_all);
                eraserToolbarFragment.resetLabel.setTextColor(androidx.core.content.ContextCompat.getColor(eraserToolbarFragment.activity, R.color.color_eraser_tool_label));
                return;
            case 21:
                ((IconOptionsFragment) target).howToUsed = false;
                return;
            case 22:
                // The first matching test wins: DIRECTION_RIGHT calls moveRight, 0 calls moveLeft,
                // DIRECTION_BOTTOM calls nudgeDown and DIRECTION_TOP calls moveSelectionUp; a null
                // actionListener skips the move but the task still reposts.
                StickerControlFragment stickerControlFragment = (StickerControlFragment) target;
                int stickerDirection = stickerControlFragment.pressedDirection;
                if (stickerDirection == stickerControlFragment.DIRECTION_RIGHT) {
                    MenuEditorFragment menuEditorFragment = stickerControlFragment.actionListener;
                    if (menuEditorFragment != null) {
                        menuEditorFragment.moveRight();
                    }
                } else if (stickerDirection == 0) {
                    MenuEditorFragment menuEditorFragment2 = stickerControlFragment.actionListener;
                    if (menuEditorFragment2 != null) {
                        menuEditorFragment2.moveLeft();
                    }
                } else if (stickerDirection == stickerControlFragment.DIRECTION_BOTTOM) {
                    MenuEditorFragment menuEditorFragment3 = stickerControlFragment.actionListener;
                    if (menuEditorFragment3 != null) {
                        menuEditorFragment3.nudgeDown();
                    }
                } else if (stickerDirection == stickerControlFragment.DIRECTION_TOP) {
                    MenuEditorFragment menuEditorFragment4 = stickerControlFragment.actionListener;
                    if (menuEditorFragment4 != null) {
                        menuEditorFragment4.moveSelectionUp();
                    }
                }
                // Reposts case 22 after repeatDelayMs, creating repeatHandler and repeatTask on
                // first use.
                if (stickerControlFragment.repeatHandler == null) {
                    stickerControlFragment.repeatHandler = new Handler();
                }
                android.os.Handler handler8 = stickerControlFragment.repeatHandler;
                if (stickerControlFragment.repeatTask == null) {
                    stickerControlFragment.repeatTask = new ActionRunnable2(stickerControlFragment, 22);
                }
                handler8.postDelayed(stickerControlFragment.repeatTask, stickerControlFragment.repeatDelayMs);
                return;
            case 23:
                // direction equal to step calls increment, 0 calls decrement, and any other value
                // only reposts after repeatDelay.
                SliderFragment sliderFragment = (SliderFragment) target;
                int sliderDirection = sliderFragment.direction;
                if (sliderDirection == sliderFragment.step) {
                    sliderFragment.increment();
                } else if (sliderDirection == 0) {
                    sliderFragment.decrement();
                }
                if (sliderFragment.handler == null) {
                    sliderFragment.handler = new Handler();
                }
                android.os.Handler handler9 = sliderFragment.handler;
                if (sliderFragment.repeatTask == null) {
                    sliderFragment.repeatTask = new ActionRunnable2(sliderFragment, 23);
                }
                handler9.postDelayed(sliderFragment.repeatTask, sliderFragment.repeatDelay);
                return;
            case 24:
                // Redraws every row of the QR code sheet's adapter when the adapter exists.
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = ((QrCodeBottomSheet) target).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 25:
                RulerTextSizeFragment rulerTextSizeFragment = (RulerTextSizeFragment) target;
                int rulerDirection = rulerTextSizeFragment.pressDirection;
                // The mapping is the reverse of case 23. A pressDirection equal to zoomInDirection
                // decrements and 0 increments. The task reposts after holdDelay.
                if (rulerDirection == rulerTextSizeFragment.zoomInDirection) {
                    rulerTextSizeFragment.decreaseValue();
                } else if (rulerDirection == 0) {
                    rulerTextSizeFragment.increaseValue();
                }
                // Lazily creates repeatHandler and a single repeatRunnable so that every repost of
                // case 25 uses the same instance.
                if (rulerTextSizeFragment.repeatHandler == null) {
                    rulerTextSizeFragment.repeatHandler = new Handler();
                }
                android.os.Handler handler10 = rulerTextSizeFragment.repeatHandler;
                if (rulerTextSizeFragment.repeatRunnable == null) {
                    rulerTextSizeFragment.repeatRunnable = new ActionRunnable2(rulerTextSizeFragment, 25);
                }
                handler10.postDelayed(rulerTextSizeFragment.repeatRunnable, rulerTextSizeFragment.holdDelay);
                return;
            case 26:
                ((SizeMenuFragment) target).helpShown = false;
                return;
            case 27:
                ((ThemeBottomSheetFragment) target).howToUseOpened = false;
                return;
            case 28:
                ((MenuThemeFragment) target).isHowToUseOpening = false;
                return;
            // Every caseId not listed above lands here and refreshes the whole MultiPageAdapter.
            default:
                ((MultiPageAdapter) target).notifyDataSetChanged();
                return;
        }
    }
}
