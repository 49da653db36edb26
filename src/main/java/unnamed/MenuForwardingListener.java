/*
 * Adapts the base forwarding listener to two kinds of source, chosen by which constructor runs:
 * kind 0 wraps an ActionMenuItemView and kind 1 wraps a MenuHost whose controller owns the popup.
 * getPopup, onForwardingStarted and onForwardingStopped each switch on kind. Kind 0 reaches its
 * popup through the provider of the view's wrapped menu item, and kind 1 through the controller's
 * overflow provider. For kind 1, starting forwarding toggles the controller.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuForwardingListener extends ForwardingListener {
    /**
     * Set to 0 or 1 by the constructors and never changed; anything other than 0 takes the default
     * branch in getPopup and onForwardingStarted.
     */
    public final int kind;
    public final View source;

    public MenuForwardingListener(ActionMenuItemView actionMenuItemView) {
        super((View) actionMenuItemView);
        this.kind = 0;
        this.source = actionMenuItemView;
    }

    /**
     * The second host is the view handed to the base listener, while the first supplies the
     * controller that every kind-1 branch reads; the two may be different hosts.
     */
    public MenuForwardingListener(MenuHost menuHost, MenuHost menuHost2) {
        super(menuHost2);
        this.kind = 1;
        this.source = menuHost;
    }

    @Override
    public final MenuPopup getPopup() {
        switch (this.kind) {
            case 0:
                // When the view's i field is null there is no popup; otherwise the item is cast to
                // MenuItemWrapper and its wrapped provider is asked, with a null provider also
                // giving null.
                MenuItem2 menuItem2 = ((ActionMenuItemView) this.source).i;
                if (menuItem2 == null) {
                    return null;
                }
                PopupProvider popupProvider = ((MenuItemWrapper) menuItem2).wrapped.provider;
                if (popupProvider != null) {
                    return popupProvider.getPopup();
                }
                return null;
            default:
                PopupProvider popupProvider2 = ((MenuHost) this.source).controller.overflowProvider;
                if (popupProvider2 == null) {
                    return null;
                }
                return popupProvider2.getPopup();
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.source;
                ItemInvoker itemInvoker = actionMenuItemView.f;
                // Forwarding starts only if the invoker accepts the item and a popup is showing
                // afterwards; a null invoker or a refused invocation returns false without looking
                // for a popup.
                if (itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.a)) {
                    MenuPopup popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                ((MenuHost) this.source).controller.toggle();
                return true;
        }
    }

    @Override
    public boolean onForwardingStopped() {
        boolean z;
        switch (this.kind) {
            case 1:
                MenuPopupController menuPopupController = ((MenuHost) this.source).controller;
                // Returns false if a popup already exists. Otherwise it stops forwarding as the
                // base listener does.
                if (menuPopupController.popup != null) {
                    z = false;
                } else {
                    z = super.onForwardingStopped();
                }
                return z;
            default:
                return super.onForwardingStopped();
        }
    }
}
