/*
 * Works as a callback whose behaviour depends on its role, and also holds static helpers for
 * converting between dp and pixels. The int type passed to the constructor selects the behaviour
 * in accept, onButtonClick and onResult. The sticker touch callbacks share MM_StickerView's scroll
 * fields. onStickerDown turns the touch point into an alignment percentage on the current
 * TextSticker. onStickerMove turns EditorConfig.scrollPercent back into an anchor and then shifts
 * scrollOffset or calls updateTextScrollRange. onStickerUp reports the drag. onSuccess2 merges a
 * received font list JSON into the locally stored list, and onError2 clears the offline font flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class AppCallback implements DialogButtonCallback, FileConsumer, PermissionRequestErrorListener, ResultCallback5, StickerTouchListener, StringResultCallback {
    public static int maxSize = 1024;
    public static AppCallback instance;
    /**
     * Fixed at construction. Only accept, onButtonClick and onResult switch on it; the sticker,
     * font and permission callbacks behave the same for every value.
     */
    public final int type;

    public AppCallback(int type) {
        this.type = type;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, without rounding. For example, densityDpi
     * 480 gives a factor of 3, so 10 dp becomes 30.0 px; pxToDp divides by the same factor.
     */
    public static float dpToPx(Context context, float dp) {
        return ((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f * dp;
    }

    public static float pxToDp(Context context, float px) {
        return px / (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f);
    }

    /**
     * Reads system resources rather than an app context and uses unit 1,
     * TypedValue.COMPLEX_UNIT_DIP. The int cast truncates, so density 2.625 and 10 dp give 26.25,
     * returned as 26.
     */
    public static int dpToPxSystem(float dp) {
        return (int) TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Rounds instead of truncating: density 1.5 times 5 dp is 7.5, returned as 8.
     */
    public static int dpToPxRounded(Context context, float dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * A fresh DisplayMetrics is handed to UiUtils.loadDisplayMetrics and its density is read
     * afterwards; getScreenWidth takes the same path and returns widthPixels.
     */
    public static float getScreenDensity(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        UiUtils.loadDisplayMetrics(activity, displayMetrics);
        return displayMetrics.density;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        UiUtils.loadDisplayMetrics(activity, displayMetrics);
        return displayMetrics.widthPixels;
    }

    private final void onNegativeDialog(DialogInterface dialogInterface, int i) {
    }

    private final void onPermissionFailure(DexterError dexterError) {
    }

    private final void onPermissionFailureRetry(DexterError dexterError) {
    }

    private final void onPositiveDialog(DialogInterface dialogInterface, int i) {
    }

    /**
     * Never returns normally. The throw is caught at once and passed to rethrowUnchecked, which
     * lets any Throwable, checked ones included, leave without a throws clause.
     */
    public Object rethrow(Throwable wrapper) {
        try  {
            throw wrapper;
        } catch(Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void accept(Object obj) {
        // Every case, the default included, prints the stack trace, so the type value does not
        // change the outcome. obj must be a Throwable or the cast throws ClassCastException.
        switch (type) {
            case 1:
                ((Throwable) obj).printStackTrace();
                return;
            case 4:
                ((Throwable) obj).printStackTrace();
                return;
            case 7:
                ((Throwable) obj).printStackTrace();
                return;
            case 11:
                ((Throwable) obj).printStackTrace();
                return;
            case 13:
                ((Throwable) obj).printStackTrace();
                return;
            case 14:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        // Types 0 and 2 ignore clicks. For other types only button -1,
        // DialogInterface.BUTTON_POSITIVE, acts: the dialog is dismissed before System.exit(0)
        // ends the process.
        switch (type) {
            case 0:
            case 2:
                return;
            default:
                if (i == -1) {
                    dialogInterface.dismiss();
                    System.exit(0);
                }
                return;
        }
    }

    @Override
    public void onStickerDown(MM_StickerView mm_StickerView, MotionEvent motionEvent) {
        // Only a TextSticker reacts to the press; any other sticker, or none, leaves the view
        // untouched.
        Sticker sticker = mm_StickerView.currentSticker;
        if (sticker != null && (sticker instanceof TextSticker)) {
            // tempMatrix takes a copy of savedMatrix here and is set as the sticker's matrix at
            // the end, so the press ends with the sticker placed by the saved matrix.
            Matrix matrix = mm_StickerView.tempMatrix;
            matrix.set(mm_StickerView.savedMatrix);
            Matrix matrix2 = sticker.matrix;
            // Angles in [-135, -45) or [45, 135) count as vertical and use Y; other angles use X.
            // sqrt(v * v) is the absolute value, so a Y of -12 gives an anchor of 12.
            if ((sticker.getRotationAngle(matrix2) >= -135.0f && sticker.getRotationAngle(matrix2) < -45.0f) || (sticker.getRotationAngle(matrix2) < 135.0f && sticker.getRotationAngle(matrix2) >= 45.0f)) {
                double y = motionEvent.getY();
                mm_StickerView.scrollAnchor = (float) Math.sqrt(y * y);
            } else {
                double x = motionEvent.getX();
                mm_StickerView.scrollAnchor = (float) Math.sqrt(x * x);
            }
            TextSticker textSticker = (TextSticker) sticker;
            float textWidth = textSticker.getTextWidth();
            float matrixScaleX = sticker.getMatrixScaleX(matrix2);
            mm_StickerView.scrollRange = textWidth * matrixScaleX;
            float scaledWidth = sticker.getScaledWidth();
            float f = mm_StickerView.scrollOffset - mm_StickerView.scrollAnchor;
            float f2 = mm_StickerView.scrollRange;
            float f3 = f2 - f;
            // scrollStep = range - (scrollOffset - anchor), clamped into [0, range]. With range
            // 200, offset 150 and anchor 100 the step is 150; an anchor of 400 would give 450,
            // clamped to 200.
            mm_StickerView.scrollStep = f3;
            if (f3 >= f2) {
                mm_StickerView.scrollStep = f2;
            } else if (f3 <= 0.0f) {
                mm_StickerView.scrollStep = 0.0f;
            }
            // Turns the step into a percentage of the range: 150 / (200 / 100) = 75. A zero range
            // makes this 0 / 0, which is NaN in float arithmetic.
            float f4 = f2 / 100.0f;
            float f5 = mm_StickerView.scrollStep / f4;
            // Angles below -45 or at least 135 take the percentage as it is; other angles take 100
            // minus it. So for an unrotated sticker the 75 above becomes 25.
            if (sticker.getRotationAngle(matrix2) < -45.0f || sticker.getRotationAngle(matrix2) >= 135.0f) {
                sticker.getRotationAngle(matrix2);
                textSticker.setAutoAlignment(f5);
            } else {
                sticker.getRotationAngle(matrix2);
                textSticker.setAutoAlignment(100.0f - f5);
            }
            // The sticker switches to currentType 2 and its layout is rebuilt before the redraw is
            // posted, so the new alignment is what gets drawn.
            textSticker.currentType = 2;
            textSticker.buildLayout();
            mm_StickerView.postInvalidate();
            mm_StickerView.isSnapped = false;
            mm_StickerView.currentSticker.setMatrix(matrix);
        }
    }

    @Override
    public void onError2(Exception exc) {
        // Passes false, the same value used when a received response has no families to merge.
        AppSettings.getInstance().setUpdateOfflineFontJson(false);
    }

    @Override
    public void onStickerUp(MM_StickerView mm_StickerView, MotionEvent motionEvent) {
        // Both flags are cleared whether or not a listener is set; the drag report carries
        // getCurrentSticker().
        if (mm_StickerView.getOnStickerOperationListener() != null) {
            StickerListener stickerOperationListener = mm_StickerView.getOnStickerOperationListener();
            stickerOperationListener.onStickerDragged(mm_StickerView.getCurrentSticker());
        }
        mm_StickerView.isIconActive = false;
        mm_StickerView.isDirty = false;
    }

    @Override
    public void onSuccess2(String str) {
        FontResponse fontResponse;
        // Nothing is merged unless the text is non-empty, the parsed response has a non-empty
        // family list and the stored preference update_offline_font_json_v2 is still false.
        // Otherwise the flag is left unchanged. A null str throws at isEmpty.
        if (!str.isEmpty() && (fontResponse = GsonProvider.getGson().fromJson(str, FontResponse.class)) != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && !fontResponse.getData().getFontFamily().isEmpty() && !AppSettings.getInstance().preferences.getBoolean("update_offline_font_json_v2", false)) {
            FontConfigManager fontConfigManager = FontConfigManager.getInstance();
            ArrayList<FontFamily> fontFamily = fontResponse.getData().getFontFamily();
            // The local list comes from ActionDispatcher's font list JSON, parsed with
            // FontConfigManager's own Gson instance.
            FontResponse fontResponse2 = fontConfigManager.getGson().fromJson(ActionDispatcher.getInstance().getFontListJson(), FontResponse.class);
            ArrayList<FontFamily> fontFamily2 = new ArrayList<>();
            // With no stored fonts, the received families alone are wrapped in a new FontResponse
            // and saved, then the flag is set to true.
            if (fontResponse2 == null || fontResponse2.getData() == null || fontResponse2.getData().getFontFamily() == null || fontResponse2.getData().getFontFamily().isEmpty()) {
                if (fontFamily == null || fontFamily.isEmpty()) {
                    AppSettings.getInstance().setUpdateOfflineFontJson(false);
                    return;
                }
                fontFamily2.addAll(fontFamily);
                FontResponse fontResponse3 = new FontResponse();
                FontData fontData2 = new FontData();
                fontData2.setFontFamily(fontFamily2);
                fontResponse3.setData(fontData2);
                fontConfigManager.saveFontData(fontResponse3);
                AppSettings.getInstance().setUpdateOfflineFontJson(true);
            } else if (fontFamily == null || fontFamily.isEmpty()) {
                AppSettings.getInstance().setUpdateOfflineFontJson(false);
            } else {
                // A received family counts as present when some stored family has an equal catalog
                // id and an equal name. Stored A, B, C and received B, D leave only D to add.
                Iterator<FontFamily> it = fontFamily.iterator();
                while (it.hasNext()) {
                    FontFamily nextFontItem = it.next();
                    boolean isFontExist = false;
                    Iterator<FontFamily> it2 = fontResponse2.getData().getFontFamily().iterator();
                    while (it2.hasNext()) {
                        FontFamily existingFont = it2.next();
                        if (existingFont.getCatalogId().equals(nextFontItem.getCatalogId()) && existingFont.getName().equals(nextFontItem.getName())) {
                            isFontExist = true;
                        }
                    }
                    if (!isFontExist) {
                        fontFamily2.add(nextFontItem);
                    }
                }
                ArrayList<FontFamily> existingFontFamilies = fontResponse2.getData().getFontFamily();
                // New families are inserted at index size - 1, before the last stored entry, so A,
                // B, C plus D becomes A, B, D, C. The stored response object itself is changed and
                // then saved.
                existingFontFamilies.addAll(existingFontFamilies.size() - 1, fontFamily2);
                fontConfigManager.saveFontData(fontResponse2);
                AppSettings.getInstance().setUpdateOfflineFontJson(true);
            }
        }
    }

    public void onFontSkipped() {
    }

    @Override
    public void onStickerMove(MM_StickerView mm_StickerView, MotionEvent motionEvent) {
        // Set on every move, even for non-text stickers; onStickerUp clears it.
        mm_StickerView.isIconActive = true;
        Sticker sticker = mm_StickerView.currentSticker;
        if (sticker != null && (sticker instanceof TextSticker)) {
            sticker.getRotationAngle(sticker.matrix);
            Sticker sticker2 = mm_StickerView.currentSticker;
            if (sticker2 != null && (sticker2 instanceof TextSticker)) {
                // Reverses onStickerDown: the saved percentage, flipped to 100 minus it for angles
                // from -45 up to 135, gives the step, and anchor = scrollOffset - (range - step).
                // With range 200, percent 25 and angle 0: f = 75, step = 150, anchor = offset -
                // 50.
                float f = ((sticker2.getRotationAngle(sticker2.matrix) < -45.0f || mm_StickerView.currentSticker.getRotationAngle(mm_StickerView.currentSticker.matrix) >= 135.0f) ? EditorConfig.scrollPercent : 100.0f - EditorConfig.scrollPercent);
                float textWidth = ((TextSticker) mm_StickerView.currentSticker).getTextWidth();
                float matrixScaleX = mm_StickerView.currentSticker.getMatrixScaleX(mm_StickerView.currentSticker.matrix);
                mm_StickerView.scrollRange = textWidth * matrixScaleX;
                float f2 = mm_StickerView.scrollRange;
                mm_StickerView.scrollStep = (f2 / 100.0f) * f;
                float f3 = f2 - mm_StickerView.scrollStep;
                mm_StickerView.scrollAnchor = mm_StickerView.scrollOffset - f3;
            }
            // Horizontal drag unless the sticker is rotated to a vertical orientation
            if ((!(mm_StickerView.currentSticker.getRotationAngle(mm_StickerView.currentSticker.matrix) >= -135.0f) || !(mm_StickerView.currentSticker.getRotationAngle(mm_StickerView.currentSticker.matrix) < -45.0f))
                    && (!(mm_StickerView.currentSticker.getRotationAngle(mm_StickerView.currentSticker.matrix) < 135.0f) || !(mm_StickerView.currentSticker.getRotationAngle(mm_StickerView.currentSticker.matrix) >= 45.0f))) {
                // With a non-zero offset and a zero scrollPercent, the finger movement is applied
                // directly: anchor 100 and X 120 give a delta of -20, so scrollOffset grows by 20.
                // Otherwise, and also when the anchor is 0 or equals X, X goes to
                // updateTextScrollRange.
                if (mm_StickerView.scrollOffset != 0.0f) {
                    if (EditorConfig.scrollPercent != 0.0f) {
                        mm_StickerView.updateTextScrollRange(motionEvent.getX());
                    } else {
                        float f5 = mm_StickerView.scrollAnchor;
                        if (f5 != 0.0f && f5 != motionEvent.getX()) {
                            float f6 = mm_StickerView.scrollAnchor - motionEvent.getX();
                            mm_StickerView.scrollOffset -= f6;
                            motionEvent.getX();
                        } else {
                            mm_StickerView.updateTextScrollRange(motionEvent.getX());
                        }
                    }
                } else {
                    mm_StickerView.updateTextScrollRange(motionEvent.getX());
                }
            } else if (mm_StickerView.scrollOffset == 0.0f) {
                mm_StickerView.updateTextScrollRange(motionEvent.getY());
            } else if (EditorConfig.scrollPercent != 0.0f) {
                mm_StickerView.updateTextScrollRange(motionEvent.getY());
            } else {
                float f7 = mm_StickerView.scrollAnchor;
                if (f7 == 0.0f || f7 == motionEvent.getY()) {
                    mm_StickerView.updateTextScrollRange(motionEvent.getY());
                    return;
                }
                float f8 = mm_StickerView.scrollAnchor - motionEvent.getY();
                mm_StickerView.scrollOffset -= f8;
                motionEvent.getY();
            }
        }
    }

    @Override
    public void onError(DexterError dexterError) {
    }

    @Override
    public void onResult(Object obj) {
        // Every branch only casts obj to Boolean and returns, so type makes no difference here. A
        // non-Boolean argument throws ClassCastException.
        switch (type) {
            case 8: {
                Boolean result = (Boolean) obj;
                return;
            }
            case 9: {
                Boolean result = (Boolean) obj;
                return;
            }
            case 10: {
                Boolean result = (Boolean) obj;
                return;
            }
            case 12: {
                Boolean result = (Boolean) obj;
                return;
            }
            case 15: {
                Boolean result = (Boolean) obj;
                return;
            }
            default: {
                Boolean result = (Boolean) obj;
                return;
            }
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and th is thrown unchanged, whether
     * checked or not. The RuntimeException return type lets rethrow write throw
     * rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
