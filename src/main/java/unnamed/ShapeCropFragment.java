/*
 * Fragment with two buttons that start cropping of the image on the current editor page. Aspect
 * crop takes the URL of the editor's custom image view, or else of the selected drawable sticker,
 * resolves it and calls cropImage. Shape crop opens the shape list activity for request 1712, and
 * onActivityResult places the returned shape image into the editor according to its state. Clicks
 * are debounced through clickLocked and a runnable posted on handler. The fragment registers
 * itself with the AnalyticsHub singleton while its view exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;

public class ShapeCropFragment extends BaseFragment2 implements View.OnClickListener {
    public LinearLayout shapeCropLayout;
    public LinearLayout aspectCropLayout;
    /**
     * editorProvider must be set from outside; while it is null, aspect crop and the activity
     * result do nothing.
     */
    public MenuEditorFragment editorProvider;
    public Handler handler;
    /**
     * enableRunnable is posted 500 ms after each accepted click. It and handler are created in
     * onViewCreated and dropped in onDestroy or onDetach, whichever comes first.
     */
    public ScreenTask enableRunnable;
    /**
     * While this is true, further taps on either button are ignored; this class only ever sets it.
     */
    public boolean clickLocked = false;
    public Activity hostActivity;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String adId = AppSettings.getInstance().getSessionToken();
        AnalyticsHub analytics = AnalyticsHub.getInstance();
        analytics.sessionToken = adId;
        // The fragment becomes the hub's listener here. onDestroyView clears the listener only if
        // it is still this fragment, so a listener registered later by another screen stays in
        // place.
        analytics.listener = ShapeCropFragment.this;
        analytics.adFree = AppSettings.getInstance().isPurchaseAdFree();
        analytics.enabled = true;
        aspectCropLayout.setOnClickListener(this);
        shapeCropLayout.setOnClickListener(this);

        // A Handler created without a Looper argument binds to the looper of the thread running
        // onViewCreated.
        handler = new Handler();
        enableRunnable = new ScreenTask(this, 11);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("sticker_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_sticker_crop, container, false);
        aspectCropLayout = view.findViewById(R.id.btnLayAspectCrop);
        shapeCropLayout = view.findViewById(R.id.btnLayShapeCrop);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AnalyticsHub analytics = AnalyticsHub.getInstance();
        if (analytics.listener == ShapeCropFragment.this) {
            analytics.listener = null;
        }
        if (aspectCropLayout != null) {
            aspectCropLayout.setOnClickListener(null);
            // Removing the child views and nulling the fields drops the references to the inflated
            // layout once the view is destroyed.
            aspectCropLayout.removeAllViews();
            aspectCropLayout = null;
        }
        if (shapeCropLayout != null) {
            shapeCropLayout.setOnClickListener(null);
            shapeCropLayout.removeAllViews();
            shapeCropLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hostActivity != null) {
            hostActivity = null;
        }
        // Callbacks are removed only when both objects exist. Both are then nulled, so whichever
        // of onDestroy and onDetach runs second does nothing here.
        if (handler != null && enableRunnable != null) {
            handler.removeCallbacks(enableRunnable);
            handler = null;
            enableRunnable = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (handler != null && enableRunnable != null) {
            handler.removeCallbacks(enableRunnable);
            handler = null;
            enableRunnable = null;
        }
    }

    public void setCropPath(String cropPath) {
        // The path is stored as the session token, which onViewCreated later reads and passes to
        // AnalyticsHub.
        AppSettings.getInstance().setSessionToken(cropPath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity comes from the base fragment.
        hostActivity = activity;
    }

    public void trackCropOpen(BaseActivity activity, String sessionKey) {
        // sessionKey is compared with equals, so a null key throws. "toolbar" marks the source as
        // shapecrop_header, and any other key marks it as shape_crop.
        if (activity == null || !isAdded()) {
            return;
        }
        Bundle data = new Bundle();
        if (sessionKey.equals("toolbar")) {
            data.putString("come_from", "shapecrop_header");
        } else {
            data.putString("come_from", "shape_crop");
        }
        PaywallManager.getInstance().showStartupPaywall(activity, data);
    }

    public void showCropTooltip(Activity activity, View view, LinearLayout panel, String type) {
        // Returns without showing a snackbar when the activity is not alive or there is no anchor
        // view.
        if (!AppUtils.isContextAlive(activity) || view == null) {
            return;
        }
        AppSettings.getInstance().isPurchaseAdFree();
        AppUtils.showSnackbarDelayed(activity, view, type);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnLayAspectCrop) {
            if (clickLocked) {
                return;
            }
            // The lock is set before the editor checks, so a tap that finds nothing to crop still
            // blocks further taps until the lock is cleared.
            clickLocked = true;
            if (handler != null && enableRunnable != null) {
                handler.postDelayed(enableRunnable, 500L);
            }
            if (editorProvider == null || !editorProvider.hasEditorFragment()) {
                return;
            }
            // The cast relies on the current fragment being an EditorFragment whenever
            // hasEditorFragment returns true.
            EditorFragment editor = (EditorFragment) editorProvider.getCurrentFragment();
            if (editor.customImageView != null) {
                try {
                    // A missing or empty URL ends the click with nothing cropped.
                    if (editor.customImageView.getUrl() == null || editor.customImageView.getUrl().length() <= 0) {
                        return;
                    }
                    String cropPath = editor.resolveAssetPath(editor.customImageView.getUrl());
                    editor.currentTitle = cropPath;
                    editor.cropImage();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (editor.stickerView2 != null) {
                Sticker sticker = editor.stickerView2.getCurrentSticker();
                if (sticker instanceof DrawableSticker) {
                    try {
                        if (sticker.url == null || sticker.url.length() <= 0) {
                            return;
                        }
                        String cropPath = editor.resolveAssetPath(sticker.url);
                        editor.currentTitle = cropPath;
                        editor.lastAction = 0;
                        editor.cropImage();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (id == R.id.btnLayShapeCrop) {
            if (clickLocked) {
                return;
            }
            clickLocked = true;
            if (handler != null && enableRunnable != null) {
                handler.postDelayed(enableRunnable, 500L);
            }

            // The last shape path is copied into AnalyticsHub before the picker starts.
            AnalyticsHub.getInstance().shapePath = AppState.shapePath;
            try {
                Intent cropIntent = new Intent();
                if (getActivity() == null) {
                    return;
                }
                Class cls;
                androidx.fragment.app.FragmentActivity activity = getActivity();
                // Tablets get the Tab variant of the shape list activity, and onActivityResult
                // matches request code 1712.
                boolean isTablet = AppState.isTablet(getActivity());
                if (isTablet) {
                    cls = ObCShapeListActivityTab.class;
                } else {
                    cls = ObCShapeListActivity.class;
                }
                cropIntent.setClass(activity, cls);
                startActivityForResult(cropIntent, 1712);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is used only for request 1712 with result code 31122018 and a CSHAPE_PATH
        // extra; any other result is ignored.
        if (requestCode != 1712 || resultCode != 31122018 || data == null || !data.hasExtra("CSHAPE_PATH")) {
            return;
        }
        String croppedPath = data.getStringExtra("CSHAPE_PATH");
        MenuEditorFragment editor = editorProvider;
        if (editor != null) {
            String path = FileUtils.normalizePath(croppedPath);
            if (editor.hasEditorFragment()) {
                EditorFragment ef2 = (EditorFragment) editor.getCurrentFragment();
                // With a custom image view, the shape is loaded into it through the image loader
                // at immediate priority. Otherwise the page is marked edited and pendingMode is
                // set to 6.
                if (ef2.customImageView != null) {
                    if (path != null && path.length() > 0) {
                        MM_CustomImageView customImageView = ef2.customImageView;
                        ef2.imageLoader.loadImage(path, new StickerCallback(ef2, customImageView, path, 1), new NoOpResourceTarget(13), LoadPriority.IMMEDIATE);
                        ef2.stickerView.getChildCount();
                    }
                } else {
                    ef2.edited = true;
                    if (path != null && path.length() > 0) {
                        ef2.pendingMode = 6;
                        int i2 = ef2.editMode;
                        // editMode 0 replaces the shape sticker in stickerView, 1 replaces it in
                        // stickerView2, 2 adds a new image sticker to stickerView2, and any other
                        // mode changes nothing.
                        if (i2 != 0) {
                            if (i2 != 1) {
                                if (i2 == 2) {
                                    ef2.edited = true;
                                    ef2.addImageSticker(path, ef2.stickerView2, true, 1);
                                }
                            } else {
                                ef2.replaceShapeSticker(path, ef2.stickerView2);
                            }
                        } else {
                            ef2.replaceShapeSticker(path, ef2.stickerView);
                        }
                    }
                }
            }
            // The normalized path is stored in AppState whenever editorProvider is set, even
            // without an editor fragment. The next shape crop copies it into AnalyticsHub.
            AppState.shapePath = FileUtils.normalizePath(croppedPath);
        }
    }
}
