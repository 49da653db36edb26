/*
 * Runs many unrelated jobs from one object: the integer kind and two untyped slots, primary and
 * secondary, decide what each call casts them to. redo branches on kind to load font typefaces, to
 * save a multi-page design as JSON (update when its id exists in the content provider, insert
 * otherwise), or to push an undo snapshot after an image sticker changes. Most other methods
 * ignore kind and simply assume the slots hold their types: image-size matrices, seek bar
 * drawables, a wake lock, billing updates and preference reads and writes. Constructors differ in
 * which slot gets which argument, so callers must pick the matching one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.FormatHolder;

import com.google.common.collect.ImmutableList;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_EditActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Implements several callback interfaces so one instance can be handed to whichever caller needs a
 * listener; only the callbacks matching how the instance was built are meaningful.
 */
public class ActionDispatcher implements CancelListener, OnFinishedListener, ResultCallback5, ActionCallback, ReactiveSubscriber {
    /**
     * Fixed at construction; selects the branch in redo, toString and runInBackground.
     */
    public final int kind;
    /**
     * Untyped slot whose real type depends on kind or on the method being called; a wrong type
     * shows up as a ClassCastException at the cast.
     */
    public Object primary;
    /**
     * Second untyped slot, used the same way as primary.
     */
    public Object secondary;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 20 takes both slots from the handler; the casts throw ClassCastException if the
     * handler's slots are not JSONObjects.
     */
    public ActionDispatcher(CallbackHandler callbackHandler) {
        kind = 20;
        primary = (JSONObject) callbackHandler.primary;
        secondary = (JSONObject) callbackHandler.secondary;
    }

    /**
     * Kind 21 keeps an ImmutableList in primary and stores the int array in secondary as given.
     */
    public ActionDispatcher(ImmutableList immutableList, int[] ints) {
        kind = 21;
        this.primary = ImmutableList.copyOf(immutableList);
        this.secondary = ints;
    }

    /**
     * Kind 7: secondary writes into the stream held in primary, so bytes written through the
     * DataOutputStream can be read back from the byte stream; 512 is only the initial capacity.
     */
    public ActionDispatcher() {
        kind = 7;
        ByteArrayOutputStream b = new ByteArrayOutputStream(512);
        this.primary = b;
        this.secondary = new DataOutputStream(b);
    }

    /**
     * Puts the argument in secondary and leaves primary null; the boolean only selects this
     * overload.
     */
    public ActionDispatcher(int kind, Object primary, boolean three) {
        this.kind = kind;
        this.secondary = primary;
    }

    /**
     * Sets primary only; secondary stays null until a method fills it, as toRoundedDrawable and
     * updateWakeLock do.
     */
    public ActionDispatcher(Object primary, int kind) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * The slots are swapped relative to the parameter names: new ActionDispatcher(k, a, b) leaves
     * primary == b and secondary == a.
     */
    public ActionDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Stores both arguments in their named slots; the boolean only selects this overload.
     */
    public ActionDispatcher(Object primary, int kind, Object secondary, boolean three) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kinds 11, 13, 15, 16 and 18 have their own branches; every other kind takes the default
     * branch, which expects a list of FontFamily in primary and a FontSettings in secondary.
     */
    public void redo() {
        switch (this.kind) {
            case 11:
                // Kind 11: each FontFile of each FontFamily gets the typeface the fragment in
                // secondary loads from that file's URL.
                ArrayList fontFamilies = (ArrayList) this.primary;
                try {
                    // A null or empty list skips the work, and any error is printed rather than
                    // rethrown, so files already handled keep their typefaces.
                    if (fontFamilies != null) {
                        if (fontFamilies.size() > 0) {
                            Iterator it = fontFamilies.iterator();
                            while (it.hasNext()) {
                                FontFamily fontFamily = (FontFamily) it.next();
                                if (fontFamily != null) {
                                    Iterator it2 = fontFamily.getFontList().iterator();
                                    while (it2.hasNext()) {
                                        FontFile fontFile = (FontFile) it2.next();
                                        fontFile.setTypeface(((TextFontListFragment) this.secondary).loadTypeface(fontFile.getFontUrl()));
                                    }
                                }
                            }
                            return;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            // Kinds 13, 15 and 16 run the same save logic against different hosts, each providing
            // a provider helper and a design store.
            case 13:
                MultiPageJsonList multiPageJsonList = (MultiPageJsonList) primary;
                QrCodeBottomSheet qrCodeBottomSheet = (QrCodeBottomSheet) secondary;
                // Without both helper and store nothing is saved and the switch simply ends.
                if (qrCodeBottomSheet.fileManager != null && qrCodeBottomSheet.qrStore != null) {
                    // An id of -1 marks a design never saved, so it is inserted; a null id would
                    // throw here when unboxed.
                    if (multiPageJsonList.getReEdit_Id().intValue() != -1) {
                        // A set id is updated only if a row with that id still exists in the
                        // provider; otherwise the design is inserted as a new row.
                        if (ViewHelpers.existsInProvider(multiPageJsonList.getReEdit_Id().intValue(), qrCodeBottomSheet.fileManager, MM_ContentProvider.CONTENT_URI, "id")) {
                            String json = GsonProvider.getGson().toJson(multiPageJsonList);
                            qrCodeBottomSheet.qrStore.updateDesignJson(multiPageJsonList.getReEdit_Id(), json);
                            return;
                        }
                        // The store returns the new row id as a string; parseInt throws
                        // NumberFormatException if it is not numeric, and the parsed value is not
                        // kept.
                        Integer.parseInt(qrCodeBottomSheet.qrStore.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                        return;
                    }
                    Integer.parseInt(qrCodeBottomSheet.qrStore.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList)));
                    return;
                }
                break;
            case 15:
                MultiPageJsonList multiPageJsonList2 = (MultiPageJsonList) primary;
                SettingFragment settingFragment = (SettingFragment) secondary;
                if (settingFragment.databaseUtils != null && settingFragment.reEditDAO != null) {
                    if (multiPageJsonList2.getReEdit_Id().intValue() != -1) {
                        if (ViewHelpers.existsInProvider(multiPageJsonList2.getReEdit_Id().intValue(), settingFragment.databaseUtils, MM_ContentProvider.CONTENT_URI, "id")) {
                            String json = GsonProvider.getGson().toJson(multiPageJsonList2);
                            settingFragment.reEditDAO.updateDesignJson(multiPageJsonList2.getReEdit_Id(), json);
                            return;
                        }
                        Integer.parseInt(settingFragment.reEditDAO.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList2)));
                        return;
                    }
                    Integer.parseInt(settingFragment.reEditDAO.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList2)));
                    return;
                }
                break;
            case 16:
                MultiPageJsonList multiPageJsonList3 = (MultiPageJsonList) primary;
                MM_ShareQrCodeActivity mM_ShareQrCodeActivity = (MM_ShareQrCodeActivity) secondary;
                if (mM_ShareQrCodeActivity.mediaStoreHelper != null && mM_ShareQrCodeActivity.qrCodeRepository != null) {
                    if (multiPageJsonList3.getReEdit_Id().intValue() != -1) {
                        if (ViewHelpers.existsInProvider(multiPageJsonList3.getReEdit_Id().intValue(), mM_ShareQrCodeActivity.mediaStoreHelper, MM_ContentProvider.CONTENT_URI, "id")) {
                            String json = GsonProvider.getGson().toJson(multiPageJsonList3);
                            mM_ShareQrCodeActivity.qrCodeRepository.updateDesignJson(multiPageJsonList3.getReEdit_Id(), json);
                            return;
                        }
                        Integer.parseInt(mM_ShareQrCodeActivity.qrCodeRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList3)));
                        return;
                    }
                    Integer.parseInt(mM_ShareQrCodeActivity.qrCodeRepository.insertDesign(GsonProvider.getGson().toJson(multiPageJsonList3)));
                    return;
                }
                break;
            // Kind 18 records an undo step after an image sticker on the frame changed: primary is
            // that image view, secondary the editor.
            case 18:
                MM_CustomImageView mM_CustomImageView = (MM_CustomImageView) primary;
                EditorFragment editorFragment = (EditorFragment) secondary;
                // The background refresh is scheduled before any check, so it runs even when no
                // snapshot is taken.
                EditorFragment.scheduleBackgroundRefresh(editorFragment);
                try {
                    // Without a template or a live host activity there is nothing to snapshot.
                    if (editorFragment.templateJson == null || !AppUtils.isActivityAlive(editorFragment.hostActivity)) {
                        return;
                    }
                    // A new edit makes the redo history obsolete, so it is cleared before the
                    // snapshot is pushed.
                    editorFragment.redoStack.clear();
                    // The snapshot is a clone, so later edits to templateJson do not alter the
                    // entry stored on the undo stack.
                    MenuTemplate menuTemplate = EditorFragment.cloneMenuJson(editorFragment.templateJson);
                    if (menuTemplate == null) {
                        return;
                    }
                    if (menuTemplate.getFrameImageStickerJson() != null) {
                        Iterator<StickerData> it3 = menuTemplate.getFrameImageStickerJson().iterator();
                        while (it3.hasNext()) {
                            StickerData next = it3.next();
                            // Stickers are matched by id against the image view's id; only the
                            // first match is applied, because the break leaves the loop.
                            if (next != null && next.getId() != null && next.getId().intValue() == mM_CustomImageView.getImgId()) {
                                editorFragment.frameStickerView.getClass();
                                StickerData stickerData = MM_StickerView.buildStickerData(mM_CustomImageView);
                                // The rebuilt sticker data is given status 2 before it becomes the
                                // template's changed frame sticker.
                                stickerData.setStatus(2);
                                stickerData.toString();
                                menuTemplate.setChangedFrameStickerJson(stickerData);
                                ((EditorFragment) this.secondary).applyStickerSettings(null, null, stickerData, null, null, false, null);
                                editorFragment.applyStickerChange(15, menuTemplate);
                                break;
                            }
                        }
                    }
                    // The other change fields are cleared so the undo entry carries no change
                    // except the frame sticker set above.
                    menuTemplate.setChangedStickerJson(null);
                    menuTemplate.setChangedSvgJosn(null);
                    menuTemplate.setChangedImageStickerJson(null);
                    menuTemplate.setChangedTextJson(null);
                    menuTemplate.setChangedBackgroundJson(null);
                    menuTemplate.setChangedLayerJson(null);
                    menuTemplate.setChangedMenuThemeJson(null);
                    // The snapshot is pushed even when no sticker matched the image id.
                    editorFragment.undoStack.add(menuTemplate);
                    int size = editorFragment.undoStack.size();
                    editorFragment.undoStack.toString();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
                try {
                    // A ScreenTask of kind 27 wrapping this object is posted to the UI thread only
                    // while the activity is alive and the fragment is attached; failures here are
                    // ignored.
                    if (AppUtils.isActivityAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                        editorFragment.hostActivity.runOnUiThread(new ScreenTask(this, 27));
                        return;
                    }
                    return;
                } catch (Throwable unused) {
                    return;
                }
            // Null entries are skipped; an exception on one family stops the loop, and families
            // handled before it keep their typefaces.
            default:
                ArrayList arrayList = (ArrayList) this.primary;
                try {
                    for (int i8 = 0; i8 < arrayList.size(); i8++) {
                        if (arrayList.get(i8) != null) {
                            ((FontFamily) arrayList.get(i8)).setTypeface(FontSettings.resolveTypeface((FontSettings) this.secondary, (FontFamily) arrayList.get(i8)));
                        }
                    }
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generics are erased, so the cast is not checked at run time and the original exception
        // object propagates unchanged; the return type lets callers write throw
        // rethrowUnchecked(e).
        throw (T) th;
    }

    /**
     * Halves the scale and then shifts by the size difference between secondary and primary:
     * ordinal / 3 picks the column (0 start, 1 centre, 2 end) and ordinal % 3 the row. Ordinal 0,
     * and any value above 8, gives no shift. For a 100x100 primary inside 200x300 with ordinal 4,
     * dW = 50 and dH = 100, so the translation is (-50, -100).
     */
    public Matrix getAlignmentMatrix(GridPosition gridPosition) {
        Matrix a2 = new Matrix();
        a2.postScale(0.5f, 0.5f);
        float dH = 0.0f;
        int ordinal = gridPosition.ordinal();

        ImageSize that = (ImageSize) this.primary;
        ImageSize other = (ImageSize) this.secondary;

        float dW = 0.0f;

        switch (ordinal) {
            case 1:
                dW = 0.0f;
                dH = (other.height - that.height) / 2.0f;
                break;
            case 2:
                dW = 0.0f;
                dH = other.height - that.height;
                break;
            case 3:
                dW = (other.width - that.width) / 2.0f;
                dH = 0.0f;
                break;
            case 4:
                dW = (other.width - that.width) / 2.0f;
                dH = (other.height - that.height) / 2.0f;
                break;
            case 5:
                dW = (other.width - that.width) / 2.0f;
                dH = other.height - that.height;
                break;
            case 6:
                dW = other.width - that.width;
                dH =0.0f;
                break;
            case 7:
                dW = other.width - that.width;
                dH = (other.height - that.height) / 2.0f;
                break;
            case 8:
                dW = other.width - that.width;
                dH = other.height - that.height;
                break;
        }

        // postTranslate runs after the scale, so the offsets are not halved by it.
        a2.postTranslate(-dW, -dH);
        return a2;
    }

    /**
     * Shifts for the column chosen by ordinal / 3: centre for 3 to 5, end for 6 to 8, none for 0
     * to 2. With secondary width 200, f = 0.5 and primary width 150 the centre shift is -(100 -
     * 150) / 2 = 25.
     */
    public void applyHorizontalOffset(Matrix matrix, float f, GridPosition gridPosition) {
        int ordinal = gridPosition.ordinal();
        if (ordinal == 3 || ordinal == 4 || ordinal == 5) {
            matrix.postTranslate(-((((ImageSize) this.secondary).width * f) - ((ImageSize) this.primary).width) / 2.0f, 0.0f);
            return;
        }
        if (ordinal == 6 || ordinal == 7 || ordinal == 8) {
            matrix.postTranslate(-((((ImageSize) this.secondary).width * f) - ((ImageSize) this.primary).width), 0.0f);
        }
    }

    /**
     * Vertical counterpart of applyHorizontalOffset, chosen by ordinal % 3: centre for 1, 4 and 7,
     * bottom for 2, 5 and 8, none for the top row.
     */
    public void applyVerticalOffset(Matrix matrix, float f, GridPosition gridPosition) {
        int ordinal = gridPosition.ordinal();
        if (ordinal == 1 || ordinal == 4 || ordinal == 7) {
            matrix.postTranslate(0.0f, -((((ImageSize) this.secondary).height * f) - ((ImageSize) this.primary).height) / 2.0f);
            return;
        }
        if (ordinal == 2 || ordinal == 5 || ordinal == 8) {
            matrix.postTranslate(0.0f, -((((ImageSize) this.secondary).height * f) - ((ImageSize) this.primary).height));
        }
    }

    /**
     * Scales secondary by the larger of the two size ratios so it covers primary, then aligns the
     * overflow. Primary 100x100 and secondary 200x50 give ratios 0.5 and 2, so the scale is 2, the
     * scaled size 400x100, and a centred column shift of -(400 - 100) / 2 = -150.
     */
    public Matrix getFillMatrix(GridPosition gridPosition) {
        Matrix matrix = new Matrix();
        // Casting the numerator to float makes the division fractional; a zero secondary width or
        // height gives an infinite or NaN ratio.
        float max = Math.max((float) ((ImageSize) this.primary).width / ((ImageSize) this.secondary).width, (float) ((ImageSize) this.primary).height / ((ImageSize) this.secondary).height);
        matrix.postScale(max, max);
        applyVerticalOffset(matrix, max, gridPosition);
        applyHorizontalOffset(matrix, max, gridPosition);
        return matrix;
    }

    /**
     * Scales secondary by the smaller ratio so it fits inside primary. When width limits the fit
     * (f == min) the spare room is vertical, so only the vertical offset applies; otherwise only
     * the horizontal one. Primary 100x100 and secondary 200x100 give scale 0.5, a scaled size of
     * 200 by 50 shrunk to 100x50, and a centred shift of 25 down.
     */
    public Matrix getFitMatrix(GridPosition gridPosition) {
        Matrix matrix = new Matrix();
        float f = (float) ((ImageSize) this.primary).width / ((ImageSize) this.secondary).width;
        float min = Math.min(f, (float) ((ImageSize) this.primary).height / ((ImageSize) this.secondary).height);
        matrix.postScale(min, min);
        if (f == min) {
            applyVerticalOffset(matrix, min, gridPosition);
        } else {
            applyHorizontalOffset(matrix, min, gridPosition);
        }
        return matrix;
    }

    /**
     * Reads the two progressAttrs attributes using default style i and replaces the seek bar's
     * indeterminate and progress drawables with rounded versions.
     */
    public void initDrawables(AttributeSet attributeSet, int i) {
        AbsSeekBar absSeekBar = (AbsSeekBar) this.primary;

        // Indeterminate at index 0, progress at index 1
        TintTypedArray a2 = TintTypedArray.obtainStyledAttributes(
                absSeekBar.getContext(),
                attributeSet,
                progressAttrs,
                i,
                0
        );

        // Load and apply the indeterminate drawable
        Drawable indeterminate = a2.getDrawable(0);
        if (indeterminate != null) {
            // Only an AnimationDrawable is rebuilt frame by frame, keeping each frame's duration
            // and the one-shot flag; any other indeterminate drawable is set as loaded.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable frame = (AnimationDrawable) indeterminate;
                int nFrames = frame.getNumberOfFrames();
                AnimationDrawable newFrame = new AnimationDrawable();
                newFrame.setOneShot(frame.isOneShot());
                for (int i2 = 0; i2 < nFrames; i2++) {
                    Drawable c2 = toRoundedDrawable(frame.getFrame(i2), true);
                    // Each frame is clipped, and level 10000, the maximum drawable level, shows it
                    // in full.
                    c2.setLevel(10000);
                    newFrame.addFrame(c2, frame.getDuration(i2));
                }
                newFrame.setLevel(10000);
                indeterminate = newFrame;
            }
            absSeekBar.setIndeterminateDrawable(indeterminate);
        }

        // Load and apply the progress drawable
        Drawable progress = a2.getDrawable(1);
        if (progress != null) {
            // The top-level drawable is not clipped; inside a LayerDrawable only the progress and
            // secondary progress layers are.
            absSeekBar.setProgressDrawable(toRoundedDrawable(progress, false));
        }

        // Recycled only after both drawables have been read, since reads after recycle are not
        // allowed.
        a2.recycle();
    }

    /**
     * Rebuilds LayerDrawables layer by layer and turns a BitmapDrawable into a rounded
     * ShapeDrawable; WrappedDrawable and all other types are returned unchanged. With z set the
     * result is a ClipDrawable with gravity 3 and orientation 1, whose level sets how much is
     * visible.
     */
    public Drawable toRoundedDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof WrappedDrawable) {
            ((WrappedDrawable) drawable).getClass();
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Recursion decides clipping per layer from its id, so background layers stay
                // whole while the progress layers follow the level.
                drawableArr[i] = toRoundedDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // Ids, gravity, sizes and insets are copied so each rebuilt layer sits where the old
            // one did and can still be found by its id.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The first bitmap seen is kept in secondary; later bitmaps do not replace it.
            if (((Bitmap) this.secondary) == null) {
                this.secondary = bitmap;
            }
            // Eight values give the x and y radius of each of the four corners, all 5.
            float[] fArr = {5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f};
            Drawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
            // The shader repeats the bitmap horizontally and stretches its edge pixels vertically.
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
            ((ShapeDrawable) shapeDrawable)
                    .getPaint()
                    .setShader(new BitmapShader(bitmap, tileMode, tileMode2));
            ((ShapeDrawable) shapeDrawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
        return drawable;
    }

    /**
     * The lock is created lazily from the Context in primary on the first enabled call and kept in
     * secondary. It is held only when enabled and stayAwake are both true; any other call releases
     * it.
     */
    public void updateWakeLock(boolean enabled, boolean stayAwake) {
        if (enabled && this.secondary == null) {
            PowerManager powerManager = (PowerManager) ((Context) this.primary).getSystemService("power");
            // Without a PowerManager no lock is created, and later calls return early because
            // secondary stays null.
            if (powerManager == null) {
                PlayerLog.warn("PowerManager is null, therefore not creating the WakeLock.");
                return;
            }
            // Level 1 is a partial wake lock; with reference counting off, one release undoes any
            // number of acquires.
            PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.secondary = newLock;
            newLock.setReferenceCounted(false);
        }
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
        if (wakeLock == null) {
            return;
        }
        if (enabled && stayAwake) {
            // Acquired without a timeout, so it stays held until a later call releases it.
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }

    /**
     * Sets count to the backing array's length while holding the ItemArray's monitor, so code
     * synchronizing on the same object sees the change at once.
     */
    public void resetLength() {
        ItemArray itemArray = (ItemArray) this.primary;
        synchronized (itemArray) {
            itemArray.count = itemArray.items.length;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 24:
                String str = "[ ";
                if (((MatrixHolder) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        str = CrashReporter.newBuilder(str).append(((MatrixHolder) this.primary).values[i]).append(" ").toString();
                    }
                }
                return ViewHelpers.newBuilderTwoStrings(str, "] ").append((MatrixHolder) this.primary).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void runInBackground() {
        // Kinds 11, 13, 15 and 16 are TaskRunner background tasks (font typefaces, QR design save,
        // settings design save, share-screen design save): their work is redo().
        if (this.kind == 11 || this.kind == 13 || this.kind == 15 || this.kind == 16) {
            redo();
            return;
        }
        // Kinds outside the four above expect the edit activity in secondary and a file name in
        // primary.
        int i = MM_EditActivity.INITIAL_ZERO;
        MM_EditActivity mM_EditActivity = (MM_EditActivity) this.secondary;
        mM_EditActivity.getClass();
        // A finished image download: nothing happens once the activity is gone. The file is
        // rootFolder + "/" + the name held in primary.
        if (AppUtils.isActivityAlive(mM_EditActivity)) {
            FileUtils.resolve(mM_EditActivity.rootFolder + "/" + ((String) this.primary));
            // Success is reported with true; onCloseAction reports the failure path with false.
            mM_EditActivity.onImageProcessed(true);
        }
    }

    /**
     * Tells a live edit activity that processing ended without success; a finished activity gets
     * no call.
     */
    public void onCloseAction(ProcessResult processResult) {
        int i = MM_EditActivity.INITIAL_ZERO;
        MM_EditActivity mM_EditActivity = (MM_EditActivity) this.secondary;
        mM_EditActivity.getClass();
        if (AppUtils.isActivityAlive(mM_EditActivity)) {
            mM_EditActivity.onImageProcessed(false);
            boolean z = processResult.success;
        }
    }

    @Override
    public void onFinished() {
        if (RemoteConfigManager.getInstance().isPaywallEnabled() && !AppSettings.getInstance().isPurchaseAdFree()) {
            PaywallManager.getInstance().showOfferScreen(((HomeCardTask) this.secondary).tab, (Bundle) this.primary, new ListenerDispatcher(this, 1));
            return;
        }
        String str = MM_HomeCardMainActivityTab.className;
        ((HomeCardTask) this.secondary).tab.handleDeepLink();
        if (AppSettings.getInstance().isNotificationPermissionAsked()) {
            ((HomeCardTask) this.secondary).tab.checkStartupDialogs();
        } else {
            ((HomeCardTask) this.secondary).tab.requestNotificationPermission();
        }
    }

    @Override
    public void onShow() {
        StickerListener stickerListener = ((MM_StickerView) this.secondary).operationListener;
        if (stickerListener != null) {
            stickerListener.onStickerTouchStateChanged(true);
        }
    }

    @Override
    public void onHide() {
        StickerListener stickerListener = ((MM_StickerView) this.secondary).operationListener;
        if (stickerListener != null) {
            stickerListener.onImageSelected((MM_CustomImageView) this.primary);
        }
    }

    @Override
    public void onComplete() {
        EditorFragment editorFragment = (EditorFragment) this.secondary;
        Bitmap bitmap = editorFragment.backgroundBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            editorFragment.backgroundBitmap = null;
        }
        PdfDocument pdfDocument = (PdfDocument) this.primary;
        MenuEditorFragment menuEditorFragment = editorFragment.editorCallback;
        if (menuEditorFragment != null) {
            if (menuEditorFragment.pageLabel == 2) {
                menuEditorFragment.renderHdPage(pdfDocument);
                return;
            }
            menuEditorFragment.renderNormalPage(pdfDocument);
        }
    }

    /**
     * Any nonzero response code or a null list takes the failure path. A successful update
     * replaces the manager's purchase list and processes it with the current sync reason.
     */
    public void onPurchasesUpdated(ProductDetailsResult productDetailsResult, List list) {
        if (productDetailsResult.responseCode != 0 || list == null) {
            BillingManager billingManager = (BillingManager) this.secondary;
            SyncReason2 syncReason2 = (SyncReason2) this.primary;
            billingManager.getClass();
            // For a purchase or restore, the progress dialog stays visible only for code 3; for
            // other sync reasons it is always hidden.
            if (BillingManager.isPurchaseOrRestore(syncReason2)) {
                int i = productDetailsResult.responseCode;
                if (i != 3 && i != 3) {
                    ((BillingManager) this.secondary).hideProgressDialog();
                }
            } else {
                ((BillingManager) this.secondary).hideProgressDialog();
            }
            BillingManager billingManager2 = (BillingManager) this.secondary;
            billingManager2.busy = false;
            // A launched flow ending with code 1 reports a launch failure with the reason from
            // primary; every other failure reports a query failure with the code, its message and
            // the manager's sync reason.
            if (billingManager2.flowInProgress && productDetailsResult.responseCode == 1) {
                BillingCallbacks billingCallbacks = billingManager2.listener;
                if (billingCallbacks != null) {
                    billingCallbacks.onPurchaseFlowLaunchingFailed("", (SyncReason2) this.primary);
                }
            } else {
                BillingCallbacks billingCallbacks2 = billingManager2.listener;
                if (billingCallbacks2 != null) {
                    billingCallbacks2.onQueryPurchasesFailed(productDetailsResult.responseCode, BillingManager.getResponseMessage(productDetailsResult.responseCode), 0, ((BillingManager) this.secondary).syncReason);
                }
            }
            // The flow flag and sync reason are reset before returning, so the next update is
            // handled as an automatic sync.
            BillingManager billingManager3 = (BillingManager) this.secondary;
            billingManager3.flowInProgress = false;
            billingManager3.syncReason = SyncReason2.AUTO_SYNC_BY_PLAYSTORE;
            return;
        }
        BillingManager billingManager4 = (BillingManager) this.secondary;
        // A successful update during a purchase flow ends the flow, marks a pending retry and
        // shows the progress dialog.
        if (billingManager4.flowInProgress) {
            billingManager4.flowInProgress = false;
            billingManager4.pendingRetry = true;
            billingManager4.showProgressDialog();
        }
        // An absent purchase list is replaced by the result of that call before the copy.
        if (((BillingManager) this.secondary).purchasesList == null) {
            ((BillingManager) this.secondary).purchasesList = com.facebook.ads.a.i();
        }
        List list2 = ((BillingManager) this.secondary).purchasesList;
        if (list2 != null) {
            // Clearing and refilling under the list's own lock keeps readers synchronizing on it
            // from seeing a half-updated list.
            synchronized (list2) {
                ((BillingManager) this.secondary).purchasesList.clear();
                ((BillingManager) this.secondary).purchasesList.addAll(list);
            }
        }
        BillingManager billingManager5 = (BillingManager) this.secondary;
        // Processing uses the manager's current sync reason, which the failure path resets but
        // this path leaves unchanged.
        billingManager5.processQueriedPurchases(billingManager5.syncReason);
    }

    @Override
    public void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
    }

    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        MenuEditorFragment menuEditorFragment = (MenuEditorFragment) this.secondary;
        MultiPageJsonList multiPageJsonList = menuEditorFragment.currentRecord;
        if (multiPageJsonList != null) {
            if (multiPageJsonList.getReEdit_Id() != null) {
                if (((MultiPageJsonList) this.primary).getReEdit_Id() != null) {
                    if (menuEditorFragment.currentRecord.getReEdit_Id().equals(((MultiPageJsonList) this.primary).getReEdit_Id())) {
                        menuEditorFragment.currentRecord = (MultiPageJsonList) this.primary;
                    }
                }
            }
        }
    }


    /**
     * Errors from the stream are ignored.
     */
    @Override
    public void onError(Throwable th) {
    }

    /**
     * The subscription is not stored, so nothing is requested or cancelled through it.
     */
    @Override
    public void onSubscribe(Subscription subscription) {
    }

    public void onDataReady(TrackGroup trackGroup, FormatHolder formatHolder, ImageCompressor imageCompressor) {
    }

    /**
     * secondary must be an editor of the preferences held in primary, or getFontListJson will not
     * see the value; apply writes to disk asynchronously.
     */
    public void saveFontListJson(String json) {
        DebugLog.log("ObFontSessionManager", "FontListJson changed to: " + json);

        ((SharedPreferences.Editor) secondary).putString("ob_font_list_json_new", json);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * Reads the value saveFontListJson writes under the same key.
     */
    public String getFontListJson() {
        return ((SharedPreferences) primary).getString("ob_font_list_json_new", "");
    }

    /**
     * Stored under a key distinct from the font list, read by code not in this class.
     */
    public void saveRefreshStatus(boolean status) {
        DebugLog.log("ObFontSessionManager", "RefreshList status changed to: " + status);

        ((SharedPreferences.Editor) secondary).putBoolean("is_refresh_list", status);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * Written the same way as the refresh flag: logged, put and applied asynchronously.
     */
    public void saveSearchFilter(int searchFilter) {
        DebugLog.log("ObFontSessionManager", "SearchFilter status changed to: " + searchFilter);

        ((SharedPreferences.Editor) secondary).putInt("ob_font_search_filter", searchFilter);
        ((SharedPreferences.Editor) secondary).apply();
    }

    /**
     * The stored string is split on each comma, keeping stored order and any duplicates; the null
     * check covers a preferences store that returns null.
     */
    public ArrayList getRecentHistory() {
        String recentHistory = ((SharedPreferences) primary).getString("recent_history_list", "");

        ArrayList arrayList = new ArrayList<>();
        if (recentHistory != null) {
            arrayList.addAll(Arrays.asList(TextUtils.split(recentHistory, ",")));
        }

        return arrayList;
    }

    public static ActionDispatcher instance;

    /**
     * Created on the first call with kind 23 and reused afterwards.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher(23);
        }
        return instance;
    }

    /**
     * initDrawables reads these by index, so the indeterminate attribute must stay at 0 and the
     * progress attribute at 1.
     */
    public static final int[] progressAttrs = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
}
