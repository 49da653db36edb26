/*
 * Displays images whose paths arrive in an intent extra, once as ViewPager2 pages and once as a
 * snapping horizontal thumbnail strip, both backed by one shared list. onCreate binds views, loads
 * the paths, registers zoom and transform listeners on the zoom layout, and then builds the pager
 * and the thumbnail adapter in that order. onItemClick(int, String) returns the zoom to 1.0,
 * switches the pager to the given page and scrolls the strip to match. Pressing a zoom button
 * queues a press action on a Handler that is cleared on release, and a pulsing button opens more
 * apps unless ad-free was purchased.
 */
package com.menu.maker.ui.activity;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.menu.maker.R;
import com.menu.maker.ui.view.zoomview.MM_PreviewZoomLayout;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.AppCallbacks;
import unnamed.ItemSelectionListener;
import unnamed.PositionedItem;
import unnamed.IndexedItem;
import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.ClickActionListener;
import unnamed.MultiTypeHelper;
import unnamed.CenteredItemDecoration;
import unnamed.TargetSmoothScroller;
import unnamed.PreviewPagerAdapter;
import unnamed.InHouseAdStore;
import androidx.recyclerview.widget.OrientationHelper;
import unnamed.PageTransformer;
import unnamed.ActionRunnable2;
import unnamed.ViewGestureListener;
import unnamed.AspectRatioAdapter;
import unnamed.ScreenPageChangeCallback;
import unnamed.DialogUtils;
import unnamed.BaseActivity;

public class MM_FullScreenActivityTab extends BaseActivity implements View.OnClickListener, ItemSelectionListener, View.OnTouchListener {
    public static String TAG = "MM_FullScreenActivityTab";
    /**
     * Shared by reference with the pager adapter and the thumbnail adapter; filled only in
     * onCreate, before either is created.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public AspectRatioAdapter previewAdapter;
    public PreviewPagerAdapter pagerAdapter;
    public RelativeLayout rootLayout;
    public ImageView closeButton, moreAppButton, zoomOutButton, zoomInButton;
    public ViewPager2 viewPager;
    public RecyclerView previewRecycler;
    public LinearLayoutManager layoutManager;
    public MM_PreviewZoomLayout zoomLayout;
    public float screenWidth = 1.0f, screenHeight = 0, lastScale, pinchStartDistance;
    public long lastClickTime = 0;
    /**
     * zoomAnimDuration starts at 500 and is overwritten in onCreate when a zoom layout is present.
     * onTouch stores the id of the touched zoom button in pressedViewId on each ACTION_DOWN.
     */
    public int touchSlop, pressedViewId, zoomAnimDuration = 500;
    public Handler handler;
    public ActionRunnable2 pressRunnable;
    /**
     * Repeats forever once started in onCreate, and is stopped and cleared in onDestroy.
     */
    private YoYo.YoYoString pulseAnimation;

    public MM_FullScreenActivityTab() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.mm_activity_full_screen_image);
        DialogUtils.applyInsets(findViewById(R.id.rootView), findViewById(R.id.llToolbar), findViewById(R.id.rootView));
        rootLayout = findViewById(R.id.rootView);
        viewPager = findViewById(R.id.imgPreviewViewpager);
        previewRecycler = findViewById(R.id.previewImgRecycler);
        closeButton = findViewById(R.id.btnClose);
        moreAppButton = findViewById(R.id.btnMoreApp);
        // Touch slop scaled for this screen, in pixels, taken from the system configuration once.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        zoomOutButton = findViewById(R.id.btnCanvasZoomOut);
        zoomInButton = findViewById(R.id.btnCanvasZoomIn);
        zoomLayout = findViewById(R.id.zoomCanvasLay);
        handler = new Handler();
        // No null check is made for moreAppButton, closeButton or previewRecycler, so the layout
        // has to provide them; the zoom views and pager are optional.
        moreAppButton.setOnClickListener(this);
        screenWidth = AppCallbacks.getScreenDensity(this);
        screenHeight = AppCallbacks.getScreenWidth(this);
        Intent intent = getIntent();
        // Without the "bundle" extra, or without the path-list extra, no paths are loaded and both
        // adapters begin empty.
        if (intent != null) {
            Bundle bundleExtra = intent.getBundleExtra("bundle");
            if (bundleExtra != null) {
                bundleExtra.getString("multiple_page_json_obj");
                if (intent.getSerializableExtra("preview_img_path_list") != null) {
                    // Loaded here because the adapters created below are handed this same list
                    // object, not a copy made later.
                    imagePaths.addAll((ArrayList) getIntent().getSerializableExtra("preview_img_path_list"));
                }
            }
        }
        Objects.toString(imagePaths);
        closeButton.setOnClickListener(new ClickActionListener(this, 9));
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(this);
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(this);
        }
        pressRunnable = new ActionRunnable2(this, 6);
        // Alpha 152 marks a zoom button at its limit, 255 an active one. If the zoom layout is
        // missing, current zoom 1.0 is compared with max 4.0 and min 1.0, giving 255 for zoom-in
        // and 152 for zoom-out.
        if (zoomInButton != null) {
            float currentZoom = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            zoomInButton.setImageAlpha(currentZoom >= (zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f) ? 152 : 255);
        }
        if (zoomOutButton != null) {
            float currentZoom = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            zoomOutButton.setImageAlpha(currentZoom <= getMinZoomScale() ? 152 : 255);
        }
        // If the pulse cannot start, the error is printed and setup continues.
        try {
            pulseAnimation = YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(moreAppButton);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        previewRecycler.setLayoutManager(layoutManager);
        androidx.recyclerview.widget.SnapHelper pagerSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        // The snap helper is attached first, then set as the strip's fling listener.
        pagerSnapHelper.attachToRecyclerView(previewRecycler);
        previewRecycler.setOnFlingListener(pagerSnapHelper); // enables snapping
        previewRecycler.addItemDecoration(new CenteredItemDecoration(this, 3));

        ViewGestureListener viewGestureListener = new ViewGestureListener(this, 2);
        if (zoomLayout != null) {
            zoomAnimDuration = zoomLayout.getZoomAnimationDuration();
            zoomLayout.setSetOnTouchLayout(new MultiTypeHelper(this, 13, viewGestureListener, false));
            PositionedItem zoomListener = new PositionedItem(this, 1);
            // Each listener list on the zoom layout is created if still null, then this activity's
            // listener is appended.
            if (zoomLayout.zoomListeners == null) {
                zoomLayout.zoomListeners = new ArrayList<>();
            }
            zoomLayout.zoomListeners.add(zoomListener);
            if (zoomLayout != null) {
                IndexedItem transformListener = new IndexedItem(this, 1);
                if (zoomLayout.transformListeners == null) {
                    zoomLayout.transformListeners = new ArrayList<>();
                }
                zoomLayout.transformListeners.add(transformListener);
            }
        }
        if (viewPager != null) {
            pagerAdapter = new PreviewPagerAdapter(this, new ImageLoader(this, ContextCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans)), imagePaths);
            // A throwable from adapter, transformer or page-callback setup is printed and does not
            // stop the thumbnail setup that follows.
            try {
                if (viewPager != null) {
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setPageTransformer(new PageTransformer(this));
                    viewPager.registerOnPageChangeCallback(new ScreenPageChangeCallback(this, 5));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (previewRecycler != null) {
            previewAdapter = new AspectRatioAdapter(this, previewRecycler, new ImageLoader(this, ContextCompat.getDrawable(this, R.drawable.ob_glide_app_img_loader_trans)), imagePaths);
            previewAdapter.loaderConfig = this;
            previewRecycler.setAdapter(previewAdapter);
        }
    }

    /**
     * Falls back to 1.0 when the zoom layout is absent, else returns its minimum zoom.
     */
    public float getMinZoomScale() {
        float minZoom = 1.0f;
        if (zoomLayout != null) {
            minZoom = zoomLayout.getMinZoom();
        }
        return minZoom;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the more-apps id does anything; the close button is served by its own listener.
        switch (id) {
            case R.id.btnMoreApp:
                InHouseAdStore.getInstance().openMoreApps(MM_FullScreenActivityTab.this);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the button disappears once ad-free is bought and nothing here
        // brings it back.
        if (AppSettings.getInstance().isPurchaseAdFree()) {
            if (moreAppButton != null) {
                moreAppButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, the close listener is removed, root children are removed,
        // the endless pulse is stopped and view references are cleared.
        super.onDestroy();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (pulseAnimation != null) {
            pulseAnimation.stop();
            pulseAnimation = null;
        }
        if ((moreAppButton != null)) {
            moreAppButton = null;
        }
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public void onItemClick(int position, Object data) {
    }

    @Override
    public void onItemClick(int position, String imgPath) {
        // The scale goes back to 1.0 first, so the newly shown page starts unzoomed.
        if (zoomLayout != null) {
            zoomLayout.setScale(1.0f);
        }
        if (viewPager != null) {
            // Only positions below the pager list size are accepted: for 4 images, position 3 is
            // the last page and position 4 does nothing.
            if (pagerAdapter != null && pagerAdapter.imageList.size() > position) {
                viewPager.setCurrentItem(position);
                scrollToPreviewPage(position);
            }
        }
    }

    @Override
    public void onItemChecked(int position, Boolean data) {
    }

    @Override
    public void onReset2() {
    }

    public void scrollToPreviewPage(int position) {
        // Nothing scrolls unless the layout manager and recycler are present and the position is
        // zero or more.
        if (layoutManager != null) {
            if (position >= 0) {
                if (previewRecycler != null && position >= 0) {
                    TargetSmoothScroller smoothScroller = new TargetSmoothScroller(this, previewRecycler.getContext(), layoutManager, 3);
                    smoothScroller.setTargetPosition(position);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }
    }

    // Distance of the child's center from the center of the parent's visible area.
    public static int calculateOffsetFromCenter(LinearLayoutManager lm, View child, OrientationHelper h) {
        // In the clipToPadding case the center sits inside the padding: padding start 20 and total
        // space 800 give 420, so a child starting at 300 with width 160 (center 380) yields -40,
        // meaning it lies left of center. Otherwise getEnd() / 2 is used. Integer division drops
        // odd halves, so width 161 adds 80.
        int offsetFromCenter;
        int left = h.getDecoratedStart(child);
        int originalChildCenter = left + (h.getDecoratedMeasurement(child) / 2);
        if (lm.getClipToPadding()) {
            int originalParentStart = h.getStartAfterPadding();
            int originalParentEnd = originalParentStart + (h.getTotalSpace() / 2);
            offsetFromCenter = originalChildCenter - originalParentEnd;
        } else {
            offsetFromCenter = originalChildCenter - (h.getEnd() / 2);
        }
        return offsetFromCenter;
    }

    // Runs the press action while a zoom button is held and stops it on release.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Queued actions are all removed before posting the press action with zero delay,
            // keeping a single one pending.
            case MotionEvent.ACTION_DOWN:
                pressedViewId = v.getId();
                if (handler != null && pressRunnable != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(pressRunnable, 0);
                }
                // Returning true below skips the view's own touch handling, so the pressed state
                // is set by hand here.
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    // Lifting the finger or a cancelled gesture removes any press action still queued.
                    handler.removeCallbacksAndMessages(null);
                }
                v.setPressed(false);
                break;
            default:
                break;
        }
        // All events are consumed, so the zoom buttons never fire a click themselves and act only
        // through the press action.
        return true;
    }
}
