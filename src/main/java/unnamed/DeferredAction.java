package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

/**
 * Runnable for three deferred actions, chosen by {@link #mode}:
 * closing a menu and opening a submenu item, updating the purchase state,
 * or starting an insets animation.
 */
public final class DeferredAction implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    /**
     * The field types depend on the mode. Mode 0 takes a TaggedHolder owner, a MenuHolder (may be
     * null), a MenuItem4 and an ItemActionMenu. Mode 1 takes a PremiumFragment owner, a List, a
     * SyncReason2 and a String.
     */
    public DeferredAction(Object owner, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes mode 2. Any mode other than 0 or 1 also runs the insets animation.
     */
    public DeferredAction(View view, AnimatorParams animatorParams, AnimatorListener animatorListener, ValueAnimator valueAnimator) {
        this.mode = 2;
        this.first = view;
        this.second = animatorParams;
        this.third = animatorListener;
        this.owner = valueAnimator;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                closeMenuAndPerformItem();
                break;
            case 1:
                updatePurchaseStatus();
                break;
            default:
                startInsetsAnimation();
                break;
        }
    }

    private void updatePurchaseStatus() {
        SyncReason2 purchaseSyncStatus = (SyncReason2) this.second;
        String value = (String) this.third;
        PremiumFragment.updatePurchaseStatus2((PremiumFragment) this.owner, (List) this.first, purchaseSyncStatus, value);
    }

    private void startInsetsAnimation() {
        AnimatorParams animatorParams = (AnimatorParams) this.second;
        AnimatorListener animatorListener = (AnimatorListener) this.third;
        // The start is dispatched to the listener before the animator runs its first frame.
        InsetsAnimationDispatcher.dispatchStart((View) this.first, animatorParams, animatorListener);
        ((ValueAnimator) this.owner).start();
    }

    private void closeMenuAndPerformItem() {
        MenuHolder menuHolder = (MenuHolder) this.first;
        // A null holder skips closing the menu, but the item is still checked below.
        if (menuHolder != null) {
            TaggedHolder taggedHolder = (TaggedHolder) this.owner;
            // Flag the popup host as closing while the menu closes
            ((PopupMenuHost) taggedHolder.payload).closing = true;
            menuHolder.menu.close(false);
            ((PopupMenuHost) taggedHolder.payload).closing = false;
        }
        MenuItem4 menuItem = (MenuItem4) this.second;
        // Only an enabled item that has a submenu is performed.
        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
            ((ItemActionMenu) this.third).performItemAction(menuItem, 4);
        }
    }
}
