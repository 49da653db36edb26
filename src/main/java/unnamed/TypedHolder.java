/*
 * Multi-purpose holder whose three fields mean different things depending on which constructor
 * built it. It serves as a growable long list, a char text buffer (kind 4 prints it), a two-int
 * screen-location buffer and a print helper around a Context. It also acts as the callback for
 * sticker touches, dialog buttons, task failures, results and editor color options. Each callback
 * casts value to the type it expects, so the holder must be built with the matching object, and
 * size must carry the expected count, index or mode code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnFailureListener;
import com.menu.maker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class TypedHolder implements OnFailureListener, ResultCallback5, DialogButtonCallback, StickerViewTouchListener {
    /**
     * Chooses how toString behaves (4 returns the text buffer) and which defaults the byte
     * constructor sets.
     */
    public int kind;
    /**
     * For the list and text kinds, the number of used slots. Otherwise it is a mode code, an item
     * index, a print setting or a pass counter, depending on the callback.
     */
    public int size;
    /**
     * Either the backing array or the target object that the callbacks cast to.
     */
    public Object value;

    /**
     * Sets only the kind and leaves value null, so a char[] must be assigned before appendText or
     * ensureCharCapacity is used.
     */
    public TypedHolder(int type, char c) {
        this.kind = type;
    }

    /**
     * The parameter order differs from the field order: the first argument becomes size and the
     * second becomes kind.
     */
    public TypedHolder(int i, int type, Object obj) {
        this.kind = type;
        this.value = obj;
        this.size = i;
    }

    /**
     * Sets the defaults for each kind. Kind 5 is a growable long list with 32 slots. Kind 8 holds
     * the two-int buffer that getLocationOnScreen fills. Any other kind is set up for
     * compressBitmap as JPEG at quality 100.
     */
    public TypedHolder(int type, byte b) {
        this.kind = type;
        switch (type) {
            case 5:
                this.value = new long[32];
                return;
            case 8:
                this.value = new int[2];
                this.size = 0;
                return;
            // Kind 11 holds no value and sets size to 255.
            case 11:
                this.size = 255;
                this.value = null;
                return;
            default:
                Object obj = Bitmap.CompressFormat.JPEG;
                this.value = obj;
                this.size = 100;
                return;
        }
    }

    /**
     * A long list (kind 5) with a capacity chosen by the caller instead of the default 32.
     */
    public TypedHolder(int i) {
        this.kind = 5;
        this.value = new long[i];
    }

    /**
     * Print holder. printBitmap casts value to Context and passes size 2 to BitmapPrintAdapter.
     */
    public TypedHolder(Context context) {
        this.kind = 12;
        this.size = 2;
        this.value = context;
    }

    public TypedHolder(ArrayList arrayList) {
        this.kind = 13;
        this.value = arrayList;
    }

    /**
     * Kind 10. size becomes 1 if any flag is true and 0 only when all three are false.
     */
    public TypedHolder(boolean z, boolean z2, boolean z3) {
        this.kind = 10;
        this.size = (z || z2 || z3) ? 1 : 0;
    }

    /**
     * Returns the input bitmap itself unless i is 1. Otherwise it draws the bitmap onto a new
     * ARGB_8888 bitmap of the same size through a zero-saturation color matrix. Detaching the
     * canvas afterwards leaves the new bitmap free for the caller.
     */
    public static Bitmap applyGrayscale(Bitmap bitmap, int i) {
        if (i != 1) {
            return bitmap;
        }
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.setBitmap(null);
        return bitmap2;
    }

    /**
     * Doubles the capacity when the list is full. With the default 32 slots, the 33rd add copies
     * into 64 slots.
     */
    public void addLong(long j) {
        int i = this.size;
        if (i == ((long[]) this.value).length) {
            this.value = Arrays.copyOf((long[]) this.value, i * 2);
        }
        ((long[]) this.value)[this.size++] = j;
    }

    /**
     * Acts only on button -1 (the positive button) and uses size as the index to delete. The index
     * must be above 0 and below items.size(). An empty path and a failed delete both show the same
     * message. On success the item is removed and the adapter and empty view are refreshed.
     */
    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        int i2 = this.size;
        if (i == -1) {
            CallbackRouter2 router = (CallbackRouter2) this.value;
            PickerFragment fragment = (PickerFragment) router.target;


            if (fragment.adapter != null && i2 > 0 && fragment.items.size() > 0) {
                PickerFragment fragment2 = (PickerFragment) router.target;
                if (fragment2.items.size() > i2) {
                    String filePath = "";
                    if (fragment2.items.get(i2) != null) {
                        filePath = ((File) fragment2.items.get(i2)).getAbsolutePath();
                    }

                    if (!filePath.isEmpty()) {
                        fragment2.getCacheHelper();
                        if (FileCleaner.deleteFile(filePath)) {
                            fragment2.items.remove(i2);
                            fragment2.adapter.notifyDataSetChanged();
                            fragment2.updateEmptyView();
                        } else {
                            fragment2.showMessage("Failed to delete this image. please try Again Later.");
                        }
                    } else {
                        fragment2.showMessage("Failed to delete this image. please try Again Later.");
                    }
                }
            }


        }
    }

    /**
     * value must be the int[2] buffer of a kind 8 holder. First it moves the pivot to the top-left
     * and shifts X/Y by how far the mapped corner moved, so the sticker stays in place on screen.
     * Each font size then scales with the ratio of the current touch distance to its saved
     * distance and is clamped to [borderWidth, maxHeight]. Finally the pivot returns to the center
     * with the same correction.
     */
    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        if (stickerView != null && motionEvent != null) {
            stickerView.getLocationOnScreen((int[]) this.value);
            float f = stickerView.getMappedBoundPoints()[0];
            float f2 = stickerView.getMappedBoundPoints()[1];
            stickerView.setPivotX(0.0f);
            stickerView.setPivotY(0.0f);
            float f3 = stickerView.getMappedBoundPoints()[0];
            float f4 = stickerView.getMappedBoundPoints()[1];
            stickerView.setX(stickerView.getX() - ((int) (f3 - f)));
            stickerView.setY(stickerView.getY() - ((int) (f4 - f2)));


            float distance = StickerView.distance(stickerView.downBoundX, stickerView.downBoundY, motionEvent.getX(), motionEvent.getY());
            // Example: savedTitleFontSize 20, distance 150, cornerDistance 100 gives 30. If
            // maxHeight is 28, the title is set to 28.
            float mTitleSavedFontSize = Math.round((stickerView.savedTitleFontSize * distance) / stickerView.cornerDistance);
            float mPriceFontSize = Math.round((stickerView.savedPriceFontSize * distance) / stickerView.centerDistance);
            float mDescriptionFontSize = Math.round((stickerView.savedDescFontSize * distance) / stickerView.edgeDistance);
            if (mTitleSavedFontSize >= stickerView.borderWidth && mTitleSavedFontSize <= stickerView.maxHeight) {
                AppState.titleFontSize = mTitleSavedFontSize;
                stickerView.setFontSizeFor((int) mTitleSavedFontSize, 0);
            } else if (mTitleSavedFontSize < stickerView.borderWidth) {
                float mMinHeight = stickerView.borderWidth;
                AppState.titleFontSize = mMinHeight;
                stickerView.setFontSizeFor((int) mMinHeight, 0);
            } else if (mTitleSavedFontSize > stickerView.maxHeight) {
                float mMaxHeight = stickerView.maxHeight;
                AppState.titleFontSize = mMaxHeight;
                stickerView.setFontSizeFor((int) mMaxHeight, 0);
            }
            if (mPriceFontSize >= stickerView.borderWidth && mPriceFontSize <= stickerView.maxHeight) {
                AppState.priceFontSize = mPriceFontSize;
                stickerView.setFontSizeFor((int) mPriceFontSize, 1);
            } else if (mPriceFontSize < stickerView.borderWidth) {
                float mMinHeight2 = stickerView.borderWidth;
                AppState.priceFontSize = mMinHeight2;
                stickerView.setFontSizeFor((int) mMinHeight2, 1);
            } else if (mPriceFontSize > stickerView.maxHeight) {
                float mMaxHeight2 = stickerView.maxHeight;
                AppState.priceFontSize = mMaxHeight2;
                stickerView.setFontSizeFor((int) mMaxHeight2, 1);
            }
            if (mDescriptionFontSize >= stickerView.borderWidth && mDescriptionFontSize <= stickerView.maxHeight) {
                AppState.descFontSize = mDescriptionFontSize;
                stickerView.setFontSizeFor((int) mDescriptionFontSize, 2);
            } else if (mDescriptionFontSize < stickerView.borderWidth) {
                float mMinHeight3 = stickerView.borderWidth;
                AppState.descFontSize = mMinHeight3;
                stickerView.setFontSizeFor((int) mMinHeight3, 2);
            } else if (mDescriptionFontSize > stickerView.maxHeight) {
                float mMaxHeight3 = stickerView.maxHeight;
                AppState.descFontSize = mMaxHeight3;
                stickerView.setFontSizeFor((int) mMaxHeight3, 2);
            }
            // Width follows the largest font. Example: fonts 30, 20 and 15 with downWidth 300 and
            // maxFontSize 60 give 30 * 300 / 60 = 150. If the menu's minimum width is 200, the
            // width is set to 200.
            float fontSize = Math.max(stickerView.getTitleFontSize(), Math.max(stickerView.getPriceFontSize(), stickerView.getDescFontSize())) * stickerView.downWidth;
            float f9 = stickerView.maxFontSize;
            float f10 = fontSize / f9;
            int menuMinWidth = stickerView.getMenuMinWidth();
            int i = (int) f10;
            if (i > menuMinWidth) {
                stickerView.setLayoutWidth(i);
            } else {
                stickerView.setLayoutWidth(menuMinWidth);
            }
            stickerView.refreshMenuThemeNoAdapter();
            float f11 = stickerView.getMappedBoundPoints()[0];
            float f12 = stickerView.getMappedBoundPoints()[1];
            stickerView.setPivotX(stickerView.getWidth() / 2.0f);
            stickerView.setPivotY(stickerView.getHeight() / 2.0f);
            stickerView.invalidate();
            float f13 = stickerView.getMappedBoundPoints()[0];
            float f14 = stickerView.getMappedBoundPoints()[1];
            stickerView.setX(stickerView.getX() - ((int) (f13 - f11)));
            stickerView.setY(stickerView.getY() - ((int) (f14 - f12)));
        }
    }

    /**
     * Grows to the larger of double the capacity and the size needed. Example: capacity 32 and
     * size 30, adding 10, needs 40, so the new capacity is max(64, 40) = 64. The copy then starts
     * at the old size.
     */
    public void addAllLongs(long[] typedArray) {
        int length = this.size + typedArray.length;
        if (length > ((long[]) this.value).length) {
            this.value = Arrays.copyOf((long[]) this.value, Math.max(((long[]) this.value).length * 2, length));
        }
        System.arraycopy(typedArray, 0, (long[]) this.value, this.size, typedArray.length);
        this.size = length;
    }

    /**
     * Grows when the capacity is at or below the needed length, to max(oldSize * 2, needed). The
     * doubling uses the used size, not the capacity. Example: oldSize 10, additional 3, capacity
     * 12: needed is 13, and 12 <= 13, so the new capacity is max(20, 13) = 20.
     */
    public void ensureCharCapacity(int oldSize, int additional) {
        int length = additional + oldSize;
        if (((char[]) this.value).length <= length) {
            int newCapacity = oldSize * 2;
            if (length >= newCapacity) {
                newCapacity = length;
            }
            char[] copyOf = Arrays.copyOf((char[]) this.value, newCapacity);
            this.value = copyOf;
        }
    }

    /**
     * Checks the index against size, not the array length, so spare capacity past the last added
     * value cannot be read.
     */
    public long getLongAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
        }
        return ((long[]) this.value)[index];
    }

    /**
     * Hides the operation listener's UI while the sticker is dragged and reports the update. It
     * then refreshes the menu and posts a UiTask after 10 ms. The no-argument Handler binds to the
     * calling thread's Looper, so this must run on a thread that has one.
     */
    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent motionEvent) {
        ItemSheetListener operationListener;
        if (stickerView != null && motionEvent != null) {
            operationListener = stickerView.operationListener;
            if (operationListener != null) {
                stickerView.operationListener.setVisible(false);
            }
            if (operationListener != null) {
                stickerView.operationListener.onItemUpdated(stickerView);
            }
            stickerView.refreshMenuThemeNoAdapter();

            new Handler().postDelayed(new UiTask(25, this, stickerView), 10);
        }
    }

    /**
     * A null bitmap does nothing. A bitmap wider than it is tall prints as landscape; a square or
     * taller one prints as portrait. The job is always in color.
     */
    public void printBitmap(String str, Bitmap bitmap) {
        if (bitmap != null) {
            PrintManager printManager = (PrintManager) ((Context) this.value).getSystemService(Context.PRINT_SERVICE);
            PrintAttributes.MediaSize mediaSize = bitmap.getWidth() > bitmap.getHeight() ? PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE : PrintAttributes.MediaSize.UNKNOWN_PORTRAIT;
            printManager.print(str, new BitmapPrintAdapter(this, str, this.size, bitmap), new PrintAttributes.Builder().setMediaSize(mediaSize).setColorMode(PrintAttributes.COLOR_MODE_COLOR).build());
        }
    }

    /**
     * Saves the touch state first, then shows the listener UI again, which undoes the hiding done
     * in onStickerMove.
     */
    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        ItemSheetListener operationListener;
        if (stickerView != null && motionEvent != null) {
            stickerView.saveTouchState(motionEvent);
            operationListener = stickerView.operationListener;
            if (operationListener != null) {
                stickerView.operationListener.setVisible(true);
            }
        }
    }

    /**
     * size counts passes. Each pass moves the pivot to the top-left and then back to the center,
     * correcting X/Y after each move by the shift of the mapped corner, truncated to whole pixels.
     * Starting from size 0, the method recurses for five passes and then resets size to 0.
     * Starting from 4 or more, it makes a single pass.
     */
    public void settleView(StickerView stickerView) {
        int i = this.size + 1;
        this.size = i;
        float f = stickerView.getMappedBoundPoints()[0];
        float f2 = stickerView.getMappedBoundPoints()[1];
        stickerView.setPivotX(0.0f);
        stickerView.setPivotY(0.0f);
        float f3 = stickerView.getMappedBoundPoints()[0];
        float f4 = stickerView.getMappedBoundPoints()[1];
        stickerView.setX(stickerView.getX() - ((int) (f3 - f)));
        stickerView.setY(stickerView.getY() - ((int) (f4 - f2)));
        float f5 = stickerView.getMappedBoundPoints()[0];
        float f6 = stickerView.getMappedBoundPoints()[1];
        stickerView.setPivotX(stickerView.getWidth() / 2.0f);
        stickerView.setPivotY(stickerView.getHeight() / 2.0f);
        stickerView.invalidate();
        float f7 = stickerView.getMappedBoundPoints()[0];
        float f8 = stickerView.getMappedBoundPoints()[1];
        stickerView.setX(stickerView.getX() - ((int) (f7 - f5)));
        stickerView.setY(stickerView.getY() - ((int) (f8 - f6)));
        if (i < 5) {
            settleView(stickerView);
        } else {
            this.size = 0;
        }
    }

    /**
     * An empty string returns before any capacity check. Otherwise the characters are copied in at
     * the current size, and size then advances by the string length.
     */
    public void appendText(String str) {
        int length = str.length();
        if (length == 0) {
            return;
        }
        ensureCharCapacity(this.size, length);
        str.getChars(0, str.length(), (char[]) this.value, this.size);
        this.size += length;
    }

    /**
     * value must be a GoogleDriveAuthManager, and nothing happens when its listener is null. size
     * selects the message prefix: 1102 adds the sign-in prefix and 2217 the authorization prefix.
     * Any other code passes an empty message. The exception and the manager's pending request
     * details always go to onErrorWithException.
     */
    @Override
    public void onFailure(Exception exc) {
        String errorMessage;
        String errorMessage2 = "";
        GoogleDriveAuthManager manager = (GoogleDriveAuthManager) this.value;
        if (manager.listener != null) {
            String errorMessage3 = GoogleDriveAuthManager.getErrorMessage(exc);
            int status = this.size;
            if (status != 1102) {
                if (status == 2217) {
                    errorMessage = "REQUEST_AUTHORIZATION:" + GoogleDriveAuthManager.getErrorMessage(exc);
                    errorMessage2 = errorMessage;
                }
            } else {
                errorMessage = "REQUEST_FOR_GOOGLE_SIGN_IN_ACCOUNT : " + GoogleDriveAuthManager.getErrorMessage(exc);
                errorMessage2 = errorMessage;
            }
            manager.listener.toString();
            manager.listener.onErrorWithException(exc, manager.pendingRequestType, manager.signInAction, errorMessage2, false);
        }
    }

    /**
     * value must be a ChangeMenuFragment. Nothing happens once its activity is no longer alive.
     * The success toast appears only when size equals MODE_CHANGE_MENU, but the activity finishes
     * in every mode.
     */
    @Override
    public void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        ChangeMenuFragment fragment = (ChangeMenuFragment) this.value;
        if (AppUtils.isContextAlive(fragment.activity)) {
            if (this.size == AppConstants.MODE_CHANGE_MENU) {
                AppUtils.showSuccessToast(fragment.activity, fragment.getString(R.string.menu_changed_successfully));
            }
            // Reports RESULT_OK before closing the screen.
            fragment.activity.setResult(Activity.RESULT_OK);
            fragment.activity.finish();
        }
    }

    @Override
    public String toString() {
        // For kind 4, builds a String from the first size chars of the buffer, ignoring spare
        // capacity. Every other kind uses Object.toString.
        switch (this.kind) {
            case 4:
                return new String((char[]) this.value, 0, this.size);
            default:
                return super.toString();
        }
    }

    /**
     * value must be an EditorFragment, and size selects which color option is applied. A size with
     * no case does nothing. Cases 4 to 9 record the choice in AppState before applying it to the
     * fragment.
     */
    public void applyOption(int optionIndex, String hex) {
        switch (this.size) {
            case 0:
                ((EditorFragment) this.value).applyBackgroundColor(optionIndex);
                break;
            case 1:
                EditorFragment fragment = (EditorFragment) this.value;
                fragment.applyGradientStyle(Color.parseColor(AppUtils.normalizeColorCode(hex)), null, 1);
                break;
            case 2:
                ((EditorFragment) this.value).applyColorToSticker(optionIndex, false);
                break;
            case 3:
                EditorFragment fragment2 = (EditorFragment) this.value;
                fragment2.edited = true;
                // Sets the blend color from the chosen option at a fixed opacity of 50. The image
                // view is then tinted with that color and opacity, or its filter is only cleared
                // when the hex string is empty.
                AppState.backgroundBlendName = AppUtils.colorToHex(optionIndex);
                AppState.backgroundBlendOpacity = 50;


                if (!AppState.backgroundBlendName.isEmpty()) {
                    ImageView imageView = fragment2.scalableImageView;
                    if (imageView != null) {
                        imageView.clearColorFilter();
                        fragment2.scalableImageView.setColorFilter(EditorFragment.applyAlphaToColor(Color.parseColor(AppUtils.normalizeColorCode(AppState.backgroundBlendName)), AppState.backgroundBlendOpacity));
                    }
                } else {
                    ImageView imageView2 = fragment2.scalableImageView;
                    if (imageView2 != null) {
                        imageView2.clearColorFilter();
                    }
                }


                // Rebuilds the background record: the current image path, a cleared color and
                // every background field copied from AppState, with the gradient set to null.
                fragment2.backgroundSettings.setBackgroundImage(fragment2.backgroundPath);


                fragment2.backgroundSettings.setBackgroundColor("");


                PageBackground backgroundSettings = fragment2.backgroundSettings;

                backgroundSettings.setBackgroundBlur(AppState.backgroundBlur);

                fragment2.backgroundSettings.setBackgroundFilterName(AppState.backgroundFilterName);


                fragment2.backgroundSettings.setBackgroundFilterIntensity(AppState.backgroundFilterIntensity);


                fragment2.backgroundSettings.setBackgroundBlendName(AppState.backgroundBlendName);


                fragment2.backgroundSettings.setBackgroundBlendOpacity(AppState.backgroundBlendOpacity);


                fragment2.backgroundSettings.setBackgroundImageScale(AppState.backgroundImageScale);


                fragment2.backgroundSettings.setBackgroundTexture(AppState.backgroundTexture);


                fragment2.backgroundSettings.setBackgroundTextureType(AppState.backgroundTextureType);


                fragment2.backgroundSettings.setBackgroundCustomFilterId(AppState.backgroundCustomFilterId);


                fragment2.backgroundSettings.setBackgroundCustomFilterIntensity(AppState.backgroundCustomFilterIntensity);
                fragment2.backgroundSettings.setObGradientColor(null);

                fragment2.backgroundSettings.toString();

                // Applies the change before scheduling the refresh, and RefreshTask runs 150 ms
                // later on the fragment's handler.
                fragment2.applyChange(12, null);


                fragment2.getHandler().postDelayed(new RefreshTask(fragment2, 20), 150);


                break;


            case 4:
                // Stores the normalized hex in AppState before applying the color to the fragment.
                AppState.shadowColor = AppUtils.normalizeColorCode(hex);
                ((EditorFragment) this.value).applyShadowColor(optionIndex);
                break;
            case 5:
                AppState.outlineColor = AppUtils.normalizeColorCode(hex);
                ((EditorFragment) this.value).setOutlineColor(optionIndex);
                break;
            case 6:
                AppState.shadowOpacity = optionIndex;
                ((EditorFragment) this.value).setShadowOpacity(optionIndex);
                break;
            case 7:
                AppState.styleColor = optionIndex;
                ((EditorFragment) this.value).applyColorStyle(optionIndex, null, 1);
                break;
            case 8:
                AppState.stickerColor = optionIndex;
                ((EditorFragment) this.value).setStickerColor(optionIndex);
                break;
            case 9:
                AppState.stickerColor = optionIndex;
                ((EditorFragment) this.value).applyStickerColor(optionIndex, ((EditorFragment) this.value).colorTarget);
                break;
            case 31:
                ((EditorFragment) this.value).applyItemColor(optionIndex, false);
                break;
        }
    }
}
