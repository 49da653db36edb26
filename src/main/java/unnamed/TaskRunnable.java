/*
 * Runs one of several unrelated small jobs, chosen by an integer opcode fixed at construction, and
 * casts the two stored objects to whatever types that branch expects. The branches handle
 * image-pick results, a font tooltip, font text sent to the main thread, copying chosen TTF/OTF
 * files into the font folder and adding them to the cached font list, a configurable balloon
 * tooltip, background-priority wrapping, weak-reference dispatch, default billing results and
 * cancelling a slow Future. Some branches chain: opcode 6 posts an opcode 5 runnable that holds
 * itself, and opcode 10 queues an opcode 11 runnable for each copied font. Each opcode must come
 * with matching target and argument types, or a ClassCastException is thrown at run time.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.menu.maker.R;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivityTab;
import com.optimumbrew.obshapecrop.ui.view.sticker.ObCShapeStickerView;
import com.optimumbrew.obshapecrop.ui.view.sticker.StickerDrawableHolder;
import com.optimumbrew.obtooltip.obballoontooltip.Balloon;
import com.optimumbrew.obtooltip.obballoontooltip.BalloonBinding;
import com.optimumbrew.obtooltip.obballoontooltip.BalloonBuilder;
import com.optimumbrew.obtooltip.obballoontooltip.BalloonDismissListener;
import com.optimumbrew.obtooltip.obballoontooltip.BalloonOverlayClick;
import com.optimumbrew.obtooltip.obballoontooltip.ShowBalloonRunnable;
import com.optimumbrew.obtooltip.obballoontooltip.overlay.BalloonAnchorOverlayView;
import com.optimumbrew.obtooltip.obballoontooltip.radius.RadiusLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Holds only final fields, so an instance can be run more than once. Several branches pass this
 * instance into listeners or child runnables, which lets them reach the original target later.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case falls to the default branch,
     * which treats argument as a Future.
     */
    public final int opcode;
    /**
     * Receiver of the work, and its type depends on opcode: an image callback for 0 and 1, a
     * fragment for 2, the posting runnable for 5, a WeakReference for 23, a Runnable fallback for
     * the default branch. A null value is tolerated only in the default branch.
     */
    public final Object target;
    /**
     * Data for the work, cast per opcode, for example a ChooseResult, an anchor View, a String, a
     * list of ChooseResult, an Activity, a Runnable, a WeakReference or a Future.
     */
    public final Object argument;

    /**
     * Builds the same state as the three-argument constructor, but takes argument first, opcode
     * second and target third. The trailing boolean is never read.
     */
    public TaskRunnable(Object argument, int opcode, Object target, boolean ignored) {
        this.opcode = opcode;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Takes the values in opcode, target, argument order. Note that the other constructor starts
     * with argument.
     */
    public TaskRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: { // Image chosen for cropping (opens the crop screen)
                ImagePickCallback callback = (ImagePickCallback) target;
                ChooseResult result = (ChooseResult) argument;

                // The path is preferred, and alternatePath is used only when path is null or
                // empty. A non-null result with neither path gives the "select valid file" error,
                // while a null result gives "failed to choose". Both error paths dismiss the
                // progress dialog first, because no crop is started.
                if (result != null) {
                    if (result.path != null && !result.path.isEmpty()) {
                        // The chosen path is stored on the fragment in currentTitle, and then
                        // cropImage is called with no arguments.
                        callback.fragment.currentTitle = result.path;
                        callback.fragment.cropImage();
                    } else if (result.alternatePath != null && !result.alternatePath.isEmpty()) {
                        callback.fragment.currentTitle = result.alternatePath;
                        callback.fragment.cropImage();
                    } else {
                        callback.fragment.dismissProgressDialog();
                        callback.fragment.showError(callback.fragment.getString(R.string.plz_select_valid_file));
                    }
                } else {
                    callback.fragment.dismissProgressDialog();
                    callback.fragment.showError(callback.fragment.getString(R.string.failed_to_choose_img));
                }
                break;
            }

            case 1: { // Image chosen
                ImagePickerCallback callback = (ImagePickerCallback) target;
                ChooseResult result = (ChooseResult) argument;

                // Same rules as case 0, except the chosen image is added as an image sticker
                // instead of going to the crop handler.
                if (result != null) {
                    if (result.path != null && !result.path.isEmpty()) {
                        // The sticker goes onto stickerView2, with false and 1 as the last two
                        // arguments. Unlike the error paths, this success path does not dismiss
                        // the progress dialog.
                        callback.fragment.addImageSticker(result.path, callback.fragment.stickerView2, false, 1);
                    } else if (result.alternatePath != null && !result.alternatePath.isEmpty()) {
                        callback.fragment.addImageSticker(result.alternatePath, callback.fragment.stickerView2, false, 1);
                    } else {
                        callback.fragment.dismissProgressDialog();
                        callback.fragment.showError(callback.fragment.getString(R.string.plz_select_valid_file));
                    }
                } else {
                    callback.fragment.dismissProgressDialog();
                    callback.fragment.showError(callback.fragment.getString(R.string.failed_to_choose_img));
                }
                break;
            }

            case 2: { // Font tooltip, shown only while the fragment is attached
                TextEditorFragment fragment = (TextEditorFragment) target;

                // The runnable may run after the host activity has finished or the fragment has
                // been detached. In that case both checks skip the tooltip, so no view is built
                // against a dead context.
                if (AppUtils.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    View anchor = (View) argument;
                    // The anchor View arrives as argument, and the tooltip is placed against it.
                    TooltipBuilder tooltipBuilder = new TooltipBuilder(R.style.Tooltip_new, anchor);
                    tooltipBuilder.dismissOnClick = true;
                    tooltipBuilder.dismissListener = new TooltipListener(this, 0);
                    tooltipBuilder.autoShow = true;
                    tooltipBuilder.cancelable = true;
                    tooltipBuilder.cornerRadius = 20.0F;
                    tooltipBuilder.gravity = 48;
                    tooltipBuilder.padding = 20;
                    // Converts 14sp to pixels using the builder context's display metrics. For
                    // example, a scaled density of 2.0 gives 28px.
                    tooltipBuilder.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, tooltipBuilder.context.getResources().getDisplayMetrics());
                    tooltipBuilder.clickListener = new TooltipListener(4);
                    tooltipBuilder.text = fragment.getString(R.string.tool_tip_for_font);
                    // The object returned by show() is kept in the static sharedState field, which
                    // all TextEditorFragment instances share. Each new tooltip therefore replaces
                    // the previous reference.
                    TextEditorFragment.sharedState = tooltipBuilder.show();
                }
                break;
            }

            case 5: { // callback dispatch
                ((FontPresenter) ((TaskRunnable) target).target).onFontLoaded((FontMessage) argument);
                break;
            }

            case 6: { // Wrap the text in a message and post it to the main thread
                Thread.currentThread().getName();
                LogUtils.logThreadStart();
                try {
                    String message = (String) argument;
                    FontMessage fontMessage = new FontMessage();
                    fontMessage.text = message;
                    // Both positions are set to -1 before posting, and onFontLoaded receives them
                    // unchanged.
                    fontMessage.start = -1;
                    fontMessage.end = -1;

                    // A Handler on the main looper ensures onFontLoaded runs on the UI thread even
                    // when this branch runs on a worker thread. The posted runnable carries this
                    // instance so that case 5 can reach the presenter through target.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(5, this, fontMessage));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors are also delivered on the main thread, through TaskRunnable3 built
                    // with this runnable and the caught exception.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable3(this, e));
                }
                break;
            }

            case 7: { // Load the pending image at the target view's size
                ObCShapeMainActivityTab task = (ObCShapeMainActivityTab) target;
                // Nothing loads when pendingPath is null or empty. The target view's width and
                // height are read when this runs, so both are 0 if the view has not been laid out
                // yet.
                if (task.pendingPath != null && !task.pendingPath.isEmpty()) {
                    task.fontLoader.load(task.pendingPath, new FontSelectListener(this, 6), new FontErrorListener(5), task.targetView.getWidth(), task.targetView.getHeight(), LoadPriority.IMMEDIATE);
                }
                break;
            }

            case 8: { // Load the pending image at the target view's size
                ObCShapeMainActivityTab task = (ObCShapeMainActivityTab) target;
                if (task.pendingPath != null && !task.pendingPath.isEmpty()) {
                    // Same as case 7, except the success and error listeners are created with
                    // kinds 7 and 6 instead of 6 and 5. The two cases differ only in how the
                    // loaded result is handled.
                    task.fontLoader.load(task.pendingPath, new FontSelectListener(this, 7), new FontErrorListener(6), task.targetView.getWidth(), task.targetView.getHeight(), LoadPriority.IMMEDIATE);
                }
                break;
            }

            case 9: { // sticker add
                ((ObCShapeStickerView) target).addSticker((StickerDrawableHolder) argument);
                break;
            }

            case 10: { // Font copy process
                // target is a ListenerDispatcher, and its own target is the fragment that started
                // the font pick.
                FontCustomFragment fragment = (FontCustomFragment) ((ListenerDispatcher) target).target;
                ArrayList<ChooseResult> fileList = (ArrayList<ChooseResult>) argument;

                // A null or empty list reports a failure and leaves run() through return. Because
                // nothing follows the switch, this has the same effect as break.
                if (fileList == null || fileList.size() <= 0) {
                    fragment.dismissProgressDialog();
                    fragment.showSnackBar(fragment.getString(R.string.ob_font_failed_choose_font));
                    android.util.Log.e(FontCustomFragment.TAG, "Failed to choose font");
                    return;
                }

                // The results of the folder creation and the existence check are only logged. The
                // copy loop runs whatever they report.
                boolean isMyArtFolderCreate = fragment.getAlertHelper().ensureFolder(fragment.fontDir);
                DebugLog.info(FontCustomFragment.TAG, "copyAllTypefaces: isMyArtFolderCreate : " + isMyArtFolderCreate);
                boolean dirExists = fragment.getAlertHelper().directoryExists(fragment.fontDir);
                DebugLog.info(FontCustomFragment.TAG, "copyAllTypefaces: dirExists : " + dirExists);

                // Each file is handled separately, so one list can produce several snackbars. The
                // progress dialog is dismissed once for each file.
                for (ChooseResult documentItem : fileList) {
                    boolean isValidationFailed = documentItem.path == null || documentItem.path.isEmpty();

                    boolean isFontFile = false;
                    if (!isValidationFailed) {
                        // The extension is everything after the last dot of the path, lowercased.
                        // For example, "/sdcard/Fonts/Lato.TTF" gives "ttf". A path without a dot
                        // yields the whole path, which fails the check.
                        String fileExtension = documentItem.path.substring(documentItem.path.lastIndexOf(".") + 1, documentItem.path.length()).toLowerCase();
                        // TTF or OTF Font
                        isFontFile = fileExtension.equalsIgnoreCase("ttf") || fileExtension.equalsIgnoreCase("otf");
                    }

                    // The display name is needed below to build the destination file name. A
                    // missing name is therefore rejected with the same message as a non-font file.
                    if (isValidationFailed || !isFontFile || documentItem.name == null || documentItem.name.isEmpty()) {
                        android.util.Log.e(FontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + documentItem.path);
                        fragment.dismissProgressDialog();
                        fragment.showSnackBar(fragment.getString(R.string.ob_font_err_valid_font));
                    } else {
                        String destinationFontFileName = "";
                        // Removes only the last extension from the display name. For example, "My
                        // Font.v2.otf" becomes "My Font.v2", and a name with no dot stays
                        // unchanged.
                        final String FileNameWithoutExtension = documentItem.name.replaceFirst("[.][^.]+$", "");
                        DebugLog.info(FontCustomFragment.TAG, " >>> destinationFontFileName <<< :  FileNameWithoutExtension -> " + FileNameWithoutExtension);

                        boolean isValidFontFileName = false;
                        final String regexPattern = "^[A-Za-z0-9_]+$";

                        try {
                            // Only names made of letters, digits and underscores are kept.
                            // "Lato_Bold" passes, while "Lato-Bold" or a name with a space fails
                            // and gets a generated name. A failure inside the check leaves the
                            // flag false, which also leads to a generated name.
                            isValidFontFileName = Pattern.matches(regexPattern, FileNameWithoutExtension);

                            if (isValidFontFileName) {
                                DebugLog.info(FontCustomFragment.TAG, " >>> isValidFontFileName <<< :  Match found -> ");
                            } else {
                                DebugLog.info(FontCustomFragment.TAG, " >>> isValidFontFileName <<< :  Match not found -> ");
                            }
                        } catch (PatternSyntaxException pse) {
                            pse.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        if (isValidFontFileName) {
                            destinationFontFileName = FileNameWithoutExtension;
                        } else {
                            // The generated name is the first 13 hex characters of a random UUID
                            // with its dashes removed, followed by "_font_file_file_" and the
                            // current time in milliseconds. The random part and the timestamp make
                            // a clash with an existing file unlikely.
                            String generateRandomID = UUID.randomUUID().toString();
                            generateRandomID = generateRandomID.replace("-", "");
                            generateRandomID = generateRandomID.substring(0, 13);
                            DebugLog.info("PN0", "generateUniqueFileName: UUIdString:" + generateRandomID);

                            destinationFontFileName += generateRandomID;
                            destinationFontFileName += "_";
                            destinationFontFileName += "font_file";
                            destinationFontFileName += "_file_" + System.currentTimeMillis();
                            DebugLog.info(FontCustomFragment.TAG, " >>> destinationFontFileName <<< :  newFileName -> " + destinationFontFileName);
                        }

                        // The copy's extension comes from the display name, not the path, keeps
                        // its leading dot and is lowercased. For example, "Lato.OTF" gives ".otf".
                        // A name without a dot yields "." plus the whole lowercased name.
                        final String fileExtension1 = "." + documentItem.name.substring(documentItem.name.lastIndexOf(".") + 1, documentItem.name.length()).toLowerCase();

                        DebugLog.info(FontCustomFragment.TAG, " >>> destinationFontFileName <<< :  fileExtension -> " + fileExtension1);

                        destinationFontFileName = destinationFontFileName + fileExtension1;

                        String destinationPath = fragment.fontDir + File.separator + destinationFontFileName;
                        // An existing file with the same name is never overwritten, and the user
                        // sees the "exists" message instead. This mostly happens when a font whose
                        // name passed the check, such as "Lato_Bold.ttf", was imported before.
                        if (!fragment.getAlertHelper().fileExists(destinationPath)) {
                            boolean result = fragment.getAlertHelper().copyFile(documentItem.path, destinationPath);
                            android.util.Log.e(FontCustomFragment.TAG, "copyAllTypefaces: result : " + result);
                            // The item is changed to point at the copy before the copy result is
                            // checked. Case 11 therefore receives the destination name and path.
                            documentItem.name = destinationFontFileName;
                            documentItem.path = destinationPath;

                            if (result) {
                                // On success, the cache update runs as opcode 11 on AsyncTask's
                                // shared executor. saveRefreshStatus(true) is recorded for each
                                // successful copy.
                                AsyncTask.execute(new TaskRunnable(11, fragment, documentItem));
                                ActionDispatcher.getInstance().saveRefreshStatus(true);
                                fragment.dismissProgressDialog();
                                fragment.showSnackBar(fragment.getString(R.string.ob_font_custom_success));
                            } else {
                                android.util.Log.e(FontCustomFragment.TAG, "copyAllTypefaces: THIS IS NOT TYPEFACE : " + documentItem.path);
                                fragment.dismissProgressDialog();
                                fragment.showSnackBar(fragment.getString(R.string.ob_font_err_valid_font));
                            }
                        } else {
                            fragment.dismissProgressDialog();
                            fragment.showSnackBar(fragment.getString(R.string.ob_font_err_exist));
                        }
                    }
                }

                break;
            }

            case 11: { // Update in font list Cache
                ChooseResult documentItem = (ChooseResult) argument;

                // An item without a path ends the branch before anything is read or saved.
                if (documentItem.path == null || documentItem.path.isEmpty()) {
                    return;
                }

                // fontDir and the new file name give the same file that case 10 copied to, because
                // case 10 built that path from the same parts using File.separator.
                final String fontFilePath = ((FontCustomFragment) target).fontDir + "/" + documentItem.name;
                final String fontUrl = AppState.getFileUrl(fontFilePath);
                final String fontFilePath1 = documentItem.path;
                String fontFamilyName;
                try {
                    // The family name is read from the font file itself. Any failure, such as an
                    // unreadable file, falls back to "Custom".
                    fontFamilyName = (String) FontNameReader.read(fontFilePath1).name;
                } catch (Exception e) {
                    e.printStackTrace();
                    fontFamilyName = "Custom";
                }
                FontFile fontFile = new FontFile();
                fontFile.setFontUrl(fontUrl);
                // The fixed catalog id 22071995 is the same one searched for below, so every
                // imported font lands in one family. Every imported font also gets font id 0.
                fontFile.setCatalogId(22071995);
                fontFile.setFontName(fontFamilyName);
                fontFile.setFontFile(documentItem.name);
                fontFile.setFontId(0);
                String fontListJson = ActionDispatcher.getInstance().getFontListJson();
                FontResponse fontResponse = GsonProvider.getGson().fromJson(fontListJson, FontResponse.class);
                // The cached list is changed only when its JSON parses and countFontFamilies
                // reports more than zero families. Otherwise the copied font is left out of the
                // cache and nothing is saved.
                if (fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && UiUtils.countFontFamilies(fontResponse) > 0) {
                    boolean listContainsCustomFont = false;

                    for (FontFamily fontFamily : fontResponse.getData().getFontFamily()) {
                        if (fontFamily.getCatalogId() == 22071995) {
                            listContainsCustomFont = true;
                            if (fontFamily.getFontList() != null) {
                                // New fonts go to the front, so the latest import is listed first.
                                // Once the family holds more than one font it is renamed "Custom",
                                // replacing the font name it was created with. If the family's
                                // list is null, the font is not added, and no new family is
                                // created either.
                                fontFamily.getFontList().add(0, fontFile);
                                if (fontFamily.getFontList().size() > 1) {
                                    fontFamily.setName("Custom");
                                }
                            }
                            break;
                        }
                    }

                    // Without a matching family, a new one is created named after this font,
                    // marked free with an offline flag of 0, holding a single entry, and placed
                    // first among all families.
                    if (!listContainsCustomFont) {
                        FontFamily fontFamily = new FontFamily();
                        fontFamily.setCatalogId(22071995);
                        fontFamily.setName(fontFamilyName);
                        fontFamily.setIsFree(1);
                        fontFamily.setIsOffline(0);

                        ArrayList<FontFile> fontFiles = new ArrayList<>();
                        fontFiles.add(fontFile);
                        fontFamily.setFontList(fontFiles);

                        fontResponse.getData().getFontFamily().add(0, fontFamily);
                    }

                    // The changed response is passed to TaskRunnable3 with kind 23 and run on the
                    // AsyncTask executor.
                    AsyncTask.execute(new TaskRunnable3(fontResponse, 23));
                }
                break;
            }

            case 12: { // Deliver result
                ((StringResultCallback) ((DispatchTask) target).target).onSuccess2((String) argument);
                break;
            }

            case 13: { // Report error
                ((StringResultCallback) ((DispatchTask) target).target).onError2((Exception) argument);
                break;
            }

            case 15: { // Show tooltip balloon
                // argument must be an Activity. target carries every setting, and the built
                // balloon is written back into it.
                Context hostContext = (Activity) argument;
                BalloonTooltipSettings builder = (BalloonTooltipSettings) target;

                // Any failure while building or showing the balloon, including the size checks
                // below, is caught at the end and only printed. In that case no balloon appears.
                try {
                    boolean isInDarkMode = builder.darkMode;
                    BalloonBuilder balloonBuilder = new BalloonBuilder(hostContext, isInDarkMode);

                    // Apply colors
                    balloonBuilder.backgroundColor = ContextCompat.getColor(hostContext, R.color.tooltip_bg_color);
                    balloonBuilder.textColor = ContextCompat.getColor(hostContext, R.color.white);

                    // Apply padding and margin
                    float pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.paddingLeft, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.paddingLeft = Math.round(pxPaddings);
                    pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.paddingTop, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.paddingTop = Math.round(pxPaddings);
                    pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.paddingRight, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.paddingRight = Math.round(pxPaddings);
                    pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.paddingBottom, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.paddingBottom = Math.round(pxPaddings);
                    pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.margin, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.marginLeft = Math.round(pxPaddings);
                    pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.margin, Resources.getSystem().getDisplayMetrics());
                    balloonBuilder.marginRight = Math.round(pxPaddings);

                    // The tag contains the current time in milliseconds, so tooltips built in
                    // different milliseconds get different tags.
                    String tag = "ObTooltip" + System.currentTimeMillis();
                    balloonBuilder.tag = tag;

                    // Apply size
                    int i2 = builder.width;
                    // Width and height must be positive dp values or exactly Integer.MIN_VALUE.
                    // Zero or any other negative value throws, the outer catch absorbs the
                    // exception, and no balloon is built.
                    if (i2 > 0 || i2 == Integer.MIN_VALUE) {
                        pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i2, Resources.getSystem().getDisplayMetrics());
                        balloonBuilder.width = Math.round(pxPaddings);
                    }
                    else {
                        throw new IllegalArgumentException("The width of the balloon must bigger than zero.");
                    }

                    i2 = builder.height;
                    if (i2 > 0 || i2 == Integer.MIN_VALUE) {
                        pxPaddings = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i2, Resources.getSystem().getDisplayMetrics());
                        balloonBuilder.height = Math.round(pxPaddings);
                    } else {
                        throw new IllegalArgumentException("The height of the balloon must bigger than zero.");
                    }

                    // Apply arrow properties
                    balloonBuilder.arrowColor = ContextCompat.getColor(hostContext, R.color.tooltip_bg_color);
                    balloonBuilder.alignment = builder.arrowAlignment;

                    // Unlike the paddings, the arrow size is kept as a float pixel value and is
                    // not rounded.
                    balloonBuilder.arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.arrowSize, Resources.getSystem().getDisplayMetrics());

                    // Apply other properties
                    balloonBuilder.text = builder.title;
                    balloonBuilder.arrowPosition = builder.arrowPosition;
                    balloonBuilder.arrowOffset = builder.arrowOffset;
                    balloonBuilder.arrowRadius = builder.arrowRadius;
                    // One textSize setting is used for both the main and the secondary text.
                    balloonBuilder.textSize = balloonBuilder.secondaryTextSize = builder.textSize;
                    balloonBuilder.animation = builder.animation;

                    // Apply Layout
                    if (builder.tooltipType == TooltipType.TOOLTIP_TYPE_MEDIA) {
                        balloonBuilder.layoutRes = R.layout.ob_ballon_guide_dialog_big;
                    } else if (builder.tooltipType == TooltipType.TOOLTIP_TYPE_HINT) {
                        balloonBuilder.layoutRes = R.layout.ob_ballon_guide_dialog_hint;
                        balloonBuilder.widthRatio = 0.95f;
                    } else if (builder.tooltipType == TooltipType.TOOLTIP_TYPE_QR) {
                        balloonBuilder.layoutRes = R.layout.ob_ballon_guide_dialog_qr;
                        balloonBuilder.widthRatio = 0.95f;
                    } else {
                        balloonBuilder.layoutRes = R.layout.ob_ballon_guide_dialog_small;
                        balloonBuilder.widthRatio = 0.95f;
                    }

                    // Apply Highlight properties
                    if (builder.highlightType != null) {
                        if (builder.highlightType == HighlightType.TOOLTIP_HIGHLIGHT_CIRCLE) {
                            if (builder.highlightColorRes != 0) {
                                balloonBuilder.highlightColor = ContextCompat.getColor(hostContext, builder.highlightColorRes);
                            }

                            balloonBuilder.highlightLeft = builder.highlightLeft;
                            balloonBuilder.highlightTop = builder.highlightTop;
                            balloonBuilder.highlightRight = builder.highlightRight;
                            balloonBuilder.highlightBottom = builder.highlightBottom;

                            // Circle radius is half of the anchor's diagonal
                            int centerPositionX = builder.anchorView.getWidth() * builder.anchorView.getWidth() + builder.anchorView.getHeight() * builder.anchorView.getHeight();
                            float centerPositionY = (float) (Math.sqrt(centerPositionX) / 2);
                            balloonBuilder.highlightShape = new CircleHighlightShape(centerPositionY, builder.margin);
                        } else if (builder.highlightType == HighlightType.TOOLTIP_HIGHLIGHT_RECT_ROUND) {
                            if (builder.highlightColorRes != 0) {
                                balloonBuilder.highlightColor = ContextCompat.getColor(hostContext, builder.highlightColorRes);
                            }
                            // Rounded rectangles use highlightRadius for both corner radii.
                            balloonBuilder.highlightShape = new PointFWrapper(builder.highlightRadius, builder.highlightRadius);
                        } else if (builder.highlightType == HighlightType.TOOLTIP_HIGHLIGHT_RECT) {
                            if (builder.highlightColorRes != 0) {
                                balloonBuilder.highlightColor = ContextCompat.getColor(hostContext, builder.highlightColorRes);
                            }
                        }
                    }

                    // Create tooltip balloon
                    Balloon balloon = new Balloon(hostContext, balloonBuilder);

                    // Find views in the current balloon
                    BalloonBinding balloonBinding = balloon.binding;

                    // Setup UI elements
                    ImageView closeIcon = (ImageView) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.imageViewUserGuideClose);
                    TextView title = (TextView) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.textViewUserGuideText);
                    TextView message = (TextView) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.textViewShowCaseText);
                    ImageView image = (ImageView) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.imageViewShowCase);
                    LinearLayout linearLayoutSwitchTooltip = (LinearLayout) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.llSwitchTooltip);
                    SwitchCompat switchCompat = (SwitchCompat) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.switchTooltip);

                    if (title != null) {
                        if (builder.titleTypeface != null) {
                            title.setTypeface(builder.titleTypeface);
                        }
                        title.setTextColor(builder.titleColor);
                        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleSize);
                        title.setText(builder.title);
                    }

                    TooltipType tooltipType = builder.tooltipType;
                    // The description is shown only when showDescription is set and the type is
                    // not hint. Hint tooltips never show it.
                    if (!builder.showDescription || tooltipType == TooltipType.TOOLTIP_TYPE_HINT) {
                        if (message != null) {
                            message.setVisibility(View.GONE);
                        }
                    } else {
                        if (message != null) {
                            message.setVisibility(View.VISIBLE);

                            if (builder.descriptionTypeface != null) {
                                message.setTypeface(builder.descriptionTypeface);
                            }
                            message.setTextColor(builder.descriptionColor);
                            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.descriptionSize);
                            message.setText(builder.description);
                        }
                    }

                    if (builder.showClose) {
                        if (closeIcon != null) {
                            boolean hasCloseDrawable;
                            try {
                                hasCloseDrawable = hostContext.getResources().getDrawable(0) != null;
                            } catch (Resources.NotFoundException e) {
                                hasCloseDrawable = false;
                            }
                            if (hasCloseDrawable) {
                                Drawable wrapAbleDrawable = hostContext.getResources().getDrawable(0);
                                if (wrapAbleDrawable != null) {
                                    androidx.core.graphics.drawable.DrawableCompat.setTintList(wrapAbleDrawable, ColorStateList.valueOf(hostContext.getResources().getColor(R.color.tooltip_close_icon_color)));
                                    closeIcon.setImageDrawable(wrapAbleDrawable);
                                }
                            }
                            closeIcon.setVisibility(View.VISIBLE);
                            // Clicking the close icon goes to an ItemClickListener of kind 21,
                            // which holds this runnable and the balloon.
                            ItemClickListener onClickListener = new ItemClickListener(21, this, balloon);
                            closeIcon.setOnClickListener(onClickListener);
                        }
                    } else {
                        if (closeIcon != null) {
                            closeIcon.setVisibility(View.GONE);
                        }
                    }

                    TooltipType tooltipType2 = builder.tooltipType;
                    // For media tooltips the image sits in a card with radius 20. The card is
                    // hidden when showImage is off, or when imageRes is -1 and the image view
                    // exists. If the image view is missing, the card stays visible.
                    if (tooltipType2 == TooltipType.TOOLTIP_TYPE_MEDIA) {
                        CardView cardView = (CardView) ((RadiusLayout) balloonBinding.balloonCard).findViewById(R.id.cardViewShowCase);

                        if (builder.showImage) {
                            if (cardView != null) {
                                cardView.setVisibility(View.VISIBLE);
                                cardView.setRadius(20);

                                if (image != null) {
                                    if (builder.imageRes == -1) {
                                        cardView.setVisibility(View.GONE);
                                    }
                                    else {
                                        image.setImageResource(builder.imageRes);
                                    }
                                }
                            }
                        } else {
                            if (cardView != null) {
                                cardView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // For other types the image view itself is toggled. Hint tooltips never
                        // show it, and an imageRes of -1 hides it.
                        if (builder.showImage) {
                            if (tooltipType2 != TooltipType.TOOLTIP_TYPE_HINT) {
                                if (image != null) {
                                    if (builder.imageRes == -1) {
                                        image.setVisibility(View.GONE);
                                    }
                                    else {
                                        image.setVisibility(View.VISIBLE);
                                        image.setImageResource(builder.imageRes);
                                    }
                                }
                            } else {
                                if (image != null) {
                                    image.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (image != null) {
                                image.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The switch row is always hidden, and no setting turns it on.
                    if (linearLayoutSwitchTooltip != null) {
                        linearLayoutSwitchTooltip.setVisibility(View.GONE);
                    }

                    // Show balloon below the anchor
                    if (builder.showOnAnchor) {
                        // Only showOnAnchor shows the balloon here, below the anchor with zero
                        // offsets. Otherwise the balloon is built and stored in currentBalloon
                        // without being shown by this branch.
                        AnchorHolder parserOld = new AnchorHolder(builder.anchorView, AnchorSide.BOTTOM, 0, 0);
                        try {
                            View parser = parserOld.view;
                            // canShowAt is checked first. The show itself is posted to the
                            // anchor's message queue, so it runs later on the UI thread rather
                            // than during this call.
                            if (balloon.canShowAt(parser)) {
                                parser.post(new ShowBalloonRunnable(balloon, 1, parser, parserOld));
                            }
                        } catch (Throwable throwable) {
                            System.out.println("Error: Array index is out of bounds.");
                        }
                    }

                    // Save reference to current tooltip
                    builder.currentBalloon = balloon;

                    // Set up listeners

                    // Listener for when balloon is dismissed
                    OverlayClickCallback listenerToDismissBalloon = new OverlayClickCallback(this, 27);
                    // The dismiss, body-click and overlay-click handlers each get an
                    // OverlayClickCallback holding this runnable. The kinds 27, 28 and 29 tell
                    // them apart.
                    BalloonDismissListener dismissBalloon = new BalloonDismissListener(balloon, listenerToDismissBalloon);
                    balloon.popupWindow.setOnDismissListener(dismissBalloon);

                    // Listener for when the balloon body is clicked
                    OverlayClickCallback touchAgentOnBalloon = new OverlayClickCallback(this, 28);
                    ((FrameLayout) balloonBinding.balloonWrapper).setOnClickListener(new BalloonOverlayClick(1, touchAgentOnBalloon, balloon));

                    // Listener for when balloon overlay view is clicked
                    OverlayClickCallback listenerDispatcher = new OverlayClickCallback(this, 29);
                    BalloonOverlayClick clickBalloonOverlay = new BalloonOverlayClick(0, listenerDispatcher, balloon);

                    ((BalloonAnchorOverlayView) balloon.overlayBinding.overlayView).setOnClickListener(clickBalloonOverlay);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            }

            case 17: { // Run at background thread priority
                try {
                    // Lowers the priority of whichever thread runs this branch, and that priority
                    // stays lowered after the wrapped work ends. If the priority change fails, the
                    // wrapped Runnable still runs on this thread.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable throwable) {
                    // Priority change is best effort
                }
                ((Runnable) argument).run();
                break;
            }

            case 23: { // handle WeakReference and Node
                // Both references are weak, so either object may already have been collected. The
                // node is unlinked first whether or not the runnable still exists, and the
                // runnable runs only if it is still reachable.
                WeakReference<Runnable> destinationDelegate = (WeakReference<Runnable>) argument;
                Runnable runnable = destinationDelegate.get();

                WeakReference<RunnableNode> srcNode = (WeakReference<RunnableNode>) target;
                RunnableNode node = srcNode.get();
                if (node != null) {
                    node.unlink();
                }
                if (runnable != null) {
                    runnable.run();
                }
                break;
            }

            case 24: { // Report the default result for a query
                BillingBroadcast billingBroadcast = (BillingBroadcast) argument;

                // Cases 24, 25 and 27 all report the shared defaultProduct result. Before
                // notifying the listener, each logs an event built from 24 and a second number (9,
                // 7 or 3).
                ProductDetailsResult billingResult = BillingDefaults.defaultProduct;
                billingBroadcast.logEvent(BillingEventFactory.createEvent(24, 9, billingResult));
                zzai emptyDetails = zzai.zzk();

                ((BillingResultListener) target).onQueryResult(billingResult, emptyDetails);
                break;
            }

            case 25: { // Report the default result with an empty list
                BillingBroadcast billingBroadcast = (BillingBroadcast) argument;

                ProductDetailsResult billingResult = BillingDefaults.defaultProduct;
                billingBroadcast.logEvent(BillingEventFactory.createEvent(24, 7, billingResult));

                // An empty list is passed instead of null.
                ArrayList emptyList = new ArrayList<>();

                ((BillingSetupListener) target).notifyResultWithItems(billingResult, emptyList);
                break;
            }

            case 26: { // Broadcast purchase updates
                BillingBroadcast billingBroadcast = (BillingBroadcast) argument;

                ProductDetailsResult billingResult = (ProductDetailsResult) target;
                // The holder's listener is null-checked before use. When none is set, the result
                // is not delivered and only the message below is passed on.
                ActionDispatcher listener = (ActionDispatcher) billingBroadcast.holder.listener;

                if (listener != null) {
                    ActionDispatcher purchasesListener = (ActionDispatcher) billingBroadcast.holder.listener;
                    purchasesListener.onPurchasesUpdated(billingResult, null);
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                break;
            }

            case 27: { // purchase result
                BillingBroadcast billingBroadcast = (BillingBroadcast) argument;
                ProductDetailsResult billingResult = BillingDefaults.defaultProduct;
                billingBroadcast.logEvent(BillingEventFactory.createEvent(24, 3, billingResult));

                // target is the consume listener (TaggedAdapter kind 3).
                ((TaggedAdapter) target).notifyResult(billingResult);
                break;
            }

            default: { // Cancel timeout task and invoke fallback callback
                // Any opcode without its own case lands here, and argument must then be a Future.
                Future<?> pendingTask = (Future) argument;
                // A task that is already done or cancelled is left alone, and the fallback does
                // not run. Otherwise the task is cancelled with interruption, and the fallback
                // runs on this thread if it is not null.
                if (!pendingTask.isDone() && !pendingTask.isCancelled()) {
                    pendingTask.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");

                    Runnable fallback = (Runnable) target;
                    if (fallback != null) {
                        fallback.run();
                    }
                }
                break;
            }
        }
    }

}
