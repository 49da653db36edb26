// Stand-in for uCrop (com.yalantis, not served here): the builder that starts the crop screen and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * UCrop.of(source, destination).withAspectRatio(x, y).withMaxResultSize(w, h).start(activity)
 * opens UCropActivity, which crops the image to the ratio and writes it to destination; the result
 * comes back to onActivityResult with request code REQUEST_CROP, read with getOutput / getError.
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = EXTRA_PREFIX + ".CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    private final Intent cropIntent = new Intent();

    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, Math.max(width, 10));
        cropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, Math.max(height, 10));
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /** The cropped image's Uri from a RESULT_OK intent, or null. */
    public static Uri getOutput(Intent intent) {
        // A null intent gives null here, whereas uCrop's getOutput reads the extra straight from
        // the intent and so throws a NullPointerException on null.
        return intent == null ? null : (Uri) intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static int getOutputImageWidth(Intent intent) {
        return intent.getIntExtra(EXTRA_OUTPUT_IMAGE_WIDTH, -1);
    }

    public static int getOutputImageHeight(Intent intent) {
        return intent.getIntExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, -1);
    }

    public static float getOutputCropAspectRatio(Intent intent) {
        return intent.getFloatExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, 0f);
    }

    /** The error from a RESULT_ERROR intent, or null. */
    public static Throwable getError(Intent intent) {
        // A null intent gives null here, whereas uCrop's getError casts the extra read straight
        // from the intent and so throws a NullPointerException on null.
        return intent == null ? null : (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    /**
     * Crop screen options. The stand-in crop screen shows no controls, so only the output format
     * and quality change the result; the look options are kept in the bundle.
     */
    public static class Options {

        public static final String EXTRA_COMPRESSION_FORMAT_NAME = EXTRA_PREFIX + ".CompressionFormatName";
        public static final String EXTRA_COMPRESSION_QUALITY = EXTRA_PREFIX + ".CompressionQuality";
        public static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";
        public static final String EXTRA_TOOL_BAR_COLOR = EXTRA_PREFIX + ".ToolbarColor";
        public static final String EXTRA_STATUS_BAR_LIGHT = EXTRA_PREFIX + ".StatusBarLight";
        public static final String EXTRA_NAVIGATION_BAR_LIGHT = EXTRA_PREFIX + ".NavigationBarLight";
        public static final String EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE = EXTRA_PREFIX + ".UcropColorControlsWidgetActive";
        public static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            optionBundle.putString(EXTRA_COMPRESSION_FORMAT_NAME, format.name());
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOL_BAR_COLOR, color);
        }

        public void setStatusBarLight(boolean light) {
            optionBundle.putBoolean(EXTRA_STATUS_BAR_LIGHT, light);
        }

        public void setNavigationBarLight(boolean light) {
            optionBundle.putBoolean(EXTRA_NAVIGATION_BAR_LIGHT, light);
        }

        public void setActiveControlsWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }
    }
}
