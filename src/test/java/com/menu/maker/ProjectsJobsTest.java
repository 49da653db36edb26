package com.menu.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_SplashActivity;
import com.menu.maker.support.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.DesignRepository;
import unnamed.MenuTemplate;
import unnamed.MyDesignFragment;
import unnamed.MyQrFragment;
import unnamed.RatioSizeDialog;
import unnamed.SearchTemplateSheet;

/** The My Projects, My QR codes and template search jobs, run from the screens that host them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsJobsTest {

    @Before
    public void emptyDesignTable() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(MM_ContentProvider.CONTENT_URI, null, null);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Saves a one-page design whose preview is a real PNG; returns its row id. */
    private static String saveDesign() throws Exception {
        return saveDesign("");
    }

    private static String saveDesign(String pageFields) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String json = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + png.getAbsolutePath()
                + "\",\"is_offline\":1," + pageFields + "\"width\":600,\"height\":800}],\"export_type\":0,\"width\":600,\"height\":800}";
        return new DesignRepository(RuntimeEnvironment.getApplication()).insertDesign(json);
    }

    private static int designRows() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MM_ContentProvider.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    private static MM_HomeCardMainActivity home() {
        return Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
    }

    /** Opens the My Projects tab from the home bar and waits for the list. */
    private static MyDesignFragment openMyProjects(MM_HomeCardMainActivity home, int rows) {
        home.findViewById(R.id.btnMyDesign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyDesignFragment[] found = new MyDesignFragment[1];
        waitFor(() -> {
            found[0] = (MyDesignFragment) home.reEditFragment.pagerAdapter.getItem(0);
            return found[0].adapter != null && found[0].pendingItems.size() == rows
                    && !found[0].adapter.hasPendingUpdate;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return found[0];
    }

    /** Opens the first design's action sheet and taps one of its buttons. */
    private static void sheetAction(MyDesignFragment projects, int button) {
        projects.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMenu).performClick();
        projects.bottomSheet.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myProjectsListsSavedDesignsAndReEditsOne() throws Exception {
        String id = saveDesign();
        MM_HomeCardMainActivity home = home();
        sheetAction(openMyProjects(home, 1), R.id.btnReEdit);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), editor.getComponent().getClassName());
        assertEquals(Integer.parseInt(id), editor.getIntExtra("re_edit_id", -1));
        assertTrue(editor.getBooleanExtra("is_come_from_my_design", false));
    }

    @Test
    public void createButtonOpensTheSizePicker() {
        MM_HomeCardMainActivity home = home();
        MyDesignFragment projects = openMyProjects(home, 0);
        projects.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName()));
    }

    @Test
    public void deleteRemovesTheRowAfterConfirm() throws Exception {
        saveDesign();
        MyDesignFragment projects = openMyProjects(home(), 1);
        sheetAction(projects, R.id.btnDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> designRows() == 0);
    }

    @Test
    public void duplicateAddsASecondRow() throws Exception {
        saveDesign();
        MyDesignFragment projects = openMyProjects(home(), 1);
        sheetAction(projects, R.id.btnDuplicate);
        waitFor(() -> designRows() == 2 && projects.pendingItems.size() == 2);
    }

    @Test
    public void previewOpensTheFullScreenPages() throws Exception {
        saveDesign();
        MM_HomeCardMainActivity home = home();
        sheetAction(openMyProjects(home, 1), R.id.btnPreview);
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_FullScreenActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) preview.getSerializableExtra("preview_img_path_list")).size());
    }

    @Test
    public void myQrCodesListsTheServerQrsAndCopiesALink() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("getQrCodeList", "{\"code\":200,\"data\":{\"qr_code_list\":[{\"qr_id\":\"77\","
                + "\"is_active\":1,\"preview_image\":\"\",\"created_at\":\"2024-01-01\",\"updated_at\":\"2024-01-01\"}]}}");
        System.setProperty("menumaker.signin.email", "chef@example.com");
        GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        System.clearProperty("menumaker.signin.email");
        AppSettings.getInstance().setQrCodeSessionToken("qr-token");
        MM_HomeCardMainActivity home = home();
        openMyProjects(home, 0);
        home.reEditFragment.viewPager.setCurrentItem(1);
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        waitFor(() -> qrs.displayList.stream().anyMatch(q -> q != null && "77".equals(q.getQrId())));
        assertTrue(TestServer.requests().stream().anyMatch(r -> r.startsWith("getQrCodeList ")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int row = 0;
        while (qrs.displayList.get(row) == null || !"77".equals(qrs.displayList.get(row).getQrId())) {
            row++;
        }
        qrs.qrRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        qrs.qrRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnMenu).performClick();
        qrs.bottomSheet.findViewById(R.id.btnCopyLink).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("77"));
    }

    @Test
    public void searchSheetFindsTemplatesByText() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doLoginForGuest", "{\"code\":200,\"data\":{\"session_token\":\"s1\"}}");
        TestServer.answer("searchContentByTag", "{\"code\":200,\"data\":{\"result\":[{\"json_id\":5,\"is_free\":1,\"is_offline\":0,"
                + "\"sample_image\":\"a.webp\",\"width\":600,\"height\":800}],\"total_record\":1,\"is_next_page\":false}}");
        MM_HomeCardMainActivity home = home();
        home.featuredFragment.searchEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchTemplateSheet sheet = (SearchTemplateSheet) home.getSupportFragmentManager()
                .findFragmentByTag(SearchTemplateSheet.class.getName());
        sheet.searchedTag.setText("pizza");
        sheet.searchedTag.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> sheet.templateList.stream().anyMatch(t -> t instanceof MenuTemplate && ((MenuTemplate) t).getJsonId() == 5));
        assertTrue(TestServer.requests().stream().anyMatch(r -> r.startsWith("searchContentByTag ") && r.contains("pizza")));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = sheet.searchResultRecycler;
        for (int i = 0; i < results.getChildCount(); i++) {
            View card = results.getChildAt(i).findViewById(R.id.clickView);
            if (card != null && card.hasOnClickListeners()) {
                card.performClick();
            }
        }
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), editor.getComponent().getClassName());
        assertEquals(5, editor.getIntExtra("json_id", -1));
    }

    @Test
    public void tagSearchDeepLinkSearchesTheTag() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doLoginForGuest", "{\"code\":200,\"data\":{\"session_token\":\"s1\"}}");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MM_SplashActivity.class)
                .putExtra("redirect_type", "107").putExtra("search_tag", "burger");
        MM_SplashActivity splash = Robolectric.buildActivity(MM_SplashActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(MM_HomeCardMainActivity.class, next).setup().newIntent(next);
        waitFor(() -> TestServer.requests().stream().anyMatch(r -> r.startsWith("searchContentByTag ") && r.contains("burger")));
    }

    @Test
    public void shareSendsThePagePreview() throws Exception {
        saveDesign();
        MM_HomeCardMainActivity home = home();
        android.content.ComponentName app = new android.content.ComponentName("com.example.share", "com.example.share.Send");
        android.content.pm.ActivityInfo info = shadowOf(home.getPackageManager()).addActivityIfNotPresent(app);
        info.exported = true;
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(app, filter);
        sheetAction(openMyProjects(home, 1), R.id.btnShare);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("page1.png"));
    }

    /** Signed in, with the one free QR made: taps "create QR" on My QR codes and picks an option. */
    private static MM_HomeCardMainActivity pickQrCreateOption(int option) {
        System.setProperty("menumaker.signin.email", "chef@example.com");
        GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        System.clearProperty("menumaker.signin.email");
        MM_HomeCardMainActivity home = home();
        AppSettings.getInstance().editor.putBoolean("is_qr_code_onetime_generated", true).commit();
        openMyProjects(home, 0);
        home.reEditFragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        qrs.requireView().findViewById(R.id.btnQRCreate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void qrFromASavedProjectOpensChangeMenu() {
        MM_HomeCardMainActivity home = pickQrCreateOption(2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.menu.maker.ui.activity.MM_BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(19, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
        assertEquals(2, next.getBundleExtra("bundle").getInt("change_menu_id"));
    }

    @Test
    public void qrFromANewMenuOpensTheSizePicker() {
        MM_HomeCardMainActivity home = pickQrCreateOption(3);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName()));
    }

    @Test
    public void changeMenuUploadsTheDesignPagesToTheQr() throws Exception {
        TestServer.start();
        TestServer.clear();
        saveDesign("\"is_preview_original\":true,");
        AppSettings.getInstance().setQrCodeSessionToken("qr-token");
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("change_menu_id", 1);
        args.putInt("re_edit_id", -1);
        args.putString("qr_code_id", "77");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.menu.maker.ui.activity.MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 19).putExtra("bundle", args);
        com.menu.maker.ui.activity.MM_BaseFragmentActivity host =
                Robolectric.buildActivity(com.menu.maker.ui.activity.MM_BaseFragmentActivity.class, intent).setup().get();
        RecyclerView designs = host.findViewById(R.id.listAllImgByCat);
        waitFor(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        designs.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> TestServer.requests().stream().anyMatch(r -> r.startsWith("uploadQrMenu ") && r.contains("77")));
    }

    @Test
    public void qrFromAPdfUploadsThePickedPdf() throws Exception {
        TestServer.start();
        TestServer.clear();
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        AppSettings.getInstance().setQrCodeSessionToken("qr-token");
        MM_HomeCardMainActivity home = pickQrCreateOption(1);
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        waitFor(() -> TestServer.requests().stream().anyMatch(r -> r.startsWith("updateQrMenu ")));
    }

    @Test
    public void qrFromPhotosUploadsThePickedImage() throws Exception {
        TestServer.start();
        TestServer.clear();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppSettings.getInstance().setQrCodeSessionToken("qr-token");
        MM_HomeCardMainActivity home = pickQrCreateOption(0);
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        waitFor(() -> TestServer.requests().stream().anyMatch(r -> r.startsWith("uploadQrMenu ")));
    }

    @Test
    public void signInFromMyQrCodesGetsAServerToken() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doSignInBySocial", "{\"code\":200,\"data\":{\"token\":\"server-token\"}}");
        MM_HomeCardMainActivity home = home();
        openMyProjects(home, 0);
        home.reEditFragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        qrs.requireView().findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(unnamed.SignInDialog.class.getName());
        sheet.getDialog().findViewById(R.id.btnGoogleSignIn).performClick();
        System.setProperty("menumaker.signin.email", "chef@example.com");
        try {
            Intent google = shadowOf(home).getNextStartedActivity();
            android.app.Activity hub = Robolectric.buildActivity(
                    com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, google).setup().get();
            shadowOf(home).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
            waitFor(() -> "server-token".equals(AppSettings.getInstance().getQrCodeSessionToken()));
        } finally {
            System.clearProperty("menumaker.signin.email");
        }
        assertTrue(TestServer.requests().stream().anyMatch(r -> r.startsWith("doSignInBySocial ") && r.contains("chef@example.com")));
    }

    @Test
    public void changeMenuFromAQrUploadsNewPhotosToIt() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("getQrCodeList", "{\"code\":200,\"data\":{\"qr_code_list\":[{\"qr_id\":\"88\","
                + "\"is_active\":1,\"preview_image\":\"\",\"created_at\":\"2024-01-01\",\"updated_at\":\"2024-01-01\"}]}}");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("menumaker.signin.email", "chef@example.com");
        GoogleSignIn.signInFromSetting(RuntimeEnvironment.getApplication());
        System.clearProperty("menumaker.signin.email");
        AppSettings.getInstance().setQrCodeSessionToken("qr-token");
        MM_HomeCardMainActivity home = home();
        openMyProjects(home, 0);
        home.reEditFragment.viewPager.setCurrentItem(1);
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        waitFor(() -> qrs.displayList.stream().anyMatch(q -> q != null && "88".equals(q.getQrId())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int row = 0;
        while (qrs.displayList.get(row) == null || !"88".equals(qrs.displayList.get(row).getQrId())) {
            row++;
        }
        qrs.qrRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        qrs.qrRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnMenu).performClick();
        qrs.bottomSheet.findViewById(R.id.btnChangeMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        waitFor(() -> TestServer.requests().stream().anyMatch(r -> r.startsWith("updateQrMenu ") && r.contains("88")));
    }
}
