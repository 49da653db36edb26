package com.menu.maker;

import static com.menu.maker.support.JobSteps.answeredSince;
import static com.menu.maker.support.JobSteps.googleSignIn;
import static com.menu.maker.support.JobSteps.makePro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.menu.maker.R;
import com.menu.maker.support.JobSteps;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.eraser.MM_EraserActivity;
import com.menu.maker.ui.view.sticker.MM_StickerView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import menuserver.MenuServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;
import unnamed.AddItemBottomSheet;
import unnamed.AddPageDialogFragment;
import unnamed.AppDialog;
import unnamed.BackgroundImageFragment;
import unnamed.BackgroundOptionsFragment;
import unnamed.BottomSheetFragment;
import unnamed.DesignRepository;
import unnamed.EditorFragment;
import unnamed.FilterBackgroundFragment;
import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontListFragment;
import unnamed.FontMenuFragment;
import unnamed.FontSelectorFragment;
import unnamed.GradientBackgroundFragment;
import unnamed.GradientInfo;
import unnamed.MenuEditorFragment;
import unnamed.MenuItemListFragment;
import unnamed.MenuLayoutFragment;
import unnamed.MenuThemeFragment;
import unnamed.MenuThemeJson;
import unnamed.Sticker;
import unnamed.StickerBlendFragment;
import unnamed.StickerBottomSheet;
import unnamed.StickerCatalogFragment;
import unnamed.StickerEditFragment;
import unnamed.StickerView;
import unnamed.SymbolBottomSheet;
import unnamed.TextEditDialog;
import unnamed.TextFontListFragment;
import unnamed.TextSticker;
import unnamed.TextStyleFragment;
import unnamed.ThemeBottomSheetFragment;
import unnamed.ThemeColorFragment;

/** Editor jobs: the editor opened as RatioSizeDialog opens it, then driven through its buttons. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    /** The app's server stand-in, started before the Application reads its address. */
    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    /** A blank design in the editor (JobSteps.blankEditor), with the photos permission the image jobs need. */
    private MM_EditorActivity openBlank() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        return JobSteps.blankEditor();
    }

    /** A mounted primary shared volume, so the MediaStore gallery save has somewhere to go. */
    private static ByteArrayOutputStream mountSharedStorage(MM_EditorActivity activity) {
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        for (int id = 1; id <= 3; id++) {
            Uri uri = Uri.parse("content://media/external_primary/images/media/" + id);
            shadowOf(activity.getContentResolver()).registerOutputStream(uri, gallery);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                    () -> new java.io.ByteArrayInputStream(gallery.toByteArray()));
        }
        StorageManager sm = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "Shared", android.os.Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        return gallery;
    }

    private static MenuEditorFragment editor(MM_EditorActivity activity) {
        return (MenuEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MenuEditorFragment.class.getName());
    }

    private static EditorFragment page(MM_EditorActivity activity) {
        return (EditorFragment) editor(activity).getCurrentFragment();
    }

    private static void idle() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
    }

    /** True while the paywall (PremiumFragment or FreeTrialFragment) is shown over the editor. */
    private static boolean paywall(MM_EditorActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(
                f -> f instanceof unnamed.PremiumFragment || f instanceof unnamed.FreeTrialFragment);
    }

    /** Adds a text as the user does: btnAddText, type, OK. */
    private static void addText(MM_EditorActivity activity, String text) {
        activity.findViewById(R.id.btnAddText).performClick();
        idle();
        TextEditDialog dialog = (TextEditDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditDialog.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText(text);
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle();
    }

    /** E1: the page shows inside the page pager when the editor opens; btnAddText and the text dialog's OK put a text on it. */
    @Test
    public void addTextPutsTextStickerOnPage() {
        MM_EditorActivity activity = openBlank();
        View card = page(activity).cardView;
        int[] at = new int[2];
        card.getLocationOnScreen(at);
        android.graphics.Rect pager = new android.graphics.Rect();
        activity.findViewById(R.id.editorViewpager).getGlobalVisibleRect(pager);
        assertTrue(pager + " " + at[0] + "," + at[1], pager.contains(at[0], at[1],
                at[0] + Math.round(card.getWidth() * card.getScaleX()), at[1] + Math.round(card.getHeight() * card.getScaleY())));
        int before = page(activity).stickerView2.getStickerCount();
        addText(activity, "Soup of the day");
        MM_StickerView stickers = page(activity).stickerView2;
        assertEquals(before + 1, stickers.getStickerCount());
        assertEquals("Soup of the day", ((TextSticker) stickers.getCurrentSticker()).text);
    }

    /** Save as a free user: btnSave, "No" to watermark removal, pick the format, save. */
    private static void exportAs(MM_EditorActivity activity, int formatId) {
        openExportSheet(activity);
        editor(activity).bottomSheet.findViewById(formatId).performClick();
        editor(activity).bottomSheet.findViewById(R.id.btnSave).performClick();
    }

    /** btnSave, then "No" to watermark removal: the export sheet shows. */
    private static void openExportSheet(MM_EditorActivity activity) {
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        AppDialog ask = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(
                unnamed.ConfirmDialogFragment2.class.getName());
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** E15: a free user's PDF export goes to the paywall. */
    @Test
    public void pdfExportForFreeUserOpensPaywall() {
        MM_EditorActivity activity = openBlank();
        exportAs(activity, R.id.typePdf);
        idle();
        assertTrue(paywall(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** E15: save as JPEG (free user, normal size): btnSave, "No" to watermark removal, export sheet save. */
    @Test
    public void saveAsImageOpensShareScreen() throws Exception {
        MM_EditorActivity activity = openBlank();
        ByteArrayOutputStream gallery = mountSharedStorage(activity);
        exportAs(activity, R.id.typeJpeg);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(next);
        assertEquals(MM_ShareImgActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getBundleExtra("bundle");
        assertEquals("JPEG", extras.getString("file_type"));
        assertTrue(new java.io.File(extras.getString("img_path").replace("file://", "")).length() > 0);
        assertEquals((byte) 0xFF, gallery.toByteArray()[0]); // the JPEG written to the gallery
        assertEquals((byte) 0xD8, gallery.toByteArray()[1]);
    }

    /** E12: undo takes the added text off the page, redo puts it back. */
    @Test
    public void undoAndRedoText() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Starters");
        int with = page(activity).stickerView2.getStickerCount();
        activity.findViewById(R.id.btnUndo).performClick();
        idle();
        assertEquals(with - 1, page(activity).stickerView2.getStickerCount());
        activity.findViewById(R.id.btnRedo).performClick();
        idle();
        assertEquals(with, page(activity).stickerView2.getStickerCount());
    }

    /** E13: the page sheet's add button adds a second page to the pager. */
    @Test
    public void addPageAddsSecondPage() {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnAddPage).performClick();
        idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(AddPageDialogFragment.class.getName());
        sheet.getView().findViewById(R.id.btnAddPage).performClick();
        idle();
        assertEquals(2, editor(activity).pageAdapter.fragments.size());
    }

    /** E17: close, then discard: the draft row is deleted and the editor finishes. */
    @Test
    public void closeAndDiscardDeletesDraft() {
        MM_EditorActivity activity = openBlank();
        int id = editor(activity).reEditId2;
        activity.findViewById(R.id.btnClose).performClick(); // first closes the open bullet bar
        idle();
        activity.findViewById(R.id.btnClose).performClick();
        idle();
        AppDialog ask = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(
                unnamed.ConfirmDialogFragment2.class.getName());
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(new DesignRepository(activity).getDesignById(id));
    }

    /** E14: the watermark button asks a free user to remove the watermark; "Yes" opens the paywall. */
    @Test
    public void watermarkButtonOpensPaywall() {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnWaterMark).performClick();
        idle();
        AppDialog ask = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(
                unnamed.ConfirmDialogFragment2.class.getName());
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(paywall(activity));
    }

    /** E14: a curved text is a pro item: a free user's save lists it in the pro dialog, whose button opens the paywall. */
    @Test
    public void curvedTextNeedsProOnSave() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Chef's special");
        drag(child(textTab(activity, 10), unnamed.TextCurveFragment.class).seekBar, 0.8f);
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("Curve", editor(activity).pendingPages.get(0));
        editor(activity).pdfHelper.dialog.findViewById(R.id.btnPremium).performClick();
        idle();
        assertTrue(paywall(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** X1: the eraser opened on an image, then save: a PNG comes back as result to the editor. */
    @Test
    public void eraserSaveReturnsErasedImage() throws Exception {
        MM_EraserActivity eraser = openEraser();
        idle();
        eraser.findViewById(R.id.btnSave).performClick();
        for (int i = 0; i < 100 && !eraser.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        String path = shadowOf(eraser).getResultIntent().getStringExtra("img_path");
        assertTrue(new java.io.File(path.replace("file://", "")).length() > 0);
    }

    /** Opens the eraser on a small PNG, as the editor's eraser button does with the picked image's path. */
    private static MM_EraserActivity openEraser() throws Exception {
        java.io.File src = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(src)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_EraserActivity.class);
        intent.putExtra("img_path", src.getAbsolutePath());
        return Robolectric.buildActivity(MM_EraserActivity.class, intent).setup().get();
    }

    /** Adds a photo as the user does: btnAddImage, then the gallery picker returns a PNG. */
    private static void addPhoto(MM_EditorActivity activity) throws Exception {
        activity.findViewById(R.id.btnAddImage).performClick();
        pickPhoto(activity);
    }

    /** Answers the gallery picker the editor just opened with a small PNG. */
    private static void pickPhoto(MM_EditorActivity activity) throws Exception {
        int before = page(activity).stickerView2.getStickerCount();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        java.io.File photo = new java.io.File(activity.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        for (int i = 0; i < 60 && page(activity).stickerView2.getStickerCount() == before; i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** E6: add a photo from the gallery: it lands on the page. */
    @Test
    public void addPhotoFromGalleryPutsImageOnPage() throws Exception {
        MM_EditorActivity activity = openBlank();
        int before = page(activity).stickerView2.getStickerCount();
        addPhoto(activity);
        assertEquals(before + 1, page(activity).stickerView2.getStickerCount());
    }

    /** X2/E11: the photo panel's remover tab opens the background remover (2699); its cut-out replaces the photo. */
    @Test
    public void removeBackgroundReplacesPhotoWithCutOut() throws Exception {
        MM_EditorActivity activity = openBlank();
        StickerEditFragment panel = openPhotoPanel(activity);
        int count = page(activity).stickerView2.getStickerCount();
        panel.viewPager.setCurrentItem(2);
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.requestCode != 2699);
        com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity remover = Robolectric.buildActivity(
                com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity.class, started.intent).setup().get();
        waitFor(() -> remover.isRequestFinished);
        remover.saveResult(); // its Done button
        shadowOf(activity).receiveResult(started.intent, shadowOf(remover).getResultCode(), shadowOf(remover).getResultIntent());
        waitFor(() -> page(activity).stickerView2.getCurrentSticker().url.contains("bg_removed_"));
        assertTrue(page(activity).stickerView2.getCurrentSticker().url.contains("bg_removed_"));
        assertEquals(count, page(activity).stickerView2.getStickerCount());
    }

    /** A finger tap on the sticker's centre. */
    private static void tap(View view, unnamed.Sticker sticker) {
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(centre);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        idle();
    }

    /** The child fragment of the given type inside parent. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return type.cast(parent.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElseThrow(() -> new AssertionError("no " + type)));
    }

    /** E11: the image panel's filter tab lists filters.json; a picked filter is set on the selected photo. */
    @Test
    public void filterTabAppliesFilterToImage() throws Exception {
        MM_EditorActivity activity = openBlank();
        int before = page(activity).stickerView2.getStickerCount();
        addPhoto(activity);
        assertTrue(page(activity).stickerView2.getStickerCount() > before);
        unnamed.Sticker photoSticker = page(activity).stickerView2.getCurrentSticker();
        tap(page(activity).stickerView2, photoSticker); // the photo's panel opens
        assertEquals(photoSticker, page(activity).stickerView2.getCurrentSticker());
        StickerEditFragment imagePanel = (StickerEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StickerEditFragment.class.getName());
        assertNotNull(imagePanel);
        imagePanel.viewPager.setCurrentItem(4);
        idle();
        FilterBackgroundFragment filters = child(imagePanel, FilterBackgroundFragment.class);
        assertEquals(5, filters.filters.size()); // "None", then the 4 bundled filters
        assertEquals("Sepia", filters.filters.get(1).getFilterName());
        clickRow(filters.recyclerView, 1, 0);
        assertEquals("Sepia", photoSticker.filterName);
    }

    /** Adds a photo and taps it, so its image panel (StickerEditFragment) opens; returns the panel. */
    private static StickerEditFragment openPhotoPanel(MM_EditorActivity activity) throws Exception {
        addPhoto(activity);
        tap(page(activity).stickerView2, page(activity).stickerView2.getCurrentSticker());
        StickerEditFragment panel = (StickerEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StickerEditFragment.class.getName());
        assertNotNull(panel);
        return panel;
    }

    /** Switches the image panel to tab index and returns that tab's fragment of the given type. */
    private static <T extends Fragment> T imageTab(StickerEditFragment panel, int index, Class<T> type) {
        panel.viewPager.setCurrentItem(index);
        idle();
        return child(panel, type);
    }

    /** A finger drag on the bar from its start to fraction of its width. */
    private static void drag(android.widget.SeekBar bar, float fraction) {
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1000, 60);
        }
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A press and release of a button that acts on touch. */
    private static void press(View button) {
        long t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * E11: the image panel's slider tabs act on the selected photo: opacity (its bar), 3-D rotation
     * (the Z and X bars), size (zoom in) and blur (one step right).
     */
    @Test
    public void imageSliderTabsChangeSelectedPhoto() throws Exception {
        MM_EditorActivity activity = openBlank();
        StickerEditFragment panel = openPhotoPanel(activity);
        unnamed.DrawableSticker photo = (unnamed.DrawableSticker) page(activity).stickerView2.getCurrentSticker();

        unnamed.OpacityControlFragment opacity = imageTab(panel, 10, unnamed.OpacityControlFragment.class);
        drag(opacity.seekBar, 0.3f);
        assertTrue("opacity " + photo.opacity, photo.opacity > 20 && photo.opacity < 40);

        unnamed.StickerEditRotationFragment rotation = imageTab(panel, 5, unnamed.StickerEditRotationFragment.class);
        float angle = photo.getRotationAngle(photo.matrix);
        drag(rotation.seekRotationZ, 0.75f);
        assertTrue("angle " + photo.getRotationAngle(photo.matrix), Math.abs(photo.getRotationAngle(photo.matrix) - angle) > 10);
        drag(rotation.seekRotationX, 0.75f);
        assertTrue("x angle " + photo.xAngle, photo.xAngle != 0);

        unnamed.StickerZoomControlFragment size = imageTab(panel, 6, unnamed.StickerZoomControlFragment.class);
        float width = photo.getScaledWidth();
        press(size.zoomInButton);
        assertTrue("width " + photo.getScaledWidth(), photo.getScaledWidth() > width);

        unnamed.BlurControlFragment blur = imageTab(panel, 11, unnamed.BlurControlFragment.class);
        blur.rightButton.performClick();
        idle();
        assertEquals(1f, photo.blurValue, 0.01f);
    }

    /**
     * E11: the image panel's other tabs on the selected photo: nudge right moves it, a palette color
     * tints it, a shadow color turns its shadow on, a blend pick sets its blend, shape crop opens the
     * shape list (ObCShapeListActivity), and replace opens the sticker sheet whose picked graphic
     * takes the photo's place.
     */
    @Test
    public void imageOtherTabsChangeSelectedPhoto() throws Exception {
        MM_EditorActivity activity = openBlank();
        StickerEditFragment panel = openPhotoPanel(activity);
        unnamed.DrawableSticker photo = (unnamed.DrawableSticker) page(activity).stickerView2.getCurrentSticker();

        unnamed.StickerControlsFragment nudge = child(panel, unnamed.StickerControlsFragment.class);
        float x = photo.getPosition()[0];
        press(nudge.rightControl);
        assertTrue("x " + photo.getPosition()[0], photo.getPosition()[0] > x);

        unnamed.ColorPaletteFragment color = imageTab(panel, 8, unnamed.ColorPaletteFragment.class);
        clickRow(color.colorRecyclerView, 2, 0);
        assertEquals(Color.WHITE, photo.color); // colors.json's second color

        unnamed.ShadowFragment shadow = imageTab(panel, 9, unnamed.ShadowFragment.class);
        shadow.viewPager.setCurrentItem(3);
        idle();
        unnamed.ShadowColorFragment shadowColor = child(shadow, unnamed.ShadowColorFragment.class);
        clickRow(shadowColor.colorList, 2, 0);
        assertTrue(photo.getShadowEnabled());

        unnamed.StickerBlendFragment blend = imageTab(panel, 12, unnamed.StickerBlendFragment.class);
        clickRow(blend.filterList, 2, 0);
        assertEquals("Screen", photo.stickerBlendFilter); // normal, lighten, screen, ...

        unnamed.ShapeCropFragment crop = imageTab(panel, 7, unnamed.ShapeCropFragment.class);
        crop.shapeCropLayout.performClick();
        idle();
        Intent shape;
        do {
            shape = shadowOf(activity).getNextStartedActivity();
        } while (shape != null && shape.getComponent() == null);
        assertNotNull(shape);
        assertEquals(com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity.class.getName(),
                shape.getComponent().getClassName());

        int count = page(activity).stickerView2.getStickerCount();
        panel.viewPager.setCurrentItem(1); // replace: the sticker sheet, in replace mode
        idle();
        unnamed.StickerBottomSheet sheet = (unnamed.StickerBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerBottomSheet.class.getName());
        waitFor(() -> sheet.pagerAdapter != null && sheet.pagerAdapter.getCount() == 2);
        unnamed.StickerCatalogFragment food = (unnamed.StickerCatalogFragment) sheet.pagerAdapter.getItem(0);
        waitFor(() -> food.items.size() == 3);
        String burger = ((unnamed.BackgroundItem) food.items.get(0)).getOriginalImg();
        laidOut(food.recyclerView).getChildAt(0).performClick();
        waitFor(() -> burger.equals(page(activity).stickerView2.getCurrentSticker().url));
        assertEquals(burger, page(activity).stickerView2.getCurrentSticker().url);
        assertEquals(count, page(activity).stickerView2.getStickerCount()); // replaced, not added
    }

    /**
     * E11: an opaque graphic (the server's burger) given the Exclusion blend is still drawn over the
     * page beneath it, not erased where the two overlap.
     */
    @Test
    public void exclusionBlendKeepsGraphicOverPage() throws Exception {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnGraphics).performClick();
        idle();
        StickerBottomSheet sheet = (StickerBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(StickerBottomSheet.class.getName());
        waitFor(() -> sheet.pagerAdapter != null && sheet.pagerAdapter.getCount() == 2);
        StickerCatalogFragment food = (StickerCatalogFragment) sheet.pagerAdapter.getItem(0);
        waitFor(() -> food.items.size() == 3);
        int count = page(activity).stickerView2.getStickerCount();
        laidOut(food.recyclerView).getChildAt(0).performClick();
        waitFor(() -> page(activity).stickerView2.getStickerCount() > count);
        MM_StickerView stickers = page(activity).stickerView2;
        Sticker burger = stickers.getCurrentSticker();
        tap(stickers, burger);
        StickerEditFragment panel = (StickerEditFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StickerEditFragment.class.getName());
        StickerBlendFragment blend = imageTab(panel, 12, StickerBlendFragment.class);
        clickRow(blend.filterList, 9, 0);
        assertEquals("Exclusion", burger.stickerBlendFilter);
        Bitmap shot = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE); // the page beneath
        stickers.draw(new Canvas(shot));
        float[] centre = {burger.getWidth() / 2f, burger.getHeight() / 2f};
        burger.matrix.mapPoints(centre);
        assertEquals(0xFFD98C2B, shot.getPixel((int) centre[0], (int) centre[1])); // the burger's colour
    }

    /** E10: background, photo tab: the picked photo becomes the page background. */
    @Test
    public void backgroundPhotoSetsPageBackground() throws Exception {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(unnamed.BackgroundOptionsFragment.class.getName());
        panel.getView().findViewById(R.id.btnBgPhoto).performClick();
        pickPhoto(activity);
        idle();
        assertTrue(page(activity).templateJson.getBackgroundJson().getBackgroundImage().endsWith("photo.png"));
    }

    /** The background panel (btnBackgroundImage, panel 7). */
    private static BackgroundOptionsFragment openBackgroundPanel(MM_EditorActivity activity) {
        activity.findViewById(R.id.btnBackgroundImage).performClick();
        idle();
        return (BackgroundOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BackgroundOptionsFragment.class.getName());
    }

    /** The background selector (BackgroundOptionFragment), opened by the "more" tile ending the background panel's stock row. */
    private static Fragment openSelector(MM_EditorActivity activity) {
        BackgroundImageFragment stock = child(openBackgroundPanel(activity), BackgroundImageFragment.class);
        clickRow(stock.recyclerView, stock.imageList.size() - 1, 0);
        return activity.getSupportFragmentManager().findFragmentByTag(unnamed.BackgroundOptionFragment.class.getName());
    }

    /**
     * E10 and the rewarded ad: a free user's colour in the background selector waits for a
     * rewarded ad. With no ad served nothing is applied; once an ad fills, its reward applies the
     * colour to the page.
     */
    @Test
    public void backgroundColorWaitsForRewardedAd() {
        MM_EditorActivity activity = openBlank();
        Fragment selector = openSelector(activity);
        selector.requireView().findViewById(R.id.btnBgColor).performClick();
        idle();
        clickRow(child(selector, unnamed.ColorPickerFragment.class).colorList, 3, 0); // colors.json's #C0392B
        assertEquals("#FFFFFF", page(activity).templateJson.getBackgroundJson().getBackgroundColor());
        assertTrue(selector.isAdded());
        selector.requireView().findViewById(R.id.btnCancel).performClick();
        idle();
        com.google.android.gms.ads.rewarded.RewardedAd.fillNextLoadWith(com.google.android.gms.ads.rewarded.RewardItem.DEFAULT_REWARD);
        Fragment again = openSelector(activity);
        again.requireView().findViewById(R.id.btnBgColor).performClick();
        idle();
        clickRow(child(again, unnamed.ColorPickerFragment.class).colorList, 3, 0);
        assertEquals(unnamed.AppUtils.colorToHex(Color.parseColor("#C0392B")),
                page(activity).templateJson.getBackgroundJson().getBackgroundColor());
    }

    /** E10: the background panel's stock row lists bg_static_images.json; a tapped one becomes the page background. */
    @Test
    public void stockRowShowsBundledImagesAndOneBecomesBackground() throws Exception {
        MM_EditorActivity activity = openBlank();
        BackgroundOptionsFragment panel = openBackgroundPanel(activity); // opens on the stock tab
        BackgroundImageFragment stock = child(panel, BackgroundImageFragment.class);
        String second = "file:///android_asset/bg_static_images/bg_static_2.webp";
        assertEquals(6, stock.imageList.size()); // leading null, 4 images, trailing "more" null
        assertEquals("file:///android_asset/bg_static_images/bg_static_1.webp", stock.imageList.get(1));
        assertEquals(second, stock.imageList.get(2));
        clickRow(stock.recyclerView, 2, 0);
        waitFor(() -> second.equals(page(activity).templateJson.getBackgroundJson().getBackgroundImage()));
        assertEquals(second, page(activity).templateJson.getBackgroundJson().getBackgroundImage());
        assertEquals(second, page(activity).backgroundPath);
    }

    /** E10: the background panel's gradient tab lists gradient_colors.json; a tapped one becomes the page gradient. */
    @Test
    public void gradientTabSetsPageGradient() {
        MM_EditorActivity activity = openBlank();
        BackgroundOptionsFragment panel = openBackgroundPanel(activity);
        panel.getView().findViewById(R.id.btnBgGradient).performClick();
        idle();
        GradientBackgroundFragment gradients = child(panel, GradientBackgroundFragment.class);
        assertEquals(7, gradients.gradients.size()); // the custom row, then the 6 bundled gradients
        clickRow(gradients.recyclerView, 1, 0);
        GradientInfo applied = page(activity).backgroundSettings.getObGradientColor();
        assertNotNull(applied);
        assertEquals(Color.parseColor("#FF512F"), applied.getColors()[0]);
        assertEquals(Color.parseColor("#F09819"), applied.getColors()[1]);
    }

    /** E9: custom QR: a typed URL is turned into a QR on the device; adding it needs ad-free (paywall). */
    @Test
    public void customQrGeneratesCodeAndAddNeedsPro() {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnCustomQR).performClick();
        idle();
        View sheet = activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.CustomQrCodeDialog.class.getName()).getView();
        ((EditText) sheet.findViewById(R.id.editTextURL)).setText("menu.example/table-4");
        sheet.findViewById(R.id.btnGenerateQRCode).performClick();
        assertNotNull(((android.widget.ImageView) sheet.findViewById(R.id.imgQRCode)).getDrawable());
        sheet.findViewById(R.id.btnAddQRCode).performClick();
        idle();
        assertTrue(paywall(activity));
    }

    /** E12: copy puts a second text on the page and in its JSON; the layer panel lists both, and its guide opens and closes. */
    @Test
    public void copiedTextIsSavedAndListedInLayers() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Mains");
        activity.findViewById(R.id.btnCopy).performClick();
        idle();
        assertEquals(2, page(activity).stickerView2.getStickerCount());
        assertEquals(2, page(activity).templateJson.getTextJson().size());
        assertEquals("Mains", page(activity).templateJson.getTextJson().get(1).getText());
        assertTrue(activity.findViewById(R.id.btnLayer).isEnabled());
        activity.findViewById(R.id.btnLayer).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layLayers).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.layerListView)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_layer_guide).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layer_guide).getVisibility());
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layer_guide).getVisibility());
    }

    /** E18: the export sheet's info button opens the menu maker info screen. */
    @Test
    public void exportSheetInfoOpensGuide() {
        MM_EditorActivity activity = openBlank();
        openExportSheet(activity);
        editor(activity).bottomSheet.findViewById(R.id.btnMenuMakerInfo).performClick();
        idle();
        assertEquals(com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** E16: the export sheet's QR type swaps the save button for the QR one; a free user's first QR menu opens the paywall and renders nothing. */
    @Test
    public void qrExportForFreeUserOpensPaywall() {
        MM_EditorActivity activity = openBlank();
        openExportSheet(activity);
        View sheet = editor(activity).bottomSheet.findViewById(R.id.svContent);
        sheet.findViewById(R.id.typeQrCode).performClick();
        assertEquals(View.GONE, sheet.findViewById(R.id.laySavePreview).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layQrCode).getVisibility());
        sheet.findViewById(R.id.btnQrCodeContinue).performClick();
        idle();
        assertTrue(paywall(activity));
        assertEquals(0, editor(activity).isExportDone);
    }

    /** E8: my art's add button picks a photo from the gallery: it is listed in the sheet, and a tap puts it on the page. */
    @Test
    public void myArtPhotoFromGalleryLandsOnPage() throws Exception {
        MM_EditorActivity activity = openBlank();
        int before = page(activity).stickerView2.getStickerCount();
        activity.findViewById(R.id.btnMyArt).performClick();
        idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(unnamed.PickerFragment.class.getName());
        sheet.getView().findViewById(R.id.btnAddLogo).performClick();
        Intent[] gallery = new Intent[1];
        waitFor(() -> (gallery[0] = shadowOf(activity).getNextStartedActivity()) != null); // after the in-editor ad
        assertEquals(Intent.ACTION_GET_CONTENT, gallery[0].getAction());
        shadowOf(activity).receiveResult(gallery[0], android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(com.menu.maker.support.JobSteps.png("logo.png", 40, 40))));
        RecyclerView list = sheet.getView().findViewById(R.id.listAllBg);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the add row, then the picked photo
        laidOut(list).getChildAt(1).performClick();
        waitFor(() -> page(activity).stickerView2.getStickerCount() > before);
        assertEquals(before + 1, page(activity).stickerView2.getStickerCount());
        assertTrue(page(activity).stickerView2.getCurrentSticker().url.endsWith("logo.png"));
    }

    /** E8: two gallery photos with one name, picked together, both show in my art. */
    @Test
    public void myArtTwoPhotosWithOneNameBothListed() throws Exception {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnMyArt).performClick();
        idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(unnamed.PickerFragment.class.getName());
        sheet.getView().findViewById(R.id.btnAddLogo).performClick();
        Intent[] gallery = new Intent[1];
        waitFor(() -> (gallery[0] = shadowOf(activity).getNextStartedActivity()) != null); // after the in-editor ad
        byte[] photo = Files.readAllBytes(JobSteps.png("dish.png", 40, 40).toPath());
        Uri first = Uri.parse("content://gallery/1/dish.png");
        Uri second = Uri.parse("content://gallery/2/dish.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(first, () -> new ByteArrayInputStream(photo));
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(second, () -> new ByteArrayInputStream(photo));
        ClipData picked = ClipData.newRawUri("dish.png", first);
        picked.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(gallery[0], android.app.Activity.RESULT_OK, result);
        RecyclerView list = sheet.getView().findViewById(R.id.listAllBg);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(3, list.getAdapter().getItemCount()); // the add tile, then both photos
    }

    /** The text panel (btnText) switched to its tab index. */
    private static Fragment textTab(MM_EditorActivity activity, int index) {
        activity.findViewById(R.id.btnText).performClick();
        idle();
        Fragment panel = activity.getSupportFragmentManager().findFragmentByTag(unnamed.TextEditorFragment.class.getName());
        ((androidx.viewpager.widget.ViewPager) panel.getView().findViewById(R.id.viewpager)).setCurrentItem(index);
        idle();
        return panel;
    }

    /** E2: the text panel's font tab lists the bundled font families; a tapped font becomes the selected text's font. */
    @Test
    public void fontTabSetsTextFont() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Wine list");
        FontSelectorFragment fonts = child(textTab(activity, 2), FontSelectorFragment.class);
        RecyclerView family = layout(fonts.fontListView, 0).itemView.findViewById(R.id.listAllFont);
        clickRow(family, 0, 0);
        assertEquals("fonts/Roboto-Bold.ttf", ((TextSticker) page(activity).stickerView2.getCurrentSticker()).fontPath);
        assertEquals("fonts/Roboto-Bold.ttf", page(activity).templateJson.getTextJson().get(0).getFontName());
    }

    /** E2: style the selected text: text panel, alignment tab, upper case. */
    @Test
    public void textPanelUpperCasesSelectedText() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Desserts");
        Fragment panel = textTab(activity, 8);
        Fragment style = child(panel, TextStyleFragment.class);
        style.getView().findViewById(R.id.btnUpperCase).performClick();
        idle();
        assertEquals("DESSERTS", ((TextSticker) page(activity).stickerView2.getCurrentSticker()).text);
    }

    /** E2: the alignment tab's right button right-aligns the selected text and leaves its colour. */
    @Test
    public void textPanelRightAlignsSelectedText() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Starters");
        int colour = ((TextSticker) page(activity).stickerView2.getCurrentSticker()).textColor;
        Fragment style = child(textTab(activity, 8), TextStyleFragment.class);
        style.getView().findViewById(R.id.btnRightAlignment).performClick();
        idle();
        TextSticker text = (TextSticker) page(activity).stickerView2.getCurrentSticker();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, text.alignment);
        assertEquals(colour, text.textColor);
    }

    /** E2: with an empty hidden-font list the text dialog's font list still shows the font families. */
    @Test
    public void textDialogListsFontsWithoutHiddenFonts() {
        MM_EditorActivity activity = openBlank();
        FontConfigManager.getInstance().pendingUrl = "";
        activity.findViewById(R.id.btnAddText).performClick();
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TextEditDialog.class.getName());
        TextFontListFragment fonts = child(dialog, TextFontListFragment.class);
        assertTrue(fonts.fontItems.toString(), fonts.fontItems.size() > 1 && fonts.fontItems.get(0) != null);
    }

    /** E2: with an empty hidden-font list the text panel's font tab still lists the font families. */
    @Test
    public void fontTabListsFontsWithoutHiddenFonts() {
        MM_EditorActivity activity = openBlank();
        FontConfigManager.getInstance().pendingUrl = "";
        addText(activity, "Wine list");
        FontSelectorFragment fonts = child(textTab(activity, 2), FontSelectorFragment.class);
        assertTrue(fonts.fontItems.toString(), fonts.fontItems.size() > 1 && fonts.fontItems.get(0) != null);
    }

    /** E2: an upper-cased seven-line text, then the bullet bar's "a.": the lines are lettered a. to g. and stay upper case. */
    @Test
    public void lowerLetterBulletsKeepCaseOnSevenLines() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Soup\nSalad\nBread\nRice\nFish\nCake\nTea");
        Fragment panel = textTab(activity, 8);
        Fragment style = child(panel, TextStyleFragment.class);
        style.getView().findViewById(R.id.btnLowerCase).performClick(); // the last text's case button is still marked
        idle();
        style.getView().findViewById(R.id.btnUpperCase).performClick();
        idle();
        activity.findViewById(R.id.btnBullet5).performClick();
        idle();
        String text = ((TextSticker) page(activity).stickerView2.getCurrentSticker()).text;
        assertTrue(text, text.startsWith("a. SOUP\n") && text.endsWith("\ng. TEA"));
    }

    /** E2: the text panel's theme tab lists text_theme/text_theme.json; a picked theme restyles the selected text. */
    @Test
    public void textThemeRestylesSelectedText() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Soup of the day");
        float size = ((TextSticker) page(activity).stickerView2.getCurrentSticker()).textSize;
        Fragment panel = textTab(activity, 5);
        ThemeColorFragment themes = child(panel, ThemeColorFragment.class);
        assertEquals(3, themes.sampleImages.size());
        clickRow((RecyclerView) themes.getView(), 1, 0);
        TextSticker text = (TextSticker) page(activity).stickerView2.getCurrentSticker();
        assertEquals("Soup of the day", text.text);
        assertEquals(Color.parseColor("#1565C0"), text.textColor);
        assertEquals("fonts/Chivo-Light.ttf", text.fontPath);
        assertEquals(size, text.textSize, 0.01f); // the theme keeps the text's size
    }

    /** E2: the text panel's background tab, gradient page, lists gradient_colors.json; a picked gradient fills the text's background. */
    @Test
    public void textBackgroundGradientFromBundledList() {
        MM_EditorActivity activity = openBlank();
        addText(activity, "Mains");
        Fragment panel = textTab(activity, 16);
        unnamed.TextColorOptionsFragment background = child(panel, unnamed.TextColorOptionsFragment.class);
        background.viewPager.setCurrentItem(1);
        idle();
        unnamed.TextBackgroundGradientFragment gradients = child(background, unnamed.TextBackgroundGradientFragment.class);
        assertEquals(7, gradients.gradientList.size()); // the custom card, then the 6 bundled gradients
        clickRow(gradients.recyclerView, 2, 0);
        TextSticker text = (TextSticker) page(activity).stickerView2.getCurrentSticker();
        assertNotNull(text.bgGradientColors);
        assertEquals(Color.parseColor("#1D976C"), text.bgGradientColors[0]);
        assertEquals(Color.parseColor("#93F9B9"), text.bgGradientColors[1]);
    }

    /** Steps the main looper until the check holds (the server answers on Volley's threads), at most ~10 s. */
    private static void waitFor(java.util.function.BooleanSupplier check) throws Exception {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Lays a list out at phone size, so its rows exist as child views to tap. */
    private static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * E7: graphics opens the sticker sheet; its tabs are the server's graphics catalogs, the first
     * tab lists that catalog's stickers, and a tapped sticker is downloaded onto the page. A second
     * tap on graphics opens the sheet again.
     */
    @Test
    public void stickerFromServerCatalogLandsOnPage() throws Exception {
        MM_EditorActivity activity = openBlank();
        int before = page(activity).stickerView2.getStickerCount();
        activity.findViewById(R.id.btnGraphics).performClick();
        idle();
        unnamed.StickerBottomSheet sheet = (unnamed.StickerBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerBottomSheet.class.getName());
        waitFor(() -> sheet.pagerAdapter != null && sheet.pagerAdapter.getCount() == 2);
        assertEquals("Food", sheet.pagerAdapter.getPageTitle(0));
        assertEquals("Drinks", sheet.pagerAdapter.getPageTitle(1));
        unnamed.StickerCatalogFragment food = (unnamed.StickerCatalogFragment) sheet.pagerAdapter.getItem(0);
        waitFor(() -> food.items.size() == 3);
        assertEquals(301, food.catalogId);
        unnamed.BackgroundItem burger = (unnamed.BackgroundItem) food.items.get(0);
        assertEquals(30101, (int) burger.getImgId());
        assertTrue(burger.getOriginalImg().endsWith("/bucket/resource/gfx_st_burger.png"));
        laidOut(food.recyclerView).getChildAt(0).performClick();
        waitFor(() -> page(activity).stickerView2.getStickerCount() > before);
        assertEquals(before + 1, page(activity).stickerView2.getStickerCount());
        unnamed.Sticker sticker = page(activity).stickerView2.getCurrentSticker();
        assertEquals(burger.getOriginalImg(), sticker.url);
        assertEquals(64, sticker.getWidth()); // the server's 64x64 PNG, downloaded
        assertTrue(MenuServer.log().contains("getCatalogsBySubCategoryId 200"));
        assertTrue(MenuServer.log().contains("getContentByCatalogId 200"));
        activity.findViewById(R.id.btnGraphics).performClick(); // a second tap opens the sheet again
        idle();
        Fragment again = activity.getSupportFragmentManager().findFragmentByTag(unnamed.StickerBottomSheet.class.getName());
        assertTrue(again != sheet && again.isAdded());
    }

    /** E7: with an expired session token the server answers 401 with a fresh one, and the sheet gets its catalogs with that. */
    @Test
    public void stickerSheetRenewsExpiredSessionToken() throws Exception {
        MM_EditorActivity activity = openBlank();
        unnamed.AppSettings.getInstance().setSessionToken("expired-token");
        int seen = MenuServer.log().size();
        activity.findViewById(R.id.btnGraphics).performClick();
        idle();
        unnamed.StickerBottomSheet sheet = (unnamed.StickerBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerBottomSheet.class.getName());
        waitFor(() -> sheet.pagerAdapter != null && sheet.pagerAdapter.getCount() == 2);
        java.util.List<String> calls = answeredSince(seen);
        assertTrue(calls.toString(), calls.indexOf("getCatalogsBySubCategoryId 401") >= 0
                && calls.indexOf("getCatalogsBySubCategoryId 401") < calls.indexOf("getCatalogsBySubCategoryId 200"));
        assertTrue(!"expired-token".equals(unnamed.AppSettings.getInstance().getSessionToken()));
    }

    /** E7: the sticker sheet's search lists the server's popular graphics tags, and a typed word finds the stickers tagged with it. */
    @Test
    public void stickerSearchFindsServerStickersByTag() throws Exception {
        MM_EditorActivity activity = openBlank();
        activity.findViewById(R.id.btnGraphics).performClick();
        idle();
        unnamed.StickerBottomSheet sheet = (unnamed.StickerBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerBottomSheet.class.getName());
        waitFor(() -> sheet.pagerAdapter != null && sheet.pagerAdapter.getCount() > 0);
        sheet.getView().findViewById(R.id.btnSearchSticker).performClick();
        idle();
        unnamed.StickerSearchFragment search = (unnamed.StickerSearchFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.StickerSearchFragment.class.getName());
        waitFor(() -> !search.tagList.isEmpty());
        assertEquals("food", ((unnamed.ListItem) search.tagList.get(0)).getTagName()); // the most used graphics tag
        search.searchedTagInput.setText("drink");
        search.getView().findViewById(R.id.search_icon).performClick();
        waitFor(() -> search.stickerList.size() == 2);
        assertEquals("Coffee", search.stickerList.get(0).getName());
        assertEquals("Lemonade", search.stickerList.get(1).getName());
    }

    /**
     * E10: background, stock: the selector's tabs are the server's background catalogs, the first
     * lists its backgrounds, and a picked one is cropped from the server's image onto the page.
     */
    @Test
    public void stockBackgroundFromServerBecomesPageBackground() throws Exception {
        MM_EditorActivity activity = openBlank();
        Fragment selector = openSelector(activity);
        unnamed.CatalogListFragment catalogs = (unnamed.CatalogListFragment) selector.getChildFragmentManager()
                .findFragmentByTag(unnamed.CatalogListFragment.class.getName());
        waitFor(() -> catalogs.pagerAdapter != null && catalogs.pagerAdapter.getCount() == 2);
        assertEquals("Wood", catalogs.pagerAdapter.getPageTitle(0));
        assertEquals("Chalkboard", catalogs.pagerAdapter.getPageTitle(1));
        unnamed.TemplateListFragment wood = (unnamed.TemplateListFragment) catalogs.pagerAdapter.getItem(0);
        waitFor(() -> wood.items.size() == 2);
        unnamed.BackgroundItem light = (unnamed.BackgroundItem) wood.items.get(0);
        assertEquals("Light wood", light.getName());
        laidOut(wood.recyclerView).getChildAt(0).performClick();
        idle();
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(light.getOriginalImg(), crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI).toString());
        org.robolectric.android.controller.ActivityController<com.yalantis.ucrop.UCropActivity> cropper =
                Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup();
        waitFor(() -> cropper.get().isFinishing());
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());
        idle();
        String background = page(activity).templateJson.getBackgroundJson().getBackgroundImage();
        assertTrue(background, new java.io.File(background.replace("file://", "")).length() > 0);
    }

    // Menu blocks (E3-E5).

    /** Lays out a list so that its rows from position on exist. */
    private static RecyclerView.ViewHolder layout(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Clicks view id (0: the row itself) of the row at position. */
    private static void clickRow(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = layout(list, position);
        assertNotNull("row " + position, row);
        (id == 0 ? row.itemView : row.itemView.findViewById(id)).performClick();
        idle();
    }

    /** Adds a menu block as the user does: btnAddMenu, then a theme of the sheet (menu_theme.json). */
    private static StickerView addMenu(MM_EditorActivity activity, int theme) {
        activity.findViewById(R.id.btnAddMenu).performClick();
        idle();
        ThemeBottomSheetFragment sheet = (ThemeBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("ZR");
        assertNotNull(sheet);
        clickRow(sheet.themeRecycler, theme, R.id.layItemMenu);
        idle();
        ArrayList<?> menus = page(activity).menuStickerView.menuStickers;
        return menus.isEmpty() ? null : (StickerView) menus.get(menus.size() - 1);
    }

    /** The menu panel's (panel 10) tab of the given type, made the shown tab. */
    private static <T extends Fragment> T tab(MM_EditorActivity activity, Class<T> type) {
        BottomSheetFragment panel = (BottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetFragment.class.getName());
        ArrayList<?> pages = (ArrayList<?>) panel.pagerAdapter.pages;
        for (int i = 0; i < pages.size(); i++) {
            if (type.isInstance(pages.get(i))) {
                panel.viewPager.setCurrentItem(i);
                idle();
                return type.cast(pages.get(i));
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static MenuThemeJson pageMenu(MM_EditorActivity activity) {
        return page(activity).templateJson.getMenuStickerJson().get(0);
    }

    /** Types an item into the open AddItemBottomSheet and saves it. */
    private static void saveItem(MM_EditorActivity activity, String title, String price) {
        View sheet = activity.getSupportFragmentManager().findFragmentByTag(AddItemBottomSheet.class.getName()).getView();
        ((EditText) sheet.findViewById(R.id.editNameTitle)).setText(title);
        ((EditText) sheet.findViewById(R.id.editPrice1)).setText(price);
        sheet.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /** E3: add a menu block: the theme's block is on the page, in the page JSON, and its panel opens; a second tap adds a second block. */
    @Test
    public void addMenuPutsMenuBlockOnPage() {
        MM_EditorActivity activity = openBlank();
        StickerView block = addMenu(activity, 1);
        assertEquals(1, page(activity).menuStickerView.getStickerCount_Menu());
        assertEquals("Espresso", block.getMenuItem().get(0).getTitle());
        assertEquals(2, block.getMenuLayout());
        assertEquals(View.VISIBLE, block.getVisibility());
        assertEquals(block, page(activity).menuStickerView.getCurrentMenuStickerView());
        assertEquals("Espresso", pageMenu(activity).getItems().get(0).getTitle());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName()));
        StickerView second = addMenu(activity, 0);
        assertEquals(2, page(activity).menuStickerView.getStickerCount_Menu());
        assertEquals("Tomato Soup", second.getMenuItem().get(0).getTitle());
    }

    /** E4: the items tab adds an item and edits one through AddItemBottomSheet: the block and its page JSON change. */
    @Test
    public void itemSheetAddsAndEditsMenuItems() {
        MM_EditorActivity activity = openBlank();
        addMenu(activity, 0);
        MenuItemListFragment items = tab(activity, MenuItemListFragment.class);
        items.getView().findViewById(R.id.btnAddNewItem).performClick();
        idle();
        activity.getSupportFragmentManager().findFragmentByTag(AddItemBottomSheet.class.getName())
                .getView().findViewById(R.id.imgIcon).performClick();
        idle();
        SymbolBottomSheet symbols = (SymbolBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(SymbolBottomSheet.class.getName());
        clickRow(symbols.symbolList, 1, 0);
        saveItem(activity, "Lemonade", "$2");
        assertEquals(4, pageMenu(activity).getItems().size());
        assertEquals("Lemonade", pageMenu(activity).getItems().get(3).getTitle());
        assertEquals("symbol_2", pageMenu(activity).getItems().get(3).getSymbol());
        assertEquals("$2", page(activity).menuStickerView.getCurrentMenuStickerView().getMenuItem().get(3).getPrice1());
        clickRow(items.itemList, 0, R.id.layTitle);
        saveItem(activity, "Onion Soup", "$7");
        assertEquals("Onion Soup", pageMenu(activity).getItems().get(0).getTitle());
        assertEquals("$7", pageMenu(activity).getItems().get(0).getPrice1());
        assertEquals(4, pageMenu(activity).getItems().size());
    }

    /** E4: every item row of a menu block is drawn in the exported PNG: one band of red price text a row. */
    @Test
    public void exportedPngShowsEveryMenuRow() throws Exception {
        MM_EditorActivity activity = openBlank();
        mountSharedStorage(activity);
        assertEquals(3, addMenu(activity, 0).getMenuItem().size());
        exportAs(activity, R.id.typePng);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        android.graphics.Bitmap png = android.graphics.BitmapFactory.decodeFile(
                next[0].getBundleExtra("bundle").getString("img_path").replace("file://", ""));
        int bands = 0;
        int gap = png.getHeight();
        for (int y = 0; y < png.getHeight(); y++) {
            boolean red = false;
            for (int x = 0; x < png.getWidth() && !red; x++) {
                int c = png.getPixel(x, y);
                red = Color.red(c) > 160 && Color.green(c) < 110 && Color.blue(c) < 110;
            }
            bands += red && gap > 10 ? 1 : 0;
            gap = red ? 0 : gap + 1;
        }
        assertEquals(3, bands);
    }

    /** E5: the theme tab (menu_theme.json) restyles the selected block: its fonts and layout change. */
    @Test
    public void themeTabRestylesMenuBlock() {
        MM_EditorActivity activity = openBlank();
        StickerView block = addMenu(activity, 0);
        MenuThemeFragment themes = tab(activity, MenuThemeFragment.class);
        assertEquals(3, themes.themes.size());
        clickRow(themes.themeList, 2, R.id.layItemMenu);
        assertEquals(4, block.getMenuLayout());
        assertEquals("fonts/Roboto-Bold.ttf", block.getTitleFontPath());
        assertEquals(4, pageMenu(activity).getLayout().intValue());
        assertEquals("fonts/Roboto-Bold.ttf", pageMenu(activity).getStyle().getTitleFontPath());
        assertEquals("Tomato Soup", pageMenu(activity).getItems().get(0).getTitle()); // items stay
    }

    /** E5: the layout tab (menu_layout.json) sets the layout of the selected block, not of another layer. */
    @Test
    public void layoutTabChangesMenuBlockLayout() {
        MM_EditorActivity activity = openBlank();
        StickerView block = addMenu(activity, 0);
        MenuLayoutFragment layouts = tab(activity, MenuLayoutFragment.class);
        clickRow(layouts.menuList, 3, R.id.layItemMenu);
        assertEquals(6, block.getMenuLayout());
        assertEquals(6, pageMenu(activity).getLayout().intValue());
    }

    /** E5: the font tab lists the bundled fonts (ob_font_json.json + menu_new_theme_fonts.json); a pick sets the title font. */
    @Test
    public void fontTabSetsTitleFont() {
        MM_EditorActivity activity = openBlank();
        StickerView block = addMenu(activity, 0);
        FontMenuFragment fonts = tab(activity, FontMenuFragment.class);
        FontListFragment titles = (FontListFragment) fonts.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FontListFragment && ((FontListFragment) f).loadMode == 0).findFirst().get();
        idle();
        assertEquals("Roboto", ((FontFamily) titles.fontItems.get(0)).getName());
        assertEquals("Chivo", ((FontFamily) titles.fontItems.get(1)).getName());
        RecyclerView family = layout(titles.fontListView, 0).itemView.findViewById(R.id.listAllFont);
        clickRow(family, 0, 0);
        assertEquals("fonts/Roboto-Bold.ttf", block.getTitleFontPath());
        assertEquals("fonts/Roboto-Bold.ttf", pageMenu(activity).getStyle().getTitleFontPath());
        assertEquals("fonts/Chivo-Light.ttf", pageMenu(activity).getStyle().getPriceFontPath());
    }

    // Live QR menus and sign-in (E16, E19, E9).

    /** The signed-in user's one-page QR menu, made at the server by the app's own QR dialog (shown on screen). */
    private static unnamed.QrCodeJson uploadQr(MM_EditorActivity screen) throws Exception {
        java.io.File page = new java.io.File(screen.getCacheDir(), "qr_page.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(page)) {
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<java.io.File> files = new ArrayList<>();
        files.add(page);
        unnamed.QrCodeJson[] made = new unnamed.QrCodeJson[1];
        unnamed.DialogManager.getInstance().showItemPicker(screen, 0, files, (path, bitmap, qr) -> made[0] = qr);
        waitFor(() -> made[0] != null);
        return made[0];
    }

    /**
     * E19/E16: a paying user who is not signed in exports a new design as a live QR menu: the QR
     * "continue" asks for Google sign-in (SignInDialog); once the account is signed in at the server
     * the page is uploaded (uploadQrMenu) and the share screen opens; the design row is that QR menu.
     */
    @Test
    public void qrExportAsksForSignInThenMakesLiveQrMenu() throws Exception {
        makePro();
        unnamed.AppSettings.getInstance().setQrCodeSessionToken("");
        MM_EditorActivity activity = openBlank();
        mountSharedStorage(activity);
        activity.findViewById(R.id.btnSave).performClick(); // ad-free: no watermark question
        idle();
        editor(activity).bottomSheet.findViewById(R.id.typeQrCode).performClick();
        editor(activity).bottomSheet.findViewById(R.id.btnQrCodeContinue).performClick();
        idle();
        unnamed.SignInDialog sheet = (unnamed.SignInDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.SignInDialog.class.getName());
        sheet.requireView().findViewById(R.id.btnGoogleSignIn).performClick();
        int from = MenuServer.log().size();
        JobSteps.answerGoogleSignIn(activity, "owner@cafe.test");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        java.util.List<String> calls = answeredSince(from);
        assertTrue(calls.toString(), calls.indexOf("doSignInBySocial 200") >= 0
                && calls.indexOf("doSignInBySocial 200") < calls.indexOf("uploadQrMenu 200"));
        assertEquals(MM_ShareImgActivity.class.getName(), next[0].getComponent().getClassName());
        unnamed.MultiPageJsonList row = new DesignRepository(activity).getDesignById(editor(activity).reEditId2);
        assertTrue(row.getQrId() != null && !row.getQrId().isEmpty());
        assertEquals(2, row.getExportType().intValue());
        assertTrue(new java.io.File(row.getQrCodeFilePath().replace("file://", "")).length() > 0);
    }

    /**
     * E16: the QR export of a design that is already a live QR menu updates it. A paying Google user
     * exports the design as a QR menu, comes back from the share screen and exports again: the editor
     * signs the user in at the server itself (it holds no user token now), uploads the page to that
     * QR menu (uploadQrMenu with its qr_id) and opens the share screen as a QR update.
     */
    @Test
    public void qrExportAgainUpdatesLiveQrMenu() throws Exception {
        googleSignIn("editor@cafe.test");
        makePro();
        MM_EditorActivity activity = openBlank();
        mountSharedStorage(activity);
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        editor(activity).bottomSheet.findViewById(R.id.typeQrCode).performClick();
        editor(activity).bottomSheet.findViewById(R.id.btnQrCodeContinue).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        String qrId = new DesignRepository(activity).getDesignById(editor(activity).reEditId2).getQrId();
        shadowOf(activity).receiveResult(next[0], android.app.Activity.RESULT_OK, null);
        unnamed.AppSettings.getInstance().setQrCodeSessionToken("");
        int from = MenuServer.log().size();
        activity.findViewById(R.id.btnSave).performClick();
        idle();
        editor(activity).bottomSheet.findViewById(R.id.btnQrCodeContinue).performClick(); // the QR type is preselected
        next[0] = null;
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        java.util.List<String> calls = answeredSince(from);
        assertTrue(calls.toString(), calls.indexOf("doSignInBySocial 200") >= 0
                && calls.indexOf("doSignInBySocial 200") < calls.indexOf("uploadQrMenu 200"));
        assertTrue(next[0].getBundleExtra("bundle").getBoolean("is_qr_code_update"));
        unnamed.MultiPageJsonList row = new DesignRepository(activity).getDesignById(editor(activity).reEditId2);
        assertEquals(qrId, row.getQrId());
        assertEquals(2, row.getExportType().intValue());
        assertEquals(1, row.getUpdateCount()); // the server counted one update
    }

    /**
     * E9: menu QR: the QR sheet lists the signed-in user's QR menus from the server (getQrCodeList
     * with the user token); "select" on one puts its QR code on the page as an image sticker.
     */
    @Test
    public void menuQrSheetListsServerQrMenusAndAddsOne() throws Exception {
        googleSignIn("tables@cafe.test");
        MM_EditorActivity activity = openBlank();
        unnamed.QrCodeJson qr = uploadQr(activity);
        int before = page(activity).stickerView2.getStickerCount();
        int from = MenuServer.log().size();
        activity.findViewById(R.id.btnMenuQR).performClick();
        idle();
        unnamed.QrCodeBottomSheet sheet = (unnamed.QrCodeBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.QrCodeBottomSheet.class.getName());
        waitFor(() -> !sheet.qrList.isEmpty());
        assertTrue(answeredSince(from).contains("getQrCodeList 200"));
        assertEquals(1, sheet.qrList.size());
        assertEquals(qr.getQrId(), sheet.qrList.get(0).getQrId());
        clickRow(sheet.recyclerView, 0, R.id.btnSelect);
        waitFor(() -> page(activity).stickerView2.getStickerCount() > before);
        assertEquals(before + 1, page(activity).stickerView2.getStickerCount());
        assertTrue(!sheet.isAdded());
    }

    /** E9: custom QR for a paying user: the QR generated on the device from the typed URL goes on the page. */
    @Test
    public void customQrForPayingUserPutsQrOnPage() throws Exception {
        makePro();
        MM_EditorActivity activity = openBlank();
        int before = page(activity).stickerView2.getStickerCount();
        activity.findViewById(R.id.btnCustomQR).performClick();
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(unnamed.CustomQrCodeDialog.class.getName());
        View sheet = dialog.getView();
        ((EditText) sheet.findViewById(R.id.editTextURL)).setText("menu.example/table-7");
        sheet.findViewById(R.id.btnGenerateQRCode).performClick();
        sheet.findViewById(R.id.btnAddQRCode).performClick();
        waitFor(() -> page(activity).stickerView2.getStickerCount() > before);
        assertEquals(before + 1, page(activity).stickerView2.getStickerCount());
        assertTrue(!dialog.isAdded());
    }

    /** X1: a stroke on the eraser, then undo: the undo and redo badges show the counts, and a zero count is hidden. */
    @Test
    public void eraserCountsFollowStrokeAndUndo() throws Exception {
        MM_EraserActivity eraser = openEraser();
        unnamed.EraserFragment fragment = (unnamed.EraserFragment) eraser.getSupportFragmentManager()
                .findFragmentByTag(unnamed.EraserFragment.class.getName());
        waitFor(() -> fragment.workBitmap != null);
        eraser.findViewById(R.id.btn_eraser).performClick();
        idle();
        View image = fragment.touchImageView;
        long t = android.os.SystemClock.uptimeMillis();
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int i = 1; i <= 20; i++) {
            image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    image.getWidth() * i / 20f, image.getHeight() * i / 20f, 0));
        }
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP,
                image.getWidth(), image.getHeight(), 0));
        idle();
        TextView undoCount = eraser.findViewById(R.id.undoCount);
        TextView redoCount = eraser.findViewById(R.id.redoCount);
        assertEquals("1", undoCount.getText().toString());
        eraser.findViewById(R.id.img_undo).performClick();
        idle();
        assertEquals(0, fragment.paths.size());
        assertEquals(View.GONE, undoCount.getVisibility());
        assertEquals("1", redoCount.getText().toString());
    }

    /** E9: menu QR: a user with exactly one QR menu sees it in the QR sheet, not the empty placeholder. */
    @Test
    public void menuQrSheetWithOneQrMenuHidesTheEmptyView() throws Exception {
        googleSignIn("one-qr@cafe.test");
        MM_EditorActivity activity = openBlank();
        uploadQr(activity);
        activity.findViewById(R.id.btnMenuQR).performClick();
        idle();
        unnamed.QrCodeBottomSheet sheet = (unnamed.QrCodeBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.QrCodeBottomSheet.class.getName());
        waitFor(() -> !sheet.qrList.isEmpty());
        assertEquals(1, sheet.qrList.size());
        assertEquals(View.GONE, sheet.emptyView.getVisibility());
    }
}
