/*
 * Routes the outcome of a category request back to the owning MarketingFragment, refreshing its
 * view state first on both paths. On success the response goes to showCategories. On error the
 * message appears as a snackbar or a tooltip, depending on which home activity hosts the fragment.
 * Any hosting activity of another type, or a dead context, shows nothing.
 */
package unnamed;

import android.app.Activity;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

public final class ServiceCallback implements RenderCallback {
    public final MarketingFragment owner;

    public ServiceCallback(MarketingFragment temp) {
        this.owner = temp;
    }

    @Override
    public void onItemSelected(CategoryResponse ce) {
        MarketingFragment fragment = this.owner;
        fragment.updateViewState();
        fragment.showCategories(ce);
    }

    @Override
    public void onError(String msg) {
        MarketingFragment fragment = this.owner;
        fragment.updateViewState();
        // Any throwable raised while showing the error is printed and swallowed, so a failing host
        // cannot crash the callback.
        try {
            if (AppUtils.isContextAlive(fragment.activity)) {
                Activity activity = fragment.activity;
                if (activity instanceof MM_HomeCardMainActivity) {
                    ((MM_HomeCardMainActivity) activity).showSnackbar(msg);
                } else if (activity instanceof MM_HomeCardMainActivityTab) {
                    ((MM_HomeCardMainActivityTab) activity).showTooltip(msg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
