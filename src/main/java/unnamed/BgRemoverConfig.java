package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivityTab;

/**
 * Process-wide mutable settings for the background remover screens. Callers read and write the
 * public fields directly.
 */
public final class BgRemoverConfig {

    public static BgRemoverConfig instance;

    public BaseActivity activityLauncher;

    public BackgroundChangeListener dataSource;

    public String surfaceFirstUrl, surfaceSecondUrl, backgroundFirstUrl, backgroundSecondUrl, lightingFirstUrl, lightingSecondUrl, takeCareFirstUrl, takeCareSecondUrl, flashUrl, labelA, labelB;

    public String title, subtitle, message;

    /**
     * bgRemoverEnabled: the remover is offered; bgRemoverQualityToggle: the quality switch is
     * shown; tccBgRemoverClearFlag / isTakeCareCardClicked: the "take care" guide card state.
     */
    public boolean tccBgRemoverClearFlag, isTakeCareCardClicked, bgRemoverEnabled, bgRemoverQualityToggle, visible, finished;

    public Drawable placeholderDrawable;

    /**
     * One launch of the remover: the image to clean, whether the user owns the ad-free purchase,
     * whether the remover is enabled for this launch, the screen that gets the result, and the
     * remover app id (R.string.bg_remover_app_id).
     */
    public String imagePath;
    public boolean isPro;
    public boolean enabled;
    public Fragment listener;
    public int appId;

    public StorageLocation mode;

    public int selectedIndex, count;

    /**
     * Defaults are set only on the first call; later calls return the same object with whatever
     * values callers have written since.
     */
    public static BgRemoverConfig getInstance() {
        if (instance == null) {
            instance = new BgRemoverConfig();
            instance.title = "";
            instance.subtitle = "";
            instance.message = "";
            // -1 is also the value openRemover restores after each launch.
            instance.selectedIndex = -1;
            instance.tccBgRemoverClearFlag = false;
            instance.isTakeCareCardClicked = false;
            instance.mode = StorageLocation.INTERNAL;

            instance.count = 0;
            // The guide image addresses are set by the app at start (its local asset images).
            instance.surfaceFirstUrl = "";
            instance.surfaceSecondUrl = "";
            instance.backgroundFirstUrl = "";
            instance.backgroundSecondUrl = "";
            instance.lightingFirstUrl = "";
            instance.lightingSecondUrl = "";
            instance.takeCareFirstUrl = "";
            instance.takeCareSecondUrl = "";
            instance.flashUrl = "";

            instance.bgRemoverEnabled = false;
            instance.bgRemoverQualityToggle = false;
            instance.placeholderDrawable = null;
            instance.labelA = "";
            instance.labelB = "";
            instance.visible = true;
            instance.finished = false;
        }
        return instance;
    }

    /**
     * Does nothing while MultiTypeHelper has no pending instance. The activity takes priority over
     * the fragment, and tablets get the Tab activity.
     */
    public static void openRemover(Activity activity, Fragment fragment) {
        if (MultiTypeHelper.getPendingInstance() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            if (activity != null) {
                intent.setClass(activity, AppUtils.isTablet(activity) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
                // Request code 2699 is what the result handler receives for this launch.
                activity.startActivityForResult(intent, 2699);
            } else if (fragment != null && fragment.getActivity() != null) {
                intent.setClass(fragment.getActivity(), AppUtils.isTablet(fragment.getActivity()) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
                fragment.startActivityForResult(intent, 2699);
            }
            // The selection is reset even when neither an activity nor a fragment could launch.
            if (getInstance() != null) {
                getInstance().selectedIndex = -1;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
