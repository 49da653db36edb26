package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

/**
 * One two-image slide of the background remover's guide (MultiViewAdapter type 5,
 * ob_bg_remover_info_item_one): heading, description, the two guide images and, over each image,
 * the loading overlay shown while it loads: topView / bottomView (first / second image) when the
 * remover is enabled, leftView / rightView otherwise.
 */
public final class PanelHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final TextView headingText;
    public final TextView descText;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final View topView;
    public final View bottomView;
    public final View leftView;
    public final View rightView;

    public PanelHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.headingText = view.findViewById(R.id.txtHeading);
        this.descText = view.findViewById(R.id.txtDesc);
        this.imageOne = view.findViewById(R.id.imgOne);
        this.imageTwo = view.findViewById(R.id.imgTwo);
        this.topView = view.findViewById(R.id.viewTop);
        this.bottomView = view.findViewById(R.id.viewBottom);
        this.leftView = view.findViewById(R.id.viewLeft);
        this.rightView = view.findViewById(R.id.viewRight);
    }

    /**
     * Loads path into imageView (imageOne or imageTwo) through the adapter's ImageLoader, showing
     * that image's overlay (the enabled or the disabled one, as BgRemoverConfig says) until the
     * image is loaded or has failed.
     */
    public void loadImage(ImageView imageView, String path) {
        if (imageView == null || path == null || path.isEmpty()) {
            return;
        }
        boolean first = imageView == imageOne;
        final View enabledOverlay = first ? topView : bottomView;
        final View disabledOverlay = first ? leftView : rightView;
        if (BgRemoverConfig.getInstance().bgRemoverEnabled) {
            setVisible(enabledOverlay, true);
        } else {
            setVisible(disabledOverlay, true);
        }
        ((ImageLoader) adapter.extra).loadImageWithCallback(imageView, path, new ImageLoadCallback() {
            @Override
            public boolean onResourceReady(Object resource) {
                setVisible(enabledOverlay, false);
                setVisible(disabledOverlay, false);
                return false;
            }

            @Override
            public void onLoadFailed(LoadError error) {
                setVisible(enabledOverlay, false);
                setVisible(disabledOverlay, false);
            }
        });
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
