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
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String json = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + png.getAbsolutePath()
                + "\",\"is_offline\":1,\"width\":600,\"height\":800}],\"export_type\":0,\"width\":600,\"height\":800}";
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
}
