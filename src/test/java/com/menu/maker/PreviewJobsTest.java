package com.menu.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.core.database.providers.MM_ContentProvider;
import com.menu.maker.support.TestServer;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_EditorActivity;
import com.menu.maker.ui.activity.MM_EditorActivityTab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RatioSizeDialog;

/**
 * The Preview group's jobs: a blank design from RatioSizeDialog (6), the template preview
 * MM_EditActivity_v2 (7) and the marketing templates screen (12), each run from where the app
 * opens it, against the test server.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {

    private static final String TOKEN = "{\"data\":{\"session_token\":\"tok1\"}}";

    /** Runs main-looper work for the given time while the app's background threads go on. */
    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The next started activity of the given class, skipping others. */
    private static Intent started(android.app.Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The design row's json_data, as the editor will read it. */
    private static String designJson(int id) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MM_ContentProvider.CONTENT_URI,
                new String[] {"json_data"}, "id = ?", new String[] {"" + id}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    /** Home's size button opens RatioSizeDialog; Next (after the ad) stores a blank design and opens the editor on it. */
    @Test
    public void blankDesignOpensEditorOnNewRow() throws Exception {
        MM_HomeCardMainActivity home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup().get();
        home.findViewById(R.id.imgTabSearch).performClick();
        idle(1000);
        RatioSizeDialog dialog = (RatioSizeDialog) home.getSupportFragmentManager()
                .findFragmentByTag(RatioSizeDialog.class.getName());
        dialog.getView().findViewById(R.id.btn_next).performClick();
        idle(4000);
        Intent intent = started(home, MM_EditorActivity.class);
        assertNotNull(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        assertEquals(1, bundle.getInt("is_custom_design"));
        assertEquals("794.0*1123.0", bundle.getString("ratio"));
        assertTrue(designJson(bundle.getInt("re_edit_id")).contains("\"width\":794.0"));
    }

    /** A server template: Edit gets a session token, then the JSON by json_id and its image, saves it and opens the editor. */
    @Test
    public void templatePreviewLoadsJsonAndOpensEditor() throws Exception {
        previewOpensEditor(MM_EditActivity_v2.class, MM_EditorActivity.class);
    }

    /** The same on a tablet (MM_EditActivity_v2Tab, which downloads the page images on its own path). */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void tabletTemplatePreviewOpensTabletEditor() throws Exception {
        previewOpensEditor(MM_EditActivity_v2Tab.class, MM_EditorActivityTab.class);
    }

    private void previewOpensEditor(Class<? extends FragmentActivity> previewClass, Class<?> editorClass) throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doLoginForGuest", TOKEN);
        TestServer.answer("getJsonDataByJsonId", "{\"data\":{\"prefix_url\":\"http://127.0.0.1:8080/p/\","
                + "\"pages_sequence\":\"p1\",\"json_data\":{\"p1\":{\"width\":600,\"height\":800,\"sample_image\":\"s1.jpg\"}}}}");
        TestServer.answer("s1.jpg", "img");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), previewClass)
                .putExtra("json_id", 42).putExtra("is_offline", 0).putExtra("is_free_template", 1)
                .putExtra("template_name", "Cafe").putExtra("is_marketing_template", false)
                .putExtra("multiple_images_obj", "{\"p1\":{\"width\":600,\"height\":800,\"sample_image\":\"s.jpg\"}}")
                .putExtra("multiple_img_sequence", new ArrayList<>(List.of("p1")));
        FragmentActivity preview = Robolectric.buildActivity(previewClass, intent).setup().get();
        preview.findViewById(R.id.btnEdit).performClick();
        Intent editor = null;
        for (int i = 0; i < 50 && editor == null; i++) {
            idle(100);
            editor = started(preview, editorClass);
        }
        assertNotNull(editor);
        assertTrue(TestServer.requests().contains("getJsonDataByJsonId {\"json_id\":42,\"is_template\":1,\"is_get_data_for_1st_catalog\":0}"));
        Bundle bundle = editor.getBundleExtra("bundle");
        assertEquals(42, bundle.getInt("json_id"));
        assertEquals("Cafe", bundle.getString("template_name"));
        assertTrue(designJson(bundle.getInt("re_edit_id")).contains("s1.jpg"));
    }

    /** A pro template for an unpaid user: Edit opens the paywall (a purchase or trial screen), fetches nothing and opens no editor. */
    @Test
    public void proTemplatePreviewOpensPaywallNotEditor() throws Exception {
        TestServer.start();
        TestServer.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_EditActivity_v2.class)
                .putExtra("json_id", 43).putExtra("is_offline", 0).putExtra("is_free_template", 0).putExtra("is_pro", "1");
        MM_EditActivity_v2 preview = Robolectric.buildActivity(MM_EditActivity_v2.class, intent).setup().get();
        preview.findViewById(R.id.btnEdit).performClick();
        idle(1000);
        assertEquals(null, started(preview, MM_EditorActivity.class));
        assertTrue(TestServer.requests().stream().noneMatch(r -> r.contains("\"json_id\":43")));
        assertTrue(preview.getSupportFragmentManager().findFragmentByTag(unnamed.PremiumFragment.class.getName()) != null
                || preview.getSupportFragmentManager().findFragmentByTag(unnamed.FreeTrialFragment.class.getName()) != null);
    }

    /** A marketing catalog (catalog_id from the home tap): its tab lists the templates; a tap opens that template's preview. */
    @Test
    public void marketingTemplateOpensPreview() throws Exception {
        TestServer.start();
        TestServer.clear();
        TestServer.answer("doLoginForGuest", TOKEN);
        TestServer.answer("getCatalogsBySubCategoryId", "{\"data\":{\"result\":[{\"catalog_id\":7,\"name\":\"Offers\",\"is_featured\":1}]}}");
        TestServer.answer("getContentByCatalogId", "{\"data\":{\"is_next_page\":false,\"template_list\":[{\"json_id\":55,"
                + "\"is_free\":1,\"is_offline\":0,\"total_pages\":1,\"sample_image\":\"m.jpg\",\"width\":600,\"height\":800}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM_MarketingTemplateMainActivity.class)
                .putExtra("catalog_id", 7);
        MM_MarketingTemplateMainActivity screen = Robolectric.buildActivity(MM_MarketingTemplateMainActivity.class, intent).setup().get();
        RecyclerView list = null;
        for (int i = 0; i < 50 && list == null; i++) {
            idle(100);
            list = findList(screen.getWindow().getDecorView());
        }
        list.getChildAt(0).performClick();
        idle(4000);
        Intent opened = started(screen, MM_EditActivity_v2.class);
        assertNotNull(opened);
        assertEquals(55, opened.getIntExtra("json_id", 0));
        assertTrue(opened.getBooleanExtra("is_marketing_template", false));
    }

    /** The first filled template list (not the tab strip) under the view. */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0 && view.getId() != R.id.recyclerTabLayout) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
