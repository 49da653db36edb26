package com.menu.maker;

import static com.menu.maker.support.JobSteps.data;
import static com.menu.maker.support.JobSteps.googleSignIn;
import static com.menu.maker.support.JobSteps.idle;
import static com.menu.maker.support.JobSteps.png;
import static com.menu.maker.support.JobSteps.started;
import static com.menu.maker.support.JobSteps.templateIds;
import static com.menu.maker.support.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_EditorActivityTab;
import com.menu.maker.ui.activity.MM_FullScreenActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.activity.MM_ShareImgActivityTab;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivityTab;
import com.menu.maker.ui.eraser.MM_EraserActivityTab;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivityTab;
import com.menu.maker.ui.user_guide.menumaker.MM_MenuMakerInfoScreenActivityTab;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import menuserver.MenuServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppDialog;
import unnamed.AppSettings;
import unnamed.CategoryListFragment;
import unnamed.ConfirmDialogFragment2;
import unnamed.DesignRepository;
import unnamed.EditorFragment;
import unnamed.FeaturedCategoryFragment;
import unnamed.MenuEditorFragment;
import unnamed.MarketingFragment;
import unnamed.MenuTemplate;
import unnamed.MyDesignFragment;
import unnamed.MyDesignViewHolder;
import unnamed.MultiPageJsonList;
import unnamed.PreviewImage;
import unnamed.RatioSizeDialog;
import unnamed.SampleImageListFragment;
import unnamed.TextEditDialog;
import unnamed.TextSticker;

/**
 * The tablet twins (MM_XActivityTab) of the screens, one job each, on a tablet configuration
 * (values-sw600dp sets R.bool.isTablet, which AppUtils.isTablet reads), against the app-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class TabletJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    /** The catalogs of a template sub-category in the data, in order (name, catalog_id). */
    private static List<JsonObject> catalogs(int subCategoryId) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement catalog : data("catalogs.json").getAsJsonArray("catalogs")) {
            if (catalog.getAsJsonObject().get("sub_category_id").getAsInt() == subCategoryId) {
                found.add(catalog.getAsJsonObject());
            }
        }
        return found;
    }

    /** A share target that takes images, as a tablet has; FileProvider's root cache cleared for this test's data folder. */
    private static void shareTarget() throws Exception {
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ComponentName target = new ComponentName("com.other.app", "com.other.app.ShareActivity");
        ActivityInfo info = new ActivityInfo();
        info.name = target.getClassName();
        info.packageName = target.getPackageName();
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = target.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    private static MM_HomeCardMainActivityTab openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivityTab.class)
                .putExtra("come_from_splash_screen", true);
        return Robolectric.buildActivity(MM_HomeCardMainActivityTab.class, intent).setup().get();
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1200);
        return list;
    }

    /** Home (M3): the tablet category tab lists the server's categories; a tap shows that category's templates tab (showCategoryItem). */
    @Test
    public void tabletHomeCategoryOpensItsTemplatesTab() throws Exception {
        int count = catalogs(3).size();
        MM_HomeCardMainActivityTab home = openHome();
        assertTrue(waitFor(() -> home.templateFragment.categories.size() == count));
        home.findViewById(R.id.btnCategory).performClick();
        ShadowLooper.idleMainLooper();
        CategoryListFragment list = home.categoryFragment;
        assertTrue(waitFor(() -> list.featuredCategories.size() == count && list.categoryList.getAdapter() != null));
        list.categoryList.scrollToPosition(1);
        layout(list.categoryList).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MM_HomeCardMainActivityTab.selectedTab);
        assertTrue(home.templateFragment.isVisible());
        assertEquals(1, home.templateFragment.viewPager.getCurrentItem());
    }

    /** Home (M1/M2): the category strip and the first category's templates come from the server; a card opens the tablet preview. */
    @Test
    public void tabletHomeLoadsTemplatesAndCardOpensTabletPreview() throws Exception {
        List<JsonObject> categories = catalogs(3);
        MM_HomeCardMainActivityTab home = openHome();
        FeaturedCategoryFragment featured = home.templateFragment;
        assertTrue(waitFor(() -> featured.tabItems.size() == categories.size() && !featured.tabItems.get(0).items.isEmpty()));
        assertEquals(categories.get(1).get("name").getAsString(), featured.categories.get(1).getName());
        SampleImageListFragment page = featured.tabItems.get(0);
        List<Integer> expected = templateIds(categories.get(0).get("catalog_id").getAsInt());
        List<Integer> shown = new ArrayList<>();
        page.items.stream().filter(t -> t != null && t.getJsonId() > 0).forEach(t -> shown.add(t.getJsonId()));
        assertEquals(expected, shown);
        int jsonId = expected.get(0);
        int position = page.items.indexOf(page.items.stream().filter(t -> t != null && t.getJsonId() == jsonId).findFirst().get());
        layout(page.imageList).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(6000);
        Intent preview = started(home, MM_EditActivity_v2Tab.class);
        assertNotNull(preview);
        assertEquals(jsonId, preview.getIntExtra("json_id", -1));
    }

    /** Home (M4): the tablet marketing tab lists the server's marketing catalogs; a free card opens the tablet preview as a marketing template. */
    @Test
    public void tabletHomeMarketingCardOpensTabletPreview() throws Exception {
        List<JsonObject> marketing = catalogs(9);
        int count = catalogs(3).size();
        MM_HomeCardMainActivityTab home = openHome();
        assertTrue(waitFor(() -> home.templateFragment.categories.size() == count)); // as the phone test: the strip first, then the tab
        home.findViewById(R.id.btnMarketing).performClick();
        ShadowLooper.idleMainLooper();
        MarketingFragment fragment = home.marketingFragment;
        assertTrue(waitFor(() -> fragment.items.size() == marketing.size()));
        RecyclerView row = ((MyDesignViewHolder) layout(fragment.recyclerView).findViewHolderForAdapterPosition(0)).recyclerView;
        layout(row).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(6000);
        Intent preview = started(home, MM_EditActivity_v2Tab.class);
        assertNotNull(preview);
        assertEquals((int) templateIds(marketing.get(0).get("catalog_id").getAsInt()).get(0), preview.getIntExtra("json_id", -1));
        assertTrue(preview.getBooleanExtra("is_marketing_template", false));
    }

    /** H12: home asks the store for an update; one younger than Remote Config's stale days starts no flow, one as old starts the store's flow in Remote Config's mode. */
    @Test
    public void tabletHomeStartsUpdateFlowInRemoteConfigMode() {
        Map<String, Object> remote = new HashMap<>();
        remote.put("is_in_app_update_enable", "1");
        remote.put("is_in_app_update_flexible", "1");
        remote.put("in_app_update_stale_days", "10");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        AppUpdateManagerFactory.offerNextCheck(42, 9, AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE);
        MM_HomeCardMainActivityTab early = openHome();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(early).getNextStartedActivityForResult());
        AppUpdateManagerFactory.offerNextCheck(42, 10, AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE);
        MM_HomeCardMainActivityTab home = openHome();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult flow = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(73, flow.requestCode);
        assertEquals("com.android.vending", flow.intent.getPackage());
        assertEquals(AppUpdateType.FLEXIBLE, flow.intent.getIntExtra("update_type", -1));
    }

    /** Home (M7/D3/D8): the tablet My Designs tab lists a saved design; its sheet's re-edit opens the tablet preview on it, preview the tablet full screen. */
    @Test
    public void tabletMyDesignsReEditsAndPreviewsDesign() throws Exception {
        String design = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + png("page1.png", 60, 80).getAbsolutePath()
                + "\",\"is_offline\":1,\"width\":600,\"height\":800}],\"export_type\":0,\"width\":600,\"height\":800}";
        int id = Integer.parseInt(new DesignRepository(RuntimeEnvironment.getApplication()).insertDesign(design));
        MM_HomeCardMainActivityTab home = openHome();
        home.findViewById(R.id.btnMyDesign).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();
        for (int button : new int[] {R.id.btnReEdit, R.id.btnPreview}) {
            MyDesignFragment projects = (MyDesignFragment) home.myDesignFragment.pagerAdapter.getItem(0);
            int[] row = {-1};
            assertTrue(waitFor(() -> { // the designs of earlier tests may be listed too (the app's one database helper stays open)
                for (int i = 0; projects.adapter != null && !projects.adapter.hasPendingUpdate && i < projects.pendingItems.size(); i++) {
                    if (((MultiPageJsonList) projects.pendingItems.get(i)).getReEdit_Id() == id) {
                        row[0] = i;
                    }
                }
                return row[0] >= 0;
            }));
            ShadowLooper.idleMainLooper();
            projects.recyclerView.scrollToPosition(row[0]);
            layout(projects.recyclerView).findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.btnMenu).performClick();
            projects.bottomSheet.findViewById(button).performClick();
            idle(6000); // re-edit goes through the card-click ad
        }
        Intent preview = started(home, MM_FullScreenActivityTab.class); // the later one: started() takes the newest first
        assertNotNull(preview);
        assertEquals(1, ((List<?>) preview.getSerializableExtra("preview_img_path_list")).size());
        Intent editor = started(home, MM_EditActivity_v2Tab.class);
        assertNotNull(editor);
        assertEquals(id, editor.getIntExtra("re_edit_id", -1));
        assertTrue(editor.getBooleanExtra("is_come_from_my_design", false));
    }

    /** The tablet home's size button opens the size dialog, whose Next stores a blank design and starts the tablet editor on it: that editor. */
    private static MM_EditorActivityTab openBlankEditorFromHome() {
        MM_HomeCardMainActivityTab home = openHome();
        home.findViewById(R.id.imgTabSearch).performClick();
        idle(1000);
        RatioSizeDialog sizes = (RatioSizeDialog) home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName());
        sizes.getView().findViewById(R.id.btn_next).performClick();
        idle(4000);
        Intent opened = started(home, MM_EditorActivityTab.class);
        assertNotNull(opened);
        assertEquals(1, opened.getBundleExtra("bundle").getInt("is_custom_design"));
        MM_EditorActivityTab editor = Robolectric.buildActivity(MM_EditorActivityTab.class, opened).setup().get();
        idle(2000);
        return editor;
    }

    private static EditorFragment currentPage(MM_EditorActivityTab activity) {
        return (EditorFragment) ((MenuEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MenuEditorFragment.class.getName())).getCurrentFragment();
    }

    /**
     * Editor (C1/E1): the tablet home's size button opens the size dialog, whose Next stores a blank design
     * and opens the tablet editor on it; there btnAddText and the text dialog's OK put a text on the page.
     */
    @Test
    public void tabletBlankDesignOpensTabletEditorThatAddsText() {
        MM_EditorActivityTab activity = openBlankEditorFromHome();
        int before = currentPage(activity).stickerView2.getStickerCount();
        activity.findViewById(R.id.btnAddText).performClick();
        idle(1000);
        TextEditDialog dialog = (TextEditDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditDialog.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.ipText)).setText("Chef's specials");
        dialog.getView().findViewById(R.id.btnOk).performClick();
        idle(1000);
        MM_StickerView stickers = currentPage(activity).stickerView2;
        assertEquals(before + 1, stickers.getStickerCount());
        assertEquals("Chef's specials", ((TextSticker) stickers.getCurrentSticker()).text);
    }

    /** A mounted primary shared volume, so the MediaStore gallery save has somewhere to go. */
    private static void mountSharedStorage(Activity activity) {
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        for (int id = 1; id <= 3; id++) {
            Uri uri = Uri.parse("content://media/external_primary/images/media/" + id);
            shadowOf(activity.getContentResolver()).registerOutputStream(uri, gallery);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                    () -> new java.io.ByteArrayInputStream(gallery.toByteArray()));
        }
        android.os.storage.StorageManager sm = RuntimeEnvironment.getApplication().getSystemService(android.os.storage.StorageManager.class);
        shadowOf(sm).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary",
                RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Shared", android.os.Process.myUserHandle(), "mounted")
                .setIsPrimary(true).build());
    }

    /** Editor (E15): the tablet editor, on a blank design from the home's size dialog, saves it as JPEG (free user, no watermark removal) and opens the tablet share screen. */
    @Test
    public void tabletEditorSaveOpensTabletShareScreen() throws Exception {
        MM_EditorActivityTab activity = openBlankEditorFromHome();
        mountSharedStorage(activity);
        MenuEditorFragment editor = (MenuEditorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MenuEditorFragment.class.getName());
        activity.findViewById(R.id.btnSave).performClick();
        idle(1000);
        AppDialog ask = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment2.class.getName());
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(1000);
        editor.bottomSheet.findViewById(R.id.typeJpeg).performClick();
        editor.bottomSheet.findViewById(R.id.btnSave).performClick();
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) { // the save interstitial, then each page rendered on its own thread
            idle(1000);
            share = started(activity, MM_ShareImgActivityTab.class);
            Thread.sleep(50);
        }
        assertNotNull(share);
        Bundle extras = share.getBundleExtra("bundle");
        assertEquals("JPEG", extras.getString("file_type"));
        assertTrue(new File(extras.getString("img_path").replace("file://", "")).length() > 0);
    }

    /** Eraser (X1): the tablet eraser opens on an image; save returns the erased PNG to the editor. */
    @Test
    public void tabletEraserSavesErasedImage() throws Exception {
        File src = png("dish.png", 64, 48);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_EraserActivityTab.class)
                .putExtra("img_path", src.getAbsolutePath());
        MM_EraserActivityTab eraser = Robolectric.buildActivity(MM_EraserActivityTab.class, intent).setup().get();
        idle(1000);
        eraser.findViewById(R.id.btnSave).performClick();
        assertTrue(waitFor(eraser::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        String path = shadowOf(eraser).getResultIntent().getStringExtra("img_path");
        assertTrue(new File(path.replace("file://", "")).length() > 0);
    }

    /** Opens the tablet share screen as MenuEditorFragment.shareImage does on a tablet, on a saved one-page design. */
    private static MM_ShareImgActivityTab openShareScreen(File exported) {
        String design = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + exported.getAbsolutePath()
                + "\",\"width\":60,\"height\":80}],\"width\":60,\"height\":80}";
        String id = new DesignRepository(RuntimeEnvironment.getApplication()).insertDesign(design);
        Bundle bundle = new Bundle();
        bundle.putString("file_width_height", "60 X 80");
        bundle.putInt("sample_width", 60);
        bundle.putInt("sample_height", 80);
        bundle.putString("file_type", "PNG");
        bundle.putString("img_path", exported.getAbsolutePath());
        bundle.putInt("re_edit_id", Integer.parseInt(id));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareImgActivityTab.class)
                .putExtra("is_marketing_template", false).putExtra("bundle", bundle);
        return Robolectric.buildActivity(MM_ShareImgActivityTab.class, intent).setup().get();
    }

    /** Share image (W1/W3): the tablet share screen shows the saved page, shares it, and a tap on it opens the tablet full screen. */
    @Test
    public void tabletShareScreenShowsAndSharesImage() throws Exception {
        shareTarget();
        File exported = png("menu_export.png", 60, 80);
        MM_ShareImgActivityTab share = openShareScreen(exported);
        assertTrue(waitFor(() -> share.templateView.getDrawable() instanceof BitmapDrawable));
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("menu_export.png"));
        share.findViewById(R.id.templateView).performClick();
        Intent full = started(share, MM_FullScreenActivityTab.class);
        assertNotNull(full);
        ArrayList<?> pages = (ArrayList<?>) full.getSerializableExtra("preview_img_path_list");
        assertEquals(exported.getAbsolutePath(), ((PreviewImage) pages.get(0)).getSampleImage());
    }

    /**
     * Share image (W6): a pro user signed in with Google: Create QR signs in at the server and uploads the
     * page (a new QR menu, saved in the design as a QR export); Update QR then uploads the page again
     * under that QR id through the tablet screen's own upload (uploadQrImages, with the user token).
     */
    @Test
    public void tabletShareScreenCreatesThenUpdatesQr() throws Exception {
        googleSignIn("chef@cafe.test");
        AppSettings.getInstance().setQrCodeSessionToken("");
        MM_ShareImgActivityTab share = openShareScreen(png("menu_export.png", 60, 80));
        AppSettings.getInstance().setPurchaseAdFree(true); // after the screen opens: billing answers of earlier screens may have reset it
        DesignRepository designs = new DesignRepository(RuntimeEnvironment.getApplication());
        int from = MenuServer.log().size();
        share.findViewById(R.id.btnCreateQR).performClick();
        assertTrue(waitFor(() -> designs.getDesignById(share.reEditId).getQrId() != null
                && !designs.getDesignById(share.reEditId).getQrId().isEmpty()));
        String qrId = designs.getDesignById(share.reEditId).getQrId();
        assertEquals(2, designs.getDesignById(share.reEditId).getExportType().intValue());
        assertTrue(share.qrLinkText.getText().toString().endsWith("preview/qr-menu/" + qrId));
        List<String> created = new ArrayList<>(MenuServer.log()).subList(from, MenuServer.log().size());
        assertTrue(created.indexOf("doSignInBySocial 200") >= 0);
        assertTrue(created.indexOf("doSignInBySocial 200") < created.lastIndexOf("uploadQrMenu 200"));

        idle(600); // the tap guard of Create QR lets go after 500 ms
        int update = MenuServer.log().size();
        share.findViewById(R.id.btnCreateQR).performClick();
        assertTrue(waitFor(() -> new ArrayList<>(MenuServer.log()).subList(update, MenuServer.log().size()).contains("uploadQrMenu 200")));
        assertTrue(waitFor(() -> share.currentImageIndex == 1));
        assertEquals(qrId, designs.getDesignById(share.reEditId).getQrId());
    }

    /** QR share (Q1): the tablet QR screen shows the QR of the menu's link and shares the QR image. */
    @Test
    public void tabletQrShareScreenShowsQr() throws Exception {
        shareTarget();
        File qr = png("Menu_QR_qr42.png", 40, 40);
        Bundle args = new Bundle();
        args.putString("file_type", "IMAGE");
        args.putString("img_path", png("menu_page.png", 60, 80).getAbsolutePath());
        args.putString("qr_code_id", "qr42");
        args.putInt("pdf_qr", 0);
        args.putString("qr_code_path", qr.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareQrCodeActivityTab.class).putExtra("bundle", args);
        MM_ShareQrCodeActivityTab share = Robolectric.buildActivity(MM_ShareQrCodeActivityTab.class, intent).setup().get();
        idle(500);
        assertTrue(((TextView) share.findViewById(R.id.txtQRCodeLink)).getText().toString().endsWith("preview/qr-menu/qr42"));
        assertTrue(((ImageView) share.findViewById(R.id.imgQRCodePreview)).getDrawable() instanceof BitmapDrawable);
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShareQR).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
    }

    /** QR share (Q4): the tablet QR screen lists the server's QR Posters; a tap opens the tablet preview with the QR image. */
    @Test
    public void tabletQrShareScreenPosterOpensTabletPreview() throws Exception {
        File qr = png("Menu_QR_qr42.png", 40, 40);
        Bundle args = new Bundle();
        args.putString("file_type", "IMAGE");
        args.putString("qr_code_id", "qr42");
        args.putString("qr_code_path", qr.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareQrCodeActivityTab.class).putExtra("bundle", args);
        MM_ShareQrCodeActivityTab share = Robolectric.buildActivity(MM_ShareQrCodeActivityTab.class, intent).setup().get();
        Intent preview = tapFirstPoster(share, share.templateRecycler, share.qrItems);
        assertEquals(qr.getAbsolutePath(), preview.getStringExtra("replace_qr_image_file"));
    }

    /** QR share (Q4): a QR Poster that comes as offline (is_offline 1) opens the tablet preview with its own JSON. */
    @Test
    public void tabletQrShareScreenOfflinePosterOpensTabletPreview() throws Exception {
        Bundle args = new Bundle();
        args.putString("qr_code_id", "qr42");
        args.putString("qr_code_path", png("Menu_QR_qr42.png", 40, 40).getAbsolutePath());
        MM_ShareQrCodeActivityTab share = Robolectric.buildActivity(MM_ShareQrCodeActivityTab.class,
                new Intent(RuntimeEnvironment.getApplication(), MM_ShareQrCodeActivityTab.class).putExtra("bundle", args)).setup().get();
        assertTrue(waitFor(() -> !share.qrItems.isEmpty() && share.qrItems.get(0) != null && share.qrItems.get(0).getJsonId() > 0));
        MenuTemplate poster = share.qrItems.get(0);
        poster.setIsOffline(1);
        layout(share.templateRecycler).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = started(share, MM_EditActivity_v2Tab.class);
        assertNotNull(preview);
        assertEquals(1, preview.getIntExtra("is_offline", 0));
        assertTrue(preview.getStringExtra("json_obj").contains(poster.getSampleImg()));
    }

    /**
     * Waits for the server's QR Posters page in a share screen's grid and checks its templates; the page being
     * the last, the grid asks the server for nothing more while it sits; taps the first; returns the tablet preview intent.
     */
    private static Intent tapFirstPoster(Activity screen, RecyclerView list, List<MenuTemplate> items) throws Exception {
        List<Integer> expected = templateIds(1050);
        assertTrue(waitFor(() -> items.stream().filter(t -> t != null && t.getJsonId() > 0).count() == expected.size()));
        int asked = MenuServer.log().size();
        for (int i = 0; i < 40; i++) { // a while of looper and real time, for any further asks and their answers
            idle(50);
            Thread.sleep(40);
        }
        assertTrue(new ArrayList<>(MenuServer.log()).subList(asked, MenuServer.log().size()).stream()
                .noneMatch(call -> call.startsWith("getContentByCatalogId")));
        layout(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = started(screen, MM_EditActivity_v2Tab.class);
        assertNotNull(preview);
        assertEquals((int) expected.get(0), preview.getIntExtra("json_id", 0));
        assertTrue(preview.getBooleanExtra("is_poster_qr", false));
        return preview;
    }

    /** Share image (W8): on a QR export the tablet share screen lists the server's QR Posters; a tap opens the tablet preview with the QR image. */
    @Test
    public void tabletShareScreenQrPosterOpensTabletPreview() throws Exception {
        File qr = png("Menu_QR_qr42.png", 40, 40);
        String design = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + png("menu_page.png", 60, 80).getAbsolutePath()
                + "\"}],\"export_type\":2,\"qr_id\":\"qr42\",\"qr_filePath\":\"" + qr.getAbsolutePath() + "\"}";
        Bundle bundle = new Bundle();
        bundle.putString("file_type", "PNG");
        bundle.putInt("re_edit_id", Integer.parseInt(new DesignRepository(RuntimeEnvironment.getApplication()).insertDesign(design)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareImgActivityTab.class).putExtra("bundle", bundle);
        MM_ShareImgActivityTab share = Robolectric.buildActivity(MM_ShareImgActivityTab.class, intent).setup().get();
        assertTrue(share.qrLinkText.getText().toString().endsWith("preview/qr-menu/qr42"));
        Intent preview = tapFirstPoster(share, share.staticQrRecycler, share.displayList);
        assertEquals(qr.getAbsolutePath(), preview.getStringExtra("replace_qr_image_file"));
    }

    /** Taps the pro gift button of a share screen and the offer dialog's Show me: the testimonial page opens and the visit is counted. */
    private static void proGiftOpensTestimonialPage(Activity share) {
        int count = AppSettings.getInstance().getTestimonialShowCount();
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnProUserGift).performClick();
        idle(300);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btnShowMe).performClick();
        Intent page = shadowOf(share).getNextStartedActivity();
        assertEquals(AppSettings.getInstance().getTestimonialUrl(share), page.getDataString());
        assertEquals(count + 1, AppSettings.getInstance().getTestimonialShowCount());
        assertTrue(!offer.isShowing());
    }

    /** Share image and QR share (W10/Q6): on a tablet the pro gift offer is a centred dialog (the _tab layouts) whose Show me opens the testimonial page. */
    @Test
    public void tabletShareScreensProGiftOpensTestimonialPage() throws Exception {
        proGiftOpensTestimonialPage(openShareScreen(png("menu_export.png", 60, 80)));
        Bundle args = new Bundle();
        args.putString("qr_code_id", "qr42");
        args.putString("qr_code_path", png("Menu_QR_qr42.png", 40, 40).getAbsolutePath());
        proGiftOpensTestimonialPage(Robolectric.buildActivity(MM_ShareQrCodeActivityTab.class,
                new Intent(RuntimeEnvironment.getApplication(), MM_ShareQrCodeActivityTab.class).putExtra("bundle", args)).setup().get());
    }

    /**
     * Marketing (K1): the tablet marketing screen, opened as the tablet share screens' See all opens it, lists the
     * catalog's templates from the server; a tap opens the tablet preview as a QR poster carrying the QR image.
     */
    @Test
    public void tabletMarketingTemplateOpensTabletPreview() throws Exception {
        int catalogId = 1050; // QR Posters, as the share screens pass it
        int first = templateIds(catalogId).get(0);
        String qr = png("Menu_QR_qr42.png", 40, 40).getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_MarketingTemplateMainActivityTab.class)
                .putExtra("catalog_id", catalogId).putExtra("menu_template", 1).putExtra("is_poster_qr", true)
                .putExtra("replace_qr_image_file", qr);
        MM_MarketingTemplateMainActivityTab screen = Robolectric.buildActivity(MM_MarketingTemplateMainActivityTab.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> (list[0] = findList(screen.getWindow().getDecorView())) != null));
        list[0].getChildAt(0).performClick();
        idle(4000);
        Intent opened = started(screen, MM_EditActivity_v2Tab.class);
        assertNotNull(opened);
        assertEquals(first, opened.getIntExtra("json_id", 0));
        assertTrue(opened.getBooleanExtra("is_marketing_template", false));
        assertTrue(opened.getBooleanExtra("is_poster_qr", false));
        assertEquals(qr, opened.getStringExtra("replace_qr_image_file"));
    }

    /** The first filled template list (not the tab strip) under the view. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0 && view.getId() != R.id.recyclerTabLayout) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Full screen (P1): the tablet full-screen preview shows each page, a thumbnail tap turns the page, holding zoom-in zooms. */
    @Test
    public void tabletFullScreenPagesAndZooms() throws Exception {
        ArrayList<PreviewImage> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PreviewImage page = new PreviewImage();
            page.setSampleImage(png("page" + i + ".png", 60, 90).getAbsolutePath());
            page.setWidth(60);
            page.setHeight(90);
            pages.add(page);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_FullScreenActivityTab.class)
                .putExtra("bundle", new Bundle()).putExtra("preview_img_path_list", pages);
        MM_FullScreenActivityTab preview = Robolectric.buildActivity(MM_FullScreenActivityTab.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, preview.viewPager.getAdapter().getItemCount());
        ImageView firstPage = (ImageView) ((RecyclerView) preview.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(waitFor(() -> firstPage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) firstPage.getDrawable()).getBitmap().getHeight() == 90));
        preview.previewRecycler.scrollToPosition(1);
        idle(100);
        preview.previewRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, preview.viewPager.getCurrentItem());
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(500);
        preview.zoomInButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(preview.zoomLayout.getCurrentZoom() > 1.0f);
    }

    /** Opens the tablet settings as the tablet home does, clicks a guide entry, and opens what it started. */
    private static <T extends Activity> T fromTabletSettings(int buttonId, Class<T> guide) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivityTab.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 1);
        Activity settings = Robolectric.buildActivity(MM_BaseFragmentActivityTab.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        settings.findViewById(buttonId).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(guide.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(guide, started).setup().get();
    }

    /** G1/G2: tablet settings' QR-guide and app-info entries open their screens, each under its first title; close closes. */
    @Test
    public void tabletInfoScreensShowTheirEntriesAndClose() {
        Activity qr = fromTabletSettings(R.id.btnQrGuide, MM_QRInfoScreenActivityTab.class);
        Activity app = fromTabletSettings(R.id.btnHowToUseMenuMaker, MM_MenuMakerInfoScreenActivityTab.class);
        assertEquals(qr.getString(R.string.qr_info_msg_1), firstTitle(qr));
        assertEquals(app.getString(R.string.menu_maker_info_msg_1), firstTitle(app));
        for (Activity info : new Activity[] {qr, app}) {
            info.findViewById(R.id.btnClose).performClick();
            assertTrue(info.isFinishing());
        }
    }

    private static String firstTitle(Activity info) {
        View first = ((RecyclerView) info.findViewById(R.id.recyclerviewQrInfo)).getChildAt(0);
        return ((TextView) first.findViewById(R.id.txtTitleInfo)).getText().toString();
    }

    /** G3: the tablet how-to-use pages through its three pages; Next on the last one reads Done and closes. */
    @Test
    public void tabletHowToUsePagesToDone() {
        MM_HowToUseActivityTab guide = fromTabletSettings(R.id.btnUserGuide, MM_HowToUseActivityTab.class);
        guide.btnNext.performClick();
        guide.btnNext.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertEquals("Done", guide.btnNext.getText().toString());
        guide.btnNext.performClick();
        assertTrue(guide.isFinishing());
    }

    /** G4: the tablet menu user guide pages through its twelve pages and Get Start closes it. */
    @Test
    public void tabletUserGuidePagesAndGetStartCloses() {
        MM_UserGuideSettingActivityTab guide = fromTabletSettings(R.id.btnHowToUseMenu, MM_UserGuideSettingActivityTab.class);
        assertEquals(12, guide.viewPager.getAdapter().getCount());
        guide.nextText.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, guide.viewPager.getCurrentItem());
        guide.getStartButton.performClick();
        assertTrue(guide.isFinishing());
    }
}
