/*
 * Shows one page of the user guide: a single image, loaded into imgIntro once the view exists. The
 * activity reference comes from the base class at attach time, the image loader is built from it
 * in onCreate, and both are dropped in onDestroy and in onDetach.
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

public class UserGuidePageFragment extends BaseFragment2 {
    public Activity activity;
    public ImageLoader imageLoader;
    public ImageView imageView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity is read from BaseFragment2 here; onCreate runs after onAttach and builds
        // the loader from this reference.
        this.activity = this.hostActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageLoader = new ImageLoader(this.activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.mm_fragment_user_guide_two, container, false);
        this.imageView = (ImageView) viewInflate.findViewById(R.id.imgIntro);
        return viewInflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.imageLoader != null) {
            this.imageLoader = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageView imageView = this.imageView;
        // Returns early if the image view was not found or the loader has already been released.
        if (imageView == null || this.imageLoader == null) {
            return;
        }
        // The tablet image intro_5_tab is chosen only when the activity is still alive and is a
        // tablet; otherwise the phone image intro_5 loads.
        this.imageLoader.load(imageView, (!AppUtils.isContextAlive(this.activity) || !AppUtils.isTablet(this.activity)) ? R.drawable.intro_5 : R.drawable.intro_5_tab, new ColorFilterHelper(3), LoadPriority.IMMEDIATE);
    }
}
