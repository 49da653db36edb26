/*
 * Stands in for the app's own server: the user's QR menus. Uploads (multipart: the page file and
 * "request_data" QrMenuDetailsRequest, one page a call, Bearer user token) are stored per user in
 * a run-time folder under the system temp dir and served back at <root>/qr-menu/<name>; the last
 * page of an upload creates the QR menu, or replaces the pages of the one its qr_id names. The
 * list, and deleting a QR menu, answer from what the user uploaded. A QR menu's own link
 * (.../preview/qr-menu/<qr_id>) serves its first page and counts a scan.
 */
package menuserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class QrRoutes {
    private static final String ID_CHARS = "abcdefghijkmnpqrstuvwxyz23456789";

    private QrRoutes() {
    }

    /** One QR menu of a user. */
    private static final class Menu {
        final String qrId;
        final String user;
        final String createdAt = AccountRoutes.now();
        volatile String updatedAt = createdAt;
        volatile List<String> pages = new ArrayList<>();
        volatile String preview = "";
        volatile int updateCount;
        volatile int scanCount;
        volatile boolean active = true;

        Menu(String qrId, String user) {
            this.qrId = qrId;
            this.user = user;
        }
    }

    /** The stored files and QR menus of one server. */
    private static final class Store {
        final MenuServer server;
        final Map<String, String> fileOwners = new ConcurrentHashMap<>();
        final Map<String, Menu> menus = new ConcurrentHashMap<>();
        final SecureRandom random = new SecureRandom();
        Path folder;

        Store(MenuServer server) {
            this.server = server;
        }

        String url(String name) {
            return name.isEmpty() ? "" : server.root() + "/qr-menu/" + name;
        }

        synchronized Path folder() throws IOException {
            if (folder == null) {
                folder = Files.createTempDirectory("menuserver-qr");
                folder.toFile().deleteOnExit();
            }
            return folder;
        }

        /** Keeps an uploaded file for the user and serves it at url(name). */
        String store(String user, MenuServer.Part part) throws IOException {
            String original = part.fileName == null ? "page" : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String name = UUID.randomUUID().toString().substring(0, 8) + "_" + original;
            Path file = folder().resolve(name);
            Files.write(file, part.bytes);
            file.toFile().deleteOnExit();
            fileOwners.put(name, user);
            server.route(name, call -> Files.isRegularFile(file) ? MenuServer.Reply.file(file) : null);
            return name;
        }

        /** The names of the user's stored files among the URLs (or names) of a request list. */
        List<String> owned(String user, String list) {
            List<String> names = new ArrayList<>();
            for (String item : list.split(",")) {
                String name = item.trim().substring(item.trim().lastIndexOf('/') + 1);
                if (user.equals(fileOwners.get(name)) && !names.contains(name)) {
                    names.add(name);
                }
            }
            return names;
        }

        String newQrId() {
            StringBuilder id = new StringBuilder();
            while (id.length() == 0 || menus.containsKey(id.toString())) {
                id.setLength(0);
                for (int i = 0; i < 10; i++) {
                    id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
                }
            }
            return id.toString();
        }

        /** A QR menu as the app reads it (QrCodeJson). */
        JsonObject json(Menu menu) {
            JsonObject json = new JsonObject();
            json.addProperty("qr_id", menu.qrId);
            json.addProperty("preview_image", url(menu.preview));
            json.addProperty("qr_menu_images", menu.pages.stream().map(this::url).collect(Collectors.joining(",")));
            json.addProperty("qr_menu_webp_images", "");
            json.addProperty("scan_count", menu.scanCount);
            json.addProperty("update_count", menu.updateCount);
            json.addProperty("created_at", menu.createdAt);
            json.addProperty("updated_at", menu.updatedAt);
            json.addProperty("is_active", menu.active ? 1 : 0);
            return json;
        }

        /** The user's active QR menu of that id, or null. */
        Menu menuOf(String user, String qrId) {
            Menu menu = menus.get(qrId);
            return menu != null && menu.user.equals(user) && menu.active ? menu : null;
        }

        /**
         * uploadQrMenu / updateQrMenu: stores the page; the pages so far are the request's
         * qr_menu_images that this user uploaded, plus this one. Before the last page the reply
         * carries them back for the next call; the last page (is_last_page 1, or a single upload)
         * saves them as a new QR menu, or as the new pages of the user's QR menu qr_id.
         */
        MenuServer.Reply upload(MenuServer.Call call) throws IOException {
            String user = AccountRoutes.userKey(server, call);
            if (user == null) {
                return AccountRoutes.unauthorized(server, call);
            }
            MenuServer.Part part = call.parts().get("file");
            if (part == null || part.bytes.length == 0) {
                return MenuServer.Reply.error(400, "A file is required.");
            }
            JsonObject request = call.json();
            String qrId = AccountRoutes.text(request, "qr_id");
            if (!qrId.isEmpty() && menuOf(user, qrId) == null) {
                return MenuServer.Reply.error(404, "No such QR menu for this user.");
            }
            List<String> pages = owned(user, AccountRoutes.text(request, "qr_menu_images"));
            pages.add(store(user, part));
            List<String> preview = owned(user, AccountRoutes.text(request, "preview_image"));
            String previewName = preview.isEmpty() ? pages.get(0) : preview.get(0);
            if (AccountRoutes.number(request, "is_last_page", 1) != 1) {
                JsonObject data = new JsonObject();
                data.addProperty("qr_id", qrId);
                data.addProperty("preview_image", url(previewName));
                data.addProperty("qr_menu_images", pages.stream().map(this::url).collect(Collectors.joining(",")));
                data.addProperty("qr_menu_webp_images", "");
                return MenuServer.Reply.ok("Page uploaded.", data);
            }
            Menu menu;
            if (qrId.isEmpty()) {
                menu = new Menu(newQrId(), user);
                menus.put(menu.qrId, menu);
                Menu created = menu;
                server.route(menu.qrId, link -> link(created));
            } else {
                menu = menuOf(user, qrId);
                menu.updateCount++;
                menu.updatedAt = AccountRoutes.now();
                for (String old : menu.pages) {
                    if (!pages.contains(old)) {
                        fileOwners.remove(old);
                        Files.deleteIfExists(folder().resolve(old));
                    }
                }
            }
            menu.pages = pages;
            menu.preview = previewName;
            return MenuServer.Reply.ok(qrId.isEmpty() ? "QR menu created." : "QR menu updated.", json(menu));
        }

        /** The QR menu's link: its first page (a scan); a deleted one is not found. */
        MenuServer.Reply link(Menu menu) throws IOException {
            if (!menu.active || menu.pages.isEmpty() || !Files.isRegularFile(folder().resolve(menu.pages.get(0)))) {
                return null;
            }
            menu.scanCount++;
            return MenuServer.Reply.file(folder().resolve(menu.pages.get(0)));
        }

        /**
         * getQrCodeList: the user's QR menus, newest first (deleted ones too, with is_active 0, so
         * the app resets its designs), filtered by qr_id and by last_sync_time ("0": all), paged
         * when the request gives page / item_count.
         */
        MenuServer.Reply list(MenuServer.Call call) {
            String user = AccountRoutes.userKey(server, call);
            if (user == null) {
                return AccountRoutes.unauthorized(server, call);
            }
            JsonObject request = call.json();
            String qrId = AccountRoutes.text(request, "qr_id");
            String since = AccountRoutes.text(request, "last_sync_time");
            List<Menu> mine = menus.values().stream()
                    .filter(m -> m.user.equals(user) && (qrId.isEmpty() || m.qrId.equals(qrId)))
                    .filter(m -> since.isEmpty() || since.equals("0") || m.updatedAt.compareTo(since) > 0)
                    .sorted(Comparator.comparing((Menu m) -> m.createdAt).reversed())
                    .collect(Collectors.toList());
            if (!qrId.isEmpty() && mine.isEmpty()) {
                return MenuServer.Reply.error(404, "No such QR menu for this user.");
            }
            List<JsonObject> items = mine.stream().map(this::json).collect(Collectors.toList());
            return MenuServer.Reply.ok("QR menus fetched.", MenuServer.page(items,
                    AccountRoutes.number(request, "page", 1), AccountRoutes.number(request, "item_count", 0), "qr_code_list"));
        }

        /** deleteQrMenu (MyQrFragment's delete): switches the QR menu off and drops its files. */
        MenuServer.Reply delete(MenuServer.Call call) throws IOException {
            String user = AccountRoutes.userKey(server, call);
            if (user == null) {
                return AccountRoutes.unauthorized(server, call);
            }
            String qrId = AccountRoutes.text(call.json(), "qr_id");
            if (qrId.isEmpty()) {
                return MenuServer.Reply.error(400, "qr_id is required.");
            }
            Menu menu = menuOf(user, qrId);
            if (menu == null) {
                return MenuServer.Reply.error(404, "No such QR menu for this user.");
            }
            menu.active = false;
            menu.updatedAt = AccountRoutes.now();
            for (String name : menu.pages) {
                fileOwners.remove(name);
                Files.deleteIfExists(folder().resolve(name));
            }
            JsonArray list = new JsonArray();
            list.add(json(menu));
            JsonObject data = new JsonObject();
            data.add("qr_code_list", list);
            return MenuServer.Reply.ok("QR menu deleted.", data);
        }
    }

    static void register(MenuServer server) {
        Store store = new Store(server);
        server.route("uploadQrMenu", store::upload);
        server.route("updateQrMenu", store::upload);
        server.route("getQrCodeList", store::list);
        server.route("deleteQrMenu", store::delete);
    }
}
