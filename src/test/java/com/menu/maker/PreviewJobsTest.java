/*
 * Robolectric tests that drive the template-preview group of screens from the places the app opens
 * them, against MenuServer, which is started once for the class. Each test checks results in three
 * places: the activity intents a screen starts (through JobSteps.started), the server's call log
 * (its size taken just before an action, then answeredSince for the calls made after it), and the
 * design rows in MM_ContentProvider. Expected values are read from the template files under
 * stubs/server/data/templates, so they follow that data rather than being hard-coded. Waits use
 * the local idle, which advances main-looper time while pausing briefly so the app's background
 * threads can finish.
 */
package com.menu.maker;

import static com.menu.maker.support.JobSteps.answeredSince;
import static com.menu.maker.support.JobSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.fragment.app.FragmentActivity;

import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import menuserver.MenuServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppConstants;
import unnamed.EditorFragment;
import unnamed.InHouseAdStore;
import unnamed.ListItem;
import unnamed.MenuEditorFragment;
import unnamed.RatioSizeDialog;
import unnamed.SearchTemplateSheet;
import unnamed.Sticker;
import unnamed.TextSticker;

/**
 * The Preview group's jobs: a blank design from RatioSizeDialog (6), the template preview
 * MM_EditActivity_v2 (7) and the marketing templates screen (12), each run from where the app
 * opens it, against the app-server stand-in and its template data.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {
    /** A free and a pro template of the data, and the marketing catalog of QR posters. */
    private static final int FREE_TEMPLATE = 10001;
    private static final int PRO_TEMPLATE = 10002;

    /**
     * The server must be up before any test builds an activity, because screens call it during
     * setup.
     */
    @BeforeClass
    public static void server() throws Exception {
        MenuServer.start();
    }

    /** A template file of the stand-in's data. */
    private static JsonObject template(int jsonId) throws Exception {
        // Reads the file from a path relative to the working directory and parses it as UTF-8
        // JSON; it throws if the file is missing or its top level is not an object.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/templates", jsonId + ".json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs main-looper work for the given time while the app's background threads go on. */
    private static void idle(int millis) throws InterruptedException {
        // Runs millis / 100 whole steps, so idle(1000) runs 10 steps of 100 ms of looper time with
        // a 20 ms real sleep after each; idle(250) runs only 2 steps, and any value under 100 runs
        // none.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The design row's json_data, as the editor will read it. */
    private static String designJson(int id) {
        // Selects only json_data for the given row id; try-with-resources closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MM_ContentProvider.CONTENT_URI,
                new String[] {"json_data"}, "id = ?", new String[] {"" + id}, null)) {
            // A missing row fails the test here rather than returning an empty string.
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Home's size button opens RatioSizeDialog; Next (after the ad) stores a blank design and opens the editor on it. */
    @Test
    public void blankDesignOpensEditorOnNewRow() throws Exception {
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
        // Per this test's comment, this button opens RatioSizeDialog; the following idle lets the
        // dialog's fragment transaction run so the tag lookup finds it.
        home.findViewById(R.id.imgTabSearch).performClick();
        idle(1000);
        RatioSizeDialog dialog = (RatioSizeDialog) home.getSupportFragmentManager()
                .findFragmentByTag(RatioSizeDialog.class.getName());
        dialog.getView().findViewById(R.id.btn_next).performClick();
        // The long idle leaves time for the ad shown before the blank design is stored and the
        // editor is started.
        idle(4000);
        Intent intent = started(home, MM_EditorActivity.class);
        assertNotNull(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(1, bundle.getInt("is_custom_design"));
        // The ratio is written as width*height in floats; 794.0*1123.0 is the size the dialog
        // offers when no other card is picked.
        assertEquals("794.0*1123.0", bundle.getString("ratio"));
        // Confirms the stored row carries that width, not just the intent.
        assertTrue(designJson(bundle.getInt("re_edit_id")).contains("\"width\":794.0"));
    }

    /**
     * C1: a paying user scrolls past the sizes to the custom card (titled Custom Size), enters
     * 1200 x 900 px and creates it; the size stays when that dialog closes, and Next opens the
     * editor on a 1200 x 900 design.
     */
    @Test
    public void customSizeOfPaidUserOpensEditorAtThatSize() throws Exception {
        // The custom card is used here as a paying user, as the C1 comment says, so the user is
        // made pro before home is built.
        com.menu.maker.support.JobSteps.makePro();
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
        home.findViewById(R.id.imgTabSearch).performClick();
        idle(1000);
        RatioSizeDialog dialog = (RatioSizeDialog) home.getSupportFragmentManager()
                .findFragmentByTag(RatioSizeDialog.class.getName());
        // The custom card is the last adapter item, so with 10 items its position is 9.
        int custom = dialog.sizeListView.getAdapter().getItemCount() - 1;
        // Scrolling first is needed because findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out view.
        dialog.sizeListView.scrollToPosition(custom);
        idle(500);
        dialog.sizeListView.findViewHolderForAdapterPosition(custom).itemView.performClick();
        idle(1000);
        assertEquals("Custom Size", dialog.titleView.getText().toString());
        // The most recently shown dialog is the width and height dialog that the custom card
        // opened.
        android.app.Dialog size = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) size.findViewById(R.id.edit_text_width)).setText("1200");
        ((android.widget.EditText) size.findViewById(R.id.edit_text_height)).setText("900");
        size.findViewById(R.id.btn_create).performClick();
        idle(1000);
        dialog.getView().findViewById(R.id.btn_next).performClick();
        idle(2000);
        Intent intent = started(home, MM_EditorActivity.class);
        // The entered 1200 and 900 come back in the same width*height float form as the default
        // size.
        assertEquals("1200.0*900.0", intent.getBundleExtra("bundle").getString("ratio"));
    }

    /** A server template: Edit gets a session token, then the JSON by json_id, its font and images, saves it and opens the editor. */
    @Test
    public void templatePreviewLoadsJsonAndOpensEditor() throws Exception {
        previewOpensEditor(MM_EditActivity_v2.class, MM_EditorActivity.class);
    }

    /** The same on a tablet (MM_EditActivity_v2Tab, which downloads the page images on its own path). */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletTemplatePreviewOpensTabletEditor() throws Exception {
        // The sw720dp-land qualifiers make the tablet classes the ones under test; the flow is
        // shared with the phone test.
        previewOpensEditor(MM_EditActivity_v2Tab.class, MM_EditorActivityTab.class);
    }

    private void previewOpensEditor(Class<? extends FragmentActivity> previewClass, Class<? extends FragmentActivity> editorClass) throws Exception {
        // Expected values come from the template file: the first page named in pages_sequence (for
        // "p1,p2" that is "p1"), its sample image, and its first text and font name.
        JsonObject data = template(FREE_TEMPLATE);
        String sequence = data.get("pages_sequence").getAsString();
        JsonObject firstPage = data.getAsJsonObject("pages").getAsJsonObject(sequence.split(",")[0]);
        String sampleImage = firstPage.get("sample_image").getAsString();
        JsonObject firstText = firstPage.getAsJsonArray("text_json").get(0).getAsJsonObject();
        String title = firstText.get("text").getAsString();
        String font = firstText.get("fontName").getAsString();
        // Builds the multiple_images_obj extra in the shape the preview reads: each page's width
        // and height, plus its sample image under the server root and /bucket/resource/.
        JsonObject previews = new JsonObject();
        for (String page : sequence.split(",")) {
            // As the template's card carries them: each page's size and preview URL.
            JsonObject source = data.getAsJsonObject("pages").getAsJsonObject(page);
            JsonObject preview = new JsonObject();
            preview.add("width", source.get("width"));
            preview.add("height", source.get("height"));
            preview.addProperty("sample_image", System.getProperty(MenuServer.ROOT_PROPERTY) + "/bucket/resource/"
                    + source.get("sample_image").getAsString());
            previews.add(page, preview);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), previewClass)
                .putExtra("json_id", FREE_TEMPLATE).putExtra("is_offline", 0).putExtra("is_free_template", 1)
                .putExtra("template_name", data.get("template_name").getAsString()).putExtra("is_marketing_template", false)
                .putExtra("multiple_images_obj", previews.toString())
                .putExtra("multiple_img_sequence", new ArrayList<>(Arrays.asList(sequence.split(","))));
        FragmentActivity preview = Robolectric.buildActivity(previewClass, intent).setup().get();
        // The log size is taken after setup, so answeredSince counts only the calls that Edit
        // causes.
        int before = MenuServer.log().size();
        preview.findViewById(R.id.btnEdit).performClick();
        Intent editor = null;
        // Polls for at most 50 calls of idle(100) and stops as soon as the editor intent has been
        // recorded.
        for (int i = 0; i < 50 && editor == null; i++) {
            idle(100);
            editor = started(preview, editorClass);
        }
        assertNotNull(editor);
        // The template JSON must have been fetched successfully by its json_id.
        assertTrue(answeredSince(before).contains("getJsonDataByJsonId 200"));
        Bundle bundle = editor.getBundleExtra("bundle");
        assertEquals(FREE_TEMPLATE, bundle.getInt("json_id"));
        assertEquals(data.get("template_name").getAsString(), bundle.getString("template_name"));
        // re_edit_id in the editor bundle names the row the preview stored; that row must hold the
        // page image, the title text and the server font path.
        String design = designJson(bundle.getInt("re_edit_id"));
        assertTrue(design.contains(sampleImage));
        assertTrue(design.contains(title));
        assertTrue(design.contains("/fonts/17122018/" + font)); // the template's font, downloaded from the server
        assertTrue(answeredSince(before).contains(font + " 200"));
        // The editor opens the stored design: the title is drawn at the template's text size, not 128 dp.
        FragmentActivity opened = Robolectric.buildActivity(editorClass, editor).setup().get();
        idle(2000);
        EditorFragment page = (EditorFragment) ((MenuEditorFragment) opened.getSupportFragmentManager()
                .findFragmentByTag(MenuEditorFragment.class.getName())).getCurrentFragment();
        TextSticker shown = null;
        // If several text stickers share the title text, the last one in getAllSticker is the one
        // checked.
        for (Sticker sticker : page.stickerView2.getAllSticker()) {
            if (sticker instanceof TextSticker && title.equals(((TextSticker) sticker).rawText)) {
                shown = (TextSticker) sticker;
            }
        }
        assertNotNull(shown);
        // The expected pixel size is the template's size in dp converted with the display metrics
        // and rounded; for example, size 20 at density 1.0 gives 20 px. The tolerance allows float
        // error only.
        assertEquals(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstText.get("size").getAsFloat(),
                opened.getResources().getDisplayMetrics())), shown.textPaint.getTextSize(), 0.01f);
    }

    /** A pro template for an unpaid user: Edit opens the paywall (a purchase or trial screen), fetches nothing and opens no editor. */
    @Test
    public void proTemplatePreviewOpensPaywallNotEditor() throws Exception {
        // Guards the test data: if the file marked this template free, the paywall check below
        // would prove nothing.
        assertEquals(0, template(PRO_TEMPLATE).get("is_free").getAsInt());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_EditActivity_v2.class)
                .putExtra("json_id", PRO_TEMPLATE).putExtra("is_offline", 0).putExtra("is_free_template", 0).putExtra("is_pro", "1");
        MM_EditActivity_v2 preview = Robolectric.buildActivity(MM_EditActivity_v2.class, intent).setup().get();
        int before = MenuServer.log().size();
        preview.findViewById(R.id.btnEdit).performClick();
        idle(1000);
        // No editor start, no JSON fetch, and either the purchase fragment or the trial fragment
        // attached together show that Edit stopped at the paywall.
        assertEquals(null, started(preview, MM_EditorActivity.class));
        assertTrue(answeredSince(before).stream().noneMatch(r -> r.startsWith("getJsonDataByJsonId")));
        assertTrue(preview.getSupportFragmentManager().findFragmentByTag(unnamed.PremiumFragment.class.getName()) != null
                || preview.getSupportFragmentManager().findFragmentByTag(unnamed.FreeTrialFragment.class.getName()) != null);
    }

    /** V3: a json_id the server does not hold (404): Edit ends in the retry state; Retry asks again and ends there again; Close finishes. */
    @Test
    public void failedLoadShowsRetryAndCloseFinishes() throws Exception {
        retryAndClose(MM_EditActivity_v2.class);
        retryAndClose(MM_EditActivity_v2Tab.class);
    }

    private void retryAndClose(Class<? extends FragmentActivity> previewClass) throws Exception {
        // 19999 must have no template file, so that the server answers the fetch with 404.
        int unknown = 19999;
        assertTrue(Files.notExists(Paths.get("stubs/server/data/templates", unknown + ".json")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), previewClass)
                .putExtra("json_id", unknown).putExtra("is_offline", 0).putExtra("is_free_template", 1);
        FragmentActivity preview = Robolectric.buildActivity(previewClass, intent).setup().get();
        View retry = preview.findViewById(R.id.btnReTry);
        // Attempt 1 presses Edit and attempt 2 presses Retry; each must hide Retry at once (the
        // loading state), show it again after the failure, and log a fresh 404.
        for (int attempt = 1; attempt <= 2; attempt++) {
            int before = MenuServer.log().size();
            preview.findViewById(attempt == 1 ? R.id.btnEdit : R.id.btnReTry).performClick();
            // Checked right after the click, before any idling, so that it observes the loading
            // state.
            assertEquals(View.GONE, retry.getVisibility());
            for (int i = 0; i < 50 && retry.getVisibility() != View.VISIBLE; i++) {
                idle(100);
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertTrue(answeredSince(before).contains("getJsonDataByJsonId 404"));
        }
        assertEquals(null, started(preview, MM_EditorActivity.class));
        preview.findViewById(R.id.btnClose).performClick();
        // Close ends the screen without starting an editor.
        assertTrue(preview.isFinishing());
    }

    /** P1 error: the preview's session-token call fails at the server; Edit ends its loading with the server's message and offers Retry. */
    @Test
    public void previewTokenErrorShowsTheMessageAndRetry() throws Exception {
        // PUBLIC_JSON_URL is static and shared by the whole JVM; adding "Gone" sends the guest
        // login to doLoginForGuestGone, which the server answers with 404.
        String url = AppConstants.PUBLIC_JSON_URL;
        AppConstants.PUBLIC_JSON_URL = url + "Gone";
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_EditActivity_v2.class)
                    .putExtra("json_id", 10001).putExtra("is_offline", 0).putExtra("is_free_template", 1);
            MM_EditActivity_v2 preview = Robolectric.buildActivity(MM_EditActivity_v2.class, intent).setup().get();
            View retry = preview.findViewById(R.id.btnReTry);
            int before = MenuServer.log().size();
            preview.findViewById(R.id.btnEdit).performClick();
            for (int i = 0; i < 50 && retry.getVisibility() != View.VISIBLE; i++) {
                idle(100);
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertTrue(answeredSince(before).contains("doLoginForGuestGone 404"));
            // This extra idle gives the snackbar time to be attached so that its text can be read
            // from the decor view.
            idle(500);
            TextView message = preview.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            assertEquals("No such endpoint: doLoginForGuestGone", message.getText().toString());
        } finally {
            // Restoring the URL in finally keeps a failed assertion from breaking the server calls
            // of later tests.
            AppConstants.PUBLIC_JSON_URL = url;
        }
    }

    /** K2: the marketing screen's search box opens the template search sheet (F1) for this screen, with the server's popular tags. */
    @Test
    public void marketingSearchOpensSearchSheet() throws Exception {
        // The same checks run on both the phone and the tablet marketing screens.
        for (Class<? extends FragmentActivity> type : Arrays.asList(MM_MarketingTemplateMainActivity.class, MM_MarketingTemplateMainActivityTab.class)) {
            int before = MenuServer.log().size();
            FragmentActivity screen = Robolectric.buildActivity(type).setup().get();
            screen.findViewById(R.id.editTextSearch).performClick();
            idle(200);
            SearchTemplateSheet sheet = (SearchTemplateSheet) screen.getSupportFragmentManager()
                    .findFragmentByTag(SearchTemplateSheet.class.getName());
            assertNotNull(sheet);
            // isFrom tells the sheet which screen opened it; the marketing screen passes
            // marketing_category_screen.
            assertEquals("marketing_category_screen", sheet.isFrom);
            // Polls until tagList holds a ListItem, which the check below and the getSearchTags
            // log entry link to the server's popular-tags answer.
            for (int i = 0; i < 50 && sheet.tagList.stream().noneMatch(t -> t instanceof ListItem); i++) {
                idle(100);
            }
            assertTrue(sheet.tagList.stream().anyMatch(t -> t instanceof ListItem));
            assertTrue(answeredSince(before).contains("getSearchTags 200"));
        }
    }

    /** K3: the marketing header: pro opens a paywall, more apps opens the more-apps host, back closes the screen. */
    @Test
    public void marketingHeaderButtons() throws Exception {
        for (Class<? extends FragmentActivity> type : Arrays.asList(MM_MarketingTemplateMainActivity.class, MM_MarketingTemplateMainActivityTab.class)) {
            FragmentActivity screen = Robolectric.buildActivity(type).setup().get();
            // Per this test's comment, the Pro button opens one of two paywall fragments, so
            // either fragment being present counts.
            screen.findViewById(R.id.btnPro).performClick();
            idle(200);
            assertTrue(screen.getSupportFragmentManager().findFragmentByTag(unnamed.PremiumFragment.class.getName()) != null
                    || screen.getSupportFragmentManager().findFragmentByTag(unnamed.FreeTrialFragment.class.getName()) != null);
            screen.findViewById(R.id.btnMoreApp).performClick();
            Intent moreApps = started(screen, MM_BaseFragmentActivity.class);
            assertNotNull(moreApps);
            // EXTRA_FRAGMENT_SIGNUP picks the fragment that MM_BaseFragmentActivity hosts; the
            // more-apps button must ask for the more-apps one.
            assertEquals(InHouseAdStore.MORE_APPS_FRAGMENT, moreApps.getIntExtra("EXTRA_FRAGMENT_SIGNUP", -1));
            screen.findViewById(R.id.btnBack).performClick();
            idle(200);
            assertTrue(screen.isFinishing());
        }
    }

    /** V3 from a deep link (106) to a template the server does not hold: Retry shows the loading state, asks again and ends in the retry state again. */
    @Test
    public void deepLinkRetryShowsLoadingAndAsksAgain() throws Exception {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), com.menu.maker.ui.activity.MM_SplashActivity.class)
                .putExtra("redirect_type", "106").putExtra("redirect_id", "19999");
        // The splash is only created with the link; home is then set up and given a new intent,
        // after which the preview it starts is looked up.
        Robolectric.buildActivity(com.menu.maker.ui.activity.MM_SplashActivity.class, link).create();
        org.robolectric.android.controller.ActivityController<MM_HomeCardMainActivity> home =
                Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        home.newIntent(new Intent(RuntimeEnvironment.getApplication(), MM_HomeCardMainActivity.class));
        Intent opened = started(home.get(), MM_EditActivity_v2.class);
        for (Class<? extends FragmentActivity> type : Arrays.asList(MM_EditActivity_v2.class, MM_EditActivity_v2Tab.class)) {
            // Copies the started intent with all its extras and retargets it, so the phone and
            // tablet previews both get json_id 19999.
            FragmentActivity preview = Robolectric.buildActivity(type, new Intent(opened).setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
            View retry = preview.findViewById(R.id.btnReTry);
            // No click is made here: the preview starts loading on its own at setup, so the first
            // 404 has to show Retry by itself.
            for (int i = 0; i < 50 && retry.getVisibility() != View.VISIBLE; i++) {
                idle(100);
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            int before = MenuServer.log().size();
            retry.performClick();
            // Retry must switch straight back to the loading state, before the second request
            // fails.
            assertEquals(View.GONE, retry.getVisibility());
            for (int i = 0; i < 50 && retry.getVisibility() != View.VISIBLE; i++) {
                idle(100);
            }
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertTrue(answeredSince(before).contains("getJsonDataByJsonId 404"));
        }
    }
}
