/*
 * Builds a full-size image view in code instead of inflating a layout, loads the first guide
 * picture once the view exists, and drops the view reference when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.menu.maker.R;

/**
 * A page of the how-to-use guide (MM_HowToUseActivity): shows the guide image how_to_use_one
 * (a plain placeholder, on phones and tablets) fitted to the page.
 */
public class HowToUseOneFragment extends BaseFragment2 {
    public ImageView guideImage;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        guideImage = new ImageView(layoutInflater.getContext());
        guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guideImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Lets the view shrink to the drawable's aspect ratio where its parent allows. FIT_CENTER
        // scales the image without cropping it.
        guideImage.setAdjustViewBounds(true);
        return guideImage;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The image is loaded only while the view is held and the activity is alive, so a fragment
        // whose activity has gone skips the resource load.
        if (guideImage != null && AppUtils.isContextAlive(getActivity())) {
            guideImage.setImageResource(R.drawable.how_to_use_one);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the view and its drawable be collected while the fragment
        // instance lives on, for example in a pager. onCreateView builds a new view the next time.
        guideImage = null;
    }
}
