package com.menu.maker;

import static com.menu.maker.support.JobSteps.answeredSince;
import static com.menu.maker.support.JobSteps.googleSignIn;
import static com.menu.maker.support.JobSteps.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.support.JobSteps;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_FullScreenActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;
import com.menu.maker.ui.activity.MM_SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import menuserver.MenuServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppSettings;
import unnamed.DesignRepository;
import unnamed.DialogManager;
import unnamed.ListItem;
import unnamed.MenuTemplate;
import unnamed.MyDesignFragment;
import unnamed.MyQrFragment;
import unnamed.QrCodeJson;
import unnamed.RatioSizeDialog;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchTemplateSheet;
import unnamed.TagSearchFragment;

/** The My Projects, My QR codes and template search jobs, run from the screens that host them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsJobsTest {

    /** The app's server stand-in, started before the Application is created. */
    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    @Before
    public void emptyDesignTable() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(MM_ContentProvider.CONTENT_URI, null, null);
    }

    /** JobSteps.waitFor, failing the test when it times out. */
    private static void waitFor(BooleanSupplier done) {
        assertTrue(JobSteps.waitFor(done));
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

    /** The json_data of every saved design. */
    private static List<String> designJsons() {
        List<String> jsons = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MM_ContentProvider.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                jsons.add(c.getString(c.getColumnIndexOrThrow("json_data")));
            }
        }
        return jsons;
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

    /** D1: My Projects lists the saved designs ten at a time; scrolling to the end of the ten brings the other two. */
    @Test
    public void myProjectsListsSavedDesignsTenAtATime() throws Exception {
        Set<String> saved = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            saved.add(saveDesign());
        }
        MyDesignFragment projects = openMyProjects(home(), 10);
        projects.recyclerView.scrollToPosition(9);
        waitFor(() -> projects.pendingItems.size() == 12 && !projects.adapter.hasPendingUpdate);
        assertEquals(saved, projects.pendingItems.stream()
                .map(d -> String.valueOf(((unnamed.MultiPageJsonList) d).getReEdit_Id())).collect(Collectors.toSet()));
    }

    @Test
    public void createButtonOpensTheSizePicker() {
        MM_HomeCardMainActivity home = home();
        MyDesignFragment projects = openMyProjects(home, 0);
        projects.createButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName()));
    }

    /** D8: the info button of My Projects opens the QR guide. */
    @Test
    public void infoButtonOpensTheQrGuide() {
        MM_HomeCardMainActivity home = home();
        openMyProjects(home, 0).requireView().findViewById(R.id.btnInfo).performClick();
        assertNotNull(JobSteps.started(home, com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity.class));
    }

    @Test
    public void deleteRemovesTheRowAfterConfirm() throws Exception {
        saveDesign();
        MyDesignFragment projects = openMyProjects(home(), 1);
        sheetAction(projects, R.id.btnDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> designJsons().size() == 0);
    }

    @Test
    public void duplicateAddsASecondRow() throws Exception {
        saveDesign();
        MyDesignFragment projects = openMyProjects(home(), 1);
        sheetAction(projects, R.id.btnDuplicate);
        waitFor(() -> designJsons().size() == 2 && projects.pendingItems.size() == 2);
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

    /**
     * F1: the sheet searches the typed text; the server finds the one template whose name and tags
     * hold "pizza" (10012 Pizza Night, data/templates), and a tap opens it in the preview.
     */
    @Test
    public void searchSheetFindsTemplatesByText() throws Exception {
        MM_HomeCardMainActivity home = home();
        home.featuredFragment.searchEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchTemplateSheet sheet = (SearchTemplateSheet) home.getSupportFragmentManager()
                .findFragmentByTag(SearchTemplateSheet.class.getName());
        int from = MenuServer.log().size();
        sheet.searchedTag.setText("pizza");
        sheet.searchedTag.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> sheet.templateList.stream().anyMatch(t -> t instanceof MenuTemplate));
        assertTrue(answeredSince(from).contains("searchContentByTag 200"));
        assertEquals(List.of(10012), ((List<?>) sheet.templateList).stream().filter(MenuTemplate.class::isInstance)
                .map(t -> ((MenuTemplate) t).getJsonId()).filter(id -> id > 0).collect(Collectors.toList()));
        shadowOf(Looper.getMainLooper()).idle();
        int row = 0;
        while (!(sheet.templateList.get(row) instanceof MenuTemplate) || ((MenuTemplate) sheet.templateList.get(row)).getJsonId() != 10012) {
            row++;
        }
        sheet.searchResultRecycler.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        sheet.searchResultRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.clickView).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_EditActivity_v2.class.getName(), editor.getComponent().getClassName());
        assertEquals(10012, editor.getIntExtra("json_id", -1));
    }

    /**
     * F2: deep link 107 opens the tag search with its tag; "cocktail" finds 10021 Cocktail Hour. As
     * the user types, the search offers en_words.json words; a picked word is searched on the server.
     */
    @Test
    public void tagSearchDeepLinkSearchesTheTag() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MM_SplashActivity.class)
                .putExtra("redirect_type", "107").putExtra("search_tag", "cocktail");
        MM_SplashActivity splash = Robolectric.buildActivity(MM_SplashActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        int from = MenuServer.log().size();
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class, next).setup().newIntent(next).get();
        TagSearchFragment[] tags = new TagSearchFragment[1];
        waitFor(() -> (tags[0] = (TagSearchFragment) home.getSupportFragmentManager()
                .findFragmentByTag(TagSearchFragment.class.getName())) != null && !tags[0].templateResults.isEmpty());
        assertTrue(answeredSince(from).contains("searchContentByTag 200"));
        assertTrue(tags[0].templateResults.stream().anyMatch(t -> t != null && t.getJsonId() == 10021));
        TagSearchFragment search = tags[0];
        assertTrue(search.enWords.contains("pizza"));
        waitFor(() -> search.searchedTag.getAdapter() instanceof SearchSuggestionAdapter);
        SearchSuggestionAdapter words = (SearchSuggestionAdapter) search.searchedTag.getAdapter();
        words.getFilter().filter("piz");
        waitFor(() -> words.getCount() == 1);
        assertEquals("pizza", words.getItem(0));
        int picked = MenuServer.log().size();
        search.searchedTag.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> search.templateResults.stream().anyMatch(t -> t != null && t.getJsonId() != null && t.getJsonId() == 10012));
        assertEquals("pizza", search.searchedTag.getText().toString());
        assertTrue(answeredSince(picked).contains("searchContentByTag 200"));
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

    /** A screen to run the QR dialog from: settings (MM_BaseFragmentActivity code 1). */
    private static MM_BaseFragmentActivity settingsScreen() {
        return Robolectric.buildActivity(MM_BaseFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class).putExtra("EXTRA_FRAGMENT_SIGNUP", 1)).setup().get();
    }

    /**
     * The app uploads a QR menu of `pages` pages to the server through its own QR dialog (signing
     * the Google user in for a user token first, when it has none) and returns what the server made.
     */
    private static QrCodeJson uploadQr(int pages) throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            files.add(png("qr_page" + i + ".png", 60, 80));
        }
        QrCodeJson[] made = new QrCodeJson[1];
        DialogManager.getInstance().showItemPicker(settingsScreen(), 0, files, (path, bitmap, qr) -> made[0] = qr);
        waitFor(() -> made[0] != null);
        return made[0];
    }

    /** Opens the My QR codes tab and waits until the server's list shows the QR menu. */
    private static MyQrFragment openMyQr(MM_HomeCardMainActivity home, String qrId) {
        openMyProjects(home, designJsons().size());
        home.reEditFragment.viewPager.setCurrentItem(1);
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        waitFor(() -> qrs.displayList.stream().anyMatch(q -> q != null && qrId.equals(q.getQrId())));
        return qrs;
    }

    /** Opens the action sheet of the listed QR menu. */
    private static void qrSheet(MyQrFragment qrs, String qrId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int row = 0;
        while (qrs.displayList.get(row) == null || !qrId.equals(qrs.displayList.get(row).getQrId())) {
            row++;
        }
        qrs.qrRecyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        qrs.qrRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the QR share screen the app opens after a QR upload; returns its arguments. */
    private static Bundle shareScreenArgs(android.app.Activity activity) {
        Bundle[] args = new Bundle[1];
        waitFor(() -> {
            Intent next;
            while (args[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (MM_ShareQrCodeActivity.class.getName().equals(next.getComponent().getClassName())) {
                    args[0] = next.getBundleExtra("bundle");
                }
            }
            return args[0] != null;
        });
        return args[0];
    }

    /**
     * R2 + R7: My QR codes lists the QR menus the user uploaded (here one of two pages, each page a
     * call) from the server, and "copy link" copies the QR menu's link.
     */
    @Test
    public void myQrCodesListsTheServerQrsAndCopiesALink() throws Exception {
        googleSignIn("list@example.com");
        QrCodeJson qr = uploadQr(2);
        assertEquals(2, qr.getQrMenuImages().split(",").length);
        MM_HomeCardMainActivity home = home();
        int from = MenuServer.log().size();
        MyQrFragment qrs = openMyQr(home, qr.getQrId());
        assertTrue(answeredSince(from).contains("getQrCodeList 200"));
        qrSheet(qrs, qr.getQrId());
        qrs.bottomSheet.findViewById(R.id.btnCopyLink).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(qr.getQrId()));
    }

    /** R7: delete, once confirmed, deletes the QR menu at the server and drops it from the list. */
    @Test
    public void deleteRemovesTheQrAtTheServer() throws Exception {
        googleSignIn("delete@example.com");
        String qrId = uploadQr(1).getQrId();
        MM_HomeCardMainActivity home = home();
        MyQrFragment qrs = openMyQr(home, qrId);
        qrSheet(qrs, qrId);
        qrs.bottomSheet.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() instanceof AlertDialog) {
                confirm = (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        int from = MenuServer.log().size();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> answeredSince(from).contains("deleteQrMenu 200"));
        waitFor(() -> qrs.displayList.stream().noneMatch(q -> q != null && qrId.equals(q.getQrId())));
    }

    /**
     * The upload's 401 rule: a user token the server never gave is refused (401 with no new token
     * in its cause; Volley tries once more), and the app drops the upload: no sign-in, no QR.
     */
    @Test
    public void qrUploadWithAnUnknownTokenIsDropped() throws Exception {
        AppSettings.getInstance().setQrCodeSessionToken("not-a-server-token");
        boolean[] made = new boolean[1];
        int from = MenuServer.log().size();
        ArrayList<File> page = new ArrayList<>(List.of(png("page.png", 60, 80)));
        DialogManager.getInstance().showItemPicker(settingsScreen(), 0, page, (path, bitmap, qr) -> made[0] = true);
        waitFor(() -> answeredSince(from).stream().filter("uploadQrMenu 401"::equals).count() == 2);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        assertEquals(Set.of("uploadQrMenu 401"), new HashSet<>(answeredSince(from)));
        assertFalse(made[0]);
        assertEquals("not-a-server-token", AppSettings.getInstance().getQrCodeSessionToken());
    }

    /** Signed in (unless email is null), with the one free QR made: taps "create QR" on My QR codes and picks an option. */
    private static MM_HomeCardMainActivity pickQrCreateOption(String email, int option) {
        if (email != null) {
            googleSignIn(email);
        }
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
        MM_HomeCardMainActivity home = pickQrCreateOption("chef@example.com", 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MM_BaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(19, next.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
        assertEquals(2, next.getBundleExtra("bundle").getInt("change_menu_id"));
    }

    @Test
    public void qrFromANewMenuOpensTheSizePicker() {
        MM_HomeCardMainActivity home = pickQrCreateOption("chef@example.com", 3);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(RatioSizeDialog.class.getName()));
    }

    /** 4b: a saved design's pages become the pages of the user's QR menu, and the design keeps that QR. */
    @Test
    public void changeMenuUploadsTheDesignPagesToTheQr() throws Exception {
        googleSignIn("change@example.com");
        String qrId = uploadQr(1).getQrId();
        saveDesign("\"is_preview_original\":true,");
        Bundle args = new Bundle();
        args.putInt("change_menu_id", 1);
        args.putInt("re_edit_id", -1);
        args.putString("qr_code_id", qrId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 19).putExtra("bundle", args);
        MM_BaseFragmentActivity host = Robolectric.buildActivity(MM_BaseFragmentActivity.class, intent).setup().get();
        RecyclerView designs = host.findViewById(R.id.listAllImgByCat);
        waitFor(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        int from = MenuServer.log().size();
        designs.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> answeredSince(from).contains("uploadQrMenu 200") && designJsons().stream().anyMatch(json -> json.contains(qrId)));
    }

    /** Answers the file picker the create option opened with the file; waits for the QR share screen. */
    private static Bundle pickFileForQr(MM_HomeCardMainActivity home, File file) {
        Intent picker = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        return shareScreenArgs(home);
    }

    /** R4: a picked PDF is uploaded as a new QR menu (after the sign-in for a user token); its share screen opens. */
    @Test
    public void qrFromAPdfUploadsThePickedPdf() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes("US-ASCII"));
        }
        MM_HomeCardMainActivity home = pickQrCreateOption("pdf@example.com", 1);
        int from = MenuServer.log().size();
        Bundle share = pickFileForQr(home, pdf);
        assertTrue(answeredSince(from).containsAll(List.of("doSignInBySocial 200", "updateQrMenu 200")));
        assertEquals(1, share.getInt("pdf_qr"));
        assertFalse(share.getString("qr_code_id", "").isEmpty());
    }

    /**
     * R3: a picked photo is uploaded as a new QR menu (the dialog first signs the Google user in
     * for a user token); the app keeps the QR in a design row and opens its share screen.
     */
    @Test
    public void qrFromPhotosUploadsThePickedImage() throws Exception {
        MM_HomeCardMainActivity home = pickQrCreateOption("photos@example.com", 0);
        int from = MenuServer.log().size();
        String qrId = pickFileForQr(home, png("dish.png", 60, 80)).getString("qr_code_id");
        assertTrue(answeredSince(from).containsAll(List.of("doSignInBySocial 200", "uploadQrMenu 200")));
        assertTrue(designJsons().stream().anyMatch(json -> json.contains(qrId)));
    }

    /** R3 when Remote Config skips the QR sign-in: without a Google account the dialog signs up a guest for its token. */
    @Test
    public void qrFromPhotosWithSignInSkippedUploadsAsAGuest() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_qr_sign_in_skip", "1"));
        MM_HomeCardMainActivity home = pickQrCreateOption(null, 0);
        int from = MenuServer.log().size();
        Bundle share = pickFileForQr(home, png("dish.png", 60, 80));
        assertTrue(answeredSince(from).containsAll(List.of("doSignUpByDevice 200", "uploadQrMenu 200")));
        assertFalse(share.getString("qr_code_id", "").isEmpty());
    }

    /** R1: sign-in from My QR codes signs the Google account in at the server and keeps its user token. */
    @Test
    public void signInFromMyQrCodesGetsAServerToken() throws Exception {
        MM_HomeCardMainActivity home = home();
        openMyProjects(home, 0);
        home.reEditFragment.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        MyQrFragment qrs = (MyQrFragment) home.reEditFragment.pagerAdapter.getItem(1);
        qrs.requireView().findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(unnamed.SignInDialog.class.getName());
        sheet.getDialog().findViewById(R.id.btnGoogleSignIn).performClick();
        int from = MenuServer.log().size();
        JobSteps.answerGoogleSignIn(home, "chef@example.com");
        waitFor(() -> !AppSettings.getInstance().getQrCodeSessionToken().isEmpty());
        assertTrue(answeredSince(from).contains("doSignInBySocial 200"));
    }

    /** R8: change menu on a listed QR uploads the picked photo as its new page (same QR id, one update). */
    @Test
    public void changeMenuFromAQrUploadsNewPhotosToIt() throws Exception {
        googleSignIn("update@example.com");
        String qrId = uploadQr(1).getQrId();
        File png = png("page.png", 60, 80);
        MM_HomeCardMainActivity home = home();
        MyQrFragment qrs = openMyQr(home, qrId);
        qrSheet(qrs, qrId);
        qrs.bottomSheet.findViewById(R.id.btnChangeMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(home).getNextStartedActivity();
        int from = MenuServer.log().size();
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        waitFor(() -> answeredSince(from).contains("updateQrMenu 200"));
        qrs.refreshFromServer();
        waitFor(() -> qrs.displayList.stream().anyMatch(q -> q != null && qrId.equals(q.getQrId()) && q.getUpdateCount() == 1));
    }

    /** D7: Save to gallery writes the design's page as a PNG to the shared Pictures (MediaStore) and says so. */
    @Test
    public void galleryButtonSavesThePageToTheGallery() throws Exception {
        saveDesign();
        MM_HomeCardMainActivity home = home();
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        android.net.Uri image = android.net.Uri.parse("content://media/external_primary/images/media/1");
        shadowOf(home.getContentResolver()).registerOutputStream(image, gallery);
        shadowOf(home.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                new org.robolectric.shadows.StorageVolumeBuilder("primary", home.getExternalFilesDir(null), "Shared",
                        android.os.Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        sheetAction(openMyProjects(home, 1), R.id.btnGallery);
        byte[] png = gallery.toByteArray();
        assertTrue(png.length > 8 && png[0] == (byte) 0x89 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
        assertEquals(home.getString(R.string.save_to_gallery_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(home.getContentResolver()).getInsertStatements().stream()
                .filter(insert -> insert.getUri().getAuthority().equals("media")).findFirst().get()
                .getContentValues().getAsString("relative_path").startsWith(android.os.Environment.DIRECTORY_PICTURES + "/"));
    }

    /** F1: a popular tag chip of the search sheet searches its tag on the server and lists the templates found. */
    @Test
    public void searchSheetTagChipSearchesItsTag() throws Exception {
        MM_HomeCardMainActivity home = home();
        home.featuredFragment.searchEditText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the sheet asks for its popular tags after 500 ms
        SearchTemplateSheet sheet = (SearchTemplateSheet) home.getSupportFragmentManager()
                .findFragmentByTag(SearchTemplateSheet.class.getName());
        waitFor(() -> sheet.tagList.stream().anyMatch(t -> t instanceof ListItem));
        int chip = 0;
        while (!(sheet.tagList.get(chip) instanceof ListItem)) {
            chip++;
        }
        String tag = ((ListItem) sheet.tagList.get(chip)).getTagName();
        RecyclerView tags = sheet.tagsRecyclerView;
        int from = MenuServer.log().size();
        tags.findViewHolderForAdapterPosition(chip).itemView.findViewById(R.id.tagItemLay).performClick();
        waitFor(() -> sheet.templateList.stream().anyMatch(t -> t instanceof MenuTemplate));
        assertEquals(tag, sheet.searchedTag.getText().toString());
        assertTrue(answeredSince(from).contains("searchContentByTag 200"));
    }

    /** 4c: change menu pages through the saved designs ten rows at a time and lists each design with original previews once. */
    @Test
    public void changeMenuListsEachOriginalDesignOnceAcrossPages() throws Exception {
        Set<String> originals = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            if (i % 6 == 0) {
                saveDesign(); // no original preview: not offered
            } else {
                originals.add(saveDesign("\"is_preview_original\":true,"));
            }
        }
        Bundle args = new Bundle();
        args.putInt("change_menu_id", 1);
        args.putInt("re_edit_id", -1);
        args.putString("qr_code_id", "qr-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_BaseFragmentActivity.class)
                .putExtra("EXTRA_FRAGMENT_SIGNUP", 19).putExtra("bundle", args);
        MM_BaseFragmentActivity host = Robolectric.buildActivity(MM_BaseFragmentActivity.class, intent).setup().get();
        RecyclerView designs = host.findViewById(R.id.listAllImgByCat);
        waitFor(() -> designs.getAdapter() != null && designs.getAdapter().getItemCount() > 0);
        unnamed.SavedDesignAdapter adapter = (unnamed.SavedDesignAdapter) designs.getAdapter();
        designs.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.isEndReached && !adapter.isLoading);
        List<String> listed = ((List<?>) adapter.items).stream()
                .map(d -> String.valueOf(((unnamed.MultiPageJsonList) d).getReEdit_Id())).collect(Collectors.toList());
        assertEquals(originals.size(), listed.size());
        assertEquals(originals, new HashSet<>(listed));
    }
}
