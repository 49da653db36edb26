/*
 * Routes clicks for many unrelated widgets through one View.OnClickListener, choosing a branch by
 * kind and casting target to the type that branch expects. Most branches forward to a callback
 * held by target, dismiss or finish target, or post a PendingTask to a list view. Any kind without
 * a case, including 2, 3, 4, 6 and 11, reaches the empty default.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.optimumbrew.obinhouseads.ui.activity.ObAdsMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * kind selects the branch and the runtime type target must have; kinds above 17 do nothing.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TooltipPopup this_ = (TooltipPopup) target;
                TooltipClickCallback callback = this_.clickCallback;
                if (callback != null) {
                    // The callback runs before any dismissal. The popup closes only when
                    // isCancelable is set, so a non-cancelable popup stays open after the
                    // callback.
                    callback.onClick();
                }

                if (this_.isCancelable) {
                    this_.popupWindow.dismiss();
                }
                break;
            case 1:
                SignupFragment signupFragment = (SignupFragment) target;
                signupFragment.onAnimStop();
                SignupFragment.proceedToNextScreen(signupFragment);
                break;
            case 5:
                ObAdsMainActivity obAdsMainActivity = (ObAdsMainActivity) target;
                // finishAfterTransition plays the activity's exit transition, if it has one,
                // before finishing, rather than finishing at once.
                obAdsMainActivity.finishAfterTransition();
                break;
            // No caller builds kind 6.
            case 7:
                HorizontalShapeAdapter shapeAdapter = (HorizontalShapeAdapter) target;
                // Kinds 7 and 8 report a missing listener to AppServiceConfig.onListenerMissing
                // instead of ignoring it. This kind passes loadingType, and kind 8 passes
                // selectedIndex.
                if (shapeAdapter.selectionListener != null) {
                    shapeAdapter.selectionListener.onIndexSelected(shapeAdapter.loadingType);
                } else {
                    AppServiceConfig.onListenerMissing();
                }
                break;
            case 8:
                ShapeImageGridAdapter this_8 = (ShapeImageGridAdapter) target;
                if (this_8.loadListener != null) {
                    this_8.loadListener.onIndexSelected(this_8.selectedIndex);
                } else {
                    AppServiceConfig.onListenerMissing();
                }
                break;
            case 9:
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = (androidx.recyclerview.widget.RecyclerView.ViewHolder) target;
                // Re-dispatches the click to the holder's itemView, so the item row's own click
                // listener handles it.
                viewHolder.itemView.performClick();
                break;

            case 10:
                GuestLoginFragment this_10 = (GuestLoginFragment) target;
                this_10.progressView.setVisibility(View.VISIBLE);
                this_10.reloadData();
                break;
            case 12:
                FontSearchFamilyAdapter this_12 = (FontSearchFamilyAdapter) target;
                FontSearchFragment searchFragment = this_12.fragment;
                // The next page is posted to listAllFont as PendingTask code 23, so it runs later
                // from that view's queue rather than inside this click. A null fragment is only
                // logged, and a null listAllFont drops the request without a log.
                if (searchFragment != null) {
                    int page = this_12.nextPage;
                    if (searchFragment.listAllFont != null) {
                        searchFragment.listAllFont.post(new PendingTask(page, 23, this_12));
                    }
                } else {
                    DebugLog.log("ObFontSearchFamilyAdapter"
                            , "pageAppendListener getting null.");
                }
                break;
            case  13:
                FontSearchAdapter this_13 = (FontSearchAdapter) target;
                // Works like kind 12, posting PendingTask code 24 to tagRecyclerView, but logs
                // nothing when the fragment or the view is null.
                if (this_13.fragment != null && this_13.fragment.tagRecyclerView != null) {
                    int position = this_13.nextPage;
                    this_13.fragment.tagRecyclerView.post(new PendingTask(position, 24, this_13));
                }
                break;
            case  14:
                AlertDialogView this_14 = (AlertDialogView) target;
                if (this_14.items != null) {
                    // Every item is visited. Only the item whose id matches the clicked view shows
                    // its indicator and becomes selectedOption; all others are hidden. If none
                    // match, all are hidden and selectedOption keeps its old value.
                    for (GradientTypeOption item : this_14.items) {
                        if (view.getId() == item.id) {
                            this_14.selectedOption = item;
                            this_14.selectedOption.indicator.setVisibility(View.VISIBLE);
                            this_14.setGradientType(this_14.selectedOption.value);
                            this_14.updateLabel(this_14.selectedOption.label);
                        } else {
                            item.indicator.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 15:
                RateDialog this_15 = (RateDialog) target;
                // Removes the queued runnable from the dialog's handler so that it won't run; if
                // nothing is queued, this does nothing.
                this_15.handler.removeCallbacks(this_15.runnable);
                break;
            case 16:
                FontExpandHolder this_16 = (FontExpandHolder) target;
                if (this_16.adapter.listener != null) {
                    // The position is read from the binding adapter at click time rather than
                    // captured at bind time, so it stays current after items move.
                    this_16.adapter.listener.onIndexSelected(this_16.getBindingAdapterPosition());
                }
                break;
            case 17:
                Toolbar this_17 = (Toolbar) target;
                this_17.collapseActionView();
                break;
            default:
                // Kinds above 17 do nothing; no caller builds them.
                break;
        }
    }
}
