package unnamed;

import android.widget.Toast;

/**
 * The delayed step of AboutUsFragment's hidden logo taps. Mode 0 (the LOGO_TAP_TARGET-th tap)
 * opens the API caching dialog; mode 1 (the LOGO_TAP_TARGET_ALT-th tap) tells how many taps are
 * left, as the later taps do. Nothing happens once the fragment is gone.
 */
public final class AboutUsDelayedTask implements Runnable {
    public final AboutUsFragment fragment;
    public final int mode;

    public AboutUsDelayedTask(AboutUsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        AboutUsFragment fragment = this.fragment;
        if (!AppUtils.isContextAlive(fragment.baseActivity) || !fragment.isAdded()) {
            return;
        }
        switch (mode) {
            case 0:
                AboutUsFragment.showApiCachingDialog(fragment);
                return;
            default:
                int left = AppConstants.LOGO_TAP_TARGET - fragment.count;
                if (left > 0) {
                    Toast.makeText(fragment.baseActivity, "You are now " + left + " steps away.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
