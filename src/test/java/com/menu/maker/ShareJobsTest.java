package com.menu.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;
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
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.menu.maker.support.TestServer;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import unnamed.AppSettings;
import unnamed.DesignRepository;
import unnamed.PremiumFragment;

/** The share-screen jobs: MM_ShareImgActivity (after an export) and MM_ShareQrCodeActivity (after a QR upload). */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private File exported;

    @Before
    public void setUp() throws Exception {
        // The app's server answers nothing unless a test says so (no routes left by other tests).
        TestServer.start();
        TestServer.clear();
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

    private static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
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
        MM_ShareImgActivity share = Robolectric.buildActivity(MM_ShareImgActivity.class, intent).setup().get();
        idle(500);
        return share;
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
        Bundle args = new Bundle();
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
        File qr = new File(exported.getParentFile(), "Menu_QR_qr42.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        MM_ShareImgActivity share = openShareScreen(qrDesign(qr));
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShareQR).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
    }

    private String qrDesign(File qr) {
        return "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + exported.getAbsolutePath()
                + "\"}],\"export_type\":2,\"qr_id\":\"qr42\",\"qr_filePath\":\"" + qr.getAbsolutePath() + "\"}";
    }

    private static void answerPosterTemplates() {
        TestServer.answer("doLoginForGuest", "{\"code\":200,\"data\":{\"session_token\":\"tok\"}}");
        TestServer.answer("getContentByCatalogId", "{\"code\":200,\"data\":{\"is_next_page\":false,\"template_list\":["
                + "{\"json_id\":55,\"is_free\":1,\"is_offline\":0,\"total_pages\":1,\"width\":600,\"height\":800,"
                + "\"sample_image\":\"s.webp\"}]}}");
    }

    /** Taps the first poster template once the server's page shows (the list may reload meanwhile); returns the editor intent. */
    private static Intent tapFirstPoster(android.app.Activity screen, RecyclerView list) {
        shadowOf(screen).clearNextStartedActivities();
        Intent editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            idle(100);
            if (list.getChildCount() > 0) {
                list.getChildAt(0).performClick();
                editor = shadowOf(screen).getNextStartedActivity();
            }
        }
        assertEquals(MM_EditActivity_v2.class.getName(), editor.getComponent().getClassName());
        assertEquals(55, editor.getIntExtra("json_id", 0));
        return editor;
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

    /** Q4: the QR screen lists poster templates from the server; a tap opens the editor with the QR image. */
    @Test
    public void qrScreenPosterTemplateOpensEditor() {
        answerPosterTemplates();
        MM_ShareQrCodeActivity share = openQrShareScreen(exported);
        Intent editor = tapFirstPoster(share, share.staticTemplateList);
        assertEquals(exported.getAbsolutePath(), editor.getStringExtra("replace_qr_image_file"));
    }

    /** W6: Update QR on a design that has a QR menu uploads its pages with the QR token and saves it as a QR export. */
    @Test
    public void updateQrUploadsPagesAndSavesQrExport() {
        System.setProperty("menumaker.signin.email", "chef@cafe.test");
        GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        System.clearProperty("menumaker.signin.email");
        AppSettings.getInstance().setQrCodeSessionToken("qrtok");
        TestServer.answer("uploadQrMenu", "{\"code\":200,\"data\":{\"qr_id\":\"qr42\",\"preview_image\":\"p.webp\"}}");
        MM_ShareImgActivity share = openShareScreen("{\"jsonListObjArrayList\":[{\"sample_image\":\""
                + exported.getAbsolutePath() + "\"}],\"qr_id\":\"qr42\"}");
        share.findViewById(R.id.btnCreateQR).performClick();
        DesignRepository designs = new DesignRepository(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 60 && designs.getDesignById(share.reEditId).getExportType() != 2; i++) {
            idle(100);
        }
        assertTrue(TestServer.requests().get(0).startsWith("uploadQrMenu"));
        assertTrue(TestServer.requests().get(0).contains("qr42"));
        assertEquals(2, designs.getDesignById(share.reEditId).getExportType().intValue());
    }

    /** Q1: on the QR screen, Share QR sends the QR image through a chooser. */
    @Test
    public void qrScreenSharesQrImage() throws Exception {
        File qr = new File(exported.getParentFile(), "Menu_QR_qr42.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        MM_ShareQrCodeActivity share = openQrShareScreen(qr);
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnShareQR).performClick();
        idle(300);
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Menu_QR_qr42.png"));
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

    /** W8: on a QR export, the share screen lists poster templates; a tap opens the editor with the QR image. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp") // the placeholder share layout leaves the grid no height on a phone
    public void qrExportPosterTemplateOpensEditor() throws Exception {
        File qr = new File(exported.getParentFile(), "Menu_QR_qr42.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        answerPosterTemplates();
        MM_ShareImgActivity share = openShareScreen(qrDesign(qr));
        Intent editor = tapFirstPoster(share, share.staticQrRecycler);
        assertEquals(qr.getAbsolutePath(), editor.getStringExtra("replace_qr_image_file"));
    }

    /** W10: the pro user's gift offer opens the testimonial page and counts the visit. */
    @Test
    public void proGiftOpensTestimonialPage() {
        MM_ShareImgActivity share = openShareScreen(imageDesign());
        int count = AppSettings.getInstance().getTestimonialShowCount();
        shadowOf(share).clearNextStartedActivities();
        share.findViewById(R.id.btnProUserGift).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShowMe).performClick();
        Intent page = shadowOf(share).getNextStartedActivity();
        assertEquals(AppSettings.getInstance().getTestimonialUrl(share), page.getDataString());
        assertEquals(count + 1, AppSettings.getInstance().getTestimonialShowCount());
    }
}
