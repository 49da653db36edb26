/*
 * Provides a touch editor in which the user erases, restores or lasso-cuts parts of a loaded
 * picture, with undo, redo and a color-pick mode. The image is loaded by path and scaled to the
 * screen in setupImage. It is then held mainly in three bitmaps: originalBitmap as loaded,
 * baseBitmap with old strokes baked in, and workBitmap, which is shown on screen and drawn on
 * through canvas. onTouch maps finger positions into bitmap coordinates, draws each stroke live
 * and records it through commitPath; undo, redo and redrawAll rebuild workBitmap by replaying the
 * stored strokes over baseBitmap. After each history change the host activity receives the
 * undo/redo button state and the stroke counts.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;
import com.menu.maker.ui.eraser.view.MM_BrushView;
import com.menu.maker.ui.eraser.view.MM_TouchImageView;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

/**
 * Acts as the touch listener of touchImageView, attached in setupImage. Stroke history is kept in
 * four index-aligned lists: paths, pointLists, strokeTypes and strokeWidths. The four redo lists
 * mirror them. Every add, remove and clear touches all four together, so index i in each list
 * describes the same stroke.
 */
public class EraserFragment extends Fragment implements View.OnTouchListener, AiRemovalListener, PlaybackListener
{
    public static boolean isCropShown;
    public static boolean isEraserShown;
    /**
     * Static, so the value read from the arguments of the latest created instance is shared by all
     * instances; onViewCreated uses it to decide whether to show the first-run info screen.
     */
    public static boolean isFromBgRemover;
    /**
     * Vertical space in pixels for the image, computed in onViewCreated; createScaledBitmap fits
     * portrait and square images to it. Stays 0 if the activity was not alive at that point.
     */
    public int availableHeight = 0;
    /**
     * Mutable copy of originalBitmap. Strokes that drop off the 150-entry history are baked into
     * it, and redrawAll starts every rebuild from it.
     */
    public Bitmap baseBitmap = null;
    public MM_BrushView brushView;
    /**
     * Committed stroke paths in bitmap coordinates, oldest first.
     */
    public ArrayList paths;
    public ArrayList redoPaths;
    public Canvas canvas = null;
    /**
     * True while a mode-4 tap has chosen a point inside the image. Cleared by undo, redo and
     * resetToOriginal, and by picking a fully transparent pixel.
     */
    public boolean colorPickPending;
    /**
     * False when the pick comes from a tap; true when setBrushValue runs the pick again after a
     * threshold change.
     */
    public boolean colorPickRequested;
    /**
     * In onTouch, 1 erases to transparency, 2 paints the original back, 4 picks a color on tap and
     * 7 keeps only the area inside a drawn lasso; commitPath maps these modes to stroke types.
     */
    public int editMode;
    public boolean hasBgLoaded = false;
    /**
     * Number of ACTION_MOVE events after which longPressed is set; onViewCreated sets it to 20.
     */
    public int holdThreshold;
    public int touchMoveCount;
    public boolean isLoadingImage;
    /**
     * When true, onTouch passes every event to touchImageView for zoom and pan instead of drawing.
     */
    public boolean inputLocked;
    public boolean isProcessing = false;
    public FragmentActivity activity;
    public ProgressBar progressBar;
    public ProgressDialog loadingDialog;
    public float touchX;
    public float touchY;
    /**
     * One Vector of Point per stroke. Only stroke type 6 reads it, clearing each listed pixel to
     * transparent.
     */
    public ArrayList pointLists;
    public ArrayList redoPointLists;
    /**
     * Set to 1 on ACTION_DOWN and back to 0 when the gesture ends or is handed to the zoom view.
     * MOVE and UP only draw or commit while it is 1.
     */
    public int touchState;
    /**
     * Width of the current stroke in bitmap pixels: brushSize divided by the zoom at ACTION_DOWN.
     * For example, 90 / 2.0 gives 45.
     */
    public int strokeWidth;
    /**
     * Decoded image before scaling. When createScaledBitmap does not scale, it is the same object
     * as originalBitmap.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Scaled image as loaded. Restore strokes sample it through a BitmapShader, and
     * resetToOriginal copies it back into the base.
     */
    public Bitmap originalBitmap = null;
    public Point screenSize = null;
    public Vector strokeWidths;
    public Vector redoStrokeWidths;
    public Vector strokeTypes;
    public Vector redoStrokeTypes;
    /**
     * Stroke being drawn, in bitmap coordinates. commitPath moves it into paths and replaces it
     * with a fresh Path.
     */
    public Path currentPath;
    public Vector currentPointList;
    /**
     * Set once a stroke passes holdThreshold moves. From then on, multi-pointer events keep
     * drawing instead of going to the zoom view.
     */
    public boolean longPressed;
    public boolean resumed = true;
    /**
     * True only after createScaledBitmap has produced a new scaled bitmap; each rebuild in
     * setupImage first resets it to false.
     */
    public boolean scaledBitmapReady = false;
    /**
     * Whether any point of the current stroke lay strictly inside workBitmap. Strokes for which
     * this stays false are not committed.
     */
    public boolean strokeInBounds = false;
    public MM_TouchImageView touchImageView;
    /**
     * Brush diameter in screen pixels: the stored slider value plus 20, so the default of 70 gives
     * 90. onViewCreated reads it again.
     */
    public float brushSize = ((SharedPreferences) AppSettings.getInstance().preferences).getFloat("eraser_last_size", 70.0F) + 20.0F;
    /**
     * Optional background image location. When it is non-empty, setupImage loads it into
     * bgImageView and shows progressBar in the meantime.
     */
    public String bgImage;
    public String imgPath;
    /**
     * Per-channel tolerance used by colorMatches, stored under eraser_auto_last_threshold.
     */
    public int autoThreshold = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_auto_last_threshold", PrefDefaults.DEFAULT_THRESHOLD);
    /**
     * Screen pixels by which the working point sits above the finger. It is subtracted from touch
     * Y before mapping into the bitmap, and the brush preview is drawn with the same shift.
     */
    public int offset = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_last_offset", PrefDefaults.DEFAULT_OFFSET);
    public ImageView bgImageView;
    public Bitmap overlayBitmap;
    /**
     * Bitmap shown in touchImageView. canvas draws into it, and redrawAll rebuilds it from
     * baseBitmap plus the history.
     */
    public Bitmap workBitmap = null;
    public RelativeLayout containerView;
    /**
     * Bitmap coordinates of the last accepted mode-4 tap, read by pickColor.
     */
    public int pickX;
    public int pickY;
    public int screenWidth = 0;
    public ImageLoader imageLoader;
    public PurchaseAnalytics logger;
    /**
     * Prefix of the crash-log keys set while images load.
     */
    public final String tag;

    public EraserFragment()
    {
        this.tag = "EraserFragment";
        this.isLoadingImage = false;
    }

    /**
     * Shows the startup paywall for the given activity, and only while that activity is alive.
     */
    @Override
    public final void onAiRemovalRequested(BaseActivity aiImage) {
        if (AppUtils.isContextAlive(aiImage)) {
            Bundle aiRemovalEnabled = com.facebook.ads.a.e("come_from", "ai_removal", "is_from", "eraser_screen");
            PaywallManager.getInstance().showStartupPaywall(aiImage, aiRemovalEnabled);
        }
    }

    /**
     * Returns to erase mode. When leaving restore mode, editMode is set to 1 before redrawAll, so
     * the green-tinted preview branch is skipped and the screen shows the plain result. It also
     * unlocks input and puts the brush view into mode 1.
     */
    public final void switchToBrush() {
        if (this.editMode == 2) {
            this.editMode = 1;
            redrawAll(false);
        }

        this.inputLocked = false;
        this.editMode = 1;
        MM_BrushView brushView = this.brushView;
        int defaultMode = MM_BrushView.DEFAULT_MODE;
        brushView.setMode(1);
        this.brushView.invalidate();
    }

    /**
     * Stores the brush offset and writes it to eraser_last_offset only when save is true. In both
     * cases the value is pushed to the brush view, whose offset onTouch uses when mapping color
     * picks.
     */
    public final void setOffset(int value, boolean save) {
        this.offset = value;
        if (save) {
            AppSettings settings = AppSettings.getInstance();
            int offset = this.offset;
            ((SharedPreferences.Editor) settings.editor).putInt("eraser_last_offset", offset);
            ((SharedPreferences.Editor) settings.editor).apply();
        }

        MM_BrushView mM_BrushView = this.brushView;
        mM_BrushView.offset = this.offset;
        mM_BrushView.invalidate();
    }

    /**
     * Routes one slider value by mode. In mode 4 it is the color threshold, in mode 3 it is
     * ignored, and in every other mode it sets the brush size.
     */
    public final void setBrushValue(int value, boolean save) {
        int mode;
        if (this.editMode == 4) {
            this.autoThreshold = value;
            if (save) {
                AppSettings settings = AppSettings.getInstance();
                int autoThreshold = this.autoThreshold;
                ((SharedPreferences.Editor) settings.editor).putInt("eraser_auto_last_threshold", autoThreshold);
                ((SharedPreferences.Editor) settings.editor).apply();
            }

            // A pick already on screen is run again, this time with colorPickRequested set to
            // true.
            if (this.colorPickPending) {
                this.colorPickRequested = true;
                pickColor();
            }

        } else {
            mode = this.editMode;
            if (mode != 3) {
                // The stored value is the raw slider value and brushSize adds 20: a value of 50
                // gives brushSize 70 and a preview radius of 35.
                this.brushSize = value + 20.0f;
                if (save) {
                    AppSettings settings = AppSettings.getInstance();
                    ((SharedPreferences.Editor) settings.editor).putFloat("eraser_last_size", (float) value);
                    ((SharedPreferences.Editor) settings.editor).apply();
                }

                MM_BrushView mM_BrushView = this.brushView;
                mM_BrushView.radius = this.brushSize / 2.0f;
                mM_BrushView.invalidate();
            }
        }
    }

    /**
     * Discards all history and makes originalBitmap the new base. It is drawn onto the work
     * canvas, and baseBitmap is replaced by a fresh mutable copy so that later redraws start from
     * the unedited image. Does nothing if originalBitmap is null or recycled.
     */
    public final void resetToOriginal() {
        Bitmap bitmap = this.originalBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                clearHistory();
                Canvas canvas = this.canvas;
                Bitmap bitmap2 = this.originalBitmap;
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, (Paint) null);
                Bitmap bitmap3 = this.baseBitmap;
                // The old base is recycled before it is replaced, freeing its memory at once
                // rather than leaving it to the collector.
                if (bitmap3 != null) {
                    bitmap3.recycle();
                    this.baseBitmap = null;
                }

                Bitmap bitmap4 = this.originalBitmap;
                this.baseBitmap = bitmap4.copy(bitmap4.getConfig(), true);
                this.touchImageView.invalidate();
                this.colorPickPending = false;
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }
    }

    /**
     * Returns true when two colors are equal, or when they differ by at most autoThreshold in each
     * of red, green and blue; alpha is not compared. A zero color on either side never matches.
     * With a threshold of 10, (100,50,50) and (108,45,60) differ by 8, 5 and 10 and match; a blue
     * difference of 11 would not.
     */
    public final boolean colorMatches(int first, int second) {
        if (first != 0 && second != 0) {
            if (first == second) {
                return true;
            } else {
                return Math.abs(Color.red(first) - Color.red(second)) <= this.autoThreshold && Math.abs(Color.green(first) - Color.green(second)) <= this.autoThreshold && Math.abs(Color.blue(first) - Color.blue(second)) <= this.autoThreshold;
            }
        }
        return false;
    }

    /**
     * Recycles each owned bitmap and nulls its field. A second call, as when onDestroyView is
     * followed by onDetach, therefore finds nothing left to recycle.
     */
    public final void releaseBitmaps() {
        Bitmap bitmap = this.baseBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.baseBitmap = null;
        }

        Bitmap bitmap2 = this.sourceBitmap;
        if (bitmap2 != null) {
            bitmap2.recycle();
            this.sourceBitmap = null;
        }

        Bitmap bitmap3 = this.originalBitmap;
        if (bitmap3 != null) {
            bitmap3.recycle();
            this.originalBitmap = null;
        }

        Bitmap bitmap4 = this.workBitmap;
        if (bitmap4 != null) {
            bitmap4.recycle();
            this.workBitmap = null;
        }

        Bitmap bitmap5 = this.overlayBitmap;
        if (bitmap5 != null) {
            bitmap5.recycle();
            this.overlayBitmap = null;
        }

    }

    /**
     * Builds a yes/no confirmation whose callback object holds this fragment. It is shown only
     * while the activity is alive and the fragment is attached.
     */
    public final void showStopEditingDialog() {
        AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(this.getString(com.menu.maker.R.string.dialog_confirm), this.getString(com.menu.maker.R.string.stop_editing_dialog), this.getString(com.menu.maker.R.string.yes), this.getString(com.menu.maker.R.string.no));
        dialog.callback = new SignInSuccessListener2(this, 22);
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            AppDialog.showDialog(dialog, this.activity);
        }

    }

    /**
     * Records the finished currentPath with its type and width, then gives the editor a fresh path
     * and point list. In this file it is called only when the finger lifts from an erase, restore
     * or lasso stroke that entered the image, so every commit gets a type.
     */
    public final void commitPath() {
        this.paths.size();
        // Once the history is full, the oldest stroke is baked into the base bitmap
        if (this.paths.size() >= 150) {
            Bitmap bitmap = this.baseBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    // Baking draws directly into baseBitmap, so the stroke stays in every later
                    // redraw even though it leaves the undo history.
                    Canvas canvas = new Canvas(this.baseBitmap);
                    int intValue = (Integer) this.strokeWidths.get(0);
                    int intValue2 = (Integer) this.strokeTypes.get(0);
                    Paint paint = new Paint();
                    // Type 1 replays an erase: a round-capped stroke with color 0 in SRC mode
                    // writes transparent pixels instead of blending over them.
                    if (intValue2 == 1) {
                        paint.setColor(0);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        paint.setStrokeWidth((float) intValue);
                        canvas.drawPath((Path) this.paths.get(0), paint);
                    } else if (intValue2 == 2) {
                        Bitmap bitmap2 = this.originalBitmap;
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            paint.setStrokeWidth((float) intValue);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            BitmapShader bitmapShader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            paint.setColor(-1);
                            paint.setShader(bitmapShader);
                            canvas.drawPath((Path) this.paths.get(0), paint);
                        }
                    } else if (intValue2 == 7) {
                        Bitmap bitmap3 = this.baseBitmap;
                        Bitmap copy = bitmap3.copy(bitmap3.getConfig(), true);
                        (new Canvas(copy)).drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
                        Canvas canvas2 = new Canvas(this.baseBitmap);
                        canvas2.drawColor(0, PorterDuff.Mode.CLEAR);
                        Paint paint2 = new Paint();
                        paint2.setAntiAlias(true);
                        canvas2.drawPath((Path) this.paths.get(0), paint2);
                        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        canvas2.drawBitmap(copy, 0.0F, 0.0F, paint2);
                    } else if (intValue2 == 6) {
                        Vector vector = (Vector) this.pointLists.get(0);

                        for (int i = 0; i < vector.size(); ++i) {
                            Point point = (Point) vector.get(i);
                            this.baseBitmap.setPixel(point.x, point.y, 0);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            // The oldest entry is removed from all four lists even when baking failed, which keeps
            // them aligned and caps the history at 150: with 150 stored, entry 0 is baked, the
            // count drops to 149, and the append brings it back to 150.
            this.pointLists.remove(0);
            this.paths.remove(0);
            this.strokeTypes.remove(0);
            this.strokeWidths.remove(0);
        }

        // The first stroke in an empty history enables undo and dims redo. The size is checked
        // before this stroke is appended.
        if (this.paths.size() == 0 && AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).setUndoAlpha(1.0f);
                    ((MM_EraserActivityTab) this.activity).setRedoAlpha(0.5f);
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).setUndoAlpha(1.0f);
                ((MM_EraserActivity) this.activity).setRedoAlpha(0.5f);
            }
        }

        int mode = this.editMode;
        if (mode == 1) {
            this.strokeTypes.add(1);
        } else if (mode == 2) {
            this.strokeTypes.add(2);
        } else if (mode != 3 && mode != 4) {
            if (mode == 7) {
                this.strokeTypes.add(7);
            }
        } else {
            this.strokeTypes.add(6);
        }

        // Width, path and point list are appended after the type, so index i still refers to the
        // same stroke in every list.
        this.strokeWidths.add(this.strokeWidth);
        this.paths.add(this.currentPath);
        this.currentPath = new Path();
        this.pointLists.add(this.currentPointList);
        this.currentPointList = new Vector();
        // Tablet and phone hosts are separate activity classes, so each is checked by type before
        // it receives the new counts.
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
            }
        }

    }

    /**
     * Shows the blocking spinner and asks imageLoader to decode the image at path with immediate
     * priority. The two callback objects hold this fragment and receive the outcome. The loader is
     * created here if it is still null.
     */
    public final void loadImage(String path)
    {
        showLoading();
        if (this.imageLoader == null) {
            this.imageLoader = new ImageLoader(this.activity);
        }

        if (this.logger != null) {
            PurchaseAnalytics.setCrashlyticsKey("img_loading", this.tag + ": generateBitmap");
        }

        this.imageLoader.loadBitmap(path, new ResourceCallback(this, 1), new TypedBitmapCallback(this, 4), LoadPriority.IMMEDIATE);
    }

    /**
     * Fits sourceBitmap to the screen while keeping its aspect ratio: wider images go to
     * screenWidth, the rest to availableHeight. A 2000x1000 image at width 1080 becomes 1080x540
     * at scale 0.54, and a 1000x2000 image at height 1500 becomes 750x1500. The result is a new
     * ARGB_8888 bitmap drawn with filtering. If either target side would exceed the source, or
     * drawing fails, sourceBitmap itself is returned.
     */
    public final Bitmap createScaledBitmap() {
        float width = (float) this.sourceBitmap.getWidth();
        float height = (float) this.sourceBitmap.getHeight();
        float targetWidth;
        float targetHeight;
        if (width > height) {
            targetWidth = (float) this.screenWidth;
            targetHeight = targetWidth * height / width;
        } else {
            targetHeight = (float) this.availableHeight;
            targetWidth = targetHeight * width / height;
        }

        // Images are only scaled down, never up
        if (!(targetWidth > width) && !(targetHeight > height)) {
            int scaledWidth = (int) targetWidth;
            int scaledHeight = (int) targetHeight;

            try {
                Bitmap scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                Canvas scaledCanvas = new Canvas(scaled);
                // One scale serves both axes because targetWidth / width equals targetHeight /
                // height in either branch.
                float scale = targetWidth / width;
                float translateY = UiUtils.solveForX(height, scale, targetHeight, 2.0f);
                Matrix matrix = new Matrix();
                // preScale on top of postTranslate makes the matrix scale first and then
                // translate, so translateY is applied in target pixels.
                matrix.postTranslate(0.0F, translateY);
                matrix.preScale(scale, scale);
                Paint paint = new Paint();
                paint.setFilterBitmap(true);
                scaledCanvas.drawBitmap(this.sourceBitmap, matrix, paint);
                this.scaledBitmapReady = true;
                return scaled;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return this.sourceBitmap;
            } catch (Throwable e) {
                e.printStackTrace();
                return this.sourceBitmap;
            }
        } else {
            return this.sourceBitmap;
        }
    }

    /**
     * Returns the pan offset of touchImageView in screen pixels, or (0, 0) if the view throws.
     * onTouch subtracts it before dividing by the zoom.
     */
    public final PointF getTranslation() {
        PointF translation = new PointF();

        try {
            translation = this.touchImageView.getTransForm();
        } catch (Throwable e) {
            e.printStackTrace();
            translation.set(0.0F, 0.0F);
        }

        return translation;
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    /**
     * Moves the newest entry of each redo list back onto the end of the matching history list,
     * then replays the whole history. Redo is dimmed when its last entry is taken and undo is
     * re-enabled. The counts are sent even when there was nothing to redo.
     */
    public final void redo() {
        this.colorPickPending = false;
        int size = this.redoPaths.size();
        if (size != 0) {
            if (size == 1 && AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                if (AppUtils.isTablet(this.activity)) {
                    if (this.activity instanceof MM_EraserActivityTab) {
                        ((MM_EraserActivityTab) this.activity).setRedoAlpha(0.5F);
                    }
                } else if (this.activity instanceof MM_EraserActivity) {
                    ((MM_EraserActivity) this.activity).setRedoAlpha(0.5F);
                }
            }

            // Taking from the end makes redo the exact inverse of undo, which appends to the redo
            // lists in the same order.
            int last = size - 1;
            this.pointLists.add((Vector) this.redoPointLists.remove(last));
            this.paths.add((Path) this.redoPaths.remove(last));
            this.strokeTypes.add((Integer) this.redoStrokeTypes.remove(last));
            this.strokeWidths.add((Integer) this.redoStrokeWidths.remove(last));
            if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                if (AppUtils.isTablet(this.activity)) {
                    if (this.activity instanceof MM_EraserActivityTab) {
                        ((MM_EraserActivityTab) this.activity).setUndoAlpha(1.0F);
                    }
                } else if (this.activity instanceof MM_EraserActivity) {
                    ((MM_EraserActivity) this.activity).setUndoAlpha(1.0F);
                }
            }

            this.redrawAll(false);
        }

        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
            }
        }

    }

    /**
     * Asks for confirmation only when there is something to reset in either the undo or the redo
     * history; when both are empty, nothing is shown.
     */
    public final void confirmReset() {
        if ((this.paths != null && this.paths.size() > 0) || this.redoPaths != null && this.redoPaths.size() > 0) {
            AppDialog dialog = ConfirmDialogFragment2.ofOkCancel(this.getString(com.menu.maker.R.string.dialog_confirm), this.getString(com.menu.maker.R.string.reset_dialog), this.getString(com.menu.maker.R.string.yes), this.getString(com.menu.maker.R.string.no));
            dialog.callback = new MultiTypeHandler(this, 23);
            if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                AppDialog.showDialog(dialog, this.activity);
            }

        }
    }

    /**
     * Moves the last committed stroke from each history list onto the redo lists and rebuilds
     * workBitmap from baseBitmap plus the remaining strokes. Strokes already baked into baseBitmap
     * by the 150-entry cap are no longer in the lists, so they cannot be undone.
     */
    public final void undo() {
        this.paths.size();
        this.colorPickPending = false;
        int size = this.paths.size();
        if (size != 0) {
            // Removing the only stroke leaves nothing to undo, so the undo button is dimmed first.
            if (size == 1 && AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                if (AppUtils.isTablet(this.activity)) {
                    if (this.activity instanceof MM_EraserActivityTab) {
                        ((MM_EraserActivityTab) this.activity).setUndoAlpha(0.5F);
                    }
                } else if (this.activity instanceof MM_EraserActivity) {
                    ((MM_EraserActivity) this.activity).setUndoAlpha(0.5F);
                }
            }

            int last = size - 1;
            this.redoPointLists.add((Vector) this.pointLists.remove(last));
            this.redoPaths.add((Path) this.paths.remove(last));
            this.redoStrokeTypes.add((Integer) this.strokeTypes.remove(last));
            this.redoStrokeWidths.add((Integer) this.strokeWidths.remove(last));
            if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                if (AppUtils.isTablet(this.activity)) {
                    if (this.activity instanceof MM_EraserActivityTab) {
                        ((MM_EraserActivityTab) this.activity).setRedoAlpha(1.0F);
                    }
                } else if (this.activity instanceof MM_EraserActivity) {
                    ((MM_EraserActivity) this.activity).setRedoAlpha(1.0F);
                }
            }

            this.redrawAll(false);
        }

        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
            }
        }

    }

    /**
     * Rebuilds the on-screen result from scratch. workBitmap is cleared through canvas, baseBitmap
     * is drawn, and every stored stroke is replayed in order with the same paints as in
     * commitPath. With skipInvalidate true, the restore-mode preview is left out and the view is
     * not invalidated.
     */
    public final void redrawAll(boolean skipInvalidate) {
        try {
            // CLEAR first, so pixels erased earlier cannot survive from the previous frame when a
            // stroke has been undone.
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
                this.canvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
            }

            for (int index = 0; index < this.paths.size(); index++) {
                int width = (Integer) this.strokeWidths.get(index);
                int type = (Integer) this.strokeTypes.get(index);
                Paint paint = new Paint();
                if (type == 1) {
                    paint.setColor(0);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAntiAlias(true);
                    paint.setStrokeJoin(Paint.Join.ROUND);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    paint.setStrokeWidth((float) width);
                    this.canvas.drawPath((Path) this.paths.get(index), paint);
                } else if (type == 2) {
                    Bitmap original = this.originalBitmap;
                    if (original != null && !original.isRecycled()) {
                        paint.setStrokeWidth((float) width);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        BitmapShader shader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        paint.setColor(-1);
                        paint.setShader(shader);
                        this.canvas.drawPath((Path) this.paths.get(index), paint);
                    }
                } else if (type == 7) {
                    Bitmap work = this.workBitmap;
                    if (work != null && !work.isRecycled()) {
                        Bitmap current = this.workBitmap;
                        Bitmap copy = current.copy(current.getConfig(), true);
                        (new Canvas(copy)).drawBitmap(this.workBitmap, 0.0F, 0.0F, null);
                        Canvas lassoCanvas = new Canvas(this.workBitmap);
                        lassoCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        Paint maskPaint = new Paint();
                        lassoCanvas.drawPath((Path) this.paths.get(index), maskPaint);
                        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        lassoCanvas.drawBitmap(copy, 0.0F, 0.0F, maskPaint);
                    }
                } else if (type == 6) {
                    Bitmap work = this.workBitmap;
                    if (work != null && !work.isRecycled()) {
                        Vector points = (Vector) this.pointLists.get(index);

                        for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex) {
                            Point point = (Point) points.get(pointIndex);
                            this.workBitmap.setPixel(point.x, point.y, 0);
                        }
                    }
                }
            }

            if (!skipInvalidate) {
                // Restore mode shows the original image tinted green beneath the current result
                if (this.editMode == 2) {
                    // The copy is taken before the canvas is overwritten; transparent pixels in it
                    // let the tinted original show through.
                    Bitmap work = this.workBitmap;
                    if (work != null && !work.isRecycled()) {
                        Bitmap original = this.originalBitmap;
                        if (original != null && !original.isRecycled()) {
                            Bitmap current = this.workBitmap;
                            Bitmap copy = current.copy(current.getConfig(), false);
                            this.canvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, null);
                            this.canvas.drawColor(Color.argb(150, 0, 255, 20));
                            this.canvas.drawBitmap(copy, 0.0F, 0.0F, null);
                        }
                    }
                }

                this.touchImageView.invalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the brush preview to a screen position and refreshes its offset and radius, which is
     * half of brushSize, from the fragment's fields.
     */
    public final void updateBrushView(float x, float y) {
        try {
            this.brushView.offset = this.offset;
            this.brushView.centerX = x;
            this.brushView.centerY = y;
            this.brushView.radius = this.brushSize / 2.0F;
            this.brushView.invalidate();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

    }

    /**
     * Empties all eight history lists, dims both buttons and reports 0 and 0 to the host. It does
     * not redraw; callers draw the new state themselves.
     */
    public final void clearHistory() {
        this.pointLists.clear();
        this.redoPointLists.clear();
        this.paths.clear();
        this.strokeWidths.clear();
        this.strokeTypes.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoStrokeTypes.clear();
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).setUndoAlpha(0.5F);
                    ((MM_EraserActivityTab) this.activity).setRedoAlpha(0.5F);
                    ((MM_EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).setUndoAlpha(0.5F);
                ((MM_EraserActivity) this.activity).setRedoAlpha(0.5F);
                ((MM_EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
            }
        }

    }

    /**
     * Drops only the redo lists. onTouch calls it when a new stroke starts, so an old redo can
     * never be replayed on top of newer history.
     */
    public final void clearRedoHistory() {
        this.redoPointLists.clear();
        this.redoPaths.clear();
        this.redoStrokeWidths.clear();
        this.redoStrokeTypes.clear();
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (AppUtils.isTablet(this.activity)) {
                if (this.activity instanceof MM_EraserActivityTab) {
                    ((MM_EraserActivityTab) this.activity).setRedoAlpha(0.5F);
                    ((MM_EraserActivityTab) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
                }
            } else if (this.activity instanceof MM_EraserActivity) {
                ((MM_EraserActivity) this.activity).setRedoAlpha(0.5F);
                ((MM_EraserActivity) this.activity).updateCounts(this.paths.size(), this.redoPaths.size());
            }
        }

    }

    /**
     * Reads the workBitmap pixel at (pickX, pickY). Unless that pixel is fully transparent (0), it
     * starts EraserBackgroundTask with this fragment. A transparent pixel clears colorPickPending
     * instead. Skipped when workBitmap is missing or the fragment is detached, and any exception
     * is only logged.
     */
    public final void pickColor() {
        Bitmap workBitmap = this.workBitmap;
        if (workBitmap != null && !workBitmap.isRecycled()) {
            try {
                if (this.isAdded()) {
                    Object[] formatArgs = new Object[1];
                    int pixel = this.workBitmap.getPixel(this.pickX, this.pickY);
                    String format = this.getString(com.menu.maker.R.string.hex_color);
                    formatArgs[0] = pixel & 16777215;
                    String.format(format, formatArgs);
                    if (pixel == 0) {
                        this.colorPickPending = false;
                        return;
                    }

                    (new EraserBackgroundTask(this, 0)).execute();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates the non-cancelable spinner once and reuses it; later calls only reset the message
     * and show it again if hidden. Exceptions from the dialog are only logged.
     */
    public final void showLoading() {
        try {
            if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                if (this.loadingDialog == null) {
                    this.loadingDialog = new ProgressDialog(this.activity, com.menu.maker.R.style.RoundedProgressDialog);
                    this.loadingDialog.setMessage(this.getString(com.menu.maker.R.string.please_wait));
                    this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    this.loadingDialog.setIndeterminate(true);
                    this.loadingDialog.setCancelable(false);
                    this.loadingDialog.show();
                } else if (this.loadingDialog.isShowing()) {
                    this.loadingDialog.setMessage(this.getString(com.menu.maker.R.string.please_wait));
                } else if (!this.loadingDialog.isShowing()) {
                    this.loadingDialog.setMessage(this.getString(com.menu.maker.R.string.please_wait));
                    this.loadingDialog.show();
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows message as a snackbar anchored to bgImageView, only when the activity is alive and
     * that view exists.
     */
    public final void loadBackground(String message) {
        if (AppUtils.isContextAlive(this.activity) && this.bgImageView != null) {
            try {
                AppUtils.showSnackbar(this.activity, this.bgImageView, message);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public final void onPlaybackState(int state) {
        if (state == 3) {
            try {
                AppUtils.isContextAlive(this.activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onPlaybackError(PlaybackException error) {
    }

    @Override
    public final void onMessage(String message) {
    }

    /**
     * Builds the editing bitmaps once loading ends. When loaded is false, an error is shown and a
     * placeholder drawable is decoded; if sourceBitmap is still null, the activity finishes.
     * Otherwise it starts the optional background load and rebuilds originalBitmap, baseBitmap,
     * workBitmap and canvas. Then it attaches the touch listener and toolbar, clears the history,
     * registers itself with the host and centers the brush.
     */
    public final void setupImage(boolean loaded) {
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (!loaded) {
                try {
                    this.loadBackground(this.getString(com.menu.maker.R.string.err_process_img));
                    this.sourceBitmap = BitmapFactory.decodeResource(this.getResources(), com.menu.maker.R.drawable.app_img_loader);
                } catch (Throwable e) {
                    e.printStackTrace();
                    this.sourceBitmap = null;
                }
            }

            if (this.sourceBitmap != null) {
                if (this.bgImage != null && this.bgImage.length() != 0) {
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.VISIBLE);
                    }

                    if (this.imageLoader != null && this.bgImageView != null && this.bgImage != null && !this.bgImage.isEmpty()) {
                        if (this.logger != null) {
                            PurchaseAnalytics.setCrashlyticsKey("img_loading", this.tag + ": setBgImage");
                        }

                        this.imageLoader.loadInto(this.bgImageView, this.bgImage, new ResourceCallback(this, 0));
                    }
                } else if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                }

                if (AppUtils.isContextAlive(this.activity)) {
                    try {
                        // Old bitmaps are recycled and canvas is nulled before rebuilding, so a
                        // repeat load neither holds the previous image nor leaves canvas on a
                        // recycled bitmap.
                        this.scaledBitmapReady = false;
                        if (this.originalBitmap != null) {
                            this.originalBitmap.recycle();
                            this.originalBitmap = null;
                        }

                        if (this.workBitmap != null) {
                            this.workBitmap.recycle();
                            this.workBitmap = null;
                        }

                        this.canvas = null;
                        this.originalBitmap = this.createScaledBitmap();
                        if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
                            // baseBitmap must be mutable ARGB_8888 so strokes can be baked into it
                            // later. workBitmap is a separate blank bitmap of the same size that
                            // is shown and drawn on.
                            this.baseBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            this.workBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            this.canvas = new Canvas(this.workBitmap);
                            this.canvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, null);
                            this.touchImageView.setImageBitmap(this.workBitmap);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Any failure while building the bitmaps ends the activity with a toast.
                        Toast.makeText(this.activity, com.menu.maker.R.string.err_process_img, Toast.LENGTH_LONG).show();
                        this.activity.finish();
                    }

                    this.touchImageView.setOnTouchListener(this);

                    try {
                        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                            FragmentManager childFragmentManager = this.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            // The toolbar fragment gets this fragment through both of its
                            // reference fields and replaces whatever sits in menu_footer.
                            // commitAllowingStateLoss lets the transaction run even after the
                            // state has been saved.
                            EraserToolbarFragment menuFragment = new EraserToolbarFragment();
                            menuFragment.eraserEditorRef = this;
                            menuFragment.editor = this;
                            transaction.replace(com.menu.maker.R.id.menu_footer, menuFragment, (String) null);
                            transaction.commitAllowingStateLoss();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    // The history is cleared for each new image because stored strokes are in the
                    // previous bitmap's coordinates.
                    this.clearHistory();
                }

                if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
                    if (AppUtils.isTablet(this.activity)) {
                        if (this.activity instanceof MM_EraserActivityTab) {
                            ((MM_EraserActivityTab) this.activity).editorFragment = this;
                        }
                    } else if (this.activity instanceof MM_EraserActivity) {
                        ((MM_EraserActivity) this.activity).editorFragment = this;
                    }
                }

                // The brush preview starts at the screen center. screenSize is set in
                // onViewCreated only when the activity was alive there.
                Point size = this.screenSize;
                this.updateBrushView((float) (size.x / 2), (float) (size.y / 2));
            } else {
                this.loadBackground(this.getString(com.menu.maker.R.string.err_process_img));
                this.activity.finish();
            }
        }

    }

    /**
     * Opens a support email whose subject is the app name followed by " Support", passing message
     * and type through.
     */
    @Override
    public final void showSupportDialog(int type, String message) {
        if (this.activity != null) {
            AppUtils.sendSupportEmail(this.activity, this.getString(com.menu.maker.R.string.app_name) + " Support", message, type);
        }

    }

    @Override
    public final void onImageSelected(String message) {
        // Non-empty messages are shown as a snackbar, and only while the fragment is attached.
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            if (message != null && !message.isEmpty()) {
                this.loadBackground(message);
            }
        }

    }

    /**
     * Caches the host activity before onCreate, which builds imageLoader with it.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = this.getActivity();
    }

    /**
     * Reads the image path, the optional background image and the bg-remover flag from the
     * arguments. Without arguments imgPath stays null and isFromBgRemover keeps its previous
     * static value.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageLoader = new ImageLoader(this.activity);
        this.logger = new PurchaseAnalytics();
        Bundle arguments = this.getArguments();
        Objects.toString(arguments);
        if (arguments != null) {
            this.imgPath = arguments.getString("img_path");
            this.bgImage = arguments.getString("bg_image");
            isFromBgRemover = arguments.getBoolean("is_from_bg_remover");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.menu.maker.R.layout.mm_fragment_eraser, container, false);
    }

    /**
     * Closes the spinner before teardown and releases the shared PlayerManager instance.
     */
    @Override
    public final void onDestroy() {
        this.dismissLoading();
        super.onDestroy();
        PlayerManager.getInstance().release();
    }

    /**
     * Redraws without invalidating, then recycles all bitmaps, since the views are already gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.redrawAll(true);
        this.releaseBitmaps();
    }

    /**
     * Recycles any bitmaps left; after onDestroyView this finds every field null.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseBitmaps();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * Turns single-finger gestures into strokes and passes the rest to touchImageView for zoom and
     * pan. Screen points map to bitmap points as ((x - tx) / zoom, (y - offset - ty) / zoom): a
     * touch at (500, 800) with offset 100, pan (-200, 50) and zoom 2 lands at (350, 325). Action
     * codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel, 6 pointer up. It returns true for
     * every action except those it does not handle.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        int action = motionEvent.getAction();
        // Multi-finger events are drawn only once longPressed is set. Otherwise, and always while
        // input is locked, control falls through to the zoom hand-off at the end.
        if (!this.inputLocked && (motionEvent.getPointerCount() == 1 || this.longPressed)) {
            float zoom = 0.0F;
            if (action == 0) {
                this.strokeInBounds = false;
                this.touchImageView.onTouchEvent(motionEvent);
                this.touchState = 1;
                this.touchMoveCount = 0;
                this.longPressed = false;
                int mode = this.editMode;
                if (mode == 1 || mode == 2 || mode == 7) {
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();

                    try {
                        zoom = this.touchImageView.getCurrentZoom();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    try {
                        float offsetY = downY - this.offset;
                        // A new stroke makes the redo entries stale, so they are dropped before
                        // the path starts.
                        if (this.redoPaths.size() > 0) {
                            this.clearRedoHistory();
                        }

                        PointF translation = this.getTranslation();
                        double dx = downX - translation.x;
                        double scale = zoom;
                        // The cast to int snaps the path start to whole bitmap pixels, as the move
                        // points are snapped.
                        int pathY = (int) (float) ((offsetY - translation.y) / scale);
                        this.currentPath.moveTo((int) (float) (dx / scale), pathY);
                        // Dividing by the zoom makes the stroke look brushSize wide on screen at
                        // the current zoom.
                        this.strokeWidth = (int) (this.brushSize / zoom);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // The lasso outline in the brush view stays in screen coordinates, raised by the
                // brush view's own offset, while currentPath holds the same shape in bitmap
                // coordinates.
                if (this.editMode == 7) {
                    MM_BrushView brush = this.brushView;
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();
                    Path lassoPath = brush.lassoPath;
                    lassoPath.reset();
                    lassoPath.moveTo(downX, downY - brush.offset);
                }

                this.updateBrushView(motionEvent.getX(), motionEvent.getY());
                return true;
            }

            if (action == 2) {
                // Moves that follow a cancel, a lift or a zoom hand-off are ignored until the next
                // down.
                if (this.touchState != 1) {
                    return true;
                }

                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                if (this.editMode == 7) {
                    MM_BrushView brush = this.brushView;
                    float moveX = motionEvent.getX();
                    float moveY = motionEvent.getY();
                    brush.lassoPath.lineTo(moveX, moveY - brush.offset);
                }

                this.updateBrushView(this.touchX, this.touchY);
                // In mode 4 the finger only moves the preview; nothing is drawn or recorded.
                if (this.editMode == 4) {
                    return true;
                }

                Bitmap work = this.workBitmap;
                if (work != null) {
                    float moveX = this.touchX;
                    float moveY = this.touchY;
                    if (!work.isRecycled()) {
                        // With a threshold of 20, the 20th move sets longPressed; later moves
                        // leave the count at 20.
                        int count = this.touchMoveCount;
                        int threshold = this.holdThreshold;
                        // After enough moves the stroke continues even when more fingers touch
                        if (count < threshold && (this.touchMoveCount = count + 1) == threshold) {
                            this.longPressed = true;
                        }

                        try {
                            zoom = this.touchImageView.getCurrentZoom();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        float offsetY = moveY - this.offset;
                        PointF translation = this.getTranslation();
                        int pathX = (int) ((moveX - translation.x) / zoom);
                        int pathY = (int) ((offsetY - translation.y) / zoom);
                        // Points on the edge (0) or beyond do not count, so a stroke lying
                        // entirely outside the bitmap is never committed.
                        if (!this.strokeInBounds && pathX > 0 && pathX < work.getWidth() && pathY > 0 && pathY < work.getHeight()) {
                            this.strokeInBounds = true;
                        }

                        this.currentPath.lineTo((float) pathX, (float) pathY);
                    }
                }

                // A lasso is applied only when the finger lifts, so moves just extend its outline.
                if (this.editMode == 7) {
                    return true;
                }

                // On each move the whole currentPath is drawn onto the live canvas, not just the
                // newest segment.
                try {
                    Paint paint = new Paint();
                    int mode = this.editMode;
                    if (mode == 1) {
                        paint.setStrokeWidth((float) this.strokeWidth);
                        paint.setColor(0);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setAntiAlias(true);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    } else if (mode == 2) {
                        Bitmap original = this.originalBitmap;
                        if (original != null && !original.isRecycled()) {
                            paint.setStrokeWidth((float) this.strokeWidth);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setAntiAlias(true);
                            paint.setStrokeJoin(Paint.Join.ROUND);
                            paint.setStrokeCap(Paint.Cap.ROUND);
                            BitmapShader shader = new BitmapShader(this.originalBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            // -65536 is opaque red. With a shader set, only its alpha is used, so
                            // restored pixels come from originalBitmap.
                            paint.setColor(-65536);
                            paint.setShader(shader);
                        }
                    }

                    this.canvas.drawPath(this.currentPath, paint);
                    this.touchImageView.invalidate();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }

            // ACTION_CANCEL drops the stroke in progress without recording it.
            if (action == 3) {
                // On cancel only an active stroke is rolled back. Erase and restore redraw from
                // history to wipe the live drawing, and a lasso clears its outline.
                if (this.touchState == 1) {
                    int mode = this.editMode;
                    if (mode == 7) {
                        this.brushView.lassoPath.reset();
                        this.brushView.invalidate();
                    } else if (mode == 1 || mode == 2) {
                        this.redrawAll(false);
                    }

                    this.currentPath.reset();
                }

                this.longPressed = false;
                this.touchMoveCount = 0;
                this.touchState = 0;
                return true;
            }

            // Only ACTION_UP and ACTION_POINTER_UP commit the stroke; other actions are left
            // unhandled.
            if (action != 6 && action != 1) {
                return false;
            }

            if (this.touchState == 1) {
                int mode = this.editMode;
                // In mode 4 the lift position picks a color instead of ending a stroke. Unlike
                // strokes, x or y equal to 0 is accepted here.
                if (mode == 4) {
                    float upX = motionEvent.getX();
                    float upY = motionEvent.getY();
                    Bitmap work = this.workBitmap;
                    if (work != null && !work.isRecycled()) {
                        this.colorPickPending = false;

                        try {
                            zoom = this.touchImageView.getCurrentZoom();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        PointF translation = this.getTranslation();
                        double dx = upX - translation.x;
                        double scale = zoom;
                        int pickedX = (int) (float) (dx / scale);
                        // brushView.offset is used here; setOffset and updateBrushView keep it
                        // equal to this.offset.
                        int pickedY = (int) (float) ((upY - this.brushView.offset - translation.y) / scale);
                        if (pickedX >= 0 && pickedX < this.workBitmap.getWidth() && pickedY >= 0 && pickedY < this.workBitmap.getHeight()) {
                            this.colorPickPending = true;
                            this.pickX = pickedX;
                            this.pickY = pickedY;
                            this.colorPickRequested = false;
                            this.pickColor();
                        }
                    }
                } else if (mode != 3 && (mode == 1 || mode == 2 || mode == 7) && this.touchMoveCount > 0) {
                    if (mode == 7) {
                        this.brushView.lassoPath.reset();
                        this.brushView.invalidate();
                        // The lasso mask is applied before commitPath records it, in the same
                        // steps redrawAll replays for type 7: copy, clear, fill the path, then
                        // draw the copy with SRC_IN.
                        if (this.strokeInBounds) {
                            Bitmap work = this.workBitmap;
                            if (work != null && !work.isRecycled()) {
                                try {
                                    Bitmap current = this.workBitmap;
                                    Bitmap copy = current.copy(current.getConfig(), true);
                                    (new Canvas(copy)).drawBitmap(this.workBitmap, 0.0F, 0.0F, null);
                                    this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    Paint paint = new Paint();
                                    paint.setAntiAlias(true);
                                    this.canvas.drawPath(this.currentPath, paint);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                    this.canvas.drawBitmap(copy, 0.0F, 0.0F, paint);
                                    this.touchImageView.invalidate();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Strokes that never entered the bitmap were drawn live but are left out of
                    // the history.
                    if (this.strokeInBounds) {
                        this.commitPath();
                    }
                }
            }

            // Every handled lift resets the gesture, so further moves are ignored until the next
            // down.
            this.longPressed = false;
            this.touchMoveCount = 0;
            this.touchState = 0;
            return true;
        }

        // A second finger cancels the stroke in progress and the gesture goes to the zoom view
        if (this.touchMoveCount > 0) {
            // Only a stroke that has moved is rolled back: erase and restore redraw from history,
            // and a lasso clears its outline.
            int mode = this.editMode;
            if (mode != 1 && mode != 2) {
                if (mode == 7) {
                    this.brushView.lassoPath.reset();
                    this.brushView.invalidate();
                    this.currentPath.reset();
                }
            } else {
                this.redrawAll(false);
                this.currentPath.reset();
            }

            this.touchMoveCount = 0;
        }

        // Setting touchState to 0 stops later single-finger moves of this gesture from drawing.
        this.touchImageView.onTouchEvent(motionEvent);
        this.touchState = 0;
        return true;
    }

    /**
     * Finds the views, creates every history list and resets the editor state before loadImage
     * runs, since image callbacks and touches rely on these fields. Brush size and offset are read
     * again from preferences, so a recreated view uses the saved values.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.containerView = (RelativeLayout) view.findViewById(com.menu.maker.R.id.container_view);
        this.brushView = (MM_BrushView) view.findViewById(com.menu.maker.R.id.imgBrush);
        this.touchImageView = (MM_TouchImageView) view.findViewById(com.menu.maker.R.id.imgTouchView);
        this.progressBar = (ProgressBar) view.findViewById(com.menu.maker.R.id.progressBar);
        this.bgImageView = (ImageView) view.findViewById(com.menu.maker.R.id.bgImageView);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.currentPath = new Path();
        this.currentPointList = new Vector();
        this.inputLocked = false;
        // A stroke needs 20 moves before multi-finger input may continue it (see onTouch).
        this.holdThreshold = 20;
        this.paths = new ArrayList();
        this.strokeTypes = new Vector();
        this.strokeWidths = new Vector();
        this.touchState = 0;
        // Editing always starts in erase mode.
        this.editMode = 1;
        this.brushSize = ((SharedPreferences) AppSettings.getInstance().preferences).getFloat("eraser_last_size", 70.0F) + 20.0F;
        this.offset = ((SharedPreferences) AppSettings.getInstance().preferences).getInt("eraser_last_offset", PrefDefaults.DEFAULT_OFFSET);
        this.touchX = 0.0F;
        this.touchY = 0.0F;
        this.pointLists = new ArrayList();
        this.redoPointLists = new ArrayList();
        this.redoPaths = new ArrayList();
        this.redoStrokeTypes = new Vector();
        this.redoStrokeWidths = new Vector();
        if (AppUtils.isContextAlive(this.activity) && this.isAdded()) {
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            this.screenSize = new Point();
            float density = this.getResources().getDisplayMetrics().density;
            display.getSize(this.screenSize);

            TypedValue value = new TypedValue();
            int actionBarHeight;
            // The action bar height counts as 0 when the theme does not resolve actionBarSize. For
            // example, a 2400-pixel screen with footers of 150 and 100 and an action bar of 168
            // leaves 1982 for the image.
            if (this.activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data, this.getResources().getDisplayMetrics());
            } else {
                actionBarHeight = 0;
            }

            // Height left for the image once both footers and the action bar are taken off
            this.availableHeight = this.screenSize.y
                    - Math.round(this.activity.getResources().getDimension(com.menu.maker.R.dimen.main_footer_height))
                    - Math.round(this.activity.getResources().getDimension(com.menu.maker.R.dimen.sbmain_footer_height))
                    - actionBarHeight;
        }

        this.hasBgLoaded = false;
        // The lists above must exist before this call, because the load result feeds setupImage,
        // which clears them.
        this.loadImage(this.imgPath);

        // Opened from the bg remover, the first-run info screen is shown once. The preference is
        // set to false before the fragment is added, so later opens skip it.
        if (isFromBgRemover && BgRemoverConfig.getInstance() != null) {
            FragmentActivity hostActivity = this.getActivity();
            if (AppUtils.isActivityAlive(hostActivity) && this.isAdded()
                    && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_refine_edges_first_time", true)) {
                AppSettings appSettings = AppSettings.getInstance();
                ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_refine_edges_first_time", false);
                ((SharedPreferences.Editor) appSettings.editor).apply();
                FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
                InfoFragment infoFragment = new InfoFragment();
                infoFragment.activity = hostActivity;
                androidx.fragment.app.FragmentTransaction beginTransaction = UiUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                beginTransaction.add(infoFragment, InfoFragment.class.getName());
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final void onUriPicked(String path) {
        if (path != null && !path.isEmpty()) {
            if (!path.startsWith("content://")) {
                path = FileUtils.toFileUri(path);
            }

            this.hasBgLoaded = false;
            this.loadImage(path);
        }

    }
}
