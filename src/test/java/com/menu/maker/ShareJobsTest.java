package com.menu.maker;

import static com.menu.maker.support.JobSteps.answerGoogleSignIn;
import static com.menu.maker.support.JobSteps.answeredSince;
import static com.menu.maker.support.JobSteps.data;
import static com.menu.maker.support.JobSteps.googleSignIn;
import static com.menu.maker.support.JobSteps.idle;
import static com.menu.maker.support.JobSteps.makePro;
import static com.menu.maker.support.JobSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_ShareImgActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import menuserver.MenuServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import unnamed.AppSettings;
import unnamed.ConfirmDialogFragment2;
import unnamed.DesignRepository;
import unnamed.MenuTemplate;
import unnamed.PremiumFragment;
import unnamed.SignInDialog;

/** The share-screen jobs: MM_ShareImgActivity (after an export) and MM_ShareQrCodeActivity (after a QR upload). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** The first template of the QR Posters catalog (1050, sub-category 9): stubs/server/data/templates/10051.json. */
    private static final int FIRST_POSTER_JSON_ID = 10051;
    /** The templates of catalog 1050 in this class's server data: 10051, 10052 and 19 more; the share screens ask 20 a page. */
    private static final int POSTER_COUNT = 21;

    private File exported;
    /** The last share screen opened, to take it through its lifecycle. */
    private ActivityController<MM_ShareImgActivity> shareScreen;

    /**
     * The app's server stand-in, before Robolectric creates the Application (which reads its root),
     * on a copy of its data with 19 more QR posters (10051 under the ids 10100..10118): two pages.
     */
    @BeforeClass
    public static void server() throws Exception {
        Path source = Paths.get("stubs/server/data");
        Path data = Paths.get("target/share-jobs-data");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        JsonObject poster = data("10051.json");
        for (int jsonId = 10100; jsonId < 10100 + POSTER_COUNT - 2; jsonId++) {
            poster.addProperty("json_id", jsonId);
            Files.write(data.resolve("templates/" + jsonId + ".json"), poster.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty(MenuServer.DATA_PROPERTY, data.toString());
        MenuServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static map; each test has a new data folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        exported = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menu_export.png");
        try (FileOutputStream out = new FileOutputStream(exported)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // A share target that takes images and PDFs, as a phone has.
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
        filter.addDataType("application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    /** The token error dialog (ConfirmDialogFragment2 with token_error_msg) on the screen, if shown. */
    private static boolean tokenErrorShown(androidx.fragment.app.FragmentActivity screen) {
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment2.class.getName());
        return dialog != null && screen.getString(R.string.token_error_msg).equals(dialog.getArguments().getString("MSG"));
    }

    /** Opens the share screen as MenuEditorFragment.shareImage does, on a saved design row. */
    private MM_ShareImgActivity openShareScreen(String designJson) {
        return openShareScreen(designJson, null);
    }

    private MM_ShareImgActivity openShareScreen(String designJson, String pdfPath) {
        String id = new DesignRepository(RuntimeEnvironment.getApplication()).insertDesign(designJson);
        Bundle bundle = new Bundle();
        bundle.putString("file_width_height", "1200 X 1600");
        bundle.putInt("sample_width", 1200);
        bundle.putInt("sample_height", 1600);
        bundle.putString("file_type", "PNG");
        bundle.putString("img_path", exported.getAbsolutePath());
        bundle.putInt("re_edit_id", Integer.parseInt(id));
        bundle.putBoolean("is_qr_code_update", false);
        bundle.putBoolean("is_poster_qr", false);
        if (pdfPath != null) {
            // As MenuEditorFragment.sharePdf sends it.
            bundle.putString("file_type", "PDF");
            bundle.putString("pdf_file_path", pdfPath);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareImgActivity.class);
        intent.putExtra("is_marketing_template", false);
        intent.putExtra("bundle", bundle);
        shareScreen = Robolectric.buildActivity(MM_ShareImgActivity.class, intent).setup();
        idle(500);
        return shareScreen.get();
    }

    private String imageDesign() {
        return "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + exported.getAbsolutePath()
                + "\",\"width\":600,\"height\":800}],\"width\":600,\"height\":800}";
    }

    /** W1: Share sends the exported page through a chooser holding ACTION_SEND with its stream. */
    @Test
    public void shareSendsExportedImage() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.menu.maker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("menu_export.png"));
    }

    /** W3: tapping the exported PDF opens it in a PDF viewer through the app's FileProvider. */
    @Test
    public void templateViewOpensExportedPdf() throws Exception {
        File pdf = new File(exported.getParentFile(), "menu_export.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        MM_ShareImgActivity share = openShareScreen(imageDesign(), pdf.getAbsolutePath());
        share.findViewById(R.id.templateView).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.menu.maker.provider", view.getData().getAuthority());
    }

    /** W4: Delete, once confirmed, removes the exported file and closes the screen. */
    @Test
    public void deleteRemovesExportAndCloses() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        share.findViewById(R.id.btnDel).performClick();
        idle(300);
        confirm();
        assertTrue(!exported.exists());
        assertTrue(share.isFinishing());
    }

    /** W11: Home clears back to the home screen, telling it the user came from the share screen. */
    @Test
    public void homeReturnsToHomeScreen() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        share.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MM_HomeCardMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_come_form_share_screen", false));
    }

    /** W9: Rate us opens the app's store listing. */
    @Test
    public void rateUsOpensStoreListing() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnRateUs).performClick();
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.menu.maker", store.getDataString());
    }

    private static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
    }

    /** Opens the QR share screen as MyQrFragment.openShareScreen does after a QR upload. */
    private MM_ShareQrCodeActivity openQrShareScreen(File qrImage) {
        return openQrShareScreen(qrImage, null);
    }

    private MM_ShareQrCodeActivity openQrShareScreen(File qrImage, String pdfPath) {
        Bundle args = new Bundle();
        args.putString("pdf_file_path", pdfPath);
        args.putString("file_type", "IMAGE");
        args.putString("img_path", exported.getAbsolutePath());
        args.putString("qr_code_id", "qr42");
        args.putInt("pdf_qr", 0);
        args.putString("qr_code_path", qrImage.getAbsolutePath());
        args.putBoolean("is_qr_code_update", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_ShareQrCodeActivity.class);
        intent.putExtra("bundle", args);
        MM_ShareQrCodeActivity share = Robolectric.buildActivity(MM_ShareQrCodeActivity.class, intent).setup().get();
        idle(500);
        return share;
    }

    /** W7: on a QR export, Share QR sends the design's saved QR image. */
    @Test
    public void qrExportSharesQrImage() throws Exception {
        File qr = qrImage();
        MM_ShareImgActivity share = openShareScreen(qrDesign(qr));
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShareQR).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
    }

    /**
     * W7: on a QR export, Copy link copies the shown QR menu link, Web preview opens that link, and
     * E-mail / SMS / WhatsApp QR send the saved QR image to Gmail, Messages and WhatsApp.
     */
    @Test
    public void qrExportCopiesPreviewsAndSendsQrToApps() throws Exception {
        File qr = qrImage();
        addImageShareTargets();
        MM_ShareImgActivity share = openShareScreen(qrDesign(qr));
        shadowOf(share).clearNextStartedActivities();
        String link = share.qrLinkText.getText().toString();
        assertTrue(link.endsWith("preview/qr-menu/qr42"));
        share.findViewById(R.id.btnCopyQrCodeLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertQrActions(share, link);
    }

    /** A saved QR image of QR menu qr42, as the app names it. */
    private File qrImage() throws Exception {
        File qr = new File(exported.getParentFile(), "Menu_QR_qr42.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        return qr;
    }

    /** Gmail, Messages and WhatsApp, each taking shared images. */
    private static void addImageShareTargets() throws Exception {
        for (String pkg : new String[] {"com.google.android.gm", "com.android.mms", "com.whatsapp"}) {
            ComponentName app = new ComponentName(pkg, pkg + ".Share");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app).exported = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("image/*");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        }
    }

    /** Web preview views the link; E-mail / SMS / WhatsApp QR send the QR image (Menu_QR_qr42.png) to their app. */
    private static void assertQrActions(android.app.Activity share, String link) {
        share.findViewById(R.id.btnQRCodeWebPreview).performClick();
        Intent view = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
        int[] buttons = {R.id.btnEmailQR, R.id.btnMassageQR, R.id.btnWhatsappQR};
        String[] apps = {"com.google.android.gm", "com.android.mms", "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(apps[i], send.getPackage());
            assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
        }
    }

    private String qrDesign(File qr) {
        return "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + exported.getAbsolutePath()
                + "\"}],\"export_type\":2,\"qr_id\":\"qr42\",\"qr_filePath\":\"" + qr.getAbsolutePath() + "\"}";
    }

    /**
     * Pages the server's QR Posters (catalog 1050) into the screen's list: the first page holds 20;
     * at its end the list asks for the second, and that being the last, for nothing more while it
     * sits: one request a page since `from`. Taps the first poster; returns the editor intent.
     */
    private static Intent tapFirstPoster(android.app.Activity screen, RecyclerView list, List<?> items, int from)
            throws InterruptedException {
        shadowOf(screen).clearNextStartedActivities();
        assertTrue(waitFor(() -> posters(items) >= 20));
        list.scrollToPosition(items.size() - 1);
        assertTrue(waitFor(() -> posters(items) == POSTER_COUNT));
        idle(300);
        list.scrollBy(0, -200); // about the end of the list
        for (int i = 0; i < 40; i++) { // a while of looper and real time, for any further asks and their answers
            idle(50);
            Thread.sleep(40);
        }
        assertEquals(2, answeredSince(from).stream().filter("getContentByCatalogId 200"::equals).count());
        list.scrollToPosition(0);
        Intent[] editor = new Intent[1];
        assertTrue(waitFor(() -> {
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            if (first != null) {
                first.itemView.performClick();
                editor[0] = shadowOf(screen).getNextStartedActivity();
            }
            return editor[0] != null;
        }));
        assertEquals(MM_EditActivity_v2.class.getName(), editor[0].getComponent().getClassName());
        assertEquals(FIRST_POSTER_JSON_ID, editor[0].getIntExtra("json_id", 0));
        return editor[0];
    }

    private static long posters(List<?> items) {
        return items.stream().filter(t -> t instanceof MenuTemplate && ((MenuTemplate) t).getJsonId() > 0).count();
    }

    /** Q1: the QR screen shows the QR menu's link and copies it to the clipboard. */
    @Test
    public void qrScreenCopiesQrLink() {
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        String link = ((TextView) share.findViewById(R.id.txtQRCodeLink)).getText().toString();
        assertTrue(link.endsWith("preview/qr-menu/qr42"));
        share.findViewById(R.id.btnCopyQrCodeLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Q5: Discard, once confirmed, deletes the menu image and closes the QR screen. */
    @Test
    public void qrScreenDiscardDeletesImage() {
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        share.findViewById(R.id.btnDel).performClick();
        idle(300);
        confirm();
        assertTrue(!exported.exists());
        assertTrue(share.isFinishing());
    }

    /** W5: Remove watermark opens the paywall on the share screen. */
    @Test
    public void removeWatermarkOpensPaywall() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        share.findViewById(R.id.btnRemoveWaterMark).performClick();
        idle(500);
        Fragment paywall = share.getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
        assertEquals("img_wm", paywall.getArguments().getString("come_from"));
    }

    /**
     * Q4: the QR screen pages the server's QR Posters; a tap opens the editor with the QR image. The
     * session token is one the server never gave: its 401 carries a new one, which the app stores and
     * asks again with.
     */
    @Test
    public void qrScreenPosterTemplateOpensEditor() throws Exception {
        AppSettings.getInstance().setSessionToken("not-a-server-token");
        int from = MenuServer.log().size();
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        Intent editor = tapFirstPoster(share, share.staticTemplateList, share.templateItems, from);
        assertEquals(exported.getAbsolutePath(), editor.getStringExtra("replace_qr_image_file"));
        List<String> calls = answeredSince(from);
        assertTrue(calls.indexOf("getContentByCatalogId 401") >= 0);
        assertTrue(calls.indexOf("getContentByCatalogId 401") < calls.lastIndexOf("getContentByCatalogId 200"));
        assertTrue(!"not-a-server-token".equals(AppSettings.getInstance().getSessionToken()));
    }

    /**
     * W6: a pro user not signed in: Create QR opens the sign-in sheet; signing in with Google there
     * (the result reaches the sheet through the screen) signs in at the server and the upload goes on
     * (a new QR menu, saved in the design as a QR export); Update QR then uploads the page again
     * under that QR id (MultipartUploadRequest -> uploadQrMenu with the user token).
     */
    @Test
    public void createThenUpdateQrUploadsPagesAndSavesQrExport() {
        makePro();
        AppSettings.getInstance().setQrCodeSessionToken("");
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        DesignRepository designs = designs();
        int from = MenuServer.log().size();
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnCreateQR).performClick();
        idle(300);
        SignInDialog sheet = (SignInDialog) share.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName());
        sheet.requireView().findViewById(R.id.btnGoogleSignIn).performClick();
        answerGoogleSignIn(share, "chef@cafe.test");
        assertTrue(waitFor(() -> designs.getDesignById(share.reEditId).getQrId() != null
                && !designs.getDesignById(share.reEditId).getQrId().isEmpty()));
        List<String> created = answeredSince(from);
        assertTrue(created.indexOf("doSignInBySocial 200") >= 0);
        assertTrue(created.indexOf("doSignInBySocial 200") < created.lastIndexOf("uploadQrMenu 200"));
        String qrId = designs.getDesignById(share.reEditId).getQrId();
        assertEquals(2, designs.getDesignById(share.reEditId).getExportType().intValue());
        assertTrue(share.qrLinkText.getText().toString().endsWith("preview/qr-menu/" + qrId));

        idle(600); // the tap guard of Create QR lets go after 500 ms
        int update = MenuServer.log().size();
        share.findViewById(R.id.btnCreateQR).performClick();
        assertTrue(waitFor(() -> answeredSince(update).contains("uploadQrMenu 200")));
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals(share.getString(R.string.qr_code_updated_successfully),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertEquals(qrId, designs.getDesignById(share.reEditId).getQrId());
        assertEquals(2, designs.getDesignById(share.reEditId).getExportType().intValue());
    }

    /**
     * W6 error: Update QR on a design whose QR id the server does not hold for this user. Without a
     * user token the share screen signs in itself (doSignInBySocial), uploads, gets 404 and shows the
     * token error dialog; the design stays as it was.
     */
    @Test
    public void updateQrOfUnknownMenuShowsTokenError() {
        googleSignIn("chef@cafe.test");
        AppSettings.getInstance().setQrCodeSessionToken("");
        MM_ShareImgActivity share = openShareScreen("{\"jsonListObjArrayList\":[{\"sample_image\":\""
                + exported.getAbsolutePath() + "\"}],\"qr_id\":\"qr42\"}");
        int from = MenuServer.log().size();
        share.findViewById(R.id.btnCreateQR).performClick();
        assertTrue(waitFor(() -> tokenErrorShown(share)));
        List<String> calls = answeredSince(from);
        assertTrue(calls.indexOf("doSignInBySocial 200") >= 0);
        assertTrue(calls.indexOf("doSignInBySocial 200") < calls.lastIndexOf("uploadQrMenu 404"));
        assertTrue(!AppSettings.getInstance().getQrCodeSessionToken().isEmpty());
        assertTrue(designs().getDesignById(share.reEditId).getExportType() == null
                || designs().getDesignById(share.reEditId).getExportType() != 2);
    }

    /**
     * W6 error: Create QR with a user token the server never gave: the upload is answered 401 with no
     * new token in its cause, which the QR dialog drops (as its error listener is written): no QR is made.
     */
    @Test
    public void createQrWithUnknownUserTokenMakesNoQr() {
        googleSignIn("chef@cafe.test");
        makePro();
        AppSettings.getInstance().setQrCodeSessionToken("not-a-server-token");
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        int from = MenuServer.log().size();
        share.findViewById(R.id.btnCreateQR).performClick();
        assertTrue(waitFor(() -> answeredSince(from).contains("uploadQrMenu 401")));
        idle(1000);
        assertTrue(answeredSince(from).stream().noneMatch(call -> call.equals("uploadQrMenu 200")));
        assertTrue(designs().getDesignById(share.reEditId).getQrId() == null
                || designs().getDesignById(share.reEditId).getQrId().isEmpty());
    }

    private static DesignRepository designs() {
        return new DesignRepository(RuntimeEnvironment.getApplication());
    }

    /**
     * Q1: on the QR screen opened from My QR, the menu file's Share / WhatsApp / Instagram / Facebook
     * (which take a file, not the QR link) are not shown; Share QR sends the QR image through a chooser.
     */
    @Test
    public void qrScreenSharesQrImage() throws Exception {
        File qr = qrImage();
        MM_ShareQrCodeActivity share = openQrShareScreen(qr);
        for (int button : new int[] {R.id.btnShare, R.id.btnWhatsapp, R.id.btnInstagram, R.id.btnFacebook}) {
            assertTrue(!share.findViewById(button).isShown());
        }
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShareQR).performClick();
        idle(300);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
    }

    /**
     * Q1: on the QR screen (a web QR menu), Web preview opens the shown link and E-mail / SMS /
     * WhatsApp QR send the QR image to Gmail, Messages and WhatsApp.
     */
    @Test
    public void qrScreenPreviewsAndSendsQrToApps() throws Exception {
        File qr = qrImage();
        addImageShareTargets();
        MM_ShareQrCodeActivity share = openQrShareScreen(qr);
        shadowOf(share).clearNextStartedActivities();
        String link = ((TextView) share.findViewById(R.id.txtQRCodeLink)).getText().toString();
        assertTrue(link.endsWith("preview/qr-menu/qr42"));
        assertQrActions(share, link);
    }

    /** W9: Rate, with a low rating and written feedback, mails the feedback to Gmail. */
    @Test
    public void lowRatingMailsFeedback() throws Exception {
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("message/rfc822");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gmail, filter);
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnRate).performClick();
        idle(300);
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        android.widget.RatingBar stars = findRatingBar(rate.getWindow().getDecorView());
        ((android.widget.RatingBar.OnRatingBarChangeListener) rate).onRatingChanged(stars, 2f, true);
        android.view.View submit = rate.getWindow().getDecorView().findViewWithTag("submit");
        ((TextView) ((android.view.ViewGroup) submit.getParent()).getChildAt(0)).setText("Fonts too small");
        submit.performClick();
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals("com.google.android.gm", mail.getPackage());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Fonts too small"));
    }

    /**
     * W9: on the third start of the app the share screen's automatic rate prompt comes once; back
     * on the screen the same day (after sharing), it does not come again.
     */
    @Test
    public void resumeRatePromptComesOnceADay() {
        // The launch count the app's start keeps, as after its third start.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.menu.maker.obrateusdialog", 0).edit()
                .putInt(unnamed.RateUsDialogPrefs.KEY_LAUNCHES, 3).commit();
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        assertEquals(1, ratePrompts());
        share.findViewById(R.id.btnShare).performClick();
        shadowOf(share).getNextStartedActivity();
        shareScreen.pause().stop().restart().start().resume();
        idle(300);
        assertEquals(1, ratePrompts());
    }

    private static long ratePrompts() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof unnamed.RateDialog).count();
    }

    private static android.widget.RatingBar findRatingBar(android.view.View view) {
        if (view instanceof android.widget.RatingBar) {
            return (android.widget.RatingBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.RatingBar found = findRatingBar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * W8: on a QR export, the share screen pages the server's QR Posters; a tap opens the editor with
     * the QR image. Without a session token the screen first asks the server for one (guest login).
     */
    @Test
    public void qrExportPosterTemplateOpensEditor() throws Exception {
        File qr = qrImage();
        AppSettings.getInstance().setSessionToken("");
        int from = MenuServer.log().size();
        MM_ShareImgActivity share = openShareScreen(qrDesign(qr));
        Intent editor = tapFirstPoster(share, share.staticQrRecycler, share.menuTemplates, from);
        assertEquals(qr.getAbsolutePath(), editor.getStringExtra("replace_qr_image_file"));
        List<String> calls = answeredSince(from);
        assertTrue(calls.indexOf("doLoginForGuest 200") >= 0);
        assertTrue(calls.indexOf("doLoginForGuest 200") < calls.lastIndexOf("getContentByCatalogId 200"));
    }

    /**
     * W10/Q6: with the offer the home fetched from the server, the gift offer of the share screen
     * and of the QR screen shows its price; Show me opens the testimonial page and counts the visit.
     */
    @Test
    public void proGiftShowsPriceAndOpensTestimonialPage() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "1"));
        int price = data("testimonial.json").getAsJsonArray("offers").get(0).getAsJsonObject().get("price").getAsInt();
        Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_testimonial_enable", (Object) "0"));
        assertTrue(waitFor(() -> AppSettings.getInstance().getTestimonialPrice() == price));
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        int count = AppSettings.getInstance().getTestimonialShowCount();
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnProUserGift).performClick();
        idle(300);
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Get a $" + price + " gift card", ((TextView) offer.findViewById(R.id.txt_testimonial_title)).getText().toString());
        offer.findViewById(R.id.btnShowMe).performClick();
        Intent page = shadowOf(share).getNextStartedActivity();
        assertEquals(AppSettings.getInstance().getTestimonialUrl(share), page.getDataString());
        assertEquals(count + 1, AppSettings.getInstance().getTestimonialShowCount());
        MM_ShareQrCodeActivity qrShare = openQrShareScreen(exported);
        qrShare.findViewById(R.id.btnProUserGift).performClick();
        idle(300);
        assertEquals("Get a $" + price + " gift card",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_testimonial_title)).getText().toString());
    }

    /** Q2: on a QR menu made from a PDF, Share sends the PDF through a chooser, WhatsApp sends it to WhatsApp. */
    @Test
    public void qrScreenSharesMenuPdf() throws Exception {
        File pdf = new File(exported.getParentFile(), "menu_export.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsapp).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("application/pdf");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        MM_ShareQrCodeActivity share = openQrShareScreen(exported, pdf.getAbsolutePath());
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("menu_export.pdf"));
        share.findViewById(R.id.btnWhatsapp).performClick();
        send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("menu_export.pdf"));
    }

    /**
     * Q6: after the free one-time QR the screen shows only the "what's next" prompt, once (the state
     * is cleared); closing it brings the rate prompt it held back (not signed in: the sign-in sheet).
     */
    @Test
    public void firstQrShowsWhatsNextThenRatePrompt() {
        AppSettings.getInstance().editor.putBoolean("is_qr_code_onetime_generated", true).commit();
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        assertTrue(!AppSettings.getInstance().isQrCodeOnetimeGenerated());
        assertNull(share.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName()));
        // The one dialog with a "show me" button (a rate prompt has none).
        List<android.app.Dialog> prompts = new ArrayList<>(ShadowDialog.getShownDialogs());
        prompts.removeIf(dialog -> dialog.findViewById(R.id.btnShowMe) == null);
        assertEquals(1, prompts.size());
        android.app.Dialog whatsNext = prompts.get(0);
        assertTrue(whatsNext.isShowing());
        whatsNext.findViewById(R.id.btnClose).performClick();
        idle(300);
        assertTrue(!whatsNext.isShowing());
        assertNotNull(share.getSupportFragmentManager().findFragmentByTag(SignInDialog.class.getName()));
    }

    /** W7: on a QR export whose QR image was never saved (its preview is drawn from the link), Print QR leaves the screen open. */
    @Test
    public void qrExportWithoutSavedQrImageTakesPrintTap() {
        MM_ShareImgActivity share = openShareScreen("{\"jsonListObjArrayList\":[{\"sample_image\":\"" + exported.getAbsolutePath()
                + "\"}],\"export_type\":2,\"qr_id\":\"qr42\"}");
        share.findViewById(R.id.btnPrintQR).performClick();
        idle(300);
        assertTrue(!share.isFinishing());
    }

    /** Q6: on the phone QR screen, the pro gift offer's Show me opens the testimonial page and counts one more showing. */
    @Test
    public void qrProGiftCountsOneMoreTestimonialShow() throws Exception {
        AppSettings.getInstance().setTestimonialShowCount(AppSettings.getInstance().getTotalDesignCount() + 3);
        int count = AppSettings.getInstance().getTestimonialShowCount();
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnProUserGift).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShowMe).performClick();
        assertEquals(AppSettings.getInstance().getTestimonialUrl(share), shadowOf(share).getNextStartedActivity().getDataString());
        assertEquals(count + 1, AppSettings.getInstance().getTestimonialShowCount());
    }
}
