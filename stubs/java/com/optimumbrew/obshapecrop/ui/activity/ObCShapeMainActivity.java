// Replacement for the maker's shape-crop library (not served): the screen that crops a picked image to a shape.
package com.optimumbrew.obshapecrop.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.optimumbrew.obshapecrop.ui.view.ObCShapeIconView;
import com.optimumbrew.obshapecrop.ui.view.ObCShapePath;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;
import com.optimumbrew.obshapecrop.ui.view.sticker.StickerDrawableHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AnalyticsHub;
import unnamed.BaseActivity;
import unnamed.ColorGradientColor;

/**
 * Crops an image to a shape. The image comes from the "img_path" extra, else from the shape
 * config's shapePath, else the user picks one. The user moves and scales it under the shape
 * (extra "shape_index", changeable from the strip at the bottom), and Save writes the masked PNG
 * and returns its path in the "crop_result" extra with RESULT_OK.
 */
public class ObCShapeMainActivity extends BaseActivity {
    public static final String EXTRA_SHAPE_INDEX = "shape_index";
    public static final String EXTRA_IMAGE_PATH = "img_path";
    /** Log and state ids that the library's callbacks read. */
    public static final int f0 = 0;
    public static final int stateFlag = 0;
    public static final int errorCode = -1;
    public static final int DEFAULT_FLAG = 0;
    /** Request code of the photo picker. */
    public static final int REQUEST_CODE = 2312;
    /** Colour value meaning "no background colour". */
    public static final int NO_COLOR = -11;
    /** The bottom tab shown: the shape strip is the only one. */
    public static int selectedTab = 0;

    public ObCShapeStickerView stickerView;
    /** Holds the stickers; its background is the crop background. */
    public View backgroundView;
    public BitmapDrawable backgroundDrawable;
    public View topLayout;
    public View bottomLayout;
    public Bitmap sourceBitmap;
    /** The last cropped result. */
    public Bitmap shapeBitmap;
    public boolean isActionLocked = false;
    public boolean isDialogShowing = false;
    public float landscapeWidth;
    public float landscapeHeight;
    public float portraitWidth;
    public float portraitHeight;
    /** Shape chosen from the strip, applied by handlePendingShape. */
    public int pendingShape;
    public int shapeIndex;
    public String sourcePath;
    public int backgroundColor = NO_COLOR;
    public ColorGradientColor backgroundGradient;
    protected LinearLayout shapeStrip;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shapeIndex = getIntent().getIntExtra(EXTRA_SHAPE_INDEX, 0);
        pendingShape = shapeIndex;
        setContentView(buildLayout());
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (path == null || path.isEmpty()) {
            try {
                path = AnalyticsHub.getInstance().shapePath;
            } catch (Throwable e) {
                path = null;
            }
        }
        final String imagePath = path;
        stickerView.post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
                if (imagePath != null && !imagePath.isEmpty()) {
                    startCrop(2048, 2048, imagePath);
                } else {
                    pickImage();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    protected TextView textButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        button.setOnClickListener(listener);
        return button;
    }

    protected View buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(34, 34, 34));

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(textButton("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        TextView title = new TextView(this);
        title.setText("Crop to shape");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(textButton("Save", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        }));
        topLayout = top;
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.rgb(60, 60, 60));
        stickerView = new ObCShapeStickerView(this);
        preview.addView(stickerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundView = preview;
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        HorizontalScrollView bottom = new HorizontalScrollView(this);
        shapeStrip = new LinearLayout(this);
        shapeStrip.setGravity(Gravity.CENTER_VERTICAL);
        shapeStrip.addView(textButton("Photo", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        }));
        for (int i = 0; i < ObCShapePath.count(); i++) {
            final int index = i;
            ObCShapeIconView icon = new ObCShapeIconView(this);
            icon.fillColor = Color.WHITE;
            icon.setShape(i);
            icon.setContentDescription(ObCShapePath.NAMES[i]);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingShape = index;
                    handlePendingShape(pendingShape);
                }
            });
            shapeStrip.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
        }
        bottom.addView(shapeStrip);
        bottomLayout = bottom;
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Opens the system picker for the image to crop. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app to pick a photo", Toast.LENGTH_SHORT).show();
            if (stickerView.getCurrentSticker() == null) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            startCrop(2048, 2048, data.getData().toString());
        } else if (stickerView.getCurrentSticker() == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Fits the selected shape into the middle of the crop view. */
    public void updateLayout() {
        int w = stickerView.getWidth();
        int h = stickerView.getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float side = Math.min(w, h) * 0.8f;
        RectF box = new RectF((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        stickerView.setShape(ObCShapePath.build(shapeIndex, box), box);
        if (shapeStrip != null) {
            for (int i = 0; i < shapeStrip.getChildCount(); i++) {
                View child = shapeStrip.getChildAt(i);
                if (child instanceof ObCShapeIconView) {
                    child.setSelected(((ObCShapeIconView) child).shapeIndex == shapeIndex);
                }
            }
        }
    }

    /** Reloads the selected shape into the crop view. */
    public void I() {
        updateLayout();
        stickerView.invalidate();
    }

    public void handlePendingShape(int index) {
        shapeIndex = index;
        I();
    }

    public void onStickerResized() {
        updateLayout();
        stickerView.invalidate();
    }

    /**
     * Loads the image at path (file path, file://, content:// or an asset URL), no larger than
     * maxWidth by maxHeight, and puts it under the shape.
     */
    public void startCrop(final int maxWidth, final int maxHeight, final String path) {
        showProgressDialog(0);
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeImage(context, path, maxWidth, maxHeight);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (bitmap == null) {
                            onImageLoadFailed();
                            return;
                        }
                        // A newly picked image replaces the previous one
                        stickerView.clearStickers();
                        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                            sourceBitmap.recycle();
                        }
                        sourcePath = path;
                        sourceBitmap = bitmap;
                        StickerDrawableHolder sticker = new StickerDrawableHolder(new BitmapDrawable(getResources(), bitmap));
                        sticker.imageUri = path;
                        updateLayout();
                        stickerView.addSticker(sticker);
                        finishUpdate();
                    }
                });
            }
        }).start();
    }

    public void onImageLoadFailed() {
        J();
        D();
    }

    /** Hides the progress shown while loading. */
    public void J() {
        finishUpdate();
    }

    /** Reports a failed load; without an image yet the user is asked for one. */
    public void D() {
        Toast.makeText(this, "Failed to load the image", Toast.LENGTH_SHORT).show();
        if (stickerView.getCurrentSticker() == null) {
            pickImage();
        }
    }

    public void showProgressDialog(int messageRes) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(messageRes != 0 ? getString(messageRes) : "Please wait...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void finishUpdate() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Stores a background: a tiled pattern image, else a gradient, else a colour (NO_COLOR for none). */
    public void applyBackground(String patternPath, int color, ColorGradientColor gradient) {
        backgroundDrawable = null;
        backgroundGradient = null;
        backgroundColor = NO_COLOR;
        if (patternPath != null && !patternPath.isEmpty()) {
            Bitmap pattern = decodeImage(this, patternPath, 1024, 1024);
            if (pattern != null) {
                backgroundDrawable = new BitmapDrawable(getResources(), pattern);
                backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        } else if (gradient != null && gradient.getColorArray() != null && gradient.getColorArray().length > 1) {
            backgroundGradient = gradient;
        } else {
            backgroundColor = color;
        }
    }

    /** Colour background: color, or fallbackColor when color is NO_COLOR. */
    public void applyBackground(String patternPath, int color, int fallbackColor) {
        applyBackground(patternPath, color != NO_COLOR ? color : fallbackColor, (ColorGradientColor) null);
    }

    public void f(String patternPath, int color, int fallbackColor) {
        applyBackground(patternPath, color, fallbackColor);
    }

    /** The stored background as a drawable, or null for none. */
    public Drawable getCropBackground() {
        if (backgroundDrawable != null) {
            return backgroundDrawable;
        }
        if (backgroundGradient != null) {
            GradientDrawable drawable = new GradientDrawable(orientation(backgroundGradient.getAngle()), backgroundGradient.getColorArray());
            Integer type = backgroundGradient.getGradientType();
            if (type != null && type == 1) {
                drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                drawable.setGradientRadius(Math.max(1f, stickerView.frame.width() * Math.max(0.1f, backgroundGradient.getGradientRadius())));
            } else if (type != null && type == 2) {
                drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
            }
            return drawable;
        }
        if (backgroundColor != NO_COLOR) {
            return new ColorDrawable(backgroundColor);
        }
        return null;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        GradientDrawable.Orientation[] byAngle = {
                GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
                GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
                GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
                GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
        int step = Math.round(((angle % 360) + 360) % 360 / 45f) % 8;
        return byAngle[step];
    }

    /** Shows the stored background behind the image. */
    public static void refreshPreview(ObCShapeMainActivity activity) {
        if (activity.backgroundView != null) {
            Drawable background = activity.getCropBackground();
            if (background != null) {
                activity.backgroundView.setBackground(background);
            } else {
                activity.backgroundView.setBackgroundColor(Color.rgb(60, 60, 60));
            }
        }
        if (activity.stickerView != null) {
            activity.stickerView.invalidate();
        }
    }

    public static void F(ObCShapeMainActivity activity) {
        refreshPreview(activity);
    }

    /**
     * Renders the image under the shape: background, then the stickers, then everything outside
     * the shape cleared. The image keeps about its own resolution (at most 2048 px a side).
     */
    public Bitmap renderCrop() {
        RectF frame = new RectF(stickerView.frame);
        Path shape = stickerView.shapePath;
        StickerDrawableHolder sticker = stickerView.getCurrentSticker();
        if (frame.isEmpty() || shape == null || sticker == null) {
            return null;
        }
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        float viewScale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        float k = viewScale > 0f ? 1f / viewScale : 1f;
        float side = Math.max(frame.width(), frame.height());
        if (side * k > 2048f) {
            k = 2048f / side;
        } else if (side * k < 256f) {
            k = 256f / side;
        }
        int width = Math.max(1, Math.round(frame.width() * k));
        int height = Math.max(1, Math.round(frame.height() * k));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(k, k);
        canvas.translate(-frame.left, -frame.top);
        Drawable background = getCropBackground();
        if (background != null) {
            background.setBounds(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
            background.draw(canvas);
        }
        stickerView.drawStickers(canvas);
        Path outside = new Path(shape);
        outside.setFillType(Path.FillType.INVERSE_WINDING);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(outside, clear);
        return out;
    }

    /** Crops, saves the PNG off the main thread and returns its path to the caller. */
    public void saveCrop() {
        if (isActionLocked) {
            return;
        }
        if (stickerView.getCurrentSticker() == null) {
            pickImage();
            return;
        }
        final Bitmap cropped = renderCrop();
        if (cropped == null) {
            return;
        }
        isActionLocked = true;
        shapeBitmap = cropped;
        showProgressDialog(0);
        final File folder = getOutputFolder();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = savePng(cropped, folder);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCropSaved(path);
                    }
                });
            }
        }).start();
    }

    protected void onCropSaved(String path) {
        finishUpdate();
        isActionLocked = false;
        if (path == null) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        cleanUp();
        Intent intent = new Intent();
        intent.putExtra("crop_result", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The shape config's save folder, else its crop-to-shape folder, else app storage. */
    protected File getOutputFolder() {
        String dir = null;
        try {
            dir = AnalyticsHub.getInstance().saveDirPath;
            if (dir == null || dir.isEmpty()) {
                dir = AnalyticsHub.imageCropToShapeFolder;
            }
        } catch (Throwable e) {
            dir = null;
        }
        if (dir != null && dir.startsWith("file://")) {
            dir = dir.substring(7);
        }
        return (dir == null || dir.isEmpty()) ? new File(getFilesDir(), "image_crop_to_shape") : new File(dir);
    }

    protected static String savePng(Bitmap bitmap, File folder) {
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        String name = "crop_shape_" + new SimpleDateFormat("ddMMyyyy_HHmmss_SSS", Locale.US).format(new Date()) + ".png";
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Releases the stickers and both bitmaps. */
    public void cleanUp() {
        if (stickerView != null) {
            stickerView.clearStickers();
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
            shapeBitmap.recycle();
        }
        shapeBitmap = null;
    }

    protected void markDialogShowing(boolean showing) {
        isDialogShowing = showing;
    }

    @Override
    public void onBackPressed() {
        if (stickerView == null || stickerView.getCurrentSticker() == null) {
            super.onBackPressed();
            return;
        }
        if (isDialogShowing) {
            return;
        }
        markDialogShowing(true);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Discard this crop?")
                .setPositiveButton("Discard", (d, which) -> {
                    d.cancel();
                    finish();
                })
                .setNegativeButton("Cancel", (d, which) -> d.cancel())
                .create();
        dialog.setOnDismissListener(d -> markDialogShowing(false));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        finishUpdate();
        super.onDestroy();
    }

    /**
     * Decodes an image from a file path, file:// or content:// URI or file:///android_asset/ URL,
     * sampled down to fit maxWidth by maxHeight. Returns null when it cannot be read.
     */
    public static Bitmap decodeImage(Context context, String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = openImage(context, path)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            try (InputStream in = openImage(context, path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream openImage(Context context, String path) throws IOException {
        if (path.startsWith("content://")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        if (path.startsWith("file:///android_asset/")) {
            return context.getAssets().open(path.substring("file:///android_asset/".length()));
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return new FileInputStream(path);
    }
}
