/*
 * Runs one of many small jobs, picked by the integer taskId when the Runnable is executed, such as
 * loading a saved menu template into the editor, delivering fonts or errors, finding the newest
 * gallery image, swapping camera filters and textures, showing tooltips or refreshing lists. The
 * untyped receiver and payload are cast to different types in each case, so a task must be built
 * with the pair of objects its id expects or the cast fails with a ClassCastException. Case 12
 * chains to cases 10 and 11 by posting new UiTask instances to the main looper, with itself as
 * their receiver. Case 28 hands off to loadTemplate, which sizes the canvas, then places the
 * background and stickers, mostly by queuing async loads or posted placements.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import com.menu.maker.ui.view.zoomview.MM_ZoomLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runnable that performs one of several small tasks, selected by {@link #taskId}.
 */
public final class UiTask implements Runnable {

    /**
     * Selects the branch of run(). Any value without its own case, for example 0 or 17, falls to
     * the default branch, which expects a StickerCallback receiver and an MM_CustomImageView
     * payload.
     */
    public final int taskId;

    /**
     * The object the task acts on. Its type depends on taskId: an EditorFragment for 28, a
     * CameraRenderer for 14 and 15, another UiTask for 10 and 11, and so on.
     */
    public final Object receiver;

    /**
     * The argument to the job, again typed per taskId. It is not final, unlike the other two
     * fields, but run() only reads it.
     */
    public Object payload;

    /**
     * Constructor used by case 12 to post its follow-up tasks 10 and 11 with the found path or the
     * exception as payload.
     */
    public UiTask(int taskId, Object receiver, Object payload) {
        this.taskId = taskId;
        this.receiver = receiver;
        this.payload = payload;
    }

    /**
     * Same as the other constructor with the arguments in another order; the boolean only tells
     * the two overloads apart and is not stored.
     */
    public UiTask(Object payload, int taskId, Object receiver, boolean marker) {
        this.taskId = taskId;
        this.payload = payload;
        this.receiver = receiver;
    }


    /**
     * Sizes the editor canvas and places the background and all stickers of the template.
     */
    private void loadTemplate() {
        // The receiver must be an EditorFragment; run() calls this method only for task id 28.
        EditorFragment editorFragment = (EditorFragment) this.receiver;
        // Every step below touches views, resources or getString, so the method does nothing once
        // the host activity is gone or the fragment is detached.
        if (AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
            View cardView = editorFragment.cardView;
            if (cardView != null) {
                // The working canvas is four times the card's current on-screen width. For a card
                // of 270 by 480 px this gives 1080, and the next line keeps the aspect ratio: 480
                // * 1080 / 270 = 1920.
                float scaledWidth = cardView.getWidth() * 4;
                float scaledHeight = editorFragment.cardView.getHeight() * scaledWidth / editorFragment.cardView.getWidth();
                // The text container is pinned to the card's on-screen size, read before the card
                // is enlarged below, so it keeps the visible dimensions rather than the 4x ones.
                View textContainer = editorFragment.textContainer;
                if (textContainer != null) {
                    textContainer.getLayoutParams().width = editorFragment.cardView.getWidth();
                    editorFragment.textContainer.getLayoutParams().height = editorFragment.cardView.getHeight();
                    editorFragment.textContainer.requestLayout();
                }
                // Because scaledWidth is always four times the width, this ratio is 0.25 for any
                // nonzero width (270 / 1080). Zooming out to it shows the enlarged card at the
                // size the card had on screen.
                float minZoom = editorFragment.cardView.getWidth() / scaledWidth;
                MM_ZoomLayout zoomLayout = editorFragment.zoomLayout;
                if (zoomLayout != null) {
                    // A maximum zoom of 1.0 means the user can zoom in at most to the canvas's
                    // full resolution and no further.
                    zoomLayout.setMaxZoom(1.0f);
                    editorFragment.zoomLayout.setMinZoom(minZoom);
                }
                MM_ZoomLayout zoomLayout2 = editorFragment.zoomLayout;
                if (zoomLayout2 != null) {
                    // The view starts fully zoomed out, so the 4x canvas first appears at the size
                    // the card had on screen.
                    zoomLayout2.zoomTo(minZoom, true);
                }
                // The width and height computed above all use the card's old size. The new layout
                // params only take effect after requestLayout, so the order of these reads and
                // writes matters.
                editorFragment.cardView.getLayoutParams().width = Math.round(scaledWidth);
                editorFragment.cardView.getLayoutParams().height = Math.round(scaledHeight);
                editorFragment.cardView.requestLayout();
                editorFragment.cardView.getWidth();
                editorFragment.cardView.getHeight();
                View zoomView = editorFragment.zoomLayout;
                // The zoom layout is given the same enlarged size as the card so its zoom range
                // covers the whole canvas.
                if (zoomView != null && editorFragment.cardView != null) {
                    zoomView.getLayoutParams().width = Math.round(scaledWidth);
                    editorFragment.zoomLayout.getLayoutParams().height = Math.round(scaledHeight);
                    editorFragment.zoomLayout.requestLayout();
                }
                // The payload is the template to load. When it is null, the canvas is still sized
                // but nothing is placed on it.
                MenuTemplate menuTemplate = (MenuTemplate) this.payload;
                if (menuTemplate != null) {
                    // The rounded canvas size is passed on to the menu and plain sticker
                    // placements. With the example above these are 1080 and 1920.
                    int iRound = Math.round(scaledWidth);
                    int iRound2 = Math.round(scaledHeight);
                    // Only one background source is applied, in this priority: image path, then
                    // gradient, then texture, then solid color. A template with both an image and
                    // a color gets only the image.
                    if (editorFragment.scalableImageView != null && menuTemplate.getBackgroundJson() != null) {
                        if (menuTemplate.getBackgroundJson().getBackgroundImage() != null && menuTemplate.getBackgroundJson().getBackgroundImage().length() > 0) {
                            // A path without a scheme is relative. Online templates (isOffline 0)
                            // get AppConstants.resourceUrl prepended, so "bg/1.png" becomes
                            // resourceUrl + "bg/1.png", while offline templates use the path as
                            // stored.
                            if (!menuTemplate.getBackgroundJson().getBackgroundImage().startsWith("http://") && !menuTemplate.getBackgroundJson().getBackgroundImage().startsWith("https://") && !menuTemplate.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                                if (menuTemplate.getIsOffline().intValue() == 0) {
                                    editorFragment.backgroundPath = AppConstants.resourceUrl + menuTemplate.getBackgroundJson().getBackgroundImage();
                                    editorFragment.loadBackgroundImage(editorFragment.scalableImageView, AppConstants.resourceUrl + menuTemplate.getBackgroundJson().getBackgroundImage(), menuTemplate);
                                } else {
                                    editorFragment.backgroundPath = menuTemplate.getBackgroundJson().getBackgroundImage();
                                    editorFragment.loadBackgroundImage(editorFragment.scalableImageView, menuTemplate.getBackgroundJson().getBackgroundImage(), menuTemplate);
                                }
                            } else {
                                // Paths that already carry an http, https or file scheme are used
                                // exactly as stored, whatever the offline flag says.
                                editorFragment.backgroundPath = menuTemplate.getBackgroundJson().getBackgroundImage();
                                editorFragment.loadBackgroundImage(editorFragment.scalableImageView, menuTemplate.getBackgroundJson().getBackgroundImage(), menuTemplate);
                            }
                        } else if (menuTemplate.getBackgroundJson().getObGradientColor() != null) {
                            // The previous image and its bitmap are cleared first, so a stale
                            // picture cannot cover the gradient drawn on the view.
                            editorFragment.scalableImageView.setImageBitmap(null);
                            editorFragment.backgroundBitmap3 = null;
                            GradientInfo obGradientColor = menuTemplate.getBackgroundJson().getObGradientColor();
                            // A gradient needs at least two colors. With fewer, nothing is drawn,
                            // but the old image has already been cleared.
                            if (obGradientColor.getColors() != null && obGradientColor.getColors().length >= 2) {
                                // Type 0 builds a linear gradient, 1 a radial one and 2 a sweep;
                                // any other type value draws nothing.
                                if (obGradientColor.getGradientType() == 0) {
                                    GradientBuilder gradientBuilder = GradientBuilder.linear();
                                    gradientBuilder.setAngle(obGradientColor.getAngle());
                                    gradientBuilder.setColors(obGradientColor.getColors());
                                    gradientBuilder.applyTo(editorFragment.scalableImageView);
                                } else if (obGradientColor.getGradientType() == 1) {
                                    // A radius of zero or less is replaced by 100, which the next
                                    // lines treat as 100 percent of the canvas's shorter side.
                                    if (obGradientColor.getGradientRadius() <= 0.0f) {
                                        obGradientColor.setGradientRadius(100.0f);
                                    }
                                    float f = editorFragment.canvasWidth;
                                    float f2 = editorFragment.canvasHeight;
                                    float f3 = f > f2 ? f2 : f;
                                    // The stored radius is a percentage of the shorter canvas
                                    // side. On a 1080 by 1920 canvas, a radius of 50 gives 50 *
                                    // 1080 / 100 = 540 px.
                                    GradientBuilder gradientBuilder = GradientBuilder.radial(obGradientColor.getGradientRadius() * f3 / 100.0f);
                                    gradientBuilder.setColors(obGradientColor.getColors());
                                    gradientBuilder.applyTo(editorFragment.scalableImageView);
                                } else if (obGradientColor.getGradientType() == 2) {
                                    GradientBuilder gradientBuilder = GradientBuilder.sweep();
                                    gradientBuilder.setAngle(obGradientColor.getAngle());
                                    gradientBuilder.setColors(obGradientColor.getColors());
                                    gradientBuilder.applyTo(editorFragment.scalableImageView);
                                }
                            }
                        } else if (menuTemplate.getBackgroundJson().getBackgroundTexture() != null && !menuTemplate.getBackgroundJson().getBackgroundTexture().isEmpty()) {
                            // A texture background clears backgroundPath; loading and drawing the
                            // texture are left to loadBackgroundTexture.
                            editorFragment.backgroundPath = "";
                            String backgroundTexture = menuTemplate.getBackgroundJson().getBackgroundTexture();
                            editorFragment.loadBackgroundTexture(menuTemplate.getBackgroundJson().getBackgroundTextureType(), backgroundTexture);
                        } else if (menuTemplate.getBackgroundJson().getBackgroundColor() != null && !menuTemplate.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            // For a solid color, the image, bitmap and path are cleared so the
                            // view's background color shows through. The stored string is
                            // normalized before Color.parseColor, which throws
                            // IllegalArgumentException on a format it cannot read.
                            editorFragment.scalableImageView.setImageBitmap(null);
                            editorFragment.backgroundBitmap3 = null;
                            editorFragment.backgroundPath = "";
                            editorFragment.scalableImageView.setBackgroundColor(Color.parseColor(AppUtils.normalizeColorCode(menuTemplate.getBackgroundJson().getBackgroundColor())));
                        }
                    }
                    if (menuTemplate.getImageStickerJson() != null) {
                        ArrayList<ImageSticker> imageStickerJson = menuTemplate.getImageStickerJson();
                        if (imageStickerJson != null && imageStickerJson.size() > 0) {
                            imageStickerJson.toString();
                            for (ImageSticker next : imageStickerJson) {
                                if (next != null && next.getImageStickerImage() != null && next.getImageStickerImage().length() > 0) {
                                    float width = next.getWidth();
                                    float height = next.getHeight();
                                    float xPos = next.getXPos();
                                    float yPos = next.getYPos();
                                    double angle = next.getAngle();
                                    if (next.getImageStickerImage().startsWith("file://")) {
                                        // The file is decoded synchronously on this thread and
                                        // scaled to the sticker's stored width and height. If
                                        // decoding fails, no layer is added, but the loop goes on
                                        // with the next sticker.
                                        editorFragment.overlayBitmap = DebugLog.scaleBitmap(BitmapFactory.decodeFile(next.getImageStickerImage().replace("file://", "")), width, height);
                                        if (editorFragment.overlayBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(editorFragment.getResources(), editorFragment.overlayBitmap);
                                            DrawableLayer drawableLayer = new DrawableLayer(bitmapDrawable);
                                            // activeTab works as the id counter shared by every
                                            // sticker kind in this method. It is raised before
                                            // use, so each sticker placed here gets the next
                                            // value. The id is also written into templateJson at
                                            // the same index, which needs templateJson to list the
                                            // same stickers in the same order.
                                            editorFragment.activeTab++;
                                            editorFragment.templateJson.getImageStickerJson().get(imageStickerJson.indexOf(next)).setId(editorFragment.activeTab);
                                            drawableLayer.imageUrl = next.getImageStickerImage();
                                            drawableLayer.withColor(next.getOpacity());
                                            // An all-zero matrix means no stored transform, so the
                                            // sticker is placed from its position, scale and
                                            // angle. Otherwise addStickerWithMatrix is used.
                                            if (EditorFragment.isZeroMatrix(next.getValues())) {
                                                editorFragment.stickerView.addSticker(drawableLayer, editorFragment.activeTab, xPos, yPos, editorFragment.canvasWidth, editorFragment.canvasHeight, EditorFragment.baseScale, angle, false);
                                                continue;
                                            }
                                            editorFragment.stickerView.addStickerWithMatrix(drawableLayer, editorFragment.activeTab, xPos, yPos, editorFragment.canvasWidth, editorFragment.canvasHeight, EditorFragment.baseScale, angle, false);
                                        }
                                        continue;
                                    }
                                    if (!next.getImageStickerImage().startsWith("http://") && !next.getImageStickerImage().startsWith("https://") && !next.getImageStickerImage().startsWith("file://")) {
                                        continue;
                                    }
                                    editorFragment.imageLoader.loadImage(next.getImageStickerImage(), new ImageStickerLoadCallback(editorFragment, width, height, imageStickerJson, next, xPos, yPos, angle), new ImageLoadTarget(13), LoadPriority.IMMEDIATE);
                                }
                            }
                        }
                    }
                    // All frame entries are appended to frameItems before any are placed. The
                    // later per-frame lookup into frameItems uses the same index as the template
                    // list, so it expects frameItems to be empty before this call.
                    if (menuTemplate.getFrameImageStickerJson() != null) {
                        ArrayList<StickerData> frameImageStickerJson = menuTemplate.getFrameImageStickerJson();
                        if (frameImageStickerJson != null && frameImageStickerJson.size() > 0) {
                            ArrayList frameItems = editorFragment.frameItems;
                            frameItems.addAll(frameImageStickerJson);
                            // strokeWidth is raised once for each frame that has an image. Further
                            // down, a value of zero therefore means that no frame of this template
                            // has an image.
                            for (StickerData next2 : frameImageStickerJson) {
                                if (next2 != null && next2.getStickerImage() != null && next2.getStickerImage().length() > 0) {
                                    editorFragment.strokeWidth++;
                                }
                            }
                            // A blocking progress dialog, which cannot be cancelled by back or an
                            // outside touch, covers the frame image loads. It is created once and
                            // reused. Any failure while showing it is printed, and loading
                            // continues without it.
                            try {
                                if (AppUtils.isContextAlive(editorFragment.hostActivity) && editorFragment.isAdded()) {
                                    Dialog dialog = editorFragment.progressDialog;
                                    if (dialog == null) {
                                        editorFragment.progressDialog = new ProgressDialog(editorFragment.hostActivity, R.style.RoundedProgressDialog);
                                        editorFragment.progressDialog.setMessage(editorFragment.getString(R.string.please_wait));
                                        editorFragment.progressDialog.setProgressStyle(0);
                                        editorFragment.progressDialog.setIndeterminate(true);
                                        editorFragment.progressDialog.setCancelable(false);
                                        editorFragment.progressDialog.setCanceledOnTouchOutside(false);
                                        editorFragment.progressDialog.show();
                                    } else if (!dialog.isShowing()) {
                                        editorFragment.progressDialog.show();
                                    }
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            // One view is inflated per frame into frameStickerView, and its
                            // position, size and angle are set before any image arrives, so the
                            // views are added in list order.
                            for (StickerData stickerData : frameImageStickerJson) {
                                float width = stickerData.getWidth();
                                float height = stickerData.getHeight();
                                float xPos = stickerData.getXPos();
                                float yPos = stickerData.getYPos();
                                float stickerWidth = stickerData.getWidth();
                                float stickerHeight = stickerData.getHeight();
                                Double angle = stickerData.getAngle();
                                double angleValue = angle;
                                int isScaleType = stickerData.getIsScaleType();
                                float[] values = stickerData.getValues();
                                View viewInflate = LayoutInflater.from(editorFragment.hostActivity).inflate(R.layout.mm_frame_image, editorFragment.frameStickerView, false);
                                MM_CustomImageView customImageView = (MM_CustomImageView) viewInflate.findViewById(R.id.customImage);
                                customImageView.setXpos(xPos);
                                customImageView.setYpos(yPos);
                                customImageView.setStickerWidth(stickerWidth);
                                customImageView.setStickerHeight(stickerHeight);
                                customImageView.setAngle(angle);
                                editorFragment.frameStickerView.addView(viewInflate);
                                editorFragment.activeTab++;
                                // The same new id is stored in templateJson, in frameItems and on
                                // the image view, so later edits can match the view to both lists.
                                editorFragment.templateJson.getFrameImageStickerJson().get(frameImageStickerJson.indexOf(stickerData)).setId(editorFragment.activeTab);
                                ((StickerData) frameItems.get(frameImageStickerJson.indexOf(stickerData))).setId(editorFragment.activeTab);
                                customImageView.setImgId(editorFragment.activeTab);
                                if (stickerData.getStickerImage() != null && stickerData.getStickerImage().length() > 0) {
                                    // For local frames, every stored adjustment (opacity, blur,
                                    // blend, filter, brightness, contrast, exposure, saturation,
                                    // warmth, sharpness, highlights, vignette) is copied onto the
                                    // view before the bitmap loads. These steps run only while the
                                    // host activity is alive.
                                    if (stickerData.getStickerImage().startsWith("file://")) {
                                        if (AppUtils.isContextAlive(editorFragment.hostActivity)) {
                                            customImageView.setUrl(stickerData.getStickerImage());
                                            customImageView.setOpacity(stickerData.getOpacity());
                                            customImageView.setStickerBlurChange(stickerData.getBlurValue());
                                            customImageView.setStickerBlendFilter(stickerData.getBlendFilter());
                                            customImageView.setStickerFilterName(stickerData.getFilterName());
                                            customImageView.setStickerFilterValue(stickerData.getFilterValue());
                                            customImageView.setStickerBrightnessChange(stickerData.getBrightness());
                                            customImageView.setStickerContrastChange(stickerData.getContrast());
                                            customImageView.setStickerExposureChange(stickerData.getExposure());
                                            customImageView.setStickerSaturationChange(stickerData.getSaturation());
                                            customImageView.setStickerWarmthChange(stickerData.getWarmth());
                                            customImageView.setStickerSharpnessChange(stickerData.getSharpness());
                                            customImageView.setStickerHighlightChange(stickerData.getHighlights());
                                            customImageView.setStickerVignetteChange(stickerData.getVignette());
                                            // The color flag is derived from whether a color
                                            // string exists and is set on both the data and the
                                            // view. The string is parsed only when it is
                                            // non-empty.
                                            stickerData.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            customImageView.setStickerColorChange(stickerData.getColor() != null && !stickerData.getColor().isEmpty());
                                            if (stickerData.getColor() != null && !stickerData.getColor().isEmpty()) {
                                                customImageView.setColor(Color.parseColor(AppUtils.normalizeColorCode(stickerData.getColor())));
                                            }
                                            // Re-edited frames use a callback that also receives
                                            // the template, scale type, stored matrix and size, so
                                            // their saved transform can be restored; new frames
                                            // get a simpler listener.
                                            if (!stickerData.getReEdited()) {
                                                editorFragment.imageLoader.loadFileBitmap(stickerData.getStickerImage(), new StickerBitmapListener(editorFragment, stickerData, viewInflate, xPos, yPos, angleValue), new ImageLoadTarget(14), LoadPriority.IMMEDIATE);
                                            } else {
                                                editorFragment.imageLoader.loadFileBitmap(stickerData.getStickerImage(), new BitmapLoadCallback(editorFragment, stickerData, viewInflate, xPos, yPos, menuTemplate, angleValue, isScaleType, values, width, height), new ImageLoadTarget(15), LoadPriority.IMMEDIATE);
                                            }
                                        }
                                    } else if (stickerData.getStickerImage().startsWith("http://") || stickerData.getStickerImage().startsWith("https://")) {
                                        // Remote frames are fetched with loadRemoteBitmap. Frames
                                        // whose image string has any other scheme keep their
                                        // inflated view, but no image is loaded into it.
                                        editorFragment.imageLoader.loadRemoteBitmap(stickerData.getStickerImage(), new FrameStickerImageLoadListener(editorFragment, customImageView, stickerData, viewInflate, xPos, yPos, angleValue, menuTemplate, isScaleType, values, width, height), new ImageLoadTarget(16), LoadPriority.IMMEDIATE);
                                    }
                                } else {
                                    // This only runs for frames with no image. The frames are
                                    // reset when none of them has an image and activeStep is 0.
                                    if (editorFragment.strokeWidth == 0 && editorFragment.activeStep == 0) {
                                        editorFragment.resetFrameImages();
                                    }
                                    MM_StickerView frameStickerView = editorFragment.frameStickerView;
                                    int id = editorFragment.activeTab;
                                    float canvasWidth = editorFragment.canvasWidth;
                                    float canvasHeight = editorFragment.canvasHeight;
                                    float baseScale = EditorFragment.baseScale;
                                    // The canvas size is written onto the sticker view before
                                    // posting, so the deferred placement can use it.
                                    frameStickerView.canvasWidth = canvasWidth;
                                    frameStickerView.canvasHeight = canvasHeight;
                                    // Posting defers the placement to a later pass of the view's
                                    // message queue, after the size changes requested above have
                                    // been queued.
                                    frameStickerView.post(new StickerImageRunnable(frameStickerView, viewInflate, stickerData, id, xPos, yPos, canvasWidth, canvasHeight, baseScale, angleValue, 0));
                                }
                            }
                        }
                    }
                    // Each menu sticker gets the next id, set on the item itself and on the
                    // matching templateJson entry at the same index.
                    if (menuTemplate.getMenuStickerJson() != null) {
                        ArrayList<MenuThemeJson> menuStickerJson = menuTemplate.getMenuStickerJson();
                        for (int i = 0; i < menuStickerJson.size(); i++) {
                            MenuThemeJson menuThemeJson = menuStickerJson.get(i);
                            float xPos = menuThemeJson.getXPos();
                            float yPos = menuThemeJson.getYPos();
                            // The angle is narrowed to float and then widened back to double, so
                            // it only keeps float precision.
                            double angle = menuThemeJson.getAngle().floatValue();
                            menuThemeJson.setId(++editorFragment.activeTab);
                            editorFragment.templateJson.getMenuStickerJson().get(menuStickerJson.indexOf(menuThemeJson)).setId(editorFragment.activeTab);
                            MM_StickerView menuStickerView = editorFragment.menuStickerView;
                            int id = editorFragment.activeTab;
                            float canvasWidth = editorFragment.canvasWidth;
                            float canvasHeight = editorFragment.canvasHeight;
                            float baseScale = EditorFragment.baseScale;
                            menuStickerView.canvasWidth = canvasWidth;
                            menuStickerView.canvasHeight = canvasHeight;
                            // Re-edited menus on a dynamic-canvas template with a known source
                            // size are placed by StickerAddRunnable, which receives that source
                            // size. The other re-edited menus go to MenuPlacementTask with mode 0
                            // or 1, and new menus go to MenuStickerAdder with the rounded canvas
                            // size.
                            if (menuThemeJson.getReEdited()) {
                                if (editorFragment.previewMenuJson.getIsDynamicDisplayCanvasSupported().intValue() == 1) {
                                    if (editorFragment.previewMenuJson.getSourceWidth() != 0.0f && editorFragment.previewMenuJson.getSourceHeight() != 0.0f) {
                                        float sourceWidth = editorFragment.previewMenuJson.getSourceWidth();
                                        float sourceHeight = editorFragment.previewMenuJson.getSourceHeight();
                                        menuStickerView.post(new StickerAddRunnable(menuStickerView, menuStickerView, menuThemeJson, id, xPos, yPos, canvasWidth, canvasHeight, angle, sourceWidth, sourceHeight, baseScale));
                                    } else {
                                        menuStickerView.post(new MenuPlacementTask(menuStickerView, menuStickerView, menuThemeJson, id, baseScale, xPos, yPos, canvasWidth, canvasHeight, angle, 0));
                                    }
                                } else {
                                    menuStickerView.post(new MenuPlacementTask(menuStickerView, menuStickerView, menuThemeJson, id, baseScale, xPos, yPos, canvasWidth, canvasHeight, angle, 1));
                                }
                            } else {
                                menuStickerView.post(new MenuStickerAdder(menuStickerView, menuStickerView, menuThemeJson, id, xPos, yPos, canvasWidth, canvasHeight, baseScale, angle, iRound, iRound2));
                            }
                        }
                    }
                    if (menuTemplate.getStickerJson() != null) {
                        ArrayList<StickerJson> stickerJson = menuTemplate.getStickerJson();
                        if (stickerJson != null && stickerJson.size() > 0) {
                            for (StickerJson next3 : stickerJson) {
                                if (next3 == null) {
                                    continue;
                                }
                                // The try is per sticker, so a failure on one entry is printed and
                                // the rest are still loaded.
                                try {
                                    if (next3.getStickerImage() == null || next3.getStickerImage().isEmpty() || next3.getStickerImage().length() <= 0 || !editorFragment.isAdded()) {
                                        continue;
                                    }
                                    float width = next3.getWidth();
                                    float height = next3.getHeight();
                                    float xPos = next3.getXPos();
                                    float yPos = next3.getYPos();
                                    double angle = next3.getAngle();
                                    if (next3.getStickerImage().startsWith("file://")) {
                                        editorFragment.imageLoader.loadImage(next3.getStickerImage(), new StickerDrawableCallback(editorFragment, width, height, stickerJson, next3, xPos, yPos, angle, iRound, iRound2, 0), new ImageLoadTarget(17), LoadPriority.IMMEDIATE);
                                    } else if (next3.getStickerImage().startsWith("http://") || next3.getStickerImage().startsWith("https://") || next3.getStickerImage().startsWith("file://")) {
                                        editorFragment.imageLoader.loadImage(next3.getStickerImage(), new StickerDrawableCallback(editorFragment, width, height, stickerJson, next3, xPos, yPos, angle, iRound, iRound2, 1), new ImageLoadTarget(18), LoadPriority.IMMEDIATE);
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                            }
                        }
                    }
                    // Text stickers with empty text are skipped. New ones record their starting
                    // color and font and are marked as having an updated text size. Re-edited ones
                    // may first have a stored matrix converted into an angle and a position.
                    if (menuTemplate.getTextJson() != null) {
                        ArrayList<TextStickerData> textJson = menuTemplate.getTextJson();
                        for (TextStickerData textStickerData : textJson) {
                            if (textStickerData != null && textStickerData.getText() != null && textStickerData.getText().length() > 0) {
                                if (!textStickerData.getReEdited()) {
                                    textStickerData.toString();
                                    textStickerData.setUpdatedTextSize(true);
                                    textStickerData.setStartTextColor(textStickerData.getColor());
                                    textStickerData.setStartFontPath(textStickerData.getFontName());
                                    Sticker textSticker = editorFragment.createTextSticker(textStickerData);
                                    // The layer order, visibility, lock and both flips are copied
                                    // from the data onto the sticker object before it is placed.
                                    textSticker.layer = textStickerData.getStickerIndex();
                                    textSticker.isVisible = textStickerData.getStickerVisible();
                                    textSticker.isLock = textStickerData.getStickerLock();
                                    textSticker.isStickerFlipHorizontally = textStickerData.getFlipHorizontal();
                                    textSticker.isStickerFlipVertically = textStickerData.getFlipVertical();
                                    float xPos = textStickerData.getXPos();
                                    float yPos = textStickerData.getYPos();
                                    double angle = textStickerData.getAngle();
                                    // The next shared id goes to the templateJson entry found at
                                    // the same index in the template's text list.
                                    editorFragment.activeTab++;
                                    editorFragment.templateJson.getTextJson().get(textJson.indexOf(textStickerData)).setId(editorFragment.activeTab);
                                    MM_StickerView textStickerView = editorFragment.stickerView2;
                                    int id = editorFragment.activeTab;
                                    float canvasWidth = editorFragment.canvasWidth;
                                    float canvasHeight = editorFragment.canvasHeight;
                                    textStickerView.canvasWidth = canvasWidth;
                                    textStickerView.canvasHeight = canvasHeight;
                                    // Placed once the layer is laid out (TextStickerAddTask mode 1 = addTextStickerNow).
                                    textStickerView.post(new TextStickerAddTask(textStickerView, (TextSticker) textSticker, id, xPos, yPos, canvasWidth, canvasHeight, angle, 1));
                                    continue;
                                }
                                textStickerData.setUpdatedTextSize(textStickerData.isUpdatedTextSize());
                                Sticker textSticker = editorFragment.createTextSticker(textStickerData);
                                textSticker.layer = textStickerData.getStickerIndex();
                                textSticker.isVisible = textStickerData.getStickerVisible();
                                textSticker.isLock = textStickerData.getStickerLock();
                                textSticker.isStickerFlipHorizontally = textStickerData.getFlipHorizontal();
                                textSticker.isStickerFlipVertically = textStickerData.getFlipVertical();
                                editorFragment.activeTab++;
                                editorFragment.templateJson.getTextJson().get(textJson.indexOf(textStickerData)).setId(editorFragment.activeTab);
                                // Convert a stored transform matrix into angle and position
                                if (!EditorFragment.isZeroMatrix(textStickerData.getValues())) {
                                    int sourceWidth = (int) editorFragment.templateJson.getSourceWidth();
                                    int sourceHeight = (int) editorFragment.templateJson.getSourceHeight();
                                    if (sourceWidth > 0 && sourceHeight > 0) {
                                        Matrix matrix = new Matrix();
                                        matrix.setValues(textStickerData.getValues());
                                        float[] fArr = new float[9];
                                        matrix.getValues(fArr);
                                        double skew = fArr[1];
                                        float[] fArr2 = new float[9];
                                        matrix.getValues(fArr2);
                                        // For a rotation of 30 degrees the matrix holds cos =
                                        // 0.866 at [0] and -sin = -0.5 at [1]. atan2(-0.5, 0.866)
                                        // is -30 degrees, and negating it gives back 30.
                                        double degrees = (float) Math.toDegrees(-Math.atan2(skew, fArr2[0]));
                                        // atan2 returns NaN only when an input is NaN; such a
                                        // matrix gets angle 0 instead of a NaN angle.
                                        if (Double.isNaN(degrees)) {
                                            degrees = 0.0;
                                        }
                                        textStickerData.setAngle(degrees);
                                        // The stored translation is in source-canvas pixels. With
                                        // a source width of 2160 and a canvas width of 1080 the
                                        // scale is 2, so a translation of 400 becomes an x of 200.
                                        float scaleX = sourceWidth / editorFragment.canvasWidth;
                                        float scaleY = sourceHeight / editorFragment.canvasHeight;
                                        float x = textStickerData.getValues()[2] / scaleX;
                                        float y = textStickerData.getValues()[5] / scaleY;
                                        textStickerData.setXPos(x);
                                        textStickerData.setYPos(y);
                                        textStickerData.setValues(new float[9]);
                                    } else if (editorFragment.stickerView2 != null) {
                                        Matrix matrix = new Matrix();
                                        matrix.setValues(textStickerData.getValues());
                                        float[] fArr = new float[9];
                                        matrix.getValues(fArr);
                                        double skew = fArr[1];
                                        float[] fArr2 = new float[9];
                                        matrix.getValues(fArr2);
                                        double degrees = (float) Math.toDegrees(-Math.atan2(skew, fArr2[0]));
                                        if (Double.isNaN(degrees)) {
                                            degrees = 0.0;
                                        }
                                        textStickerData.setAngle(degrees);
                                        float scaleX = editorFragment.stickerView2.getScaleX();
                                        float scaleY = editorFragment.stickerView2.getScaleY();
                                        float x = textStickerData.getValues()[2] / scaleX;
                                        float y = textStickerData.getValues()[5] / scaleY;
                                        textStickerData.setXPos(x);
                                        textStickerData.setYPos(y);
                                        textStickerData.setValues(new float[9]);
                                    }
                                }
                                // The placement reads the position and angle back from the data,
                                // so it gets the converted values when a matrix was present.
                                MM_StickerView textStickerView = editorFragment.stickerView2;
                                int id = editorFragment.activeTab;
                                float xPos = textStickerData.getXPos();
                                float yPos = textStickerData.getYPos();
                                float canvasWidth = editorFragment.canvasWidth;
                                float canvasHeight = editorFragment.canvasHeight;
                                double angle = textStickerData.getAngle();
                                textStickerView.canvasWidth = canvasWidth;
                                textStickerView.canvasHeight = canvasHeight;
                                textStickerView.post(new TextStickerAddTask(textStickerView, (TextSticker) textSticker, id, xPos, yPos, canvasWidth, canvasHeight, angle, 1));
                            }
                        }
                    }
                    // SVG stickers need an image and all five boxed numbers (width, height, left,
                    // top, angle) to be non-null. Only file, http and https sources are loaded,
                    // and each is placed by its callback once loaded.
                    if (menuTemplate.getSvgStickerJson() != null) {
                        Objects.toString(menuTemplate.getSvgStickerJson());
                        ArrayList<SvgStickerData> svgStickerJson = menuTemplate.getSvgStickerJson();
                        if (svgStickerJson != null && !svgStickerJson.isEmpty()) {
                            for (SvgStickerData next4 : svgStickerJson) {
                                if (next4 != null && next4.getStickerImage() != null && !next4.getStickerImage().isEmpty() && next4.getWidth() != null && next4.getHeight() != null && next4.getxPos_Left() != null && next4.getyPos_Top() != null && next4.getAngle() != null) {
                                    float width = next4.getWidth();
                                    float height = next4.getHeight();
                                    float xPosLeft = next4.getxPos_Left();
                                    float yPosTop = next4.getyPos_Top();
                                    double angle = next4.getAngle();
                                    if (next4.getStickerImage().startsWith("file://") || next4.getStickerImage().startsWith("http://") || next4.getStickerImage().startsWith("https://")) {
                                        editorFragment.imageLoader.loadSvg(next4.getStickerImage(), new ColorFilterHelper(28), new StickerDrawTask(editorFragment, width, height, next4, svgStickerJson, xPosLeft, yPosTop, angle), LoadPriority.IMMEDIATE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each case casts receiver and payload to the types fixed for that id and then returns, so no
     * case falls through to the next.
     */
    @Override
    public final void run() {
        switch (this.taskId) {
            case 4: {
                // For this id the roles are swapped: the payload is the font callback and the
                // receiver is the Typeface it is given. A null callback is skipped.
                androidx.core.content.res.ResourcesCompat.FontCallback fontCallback = (androidx.core.content.res.ResourcesCompat.FontCallback) this.payload;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) this.receiver);
                }
                return;
            }
            case 8: {
                ClickListenerWrapper clickListenerWrapper = (ClickListenerWrapper) this.receiver;
                // A count of 2 or more is a double tap. It reports the click and marks the item
                // checked without refreshing any rows or moving previousPosition.
                int clickCount = clickListenerWrapper.clickCount;
                ClickInfo clickInfo = clickListenerWrapper.clickInfo;
                if (clickCount >= 2) {
                    MultiPageAdapter multiPageAdapter = (MultiPageAdapter) clickInfo.adapter;
                    if (multiPageAdapter.itemClickListener != null) {
                        RecyclerView.ViewHolder pageViewHolder = (PageViewHolder) clickInfo.holder;
                        // A position of -1 means the holder is no longer bound to an adapter item,
                        // so the tap is dropped.
                        if (pageViewHolder.getBindingAdapterPosition() != -1) {
                            AppConstants.selectedPosition = pageViewHolder.getBindingAdapterPosition();
                            multiPageAdapter.itemClickListener.onItemClick(pageViewHolder.getBindingAdapterPosition(), (MenuTemplate) clickInfo.template);
                            ItemSelectionListener listener = multiPageAdapter.itemClickListener;
                            Boolean checked = Boolean.TRUE;
                            listener.onItemChecked(clickInfo.checkedItem, checked);
                        }
                    }
                }
                // A single tap reports the click and rebinds both the old and new selected rows.
                // For example, with previousPosition 2 and a tap on row 5, rows 2 and 5 are
                // redrawn and previousPosition becomes 5.
                if (clickListenerWrapper.clickCount == 1) {
                    MultiPageAdapter multiPageAdapter = (MultiPageAdapter) clickInfo.adapter;
                    if (multiPageAdapter.itemClickListener != null) {
                        RecyclerView.ViewHolder pageViewHolder = (PageViewHolder) clickInfo.holder;
                        if (pageViewHolder.getBindingAdapterPosition() != -1) {
                            AppConstants.selectedPosition = pageViewHolder.getBindingAdapterPosition();
                            multiPageAdapter.itemClickListener.onItemClick(pageViewHolder.getBindingAdapterPosition(), (MenuTemplate) clickInfo.template);
                            multiPageAdapter.notifyItemChanged(AppConstants.previousPosition);
                            multiPageAdapter.notifyItemChanged(AppConstants.selectedPosition);
                            AppConstants.previousPosition = AppConstants.selectedPosition;
                        }
                    }
                }
                // The count is reset after every run, so the next tap sequence starts from zero.
                clickListenerWrapper.clickCount = 0;
                return;
            }
            case 9: {
                // The error reaches the request's listener only when that listener is a
                // FontErrorListener. The request is cleaned up in either case.
                ImageRequest imageRequest = (ImageRequest) this.receiver;
                Object errorListener = imageRequest.errorListener;
                if (errorListener instanceof FontErrorListener) {
                    ((FontErrorListener) errorListener).onError((FontError) this.payload);
                }
                // All the request's references are dropped, and it is removed by requestId from
                // the default instance's shared map, so it cannot be delivered again.
                imageRequest.listener = null;
                imageRequest.errorListener = null;
                imageRequest.result = null;
                imageRequest.extras = null;
                ((ConcurrentHashMap) MultiTypeHelper.getDefaultInstance().context).remove(Integer.valueOf(imageRequest.requestId));
                return;
            }
            case 10: {
                // The receiver is the case-12 task that posted this one, and its own receiver
                // holds the target. The path is an empty string when no image was found.
                ObjectHolder objectHolder = (ObjectHolder) ((UiTask) this.receiver).receiver;
                if (objectHolder != null) {
                    ((RecentImageTarget) objectHolder.delegate).imagePath = (String) this.payload;
                }
                return;
            }
            case 11: {
                // The receiver is again the case-12 task. The exception is only printed, and
                // nothing is reported to the holder.
                ObjectHolder objectHolder = (ObjectHolder) ((UiTask) this.receiver).receiver;
                if (objectHolder != null) {
                    Throwable th = (Exception) this.payload;
                    if (th != null) {
                        th.printStackTrace();
                    }
                }
                return;
            }
            case 12: {
                // Looks up the most recently modified image and reports its path on the main thread
                Cursor cursor = null;
                // The payload is an Activity, used only for its content resolver. Both outcomes
                // are posted to the main looper as task 10 or 11, with this task as their
                // receiver, so they can reach its holder.
                try {
                    try {
                        String[] projection = {"_data", "date_modified"};
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        cursor = ((Activity) this.payload).getContentResolver().query(uri, projection, null, null, "date_modified DESC");
                        String path;
                        // Sorting by date_modified DESC makes the first row the newest image. An
                        // empty result or a null cursor yields the empty string rather than an
                        // error.
                        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        } else {
                            path = "";
                        }
                        DebugLog.logDebug("ExecutorServiceGetRecentImageUrl", "Recent image path: " + path);
                        new Handler(Looper.getMainLooper()).post(new UiTask(10, this, path));
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(new UiTask(11, this, e));
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                // This close covers both handled paths, success and a caught Exception, so the
                // cursor is closed exactly once.
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }
            case 13: {
                // It marks the tracker as drawn and the owner as ready, then removes the payload
                // listener from the view and clears the owner's pending list. The listener removed
                // must be the same instance that was registered on that view's ViewTreeObserver.
                CanvasTracker canvasTracker = CanvasTracker.getInstance();
                MainHandler.checkMainThread();
                canvasTracker.drawn.set(true);
                ((DrawPostListener) this.receiver).owner.ready = true;
                View view = ((DrawPostListener) this.receiver).view;
                DrawPostListener drawPostListener = (DrawPostListener) this.payload;
                view.getViewTreeObserver().removeOnDrawListener(drawPostListener);
                ((DrawPostListener) this.receiver).owner.pending.clear();
                return;
            }
            case 14: {
                // The new filter is installed before the old one is released. GLES20 calls act on
                // the GL context current on the calling thread, so this case must run on the
                // renderer's GL thread.
                CameraRenderer cameraRenderer = (CameraRenderer) this.receiver;
                FilterProgram filterProgram = cameraRenderer.filter;
                cameraRenderer.filter = (FilterProgram) this.payload;
                if (filterProgram != null) {
                    filterProgram.release();
                }
                // The new program must be initialized and made current before its output size is
                // set; otherwise that size is applied to a program that is not yet in use.
                cameraRenderer.filter.init();
                GLES20.glUseProgram(cameraRenderer.filter.programId);
                cameraRenderer.filter.setOutputSize(cameraRenderer.viewWidth, cameraRenderer.viewHeight);
                return;
            }
            case 15: {
                // Pads bitmaps of odd width by one pixel before uploading them as a texture
                Bitmap source = (Bitmap) this.payload;
                // A 101 by 50 bitmap is copied into a transparent 102 by 50 one, drawn at the
                // top-left, so the extra column is on the right. Even widths are uploaded
                // unchanged.
                CameraRenderer cameraRenderer = (CameraRenderer) this.receiver;
                Bitmap bitmap = null;
                if (source.getWidth() % 2 == 1) {
                    bitmap = Bitmap.createBitmap(source.getWidth() + 1, source.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.setDensity(source.getDensity());
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(source, 0.0f, 0.0f, null);
                }
                // The existing texture id is passed in so the loader can reuse it. Only the
                // temporary padded copy is recycled afterwards; the source bitmap is left as it
                // is.
                cameraRenderer.textureId = jp.co.cyberagent.android.gpuimage.util.OpenGlUtils.loadTexture(bitmap != null ? bitmap : source, cameraRenderer.textureId);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // The recorded image size is the source's, not the padded copy's. For the example
                // above it stays 101 by 50 before the buffers are rebuilt.
                cameraRenderer.imageWidth = source.getWidth();
                cameraRenderer.imageHeight = source.getHeight();
                cameraRenderer.updateBuffers();
                return;
            }
            case 16: {
                // For a daemon factory, this thread gets a StrictMode policy that kills the
                // process on any network access. That penalty ends the process, so the catch below
                // cannot stop it.
                NamedThreadFactory namedThreadFactory = (NamedThreadFactory) this.receiver;
                if (namedThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Anything the wrapped task throws is logged, not rethrown, so one failed task
                // does not crash the app.
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    // The failure is logged with the tag NamedThreadFactory, and the task simply
                    // returns.
                    Log.e("NamedThreadFactory", "Task failed", th);
                }
                return;
            }
            case 20: {
                // The tooltip is built only while the dialog's activity is alive and the dialog is
                // attached, because getString and the anchor view need them. The built tooltip is
                // kept in fontTipDialog.
                TextEditDialog textEditDialog = (TextEditDialog) this.receiver;
                if (AppUtils.isContextAlive(textEditDialog.hostActivity) && textEditDialog.isAdded()) {
                    TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip3, (View) this.payload);
                    tooltipBuilder.dismissOnClick = true;
                    tooltipBuilder.dismissListener = new TooltipListener(this, 27);
                    tooltipBuilder.cancelable = true;
                    tooltipBuilder.dismissOnOutsideTouch = true;
                    tooltipBuilder.cornerRadius = 20.0f;
                    tooltipBuilder.gravity = 48;
                    tooltipBuilder.padding = 20;
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16 sp is scaled by the display's
                    // font scale; on a device where that factor is 3, it becomes 48 px.
                    tooltipBuilder.textSize = TypedValue.applyDimension(2, 16.0f, tooltipBuilder.anchorView.getResources().getDisplayMetrics());
                    tooltipBuilder.clickListener = new TooltipListener(0);
                    tooltipBuilder.text = textEditDialog.getString(R.string.tool_tip_for_font);
                    textEditDialog.fontTipDialog = tooltipBuilder.build();
                }
                return;
            }
            case 21: {
                // Only the children that are currently laid out are visited. A null list skips the
                // whole task.
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    float width = recyclerView.getWidth();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
                        TagSearchFragment tagSearchFragment = (TagSearchFragment) this.receiver;
                        ArrayList items = tagSearchFragment.searchResults;
                        if (items != null) {
                            // Children whose adapter position lies within the current results only
                            // make the list visible. The others start one list width to the right
                            // and slide back to 0 over 450 ms. With 3 results, children at
                            // positions 3 and 4 slide in.
                            if (childAdapterPosition < items.size() && tagSearchFragment.searchResults.size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                try {
                                    childAt.setTranslationX(width);
                                    childAt.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(450L).setListener(new SlideInAnimatorListener(this, 3)).start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Without a results list, every visited child just makes the
                            // RecyclerView visible, and nothing is animated.
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 22: {
                MenuItemListFragment menuItemListFragment = (MenuItemListFragment) this.receiver;
                // The adapter is given the new items and the style, then fully refreshed. If the
                // adapter does not exist yet, the update is dropped.
                MenuAdapter menuAdapter = menuItemListFragment.adapter;
                if (menuAdapter != null) {
                    MenuThemeJson menuThemeJson = (MenuThemeJson) this.payload;
                    menuAdapter.items = menuThemeJson.getItems();
                    menuItemListFragment.adapter.context = menuThemeJson.getStyle();
                    menuItemListFragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 23: {
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.receiver;
                // Same tooltip setup as case 20, but at 14 sp and with another style. The result
                // goes into the static BottomSheetFragment.sharedState, which every instance
                // shares.
                if (AppUtils.isContextAlive(bottomSheetFragment.activity) && bottomSheetFragment.isAdded()) {
                    TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip_new, (View) this.payload);
                    tooltipBuilder.dismissOnClick = true;
                    tooltipBuilder.dismissListener = new TooltipListener(this, 28);
                    tooltipBuilder.cancelable = true;
                    tooltipBuilder.dismissOnOutsideTouch = true;
                    tooltipBuilder.cornerRadius = 20.0f;
                    tooltipBuilder.gravity = 48;
                    tooltipBuilder.padding = 20;
                    tooltipBuilder.textSize = TypedValue.applyDimension(2, 14.0f, tooltipBuilder.anchorView.getResources().getDisplayMetrics());
                    tooltipBuilder.clickListener = new TooltipListener(3);
                    tooltipBuilder.text = bottomSheetFragment.getString(R.string.tool_tip_for_font);
                    BottomSheetFragment.sharedState = tooltipBuilder.build();
                }
                return;
            }
            case 24: {
                // Copies the chosen images into the design folder and refreshes the list
                PickerFragment myArtFragment = (PickerFragment) ((CallbackAdapter) this.receiver).target;
                // An empty or null list means the pick failed; the else path at the end dismisses
                // the progress and shows a message if the fragment is still attached.
                ArrayList<ChooseResult> chosen = (ArrayList<ChooseResult>) this.payload;
                if (chosen != null && chosen.size() > 0) {
                    myArtFragment.getCacheHelper();
                    // The folder is cleared and then recreated, so it holds only this pick and
                    // earlier picks are removed.
                    DesignFileStore.clearDirectory(myArtFragment.filesArtPath);
                    myArtFragment.getCacheHelper();
                    DesignFileStore.createDirectory(myArtFragment.filesArtPath);
                    for (ChooseResult chooseResult : chosen) {
                        String path = chooseResult.path;
                        if (path != null && !path.isEmpty()) {
                            String extension = FileUtils.getExtension(chooseResult.path);
                            // Only JPEG, TIFF, GIF, PNG and JPG extensions are copied, in any
                            // letter case. Other files and empty paths are skipped without notice.
                            if (!extension.equalsIgnoreCase("JPEG") && !extension.equalsIgnoreCase("TIFF") && !extension.equalsIgnoreCase("GIF") && !extension.equalsIgnoreCase("PNG") && !extension.equalsIgnoreCase("JPG")) {
                                continue;
                            }
                            myArtFragment.getCacheHelper();
                            String source = chooseResult.path;
                            // Files are copied under the name of their picked copy, which the
                            // picker keeps apart for two picks with the same name.
                            String destination = myArtFragment.filesArtPath + "/" + FileUtils.getFileName(source);
                            DesignFileStore.copyFile(source, destination);
                        }
                    }
                    // The progress is dismissed after all copies finish, since they run before
                    // this line.
                    myArtFragment.dismissProgress();
                    ArrayList savedImages = myArtFragment.collectCachedItems();
                    if (savedImages.size() > 0) {
                        savedImages.size();
                        // The saved items are reversed, then put after a leading null entry. If
                        // nothing was saved, the existing list and adapter are left unchanged.
                        Collections.reverse(savedImages);
                        myArtFragment.items.clear();
                        myArtFragment.items.add(null);
                        myArtFragment.items.addAll(savedImages);
                        RecyclerView.Adapter<?> adapter = myArtFragment.adapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            myArtFragment.updateEmptyView();
                        }
                    }
                    return;
                }
                myArtFragment.dismissProgress();
                if (myArtFragment.isAdded()) {
                    myArtFragment.showMessage(myArtFragment.getString(R.string.failed_to_choose_img));
                }
                return;
            }
            // The receiver is a TypedHolder, and the payload is the StickerView it settles.
            case 25:
                ((TypedHolder) this.receiver).settleView((StickerView) this.payload);
                return;
            case 26: {
                // Unless the fragment asks to skip focus, the sticker is marked as being in the
                // current area, becomes the menu layer's active sticker and is redrawn.
                // fetchAsync(20, ...) runs in both cases.
                StickerEditorListener stickerEditorListener = (StickerEditorListener) this.receiver;
                boolean skipStickerFocus = stickerEditorListener.fragment.skipStickerFocus;
                StickerView stickerView = (StickerView) this.payload;
                EditorFragment editorFragment = stickerEditorListener.fragment;
                if (!skipStickerFocus) {
                    stickerView.setInCurrentStickerArea(true);
                    editorFragment.menuStickerView.setMenuStickerView(stickerView);
                    editorFragment.menuStickerView.invalidate();
                }
                editorFragment.fetchAsync(20, stickerView);
                return;
            }
            // The fragment reached through the listener loads the image for the view given as
            // payload.
            case 27:
                ((StickerEditorListener) this.receiver).fragment.loadImageAsync((MM_CustomImageView) this.payload);
                return;
            // The receiver must be an EditorFragment and the payload a MenuTemplate, which may be
            // null.
            case 28:
                loadTemplate();
                return;
            // Every id without an explicit case lands here, so its receiver must be a
            // StickerCallback whose owner is an EditorFragment.
            default:
                ((EditorFragment) ((StickerCallback) this.receiver).owner).loadImageAsync((MM_CustomImageView) this.payload);
                return;
        }
    }
}
