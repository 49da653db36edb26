/*
 * Routes menu item clicks in one of two styles chosen by kind. Kind 0, from the no-argument
 * constructor, treats target as a reflected Method and invokes it on listener with the clicked
 * MenuItem. Kind 1 wraps the item through a MenuItemWrapper2 and forwards it to a real click
 * listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    /**
     * Parameter list of a method that takes one MenuItem, matching the single argument kind 0
     * passes to invoke.
     */
    public static final Class[] PARAM_TYPES = new Class[]{MenuItem.class};
    public final int kind;
    public Object target;
    public Object listener;

    public MenuItemClickDispatcher() {
        this.kind = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                try {
                    Method method = (Method) this.target;
                    // A boolean-returning method decides the result. Any other return type counts
                    // as handled, and any reflection failure is rethrown as an unchecked
                    // exception.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(this.listener, menuItem)).booleanValue();
                    }
                    method.invoke(this.listener, menuItem);
                    return true;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            default:
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((MenuItemWrapper2) this.target).wrapMenuItem(menuItem));
        }
    }

    public MenuItemClickDispatcher(MenuItemWrapper2 menuItemWrapper2, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.kind = 1;
        this.target = menuItemWrapper2;
        this.listener = onMenuItemClickListener;
    }
}
