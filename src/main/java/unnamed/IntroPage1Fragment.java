/*
 * Takes its activity from BaseFragment2's baseActivity on attach and builds an ImageLoader in
 * onCreate. It inflates the layout and keeps the image view. In onViewCreated it looks up the
 * intro drawable by name at runtime and loads it. onDestroy and onDetach both clear the activity
 * and the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.menu.maker.R;

/**
 * Shows the first intro image (drawable intro_1, or intro_1_tab on tablets), like the other
 * intro pages. While the drawable is not in the resources, the layout's placeholder stays.
 */
public class IntroPage1Fragment extends BaseFragment2 {

    public Activity activity;
    public ImageLoader imageLoader;
    public ImageView imageView;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mm_fragment_user_guide_two, container, false);
        imageView = inflate.findViewById(R.id.imgIntro);
        return inflate;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (imageView != null && imageLoader != null && AppUtils.isContextAlive(activity)) {
            String name = AppUtils.isTablet(activity) ? "intro_1_tab" : "intro_1";
            // Looking the drawable up by name keeps the build working without it; getIdentifier
            // returns 0 when it is absent.
            int imageRes = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
            if (imageRes != 0) {
                // Loaded with immediate priority, so the page's only image is not queued behind
                // other loads.
                imageLoader.loadImage(imageView, imageRes, new ColorFilterHelper(7), LoadPriority.IMMEDIATE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared here and again in onDetach; the null checks in onViewCreated rely on these being
        // null after teardown.
        activity = null;
        imageLoader = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
        imageLoader = null;
    }
}
