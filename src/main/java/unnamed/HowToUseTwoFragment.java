/*
 * A help screen that shows four guide pictures and sizes its options row by device type and
 * orientation. onAttach stores the host activity, onCreate builds the ImageLoader from it,
 * onCreateView binds the four images and the row, and onViewCreated sets the row's weight sum and
 * then loads one drawable into each image. On teardown, onDestroyView clears each image through
 * the loader before dropping the view fields, and onDestroy and onDetach then drop the activity
 * and the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.menu.maker.R;

public class HowToUseTwoFragment extends BaseFragment2 {
    public ImageLoader guideHelper;
    public Activity activity;
    public ImageView guide1Image;
    public ImageView guide2Image;
    public ImageView guide3Image;
    public ImageView guide4Image;
    public LinearLayout optionsLayout;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets are re-weighted on rotation: landscape gets a weight sum of 3 and portrait
        // gets 2. Any other orientation, and every phone, keeps the sum set in onViewCreated.
        if (AppUtils.isTablet(this.activity)) {
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE /*2*/:
                    this.optionsLayout.setWeightSum(3.0f);
                    return;
                case Configuration.ORIENTATION_PORTRAIT /*1*/:
                    this.optionsLayout.setWeightSum(2.0f);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Relies on onAttach having already stored the activity, which the fragment lifecycle does
        // before onCreate.
        this.guideHelper = new ImageLoader(this.activity);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate( R.layout.mm_fragment_how_to_use_two, viewGroup, false);
        this.guide4Image = (ImageView) inflate.findViewById(R.id.btnGuide4);
        this.guide3Image = (ImageView) inflate.findViewById(R.id.btnGuide3);
        this.guide2Image = (ImageView) inflate.findViewById(R.id.btnGuide2);
        this.guide1Image = (ImageView) inflate.findViewById(R.id.btnGuide1);
        this.optionsLayout = (LinearLayout) inflate.findViewById(R.id.ll);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.guideHelper != null)
            this.guideHelper = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.guide1Image != null) {
            // onDestroyView runs before onDestroy and onDetach, so guideHelper is still set here
            // and can release each image before its field is nulled.
            this.guideHelper.clearImage(this.guide1Image);
            this.guide1Image = null;
        }
        if (this.guide2Image != null) {
            this.guideHelper.clearImage(this.guide2Image);
            this.guide2Image = null;
        }
        if (this.guide3Image != null) {
            this.guideHelper.clearImage(this.guide3Image);
            this.guide3Image = null;
        }
        if (this.guide4Image != null) {
            this.guideHelper.clearImage(this.guide4Image);
            this.guide4Image = null;
        }
        if (this.guide1Image != null)
            this.guide1Image = null;
        if (this.guide2Image != null)
            this.guide2Image = null;
        if (this.guide3Image != null)
            this.guide3Image = null;
        if (this.guide4Image != null)
            this.guide4Image = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.guideHelper != null)
            this.guideHelper = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Tablets take 3 in landscape and 2 in portrait, like onConfigurationChanged; phones
        // always get 1 whatever the orientation.
        if (AppUtils.isTablet(this.activity)) {
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE /*2*/:
                    this.optionsLayout.setWeightSum(3.0f);
                    break;
                case Configuration.ORIENTATION_PORTRAIT /*1*/:
                    this.optionsLayout.setWeightSum(2.0f);
                    break;
                default:
                    break;
            }
        } else {
            this.optionsLayout.setWeightSum(1.0f);
        }

        // Loading comes after the weights are set, and it needs both the views from onCreateView
        // and the loader from onCreate.
        this.guideHelper.loadImage(this.guide1Image, R.drawable.ic_user_guide_add_menu);
        this.guideHelper.loadImage(this.guide2Image, R.drawable.ic_user_guide_add_image);
        this.guideHelper.loadImage(this.guide3Image, R.drawable.ic_user_guide_add_text);
        this.guideHelper.loadImage(this.guide4Image, R.drawable.ic_user_guide_add_background);
    }
}
