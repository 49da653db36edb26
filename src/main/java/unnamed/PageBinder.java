package unnamed;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * One small callback object whose job is picked by kind. Kind 0 (built from a MenuEditorFragment)
 * ties the editor's dot indicator to its page pager. Kinds 12 and 19 are the download callbacks of
 * an ImageRequest: 12 for a template image of MM_EditActivity_v2 (extra is the file name under its
 * rootFolderPath), 19 for a texture image of TextEffectListFragment (extra is the file name under
 * its textureFolder). Kind 14 listens to the rate dialog opened from RatioSizeDialog (extra is the
 * activity it was shown on) and mails low-rating feedback. Kind 1 is the photo picker's album-list
 * listener (owner is the album loader, extra the picker's album callback): a tapped album goes on
 * to the callback.
 */
public final class PageBinder implements ScrollingPagerIndicator.PagerAttacher<ViewPager2>, ResultListener, RateDialogListener, AlbumClickListener {
    public final int kind;
    public final Object owner;
    public final Object extra;

    /** The pager and the callback registered by attachToPager, kept so detachFromPager can undo it. */
    public ViewPager2 pager;
    public ViewPager2.OnPageChangeCallback pageCallback;

    public PageBinder(MenuEditorFragment owner) {
        this.kind = 0;
        this.owner = owner;
        this.extra = null;
    }

    public PageBinder(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Shows one dot per page with the current page selected, then keeps the dots in step with the
     * pager through PagerChangeListener.
     */
    @Override
    public void attachToPager(ScrollingPagerIndicator indicator, ViewPager2 pager) {
        MenuEditorFragment fragment = (MenuEditorFragment) owner;
        if (fragment.pageAdapter != null) {
            indicator.setDotCount(fragment.pageAdapter.fragments.size());
        }
        indicator.setCurrentPosition(pager.getCurrentItem());
        final PagerChangeListener listener = new PagerChangeListener(this);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        pager.registerOnPageChangeCallback(callback);
        this.pager = pager;
        this.pageCallback = callback;
    }

    @Override
    public void detachFromPager() {
        if (pager != null && pageCallback != null) {
            pager.unregisterOnPageChangeCallback(pageCallback);
        }
        pager = null;
        pageCallback = null;
    }

    /** The download finished: the file is counted as ready. */
    @Override
    public void onFinish() {
        switch (kind) {
            case 12: {
                MM_EditActivity_v2 activity = (MM_EditActivity_v2) owner;
                if (AppUtils.isContextAlive(activity)) {
                    FileUtils.resolvePath(activity.rootFolderPath + "/" + extra);
                    activity.resolveImagePaths(true);
                }
                return;
            }
            case 19: {
                TextEffectListFragment fragment = (TextEffectListFragment) owner;
                if (AppUtils.isContextAlive(fragment.getActivity())) {
                    FileUtils.toFileUri(fragment.textureFolder + "/" + extra);
                    fragment.downloadTextureImages(true);
                }
                return;
            }
            default:
        }
    }

    /** The download failed: the batch goes on without this file. */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 12: {
                MM_EditActivity_v2 activity = (MM_EditActivity_v2) owner;
                if (AppUtils.isContextAlive(activity)) {
                    activity.resolveImagePaths(false);
                }
                return;
            }
            case 19: {
                TextEffectListFragment fragment = (TextEffectListFragment) owner;
                if (AppUtils.isContextAlive(fragment.getActivity())) {
                    fragment.downloadTextureImages(false);
                }
                return;
            }
            default:
        }
    }

    @Override
    public void onSuccess() {
        onFinish();
    }

    /** Kind 1: the tapped album row of the picker's album list. */
    @Override
    public void onAlbumClick(Album album) {
        switch (kind) {
            case 1:
                ((AlbumClickListener) extra).onAlbumClick(album);
                return;
            default:
        }
    }

    /** The rate dialog keeps the stars itself; nothing else depends on them here. */
    @Override
    public void onRatingChanged(float rating) {
    }

    /** Kind 14: a low rating's feedback is mailed from the activity the dialog was shown on. */
    @Override
    public void sendFeedback(String feedback) {
        if (extra instanceof Activity) {
            Activity activity = (Activity) extra;
            AppUtils.sendEmailWithAppInfo(activity, "FeedBack (" + activity.getString(R.string.app_name) + ")", feedback);
        }
    }
}
