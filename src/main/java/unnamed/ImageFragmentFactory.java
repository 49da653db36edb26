/*
 * Builds guide pages as plain ImageViews: create stores the drawable id in the fragment's
 * arguments, and onCreateView reads it back to fill a full-size view that fits the image centered.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * One page of the settings user guide: a fragment that shows a single drawable, fitted to the
 * page. create(res) makes a page for the drawable res.
 */
public class ImageFragmentFactory extends Fragment {
    public static final String ARG_IMAGE_RES = "image_res";

    public static ImageFragmentFactory create(int imageRes) {
        ImageFragmentFactory fragment = new ImageFragmentFactory();
        // The id goes into the arguments rather than a field so it survives the fragment being
        // recreated by the system through the empty constructor.
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE_RES, imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        Bundle args = getArguments();
        // Missing arguments or a missing key give 0, which is never a valid resource id, so the
        // page stays blank instead of failing.
        int imageRes = args == null ? 0 : args.getInt(ARG_IMAGE_RES, 0);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        return imageView;
    }
}
