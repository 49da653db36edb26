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

    public BaseActivity2 activityLauncher;

    public BackgroundChangeListener dataSource;

    public String surfaceFirstUrl, surfaceSecondUrl, backgroundFirstUrl, backgroundSecondUrl, lightingFirstUrl, lightingSecondUrl, takeCareFirstUrl, takeCareSecondUrl, flashUrl, labelA, labelB;

    public String title, subtitle, message;

    public boolean flagA, flagB, enabledA, enabledB, visible, finished;

    public Drawable placeholderDrawable;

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
            instance.flagA = false;
            instance.flagB = false;
            instance.mode = StorageLocation.INTERNAL;

            instance.count = 0;
            instance.surfaceFirstUrl = "https://cdn.example/how_to_use/bg_remover_surface_first.webp";
            instance.surfaceSecondUrl = "https://cdn.example/how_to_use/bg_remover_surface_second.webp";
            instance.backgroundFirstUrl = "https://cdn.example/how_to_use/bg_remover_background_first.webp";
            instance.backgroundSecondUrl = "https://cdn.example/how_to_use/bg_remover_background_second.webp";
            instance.lightingFirstUrl = "https://cdn.example/how_to_use/bg_remover_lighting_first.webp";
            instance.lightingSecondUrl = "https://cdn.example/how_to_use/bg_remover_lighting_second.webp";
            instance.takeCareFirstUrl = "https://cdn.example/how_to_use/bg_remover_take_care_first.webp";
            instance.takeCareSecondUrl = "https://cdn.example/how_to_use/bg_remover_take_care_second.webp";
            instance.flashUrl = "https://cdn.example/how_to_use/bg_remover_flash.webp";

            instance.enabledA = false;
            instance.enabledB = false;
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
                intent.setClass(activity, DeviceUtils.isTablet(activity) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
                // Request code 2699 is what the result handler receives for this launch.
                activity.startActivityForResult(intent, 2699);
            } else if (fragment != null && fragment.getActivity() != null) {
                intent.setClass(fragment.getActivity(), DeviceUtils.isTablet(fragment.getActivity()) ? ObBgRemoverMainActivityTab.class : ObBgRemoverMainActivity.class);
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
