/*
 * Stands in for the app's own server: the template side. Answers the home category strip, the
 * template catalogs of a sub-category, a catalog's templates (paged), a template's page JSON, the
 * template search by text and tag, the search tags and the testimonial offer, all from the files
 * in data/templates (catalogs.json, tags.json, testimonial.json and one <json_id>.json per
 * template holding its card fields, tags and pages in the app's own page format). The images and
 * fonts the templates name are served from data/files (resource/tpl_*, fonts/tpl_*). Graphics
 * sub-categories (2..8) and catalog ids below 1000 are left to the graphics routes (null).
 */
package menuserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ContentRoutes {
    static final String CATALOGS = "templates/catalogs.json";
    static final String TAGS = "templates/tags.json";
    static final String TESTIMONIAL = "templates/testimonial.json";
    /** Template catalog ids start here; lower ids are the graphics catalogs. */
    static final int FIRST_CATALOG_ID = 1000;
    /** Template json ids start here. */
    static final int FIRST_JSON_ID = 10000;
    /** How many of a category's featured cards go with it in the category lists. */
    static final int FEATURED_CARDS = 6;

    private ContentRoutes() {
    }

    static void register(MenuServer server) {
        server.route("getHomeCategories", call -> categories(server, call));
        server.route("getCatalogsBySubCategoryId", call -> isGraphics(call.json()) ? null : categories(server, call));
        server.route("getContentByCatalogId", call -> content(server, call));
        server.route("getJsonDataByJsonId", call -> templateJson(server, call));
        server.route("searchContentByTag", call -> search(server, call));
        server.route("getSearchTags", call -> searchTags(server, call));
        server.route("getTestimonialDetails", call -> testimonial(server, call));
    }

    /** A sub-category id of the graphics part: backgrounds, stickers, shapes, text art, effects, fonts, patterns. */
    static boolean isGraphics(JsonObject request) {
        int sub = intOf(request, "sub_category_id", -1);
        return sub >= 2 && sub <= 8;
    }

    /**
     * CatalogRequest(sub_category_id) -> the sub-category's catalogs under "result"
     * (CategoryResponse: catalog_id, name, is_featured, is_free, thumbnail_img and the featured
     * template cards).
     */
    static MenuServer.Reply categories(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        int sub = intOf(request, "sub_category_id", -1);
        List<JsonObject> templates = templates(server);
        JsonArray result = new JsonArray();
        for (JsonObject catalog : catalogsOf(server, sub)) {
            JsonObject item = new JsonObject();
            int catalogId = catalog.get("catalog_id").getAsInt();
            item.addProperty("catalog_id", catalogId);
            item.addProperty("name", catalog.get("name").getAsString());
            item.addProperty("is_featured", intOf(catalog, "is_featured", 0));
            item.addProperty("is_free", intOf(catalog, "is_free", 1));
            item.addProperty("is_offline", 0);
            item.addProperty("thumbnail_img", resource(server, catalog.get("thumbnail_img").getAsString()));
            JsonArray featured = new JsonArray();
            for (JsonObject template : templates) {
                if (intOf(template, "catalog_id", -1) == catalogId && intOf(template, "is_featured", 0) == 1
                        && featured.size() < FEATURED_CARDS) {
                    featured.add(card(server, template, catalog));
                }
            }
            item.add("featured_cards", featured);
            result.add(item);
        }
        if (result.size() == 0) {
            return MenuServer.Reply.error(404, "No categories found for sub category " + sub + ".");
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        return MenuServer.Reply.ok("Categories fetched successfully.", data);
    }

    /**
     * CatalogRequest(catalog_id, page, item_count) -> one page of the catalog's template cards
     * under "template_list" (CardListResponse). Catalog ids below 1000 are the graphics part's; the
     * sub_category_id does not decide here, as the home tabs send the sticker sub-category (3).
     */
    static MenuServer.Reply content(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        int catalogId = intOf(request, "catalog_id", -1);
        if (catalogId < FIRST_CATALOG_ID) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        JsonObject catalog = catalog(server, catalogId);
        if (catalog == null) {
            return MenuServer.Reply.error(404, "Catalog " + catalogId + " does not exist.");
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject template : templates(server)) {
            if (intOf(template, "catalog_id", -1) == catalogId) {
                cards.add(card(server, template, catalog));
            }
        }
        JsonObject data = MenuServer.page(cards, intOf(request, "page", 1), intOf(request, "item_count", 0), "template_list");
        data.addProperty("last_sync_time", String.valueOf(System.currentTimeMillis() / 1000));
        return MenuServer.Reply.ok("Templates fetched successfully.", data);
    }

    /**
     * CatalogRequest(json_id) -> the template's pages (TemplateResponse): prefix_url (the stored
     * files' root, where the app finds resource/<image> and fonts/<font>), json_data (page name ->
     * page JSON) and pages_sequence. Json ids below 10000 are left to other routes.
     */
    static MenuServer.Reply templateJson(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        int jsonId = intOf(request, "json_id", -1);
        if (jsonId < FIRST_JSON_ID) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        JsonObject template = template(server, jsonId);
        if (template == null) {
            return MenuServer.Reply.error(404, "Template " + jsonId + " does not exist.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("prefix_url", prefix(server));
        data.add("json_data", template.get("pages"));
        data.addProperty("pages_sequence", template.get("pages_sequence").getAsString());
        return MenuServer.Reply.ok("Template fetched successfully.", data);
    }

    /**
     * CatalogRequest(sub_category_id, fail_over_sub_category_id, search_category, page,
     * item_count) -> the templates whose tags, name or category match the comma-separated words
     * of search_category, best match first, under "result" (SearchResponse). The sub-category is
     * a template sub-category or its search tag id; when it finds nothing, the fail-over one is
     * searched.
     */
    static MenuServer.Reply search(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        if (isGraphics(request)) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        List<String> words = words(stringOf(request, "search_category"));
        List<JsonObject> found = matches(server, intOf(request, "sub_category_id", -1), words);
        if (found.isEmpty() && request.has("fail_over_sub_category_id")) {
            found = matches(server, intOf(request, "fail_over_sub_category_id", -1), words);
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject template : found) {
            cards.add(card(server, template, catalog(server, intOf(template, "catalog_id", -1))));
        }
        JsonObject data = MenuServer.page(cards, intOf(request, "page", 1), intOf(request, "item_count", 0), "result");
        data.addProperty("improved_search_category", String.join(", ", words));
        return MenuServer.Reply.ok(found.isEmpty() ? "No templates found." : "Templates fetched successfully.", data);
    }

    /**
     * The popular tags of a template sub-category (CatalogRequest: sub_category_id, page,
     * item_count), most used first; or, for SearchRequest(search, sub_category_id), the tags
     * that go with the templates the search finds, other than the searched words. Under "result"
     * as {id, tag_name} (SearchTagResponse).
     */
    static MenuServer.Reply searchTags(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        if (isGraphics(request)) {
            return null;
        }
        if (!server.hasSession(call)) {
            return server.unauthorized();
        }
        int sub = intOf(request, "sub_category_id", -1);
        List<JsonObject> templates;
        List<String> words = new ArrayList<>();
        if (request.has("search")) {
            words = words(stringOf(request, "search"));
            templates = matches(server, sub, words);
        } else {
            templates = inScope(server, sub);
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject template : templates) {
            for (JsonElement tag : template.getAsJsonArray("tags")) {
                String name = tag.getAsString().toLowerCase(Locale.ROOT);
                if (!words.contains(name)) {
                    counts.merge(name, 1, Integer::sum);
                }
            }
        }
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement element : server.readJson(TAGS).getAsJsonArray()) {
            JsonObject tag = element.getAsJsonObject();
            if (counts.containsKey(tag.get("tag_name").getAsString().toLowerCase(Locale.ROOT))) {
                tags.add(tag);
            }
        }
        tags.sort(Comparator.comparingInt((JsonObject tag) -> -counts.get(tag.get("tag_name").getAsString().toLowerCase(Locale.ROOT)))
                .thenComparingInt(tag -> tag.get("id").getAsInt()));
        JsonObject data = MenuServer.page(tags, intOf(request, "page", 1), intOf(request, "item_count", 0), "result");
        return MenuServer.Reply.ok("Tags fetched successfully.", data);
    }

    /**
     * CatalogRequest(platform, country_code, package_name) -> the testimonial offer for the
     * country (else the default one): testimonial_url, price, days, is_paid (TestimonialResponse).
     * The app sends no token with this call.
     */
    static MenuServer.Reply testimonial(MenuServer server, MenuServer.Call call) throws IOException {
        JsonObject request = call.json();
        String country = stringOf(request, "country_code").toUpperCase(Locale.ROOT);
        JsonObject chosen = null;
        for (JsonElement element : server.readJson(TESTIMONIAL).getAsJsonObject().getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            String offerCountry = stringOf(offer, "country_code");
            if (offerCountry.equalsIgnoreCase(country) || (offerCountry.isEmpty() && chosen == null)) {
                chosen = offer;
            }
        }
        if (chosen == null) {
            return MenuServer.Reply.error(404, "No testimonial offer.");
        }
        JsonObject data = chosen.deepCopy();
        data.remove("country_code");
        data.addProperty("testimonial_url", prefix(server) + stringOf(chosen, "testimonial_url"));
        return MenuServer.Reply.ok("Testimonial details fetched successfully.", data);
    }

    // ------------------------------------------------------------------ the data

    /** The root of the stored files, as the app's prefix URL. */
    static String prefix(MenuServer server) {
        return server.root() + "/bucket/";
    }

    static String resource(MenuServer server, String name) {
        return prefix(server) + "resource/" + name;
    }

    static JsonObject catalog(MenuServer server, int catalogId) throws IOException {
        for (JsonElement element : server.readJson(CATALOGS).getAsJsonObject().getAsJsonArray("catalogs")) {
            if (element.getAsJsonObject().get("catalog_id").getAsInt() == catalogId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalogs of a template sub-category, or of the sub-category a search tag id stands for. */
    static List<JsonObject> catalogsOf(MenuServer server, int sub) throws IOException {
        JsonObject all = server.readJson(CATALOGS).getAsJsonObject();
        for (JsonElement element : all.getAsJsonArray("sub_categories")) {
            JsonObject subCategory = element.getAsJsonObject();
            if (intOf(subCategory, "search_tag_id", -1) == sub) {
                sub = subCategory.get("sub_category_id").getAsInt();
            }
        }
        List<JsonObject> catalogs = new ArrayList<>();
        for (JsonElement element : all.getAsJsonArray("catalogs")) {
            if (intOf(element.getAsJsonObject(), "sub_category_id", -1) == sub) {
                catalogs.add(element.getAsJsonObject());
            }
        }
        return catalogs;
    }

    /** Every template file (data/templates/<json_id>.json), in json id order. */
    static List<JsonObject> templates(MenuServer server) throws IOException {
        List<JsonObject> templates = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(server.data("templates"), "1*.json")) {
            for (Path file : files) {
                templates.add(server.readJson("templates/" + file.getFileName()).getAsJsonObject());
            }
        }
        templates.sort(Comparator.comparingInt(template -> template.get("json_id").getAsInt()));
        return templates;
    }

    static JsonObject template(MenuServer server, int jsonId) throws IOException {
        if (!Files.isRegularFile(server.data("templates/" + jsonId + ".json"))) {
            return null;
        }
        return server.readJson("templates/" + jsonId + ".json").getAsJsonObject();
    }

    /** The templates of a sub-category's catalogs. */
    static List<JsonObject> inScope(MenuServer server, int sub) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> catalogs = catalogsOf(server, sub);
        for (JsonObject template : templates(server)) {
            for (JsonObject catalog : catalogs) {
                if (catalog.get("catalog_id").getAsInt() == intOf(template, "catalog_id", -1)) {
                    found.add(template);
                }
            }
        }
        return found;
    }

    /** The templates of a sub-category that match the words, the most matched words first. */
    static List<JsonObject> matches(MenuServer server, int sub, List<String> words) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        for (JsonObject template : inScope(server, sub)) {
            JsonObject catalog = catalog(server, intOf(template, "catalog_id", -1));
            String name = (stringOf(template, "template_name") + " " + stringOf(catalog, "name")).toLowerCase(Locale.ROOT);
            List<String> tags = new ArrayList<>();
            for (JsonElement tag : template.getAsJsonArray("tags")) {
                tags.add(tag.getAsString().toLowerCase(Locale.ROOT));
            }
            int score = 0;
            for (String word : words) {
                if (name.contains(word) || tags.stream().anyMatch(tag -> tag.contains(word))) {
                    score++;
                }
            }
            if (score > 0) {
                scores.put(template.get("json_id").getAsInt(), score);
                found.add(template);
            }
        }
        found.sort(Comparator.comparingInt(template -> -scores.get(template.get("json_id").getAsInt())));
        return found;
    }

    /** "Pizza, veg " -> [pizza, veg]. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.split(",")) {
            String trimmed = word.trim().toLowerCase(Locale.ROOT);
            if (!trimmed.isEmpty() && !words.contains(trimmed)) {
                words.add(trimmed);
            }
        }
        return words;
    }

    /**
     * A template's card as the lists carry it (MenuTemplate): its ids, names and flags, the size
     * and full preview URL of its first page, and every page's size and preview in
     * multiple_images (a JSON string: page name -> {width, height, sample_image}).
     */
    static JsonObject card(MenuServer server, JsonObject template, JsonObject catalog) {
        JsonObject pages = template.getAsJsonObject("pages");
        String sequence = template.get("pages_sequence").getAsString();
        JsonObject multiple = new JsonObject();
        for (String page : sequence.split(",")) {
            JsonObject source = pages.getAsJsonObject(page);
            JsonObject preview = new JsonObject();
            preview.add("width", source.get("width"));
            preview.add("height", source.get("height"));
            preview.addProperty("sample_image", resource(server, source.get("sample_image").getAsString()));
            multiple.add(page, preview);
        }
        JsonObject first = pages.getAsJsonObject(sequence.split(",")[0]);
        JsonObject card = new JsonObject();
        card.addProperty("json_id", template.get("json_id").getAsInt());
        card.addProperty("template_name", stringOf(template, "template_name"));
        card.addProperty("catalog_name", stringOf(catalog, "name"));
        card.addProperty("is_free", intOf(template, "is_free", 1));
        card.addProperty("is_featured", intOf(template, "is_featured", 0));
        card.addProperty("is_offline", 0);
        card.addProperty("is_portrait", first.get("height").getAsFloat() >= first.get("width").getAsFloat() ? 1 : 0);
        card.add("width", first.get("width"));
        card.add("height", first.get("height"));
        card.addProperty("sample_image", resource(server, first.get("sample_image").getAsString()));
        card.addProperty("total_pages", multiple.size());
        card.addProperty("pages_sequence", sequence);
        card.addProperty("multiple_images", multiple.toString());
        return card;
    }

    static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String stringOf(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }
}
