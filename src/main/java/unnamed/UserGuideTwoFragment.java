/*
 * Intro page that shows one guide image. onAttach takes the base class's activity, onCreate builds
 * an ImageLoader from it (onAttach runs first, so the reference is set), and onCreateView finds
 * the ImageView. onViewCreated then loads the image into it. onDestroy and onDetach both drop the
 * activity and loader references.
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

public class UserGuideTwoFragment extends BaseFragment2 {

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
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_user_guide_two, container, false);
        imageView = view.findViewById(R.id.imgIntro);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) imageLoader = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (activity != null) activity = null;
        if (imageLoader != null) imageLoader = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (imageView != null && imageLoader != null) {
            // The tablet drawable is chosen only when the activity is alive and AppUtils reports a
            // tablet; otherwise the phone drawable is used.
            final int imageRes = (AppUtils.isContextAlive(activity) && AppUtils.isTablet(activity)) ? R.drawable.intro_2_tab : R.drawable.intro_2;
            imageLoader.loadImage(imageView, imageRes, new ColorFilterHelper(7), LoadPriority.IMMEDIATE);
        }
    }
}
