package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import com.menu.maker.R;
import com.menu.maker.ui.MenuMakerApplication;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor screen fragment that forwards sticker moves, picker requests and bullet selection to the
 * current EditorFragment, and collects sample images for QR upload.
 */
public class MenuEditorFragment extends BaseFragment2 implements View.OnClickListener, EditorListener, StateListener, SelectionCallback, AdEventListener, View.OnTouchListener, AuthListener, QRCodeCallback, SignInListener {
    public Activity activity;
    public LinearLayoutCompat optionRowFive;
    public RelativeLayout rootLayout;
    public LinearLayout dimensionLayout, deleteLayout, flipLayoutTwo;
    public ImageView backImage, textIcon, photoIcon, zoomIcon, spacingIcon, outlineIcon, lockIcon, gravityIcon, blurIcon, shadowIcon, toggleIcon, stickerIcon, lineIcon, shapeIcon, layerIcon, rotateIcon, deleteIcon, copyIcon, flipIcon;
    public View divider2;
    public FontPicker fontPicker;
    public FileCleaner fileCleaner;
    public ImageView tertiaryIcon, quaternaryIcon, quinaryIcon, senaryIcon, octonaryIcon, denaryIcon, nextIcon;

    public MultiPageJsonList currentRecord;
    public QrCodeJson adConfig;

    public final ArrayList pendingPages = new ArrayList();
    public final ArrayList savedPages = new ArrayList();
    public final ArrayList pageJsons = new ArrayList();
    /**
     * Rebuilt by reloadSamples and shared by reference with a visible QrCodeDialog.
     */
    public final ArrayList pageFiles = new ArrayList();

    /**
     * Set to 0 before each page upload that reloadSamples starts.
     */
    public int pageIndex = 0;
    public int exportType = 0;
    public int renderedPages = 0;

    /**
     * Moves the selected text sticker by its own moveStep; action picks the direction.
     */
    public final void moveSticker(int action) {
        // Does nothing unless an editor fragment is current. The cast relies on getCurrentFragment
        // returning an EditorFragment whenever hasEditorFragment is true.
        if (hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            MM_StickerView stickerView = fragment.stickerView2;

            if (stickerView != null) {
                Sticker sticker = stickerView.getCurrentSticker();
                // Only text stickers move; other sticker types and an empty selection are ignored.
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    // Orientations 1 and 2 swap the axes, so each action moves along the rotated text.
                    int orientation = textSticker.orientation;
                    float step = textSticker.moveStep;
                    switch (action) {
                        // Actions come in opposite pairs in every orientation: 1 and 2 undo each
                        // other, as do 3 and 4. With step 5 and orientation 0, action 1 then
                        // action 2 changes offsetY by -5 then +5 and leaves it unchanged.
                        case 1:
                            if (orientation == 2) {
                                textSticker.offsetX += step;
                            } else if (orientation == 1) {
                                textSticker.offsetX -= step;
                            } else {
                                textSticker.offsetY -= step;
                            }
                            // Recomputes the position from the new offsets before the redraw is
                            // queued.
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 2:
                            if (orientation == 2) {
                                textSticker.offsetX -= step;
                            } else if (orientation == 1) {
                                textSticker.offsetX += step;
                            } else {
                                textSticker.offsetY += step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 3:
                            if (orientation == 2) {
                                textSticker.offsetY -= step;
                            } else if (orientation == 1) {
                                textSticker.offsetY += step;
                            } else {
                                textSticker.offsetX -= step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                        case 4:
                            if (orientation == 2) {
                                textSticker.offsetY += step;
                            } else if (orientation == 1) {
                                textSticker.offsetY -= step;
                            } else {
                                textSticker.offsetX += step;
                            }
                            textSticker.refreshPosition();
                            fragment.stickerView2.postInvalidate();
                            break;
                    }

                    // Runs after the switch for any action, so an action outside 1 to 4 still
                    // reports a change without moving the sticker.
                    fragment.applyChange(11, sticker);
                }
            }
        }
    }

    // Resets every bullet icon, then highlights the one for the given bullet; unknown bullets highlight the default icon.
    public final void applyBulletStyle(String bullet) {
        boolean bulletSelected = false;

        if (isAdded() && quaternaryIcon != null && quinaryIcon != null && senaryIcon != null && octonaryIcon != null && denaryIcon != null && rotateIcon != null && flipIcon != null && deleteIcon != null && copyIcon != null && layerIcon != null && lineIcon != null && shapeIcon != null && stickerIcon != null && toggleIcon != null && textIcon != null && photoIcon != null && zoomIcon != null && spacingIcon != null && tertiaryIcon != null) {
            if (outlineIcon != null && lockIcon != null && gravityIcon != null && blurIcon != null && shadowIcon != null) {
                // Every icon is reset to gray on white before the match below, so at most one
                // bullet icon stays highlighted. The whole reset is skipped if any icon is null.
                tertiaryIcon.setColorFilter(getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
                tertiaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.quaternaryIcon, PorterDuff.Mode.SRC_ATOP);
                quaternaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.quinaryIcon, PorterDuff.Mode.SRC_ATOP);
                quinaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.senaryIcon, PorterDuff.Mode.SRC_ATOP);
                senaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.octonaryIcon, PorterDuff.Mode.SRC_ATOP);
                octonaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.denaryIcon, PorterDuff.Mode.SRC_ATOP);
                denaryIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.rotateIcon, PorterDuff.Mode.SRC_ATOP);
                rotateIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.flipIcon, PorterDuff.Mode.SRC_ATOP);
                flipIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.lockIcon, PorterDuff.Mode.SRC_ATOP);
                lockIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.deleteIcon, PorterDuff.Mode.SRC_ATOP);
                deleteIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.copyIcon, PorterDuff.Mode.SRC_ATOP);
                copyIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.layerIcon, PorterDuff.Mode.SRC_ATOP);
                layerIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.lineIcon, PorterDuff.Mode.SRC_ATOP);
                lineIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.shapeIcon, PorterDuff.Mode.SRC_ATOP);
                shapeIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.stickerIcon, PorterDuff.Mode.SRC_ATOP);
                stickerIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.toggleIcon, PorterDuff.Mode.SRC_ATOP);
                toggleIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.textIcon, PorterDuff.Mode.SRC_ATOP);
                textIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.photoIcon, PorterDuff.Mode.SRC_ATOP);
                photoIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.zoomIcon, PorterDuff.Mode.SRC_ATOP);
                zoomIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.spacingIcon, PorterDuff.Mode.SRC_ATOP);
                spacingIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.gravityIcon, PorterDuff.Mode.SRC_ATOP);
                gravityIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.blurIcon, PorterDuff.Mode.SRC_ATOP);
                blurIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, this.shadowIcon, PorterDuff.Mode.SRC_ATOP);
                shadowIcon.setBackgroundColor(Color.WHITE);

                ViewHelpers.setImageColorFilter(MenuEditorFragment.this, R.color.color_gray_bullet, outlineIcon, PorterDuff.Mode.SRC_ATOP);
                outlineIcon.setBackgroundColor(Color.WHITE);
            }
        }

        // The bullet null check is required because a switch on a null String throws
        // NullPointerException.
        if (isAdded() && bullet != null && quaternaryIcon != null && quinaryIcon != null && senaryIcon != null && octonaryIcon != null && denaryIcon != null && rotateIcon != null && flipIcon != null && deleteIcon != null && copyIcon != null && layerIcon != null && lineIcon != null && shapeIcon != null && stickerIcon != null && toggleIcon != null && textIcon != null && photoIcon != null && zoomIcon != null && spacingIcon != null && tertiaryIcon != null && outlineIcon != null && lockIcon != null && gravityIcon != null && blurIcon != null && shadowIcon != null) {
            // Cases match exactly, including letter case, so "A." and "a." pick different icons,
            // and "1." differs from "1)".
            switch (bullet) {
                case "1.":
                    bulletSelected = true;
                    quaternaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    quaternaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "1)":
                    bulletSelected = true;
                    quinaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    quinaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "A.":
                    bulletSelected = true;
                    senaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    senaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "A)":
                    bulletSelected = true;
                    octonaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    octonaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "a.":
                    bulletSelected = true;
                    denaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    denaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "a)":
                    bulletSelected = true;
                    rotateIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    rotateIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "I.":
                    bulletSelected = true;
                    flipIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    flipIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "I)":
                    bulletSelected = true;
                    lockIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    lockIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "i.":
                    bulletSelected = true;
                    deleteIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    deleteIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "i)":
                    bulletSelected = true;
                    copyIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    copyIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "•":
                    bulletSelected = true;
                    layerIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    layerIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "▪":
                    bulletSelected = true;
                    stickerIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    stickerIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "◦":
                    bulletSelected = true;
                    lineIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    lineIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "❖":
                    bulletSelected = true;
                    shapeIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    shapeIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "*":
                    bulletSelected = true;
                    toggleIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    toggleIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "❏":
                    bulletSelected = true;
                    textIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    textIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➠":
                    bulletSelected = true;
                    photoIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    photoIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "»":
                    bulletSelected = true;
                    zoomIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    zoomIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "-":
                    bulletSelected = true;
                    spacingIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    spacingIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➣":
                    bulletSelected = true;
                    gravityIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    gravityIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "✓":
                    bulletSelected = true;
                    blurIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    blurIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "✦":
                    bulletSelected = true;
                    shadowIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    shadowIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
                case "➝":
                    bulletSelected = true;
                    outlineIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    outlineIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);

                    break;
            }
        }

        // Falls back to the default icon when bullet is null, matches no case, or any icon is
        // null. In the last case the highlighting block above is skipped even for a known bullet.
        if (!bulletSelected && tertiaryIcon != null && isAdded()) {
            tertiaryIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            tertiaryIcon.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
        }
    }

    public final void openPicker(int id) {
        if (this.hasEditorFragment()) {
            EditorFragment fragment = (EditorFragment) this.getCurrentFragment();
            // Only ids 1 and 2 act; any other id does nothing. Both pickers open only for ad-free
            // purchasers; everyone else just sends an event naming the picker.
            switch (id) {
                case 1:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        // Removes any current color picker before the dialog is shown.
                        fragment.removeColorPicker();
                        fragment.showColorDialog(5);
                    } else {
                        fragment.sendDesignCountEvent("color_picker");
                    }
                    break;
                case 2:
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        fragment.openColorPicker(5);
                    } else {
                        fragment.sendDesignCountEvent("canvas_picker");
                    }
                    break;
            }
        }

    }

    /**
     * Rebuilds the sample image files from pageJsons, then either starts the page upload or hands
     * the files to an open QR dialog.
     */
    public final void reloadSamples() {
        MultiPageJsonList sample = new MultiPageJsonList();
        // The sample wraps pageJsons and the current exportType. It is marked offline and set not
        // to show the last-edit dialog.
        sample.setJsonListObjArrayList(this.pageJsons);
        sample.setExportType(exportType);
        sample.setIsOffline(1);
        sample.setShowLastEditDialog(false);
        sample.getJsonListObjArrayList().size();
        // The rendered count restarts from zero on each reload.
        this.renderedPages = 0;
        // pageFiles is cleared and refilled here in page order, one entry for each sample image
        // that resolves to a non-empty file.
        ArrayList files = this.pageFiles;
        files.clear();
        // The cache folder is cleaned only when a FileCleaner has been set, even though the call
        // itself is static.
        if (this.fileCleaner != null) {
            FileCleaner.clean(MenuMakerApplication.COMPRESS_IMAGE_FOLDER);
        }

        for (MenuTemplate template : sample.getJsonListObjArrayList()) {
            String path;

            if (!template.getSampleImg().isEmpty()) {
                // Samples are read only while the activity is alive and the fragment is attached.
                // Otherwise that page adds no file, and the file list comes out shorter than the
                // page list.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (template.getSampleImg().startsWith("content://")) {
                        path = FileUtils.getPathFromUri(activity, Uri.parse(template.getSampleImg()));
                    } else {
                        path = template.getSampleImg();
                    }

                    File file = FileUtils.getFile(path);
                    file.length();
                    // Skips empty files. java.io.File.length() also returns 0 for a path that does
                    // not exist, so missing samples are dropped as well.
                    if (file.length() > 0L) {
                        files.add(file);
                    }
                }
            }
        }

        this.currentRecord.getQrId();
        MultiPageJsonList hold = this.currentRecord;
        // A non-empty QR id starts the page upload from the first page with fresh upload data.
        // Otherwise only a QR dialog that is already visible is asked to upload.
        if (hold != null && hold.getQrId() != null && !this.currentRecord.getQrId().isEmpty()) {
            this.adConfig = new QrCodeJson();
            this.pageIndex = 0;
            this.uploadPages();
        } else {
            this.refreshUi();
            if (AppUtils.isContextAlive(this.getActivity())) {
                Fragment dialogFragment = this.getActivity().getSupportFragmentManager().findFragmentByTag(QrCodeDialog.class.getName());
                Objects.toString(dialogFragment);

                if (dialogFragment instanceof QrCodeDialog) {
                    QrCodeDialog dialog = (QrCodeDialog) dialogFragment;

                    if (dialog.isVisible()) {
                        // files is the same list object as pageFiles, not a copy, so a later
                        // reloadSamples that clears pageFiles also empties the list this dialog is
                        // uploading from.
                        dialog.imageFiles = files;
                        Objects.toString(files);
                        // Restarts the dialog's upload from the first file with fresh export data,
                        // discarding any progress it had.
                        dialog.exportData = new QrCodeJson();
                        dialog.currentIndex = 0;
                        dialog.uploadCurrentFile();
                    }
                }
            }

        }
    }
}
