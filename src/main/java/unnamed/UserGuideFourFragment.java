/*
 * Shows the fourth user-guide image. The view is inflated and imgIntro is found in onCreateView.
 * After the view is created, a tablet or phone drawable is loaded through the ImageLoader built in
 * onCreate. The activity is copied from the base class on attach, and both it and the loader are
 * set to null in onDestroy and onDetach.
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

public class UserGuideFourFragment extends BaseFragment2 {
    public ImageLoader loader;
    public Activity activity;
    public ImageView imgIntro;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The base class's activity is copied into this class's field of the same name, which
        // hides the inherited one.
        this.activity = super.activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader uses the activity captured in onAttach, which the lifecycle always runs
        // before onCreate.
        this.loader = new ImageLoader(this.activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mm_fragment_user_guide_four, container, false);
        this.imgIntro = (ImageView) v.findViewById(R.id.imgIntro);
        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.loader != null) {
            this.loader = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.loader != null) {
            this.loader = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is loaded if the loader or the image view is missing.
        if (this.imgIntro != null && this.loader != null) {
            // The phone image is used whenever the activity is not alive or the device is not a
            // tablet.
            final int imageId = AppUtils.isContextAlive(this.activity) && AppUtils.isTablet(this.activity) ?
                    R.drawable.intro_4_tab : R.drawable.intro_4;

            this.loader.displayImage(this.imgIntro, imageId, new ColorFilterHelper(4), LoadPriority.IMMEDIATE);

        }
    }
}
