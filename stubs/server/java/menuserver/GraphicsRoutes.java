/*
 * Stands in for the app's own server: the graphics side. Answers the sticker, background, shape,
 * text-art, text-effect, font and pattern catalogs of sub-categories 2..8 (catalog ids 200..899),
 * their contents, the search by text and tag over them, their search tags, a text effect's JSON
 * and the deleted-fonts sync, all from data/graphics/catalogs.json (images served from
 * data/files/resource, fonts from data/files/fonts). A call for another sub-category or catalog
 * returns null, so the next route (the templates') is tried.
 */
package menuserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class GraphicsRoutes {
    /** The graphics data: sub-categories, their catalogs and the catalogs' items or fonts. */
    static final String CATALOGS = "graphics/catalogs.json";
    /** The font library's deleted-fonts endpoint (FontConfigManager.syncDeletedFonts). */
    static final String DELETED_FONTS = "getDeletedFontList";
    /** The catalog ids of this part: sub-category * 100 + n. */
    private static final int FIRST_ID = 200;
    private static final int LAST_ID = 899;

    private GraphicsRoutes() {
    }

    static void register(MenuServer server) {
        server.route("getCatalogsBySubCategoryId", call -> catalogs(server, call));
        server.route("getContentByCatalogId", call -> content(server, call));
        server.route("searchContentByTag", call -> search(server, call));
        server.route("getSearchTags", call -> searchTags(server, call));
        server.route(DELETED_FONTS, call -> deletedFonts(server, call));
    }

    /**
     * CatalogRequest(sub_category_id) -> the sub-category's catalogs, under "catalog_list"
     * (CatalogResponse) and "result" (CategoryResponse), paged when the request asks for a page.
     */
    static MenuServer.Reply catalogs(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        JsonObject sub = subCategory(server, intOf(request, "sub_category_id", -1));
        if (sub == null) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject catalog : liveCatalogs(sub)) {
            list.add(catalogJson(server, catalog));
        }
        JsonObject data = MenuServer.page(list, intOf(request, "page", 1), intOf(request, "item_count", 0), "catalog_list");
        data.add("result", data.get("catalog_list"));
        return MenuServer.Reply.ok("Catalogs fetched successfully.", data);
    }

    /**
     * CatalogRequest(catalog_id, page, item_count) -> one page of the catalog's items under "data"
     * (StickerResponse, DataResponse). The shape library sends its sub-category id as the catalog
     * id: then the items of all that sub-category's catalogs, under "result" (ImageListResponse).
     * CatalogRequest(json_id) without a catalog id -> that text effect's JSON (TextJsonResponse).
     */
    static MenuServer.Reply content(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        int catalogId = intOf(request, "catalog_id", -1);
        if (catalogId < 0 && request.has("json_id")) {
            return textEffect(server, call, intOf(request, "json_id", -1));
        }
        JsonObject sub = subCategory(server, catalogId);
        if (sub == null && (catalogId < FIRST_ID || catalogId > LAST_ID)) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        String key = "data";
        List<JsonObject> items = new ArrayList<>();
        if (sub != null) {
            key = "result";
            for (JsonObject catalog : liveCatalogs(sub)) {
                addItems(server, catalog, items);
            }
        } else {
            JsonObject catalog = catalog(server, catalogId);
            if (catalog == null) {
                return MenuServer.Reply.error(404, "Catalog does not exist.");
            }
            addItems(server, catalog, items);
        }
        JsonObject data = MenuServer.page(items, intOf(request, "page", 1), intOf(request, "item_count", 0), key);
        return MenuServer.Reply.ok("Content fetched successfully.", data);
    }

    /** A text effect's template JSON, by its json_id; null for a json id that is not one of these. */
    static MenuServer.Reply textEffect(MenuServer server, MenuServer.Call call, int jsonId) throws IOException {
        for (JsonObject sub : subCategories(server)) {
            for (JsonObject catalog : liveCatalogs(sub)) {
                for (JsonElement item : array(catalog, "items")) {
                    JsonObject entry = item.getAsJsonObject();
                    if (entry.has("json") && intOf(entry, "json_id", -1) == jsonId) {
                        if (!server.hasSession(call)) {
                            return server.unauthorized();
                        }
                        JsonObject json = server.readJson(entry.get("json").getAsString()).getAsJsonObject();
                        json.remove("_about");
                        return MenuServer.Reply.ok("Json fetched successfully.", json);
                    }
                }
            }
        }
        return null;
    }

    /**
     * CatalogRequest(sub_category_id, search_category, page, item_count) -> the items whose name,
     * tags or catalog name hold the searched text (any case), one page under "content_list", with
     * the catalogs they are in under "catalog_list" (CatalogResponse).
     */
    static MenuServer.Reply search(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        JsonObject sub = subCategory(server, intOf(request, "sub_category_id", -1));
        if (sub == null) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        String text = request.has("search_category") && !request.get("search_category").isJsonNull()
                ? request.get("search_category").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        List<JsonObject> found = new ArrayList<>();
        JsonArray catalogs = new JsonArray();
        for (JsonObject catalog : liveCatalogs(sub)) {
            boolean catalogMatches = lower(catalog, "name").contains(text);
            int before = found.size();
            for (JsonElement element : array(catalog, "items")) {
                JsonObject item = element.getAsJsonObject();
                boolean matches = catalogMatches || lower(item, "name").contains(text);
                for (JsonElement tag : array(item, "tags")) {
                    matches |= tag.getAsString().toLowerCase(Locale.ROOT).contains(text);
                }
                if (matches) {
                    found.add(itemJson(server, catalog, item));
                }
            }
            if (found.size() > before) {
                catalogs.add(catalogJson(server, catalog));
            }
        }
        JsonObject data = MenuServer.page(found, intOf(request, "page", 1), intOf(request, "item_count", 0), "content_list");
        data.add("catalog_list", catalogs);
        return MenuServer.Reply.ok(found.isEmpty() ? "No content found." : "Content fetched successfully.", data);
    }

    /**
     * CatalogRequest(sub_category_id, page, item_count) -> one page of the tags of the
     * sub-category's items, most used first, as {"id", "tag_name"} under "result" (SearchTagResponse).
     */
    static MenuServer.Reply searchTags(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        int subId = intOf(request, "sub_category_id", -1);
        JsonObject sub = subCategory(server, subId);
        if (sub == null) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        Map<String, Integer> uses = new TreeMap<>();
        for (JsonObject catalog : liveCatalogs(sub)) {
            for (JsonElement item : array(catalog, "items")) {
                for (JsonElement tag : array(item.getAsJsonObject(), "tags")) {
                    uses.merge(tag.getAsString(), 1, Integer::sum);
                }
            }
        }
        // A tag's id is its place in the sub-category's tags by name, so it stays the same.
        List<String> names = new ArrayList<>(uses.keySet());
        List<String> byUse = new ArrayList<>(names);
        byUse.sort((a, b) -> uses.get(b) - uses.get(a));
        List<JsonObject> tags = new ArrayList<>();
        for (String name : byUse) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", subId * 1000 + names.indexOf(name) + 1);
            tag.addProperty("tag_name", name);
            tags.add(tag);
        }
        JsonObject data = MenuServer.page(tags, intOf(request, "page", 1), intOf(request, "item_count", 0), "result");
        return MenuServer.Reply.ok("Tags fetched successfully.", data);
    }

    /**
     * DeletedFontsRequest(last_sync_time) -> the font families deleted after that time under
     * "result", and the server's time as the next "last_sync_time" (SyncResponse).
     */
    static MenuServer.Reply deletedFonts(MenuServer server, MenuServer.Call call) throws IOException {
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        JsonObject request = call.json();
        String since = request.has("last_sync_time") && !request.get("last_sync_time").isJsonNull()
                ? request.get("last_sync_time").getAsString() : "0";
        JsonArray deleted = new JsonArray();
        for (JsonObject sub : subCategories(server)) {
            for (JsonElement element : array(sub, "catalogs")) {
                JsonObject catalog = element.getAsJsonObject();
                if (catalog.has("fonts") && catalog.has("deleted_at")
                        && catalog.get("deleted_at").getAsString().compareTo(since) > 0) {
                    deleted.add(catalogJson(server, catalog));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("last_sync_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        data.add("result", deleted);
        return MenuServer.Reply.ok("Deleted fonts fetched successfully.", data);
    }

    /** A catalog as the lists give it (CatalogItem / CategoryItem; a font family with its fonts). */
    static JsonObject catalogJson(MenuServer server, JsonObject catalog) {
        JsonObject json = new JsonObject();
        int catalogId = intOf(catalog, "catalog_id", 0);
        json.addProperty("catalog_id", catalogId);
        json.addProperty("name", catalog.get("name").getAsString());
        json.addProperty("is_free", intOf(catalog, "is_free", 0));
        json.addProperty("is_featured", 0);
        json.addProperty("is_offline", 0);
        JsonArray items = array(catalog, "items");
        if (items.size() > 0) {
            json.addProperty("thumbnail_img", resource(server, items.get(0).getAsJsonObject()));
        }
        if (catalog.has("fonts")) {
            JsonArray fonts = new JsonArray();
            for (JsonElement element : array(catalog, "fonts")) {
                JsonObject font = element.getAsJsonObject().deepCopy();
                font.addProperty("catalog_id", catalogId);
                font.addProperty("font_url", server.root() + "/bucket/fonts/" + font.get("font_file").getAsString());
                fonts.add(font);
            }
            json.add("font_list", fonts);
        }
        return json;
    }

    /**
     * An item as the lists give it: an image (BackgroundItem, ImageListResult.ImageEntry) or a
     * text effect (MenuTemplate with its sample image).
     */
    static JsonObject itemJson(MenuServer server, JsonObject catalog, JsonObject item) {
        JsonObject json = new JsonObject();
        String url = resource(server, item);
        if (item.has("json_id")) {
            json.addProperty("json_id", intOf(item, "json_id", 0));
            json.addProperty("sample_image", url);
            json.addProperty("is_featured", 0);
        } else {
            json.addProperty("img_id", intOf(item, "img_id", 0));
            json.addProperty("original_img", url);
            json.addProperty("compressed_img", url);
            json.addProperty("thumbnail_img", url);
        }
        json.addProperty("catalog_id", intOf(catalog, "catalog_id", 0));
        json.addProperty("name", item.get("name").getAsString());
        json.addProperty("width", item.get("width").getAsFloat());
        json.addProperty("height", item.get("height").getAsFloat());
        json.addProperty("is_free", intOf(item, "is_free", 0));
        return json;
    }

    private static void addItems(MenuServer server, JsonObject catalog, List<JsonObject> into) {
        for (JsonElement item : array(catalog, "items")) {
            into.add(itemJson(server, catalog, item.getAsJsonObject()));
        }
    }

    /** The stored file of an item: <root>/bucket/resource/<image>. */
    private static String resource(MenuServer server, JsonObject item) {
        return server.root() + "/bucket/resource/" + item.get("image").getAsString();
    }

    private static List<JsonObject> subCategories(MenuServer server) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array(server.readJson(CATALOGS).getAsJsonObject(), "sub_categories")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** The sub-category with this id, or null when it is not one of these. */
    private static JsonObject subCategory(MenuServer server, int id) throws IOException {
        for (JsonObject sub : subCategories(server)) {
            if (intOf(sub, "sub_category_id", -2) == id) {
                return sub;
            }
        }
        return null;
    }

    /** The catalog with this id, or null when there is none (or it was deleted). */
    private static JsonObject catalog(MenuServer server, int id) throws IOException {
        for (JsonObject sub : subCategories(server)) {
            for (JsonObject catalog : liveCatalogs(sub)) {
                if (intOf(catalog, "catalog_id", -1) == id) {
                    return catalog;
                }
            }
        }
        return null;
    }

    /** The catalogs of a sub-category that are not deleted. */
    private static List<JsonObject> liveCatalogs(JsonObject sub) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array(sub, "catalogs")) {
            if (!element.getAsJsonObject().has("deleted_at")) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String lower(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().toLowerCase(Locale.ROOT);
    }

    static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
