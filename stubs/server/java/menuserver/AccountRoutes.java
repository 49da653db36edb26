/*
 * Stands in for the app's own server: the session and account routes. A guest login gives a
 * catalog/session token; the sign-ins (device/guest and Google account) register the user and give
 * a user (QR) token; the user's calls (device registration, receipts and their validation, profile,
 * details, subscription status) answer from what the server holds for that user: the purchases
 * the app itself sent as receipts, each with the end of its plan (purchase time plus the plan's
 * period). Also the app-instance report and the in-house advertise list
 * (data/account/advertise.json, its images under data/account/images).
 */
package menuserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

final class AccountRoutes {
    /** The accounts of each running server (one a JVM; QrRoutes reads them too). */
    private static final Map<MenuServer, Accounts> ACCOUNTS = Collections.synchronizedMap(new WeakHashMap<>());

    private AccountRoutes() {
    }

    /** A registered user: a Google account (by e-mail), a device, or a guest without either. */
    static final class User {
        final String key;
        final int id;
        final String createdAt = now();
        volatile String fullName = "";
        volatile String email = "";
        volatile String socialUid = "";
        volatile String deviceUuid = "";
        /** The purchases the app sent as receipts, oldest first, as PurchaseInfo JSON. */
        final List<JsonObject> purchases = new CopyOnWriteArrayList<>();
        /** Push registrations by device_reg_id. */
        final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

        User(String key, int id) {
            this.key = key;
            this.id = id;
        }

        JsonObject latestPurchase() {
            return purchases.isEmpty() ? null : purchases.get(purchases.size() - 1);
        }
    }

    /** What the server holds about its users. */
    static final class Accounts {
        final Map<String, User> users = new ConcurrentHashMap<>();
        /** Every user token given and not revoked, with its user: an expired one is renewed. */
        final Map<String, String> issued = new ConcurrentHashMap<>();
        final Map<String, JsonObject> appInstances = new ConcurrentHashMap<>();
        final AtomicInteger nextUserId = new AtomicInteger(1);
    }

    static Accounts accounts(MenuServer server) {
        return ACCOUNTS.computeIfAbsent(server, s -> new Accounts());
    }

    /** The key of the user whose token the call carries, or null. */
    static String userKey(MenuServer server, MenuServer.Call call) {
        String key = server.userOf(call);
        return key != null && accounts(server).users.containsKey(key) ? key : null;
    }

    /**
     * 401 for a call without a valid user token. For a token this server gave that has expired,
     * the cause carries a new token of the same user (the app stores it and repeats the call);
     * otherwise the cause is empty.
     */
    static MenuServer.Reply unauthorized(MenuServer server, MenuServer.Call call) {
        String token = call.bearer();
        String key = token == null ? null : accounts(server).issued.remove(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 401);
        reply.addProperty("message", key == null ? "Invalid user token." : "The user token has expired.");
        reply.addProperty("cause", key == null ? "" : issue(server, key));
        reply.add("data", new JsonObject());
        return MenuServer.Reply.json(401, reply);
    }

    /** The time as the app reads it (UTC, "yyyy-MM-dd HH:mm:ss"). */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A member as a string ("" when absent or null). */
    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A number member (fallback when absent or not a number). */
    static int number(JsonObject json, String key, int fallback) {
        try {
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsInt() : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String issue(MenuServer server, String key) {
        String token = server.newUserToken(key);
        accounts(server).issued.put(token, key);
        return token;
    }

    /**
     * The purchase a receipt (the store's purchase JSON the app holds) stands for, as PurchaseInfo
     * JSON, or null when it is no completed purchase.
     */
    private static JsonObject purchaseOf(String receipt) {
        try {
            JsonObject json = JsonParser.parseString(receipt).getAsJsonObject();
            String product = text(json, "productId");
            if (product.isEmpty() && json.has("productIds") && json.getAsJsonArray("productIds").size() > 0) {
                product = json.getAsJsonArray("productIds").get(0).getAsString();
            }
            String transaction = text(json, "orderId").isEmpty() ? text(json, "purchaseToken") : text(json, "orderId");
            // Play's purchaseState: 0 purchased, 1 cancelled, 2 pending.
            if (product.isEmpty() || transaction.isEmpty() || number(json, "purchaseState", 0) != 0) {
                return null;
            }
            JsonObject info = new JsonObject();
            info.addProperty("purchase_id", product);
            info.addProperty("original_transaction_id", transaction);
            info.addProperty("auto_renew_status", json.has("autoRenewing") && json.get("autoRenewing").getAsBoolean() ? "1" : "0");
            long bought = json.has("purchaseTime") ? json.get("purchaseTime").getAsLong() : 0;
            long end = bought > 0 ? expiryOf(product, bought) : 0;
            if (end > 0) {
                info.addProperty("expired_purchase_time_in_millis", end);
            }
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The end of a plan bought at the given time (ms): its period is the one the product id names
     * (weekly, monthly, six_monthly, yearly); 0 for a one-time product.
     */
    private static long expiryOf(String product, long bought) {
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        end.setTimeInMillis(bought);
        if (product.contains("weekly")) {
            end.add(Calendar.DAY_OF_MONTH, 7);
        } else if (product.contains("six_monthly")) {
            end.add(Calendar.MONTH, 6);
        } else if (product.contains("monthly")) {
            end.add(Calendar.MONTH, 1);
        } else if (product.contains("yearly")) {
            end.add(Calendar.YEAR, 1);
        } else {
            return 0;
        }
        return end.getTimeInMillis();
    }

    /** Keeps a purchase for the user (a repeat of one transaction replaces it). */
    private static void record(User user, JsonObject purchase) {
        String transaction = text(purchase, "original_transaction_id");
        user.purchases.removeIf(p -> text(p, "original_transaction_id").equals(transaction));
        user.purchases.add(purchase);
    }

    /** Registers or updates the user of a sign-in and answers the token (SignInResponse/TokenResponse/SessionTokenResponse). */
    private static MenuServer.Reply signIn(MenuServer server, String key, JsonObject request) {
        Accounts accounts = accounts(server);
        User user = accounts.users.computeIfAbsent(key, k -> new User(k, accounts.nextUserId.getAndIncrement()));
        if (!text(request, "full_name").isEmpty()) {
            user.fullName = text(request, "full_name");
        }
        if (!text(request, "email_id").isEmpty()) {
            user.email = text(request, "email_id");
        }
        if (!text(request, "social_uid").isEmpty()) {
            user.socialUid = text(request, "social_uid");
        }
        if (!text(request, "device_uuid").isEmpty()) {
            user.deviceUuid = text(request, "device_uuid");
        }
        JsonObject purchase = purchaseOf(text(request, "receipt_data"));
        if (purchase != null) {
            record(user, purchase);
        }
        // is_delete_old_session 1: the user's earlier sessions end.
        if (number(request, "is_delete_old_session", 0) == 1) {
            accounts.issued.entrySet().removeIf(e -> {
                if (e.getValue().equals(key)) {
                    server.expire(e.getKey());
                    return true;
                }
                return false;
            });
        }
        String token = issue(server, key);
        JsonObject data = user.latestPurchase() == null ? new JsonObject() : user.latestPurchase().deepCopy();
        data.addProperty("token", token);
        data.addProperty("session_token", token);
        data.addProperty("user_id", user.id);
        return MenuServer.Reply.ok("Sign in successfully.", data);
    }

    /** A route that needs a user token: 401 without one, else the handler with the user. */
    private interface UserRoute {
        MenuServer.Reply handle(User user, JsonObject request) throws Exception;
    }

    private static void userRoute(MenuServer server, String endpoint, UserRoute route) {
        server.route(endpoint, call -> {
            String key = userKey(server, call);
            return key == null ? unauthorized(server, call) : route.handle(accounts(server).users.get(key), call.json());
        });
    }

    private static MenuServer.Reply purchaseReply(User user, String message) {
        JsonObject purchase = user.latestPurchase();
        return purchase == null ? MenuServer.Reply.error(404, "No purchase found for this user.")
                : MenuServer.Reply.ok(message, purchase.deepCopy());
    }

    static void register(MenuServer server) {
        // "{}" -> a new session token (SessionTokenResponse reads session_token, ShapeListFragment's
        // GuestLoginResponse header_token).
        server.route("doLoginForGuest", call -> {
            JsonObject data = new JsonObject();
            String token = server.newSessionToken();
            data.addProperty("session_token", token);
            data.addProperty("header_token", token);
            return MenuServer.Reply.ok("Login successfully.", data);
        });

        // Device / guest sign-up: SignInRequest or "{}". A device is known by its device_uuid; a
        // call without one is a new guest.
        server.route("doSignUpByDevice", call -> {
            JsonObject request = call.json();
            String device = text(request, "device_uuid");
            return signIn(server, device.isEmpty() ? "guest:" + UUID.randomUUID() : "device:" + device, request);
        });

        // Google sign-in: SignInRequest with the account's e-mail (or social id).
        server.route("doSignInBySocial", call -> {
            JsonObject request = call.json();
            String email = text(request, "email_id").trim().toLowerCase(Locale.ROOT);
            String social = text(request, "social_uid");
            if (email.isEmpty() && social.isEmpty()) {
                return MenuServer.Reply.error(400, "email_id or social_uid is required.");
            }
            return signIn(server, email.isEmpty() ? "social:" + social : "email:" + email, request);
        });

        // Push token of the user's device: DeviceRegistrationRequest -> ApiResponse.
        userRoute(server, "registerUserDevice", (user, request) -> {
            String regId = text(request, "device_reg_id");
            if (regId.isEmpty()) {
                return MenuServer.Reply.error(400, "device_reg_id is required.");
            }
            request.addProperty("registered_at", now());
            user.devices.put(regId, request);
            return MenuServer.Reply.ok("Device registered successfully.", null);
        });

        // Billing validation: the user's latest purchase (VerifyReceiptResponse), 404 when none.
        userRoute(server, "verifyPurchase", (user, request) -> purchaseReply(user, "Purchase verified."));

        // Receipt upload (UserSyncRequest.receipt_data): kept for the user, then answered as above.
        userRoute(server, "saveReceipt", (user, request) -> {
            String receipt = text(request, "receipt_data");
            if (!receipt.isEmpty()) {
                JsonObject purchase = purchaseOf(receipt);
                if (purchase == null) {
                    return MenuServer.Reply.error(400, "The receipt is not a completed purchase.");
                }
                record(user, purchase);
            }
            return purchaseReply(user, "Receipt saved.");
        });

        // Profile sync (UserSyncRequest user_id): the purchase record of that user.
        userRoute(server, "updateUserProfile", (user, request) -> {
            int userId = number(request, "user_id", user.id);
            if (userId != user.id) {
                return MenuServer.Reply.error(404, "No such user for this token.");
            }
            return purchaseReply(user, "Profile updated.");
        });

        // Account details ("{}" -> UserInfoResponse).
        userRoute(server, "getUserDetails", (user, request) -> {
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user.id);
            data.addProperty("full_name", user.fullName);
            data.addProperty("email_id", user.email);
            data.addProperty("social_uid", user.socialUid);
            data.addProperty("device_uuid", user.deviceUuid);
            data.addProperty("created_at", user.createdAt);
            data.addProperty("is_subscribed", user.latestPurchase() == null ? 0 : 1);
            return MenuServer.Reply.ok("User details fetched.", data);
        });

        // Subscription status before sign-out ("{}" -> ApiResponse): unpaid without a purchase.
        userRoute(server, "getSubscriptionStatus", (user, request) -> {
            JsonObject purchase = user.latestPurchase();
            JsonObject data = purchase == null ? new JsonObject() : purchase.deepCopy();
            data.addProperty("is_subscribed", purchase == null ? 0 : 1);
            return MenuServer.Reply.ok("Subscription status fetched.", data);
        });

        // Free-trial transaction report: AppInstanceRequest -> AppInstanceResponse.
        server.route("saveAppInstanceId", call -> {
            JsonObject request = call.json();
            String transaction = text(request, "original_transaction_id");
            if (transaction.isEmpty()) {
                return MenuServer.Reply.error(400, "original_transaction_id is required.");
            }
            accounts(server).appInstances.put(transaction, request);
            return MenuServer.Reply.ok("App instance id saved.", null);
        });

        // In-house ads: AdvertiseRequest -> AdvertiseResponse from data/account/advertise.json.
        server.route("getAdvertiseList", call -> advertiseList(server, call.json()));

        // The ads' images, at <root>/account/<name>.
        Path images = server.data("account/images");
        if (Files.isDirectory(images)) {
            try (Stream<Path> files = Files.list(images)) {
                files.filter(Files::isRegularFile).forEach(file ->
                        server.route(file.getFileName().toString(), call -> MenuServer.Reply.file(file)));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The ads of the request's sub-category changed since its last_sync_time ("0": all), the
     * request's ids the server no longer holds (or has switched off) as delete_list, and the newest
     * change time as the next last_sync_time.
     */
    private static MenuServer.Reply advertiseList(MenuServer server, JsonObject request) throws java.io.IOException {
        int subCategory = number(request, "sub_category_id", 0);
        String since = text(request, "last_sync_time");
        boolean all = since.isEmpty() || since.equals("0");
        Set<Integer> held = new HashSet<>();
        if (request.has("advertise_id_list") && request.get("advertise_id_list").isJsonArray()) {
            request.getAsJsonArray("advertise_id_list").forEach(id -> held.add(id.getAsInt()));
        }
        JsonArray result = new JsonArray();
        List<Integer> deleteList = new ArrayList<>(held);
        String newest = all ? "" : since;
        for (JsonElement element : server.readJson("account/advertise.json").getAsJsonObject().getAsJsonArray("advertise_list")) {
            JsonObject ad = element.getAsJsonObject();
            if (subCategory > 0 && number(ad, "sub_category_id", 0) != subCategory) {
                continue;
            }
            String updated = text(ad, "updated_at");
            if (updated.compareTo(newest) > 0) {
                newest = updated;
            }
            if (number(ad, "is_active", 1) == 0) {
                continue;
            }
            deleteList.remove(Integer.valueOf(number(ad, "adv_id", 0)));
            if (all || updated.compareTo(since) > 0) {
                JsonObject item = new JsonObject();
                for (String key : new String[] {"adv_id", "adv_name", "adv_description", "play_url"}) {
                    item.add(key, ad.get(key));
                }
                item.addProperty("banner_image", server.root() + "/account/" + text(ad, "banner_image"));
                item.addProperty("logo_image", server.root() + "/account/" + text(ad, "logo_image"));
                result.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("last_sync_time", newest.isEmpty() ? now() : newest);
        data.add("result", result);
        JsonArray deletes = new JsonArray();
        deleteList.forEach(deletes::add);
        data.add("delete_list", deletes);
        return MenuServer.Reply.ok("Advertise list fetched.", data);
    }
}
