/*
 * Shows one user-guide page. onAttach caches the host activity, onCreate builds an ImageLoader
 * from it, onCreateView picks a phone, tablet-landscape or tablet-portrait layout, and
 * onViewCreated attaches an insets listener on phones and loads the intro image. onDestroy and
 * onDetach drop both references, so later callbacks must tolerate null.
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

import java.util.WeakHashMap;

public class UserGuideFragment extends BaseFragment2 {

    public Activity activity;

    public ImageView introImage;
    public ImageLoader imageLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach; onCreate needs this value to build the ImageLoader.
        activity = hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The phone layout is inflated first and kept unless the device is a tablet, in which case
        // it is discarded and replaced.
        rootView = inflater.inflate(R.layout.mm_fragment_user_guide_one, container, false);

        // When the activity is null or not alive, the phone layout stays.
        if (AppUtils.isContextAlive(activity)) {
            if (AppUtils.isTablet(activity)) {
                if (AppUtils.isLandscape(activity)) {
                    rootView = inflater.inflate(R.layout.mm_fragment_user_guide_one_tab, container, false);
                } else {
                    rootView = inflater.inflate(R.layout.mm_fragment_user_guide_one_tab_portrait, container, false);
                }
            }
        }
        introImage = rootView.findViewById(R.id.imgIntro);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The insets listener is attached only on phones and only when the rootView id exists;
        // addButtonFrame itself is not checked for null.
        if (!AppUtils.isTablet(activity)) {
            View parentView = view.findViewById(R.id.rootView);
            View addButtonFrame = view.findViewById(R.id.llBottom);
            if (parentView != null) {
                ViewRunnable insetsListener = new ViewRunnable(0, addButtonFrame);
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(parentView, insetsListener);
            }
        }
        // Either reference can be null, for instance when the layout lacks imgIntro, and then the
        // image is not loaded.
        if (introImage != null && imageLoader != null) {
            // The tablet drawable is used only when the activity is alive and is a tablet;
            // otherwise the phone drawable loads.
            imageLoader.loadImageResource(introImage, AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity) ? R.drawable.intro_3_tab : R.drawable.intro_3, new LoadCallback(6), LoadPriority.IMMEDIATE);
        }
    }
}
