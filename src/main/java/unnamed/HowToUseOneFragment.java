package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A page of the how-to-use guide (MM_HowToUseActivity): shows the guide image how_to_use_one
 * (how_to_use_one_tab on tablets) fitted to the page; while the drawable is not in the
 * resources the page stays empty.
 */
public class HowToUseOneFragment extends BaseFragment2 {
    public ImageView guideImage;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        guideImage = new ImageView(layoutInflater.getContext());
        guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guideImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        guideImage.setAdjustViewBounds(true);
        return guideImage;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (guideImage != null && AppUtils.isContextAlive(getActivity())) {
            String name = AppUtils.isTablet(getActivity()) ? "how_to_use_one_tab" : "how_to_use_one";
            int imageRes = getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
            if (imageRes != 0) {
                guideImage.setImageResource(imageRes);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        guideImage = null;
    }
}
