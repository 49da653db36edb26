/*
 * Reports app analytics to Firebase Analytics and Mixpanel, and turns billing purchases into
 * custom purchase, subscribe and trial events that carry prices. The static price helpers fetch
 * product details through PriceFormatter. They read either the one-time offer details or the
 * pricing phases of the first subscription offer, and fall back to "0", 0 or "USD" when a step is
 * missing or throws. A flag in the AppInitializer config decides whether prices go out as raw
 * micros or as the number cut from the store's formatted price. Instance methods run on the shared
 * instance from getInstance, whose context, mixpanel and firebaseAnalytics fields callers set
 * beforehand.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class PurchaseAnalytics {
    /**
     * Used for validation toasts and, through AppUtils.isContextAlive, as the gate that lets
     * logCustomEvent log at all.
     */
    public Context context;
    /**
     * Client that sendToMixpanel uses for profile properties and event tracking.
     */
    public MixpanelAPI mixpanel;
    /**
     * Most logging paths skip Firebase while this is null.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Created on the first getInstance call and reused afterwards, so fields set on it are shared
     * by every caller of getInstance.
     */
    public static PurchaseAnalytics instance = null;

    public PurchaseAnalytics() {
    }

    public static PurchaseAnalytics getInstance() {
        if (instance == null) {
            instance = new PurchaseAnalytics();
        }
        return instance;
    }

    /**
     * The key is set only when FirebaseCrashlytics.getInstance() returns an instance.
     */
    public static void setCrashlyticsKey(String tag, String message) {
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(tag, message);
        }
    }

    /**
     * One-time offer details win; otherwise the first pricing phase of the first subscription
     * offer is read. With the micros flag at 1 the result is priceMicros in decimal, else
     * extractNumericPrice of the formatted price, so "$4.99" with currency "USD" gives "4.99". Any
     * missing step or exception gives "0".
     */
    public static String getPriceString(String productId) {
        String valueInMicros = "0";
        // This config read sits outside the try, so a failure here leaves the method instead of
        // giving "0".
        if (AppInitializer.getInstance().getConfig().getPurchaseValueInMicros() == 1) {
            valueInMicros = "1";
        }

        try {
            ProductDetailsData productDetails = PriceFormatter.getProductDetails(productId);
            if (productDetails == null) return "0";

            // Read up front, but used only when there are no one-time offer details.
            List<ProductOffer> offers = productDetails.subscriptionOfferDetails;

            if (productDetails.getOfferDetails() != null) {
                String priceValue = productDetails.getOfferDetails().formattedPrice;
                String currencyCode = productDetails.getOfferDetails().currencyCode;
                long priceMicros = productDetails.getOfferDetails().priceMicros;

                if (valueInMicros.equals("1")) {
                    return "" + priceMicros;
                } else {
                    return extractNumericPrice(priceValue, currencyCode);
                }

            } else {

                if (offers == null || offers.isEmpty()) {
                    return "0";
                }

                // Only the first subscription offer counts; later offers are ignored.
                ProductOffer offer2 = offers.get(0);
                if (offer2 != null) {

                    OfferDetails offerDetails = offer2.offerDetails;
                    if (offerDetails == null) return "0";

                    ArrayList<PlanPriceInfo> phases = offerDetails.pricingPhases;

                    if (phases == null || phases.isEmpty()) {
                        return "0";
                    }


                    // The first phase is used even when there are several, while getPriceMicros
                    // and getFormattedPrice take the last. With phases priced 0 and then 4990000
                    // micros, this method reports the first phase and those report 4990000.
                    PlanPriceInfo priceInfo = phases.get(0);
                    if (priceInfo != null) {
                        String priceValue = priceInfo.formattedPrice;
                        String currencyCode = priceInfo.currencyCode;
                        long priceMicros = priceInfo.priceMicros;

                        if (valueInMicros.equals("1")) {
                            return "" + priceMicros;
                        } else {
                            return extractNumericPrice(priceValue, currencyCode);
                        }

                    } else {
                        return "0";
                    }
                } else {
                    return "0";
                }
            }
        } catch (Exception e) {
            // The message is fetched and dropped, and control falls through to the "0" return.
            e.getMessage();
        }
        return "0";
    }

    /**
     * Price in micros with the same lookup order, but it ignores the micros flag, and with several
     * pricing phases it takes the last one. It returns 0 when a step is missing, a phase is null
     * or an exception occurs.
     */
    public static long getPriceMicros(String productId) {
        long valueInMicros = 0;
        try {
            ProductDetailsData productDetails = PriceFormatter.getProductDetails(productId);
            if (productDetails == null) return valueInMicros;

            List<ProductOffer> offers = productDetails.subscriptionOfferDetails;

            if (productDetails.getOfferDetails() != null) {
                return productDetails.getOfferDetails().priceMicros;
            } else {

                if (offers == null || offers.isEmpty()) {
                    return valueInMicros;
                }

                ProductOffer offer2 = offers.get(0);
                if (offer2 != null) {

                    OfferDetails offerDetails = offer2.offerDetails;
                    if (offerDetails == null) return valueInMicros;

                    ArrayList<PlanPriceInfo> phases = offerDetails.pricingPhases;
                    if (phases == null || phases.isEmpty()) {
                        return valueInMicros;
                    }


                    // With two phases, index 1 is read, so the leading phase is passed over for
                    // the final one.
                    if (phases.size() > 1) {
                        PlanPriceInfo priceInfo = phases.get(phases.size() - 1);

                        if (priceInfo != null) {
                            return priceInfo.priceMicros;
                        }
                    } else {
                        PlanPriceInfo priceInfo = phases.get(0);

                        if (priceInfo != null) {
                            return priceInfo.priceMicros;
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return valueInMicros;
    }

    /**
     * Same output format as getPriceString: a micros string or an extracted number, with "0" on
     * any failure. With several subscription pricing phases, however, it reads the last phase, as
     * getPriceMicros does.
     */
    public static String getFormattedPrice(String productId) {
        String value = "0";
        if (AppInitializer.getInstance().getConfig().getPurchaseValueInMicros() == 1) {
            value = "1";
        }
        try {
            ProductDetailsData productDetails = PriceFormatter.getProductDetails(productId);
            if (productDetails == null) return "0";

            List<ProductOffer> offers = productDetails.subscriptionOfferDetails;

            if (productDetails.getOfferDetails() != null) {
                String priceValue = productDetails.getOfferDetails().formattedPrice;
                String currencyCode = productDetails.getOfferDetails().currencyCode;
                long priceMicros = productDetails.getOfferDetails().priceMicros;

                if (value.equals("1")) {
                    return "" + priceMicros;
                } else {
                    return extractNumericPrice(priceValue, currencyCode);
                }

            } else {

                if (offers == null || offers.isEmpty()) {
                    return "0";
                }

                ProductOffer offer2 = offers.get(0);
                if (offer2 != null) {

                    OfferDetails offerDetails = offer2.offerDetails;
                    if (offerDetails == null) return "0";

                    ArrayList<PlanPriceInfo> phases = offerDetails.pricingPhases;

                    if (phases == null || phases.isEmpty()) {
                        return "0";
                    }


                    // For phases [a, b] this reads b; a single phase is read at index 0 below.
                    if (phases.size() > 1) {
                        PlanPriceInfo priceInfo = phases.get(phases.size() - 1);

                        if (priceInfo != null) {
                            String priceValue = priceInfo.formattedPrice;
                            String currencyCode = priceInfo.currencyCode;
                            long priceMicros = priceInfo.priceMicros;

                            if (value.equals("1")) {
                                return "" + priceMicros;
                            } else {
                                return extractNumericPrice(priceValue, currencyCode);
                            }

                        } else {
                            return "0";
                        }
                    } else {
                        PlanPriceInfo priceInfo = phases.get(0);
                        if (priceInfo != null) {
                            String priceValue = priceInfo.formattedPrice;
                            String currencyCode = priceInfo.currencyCode;
                            long priceMicros = priceInfo.priceMicros;

                            if (value.equals("1")) {
                                return "" + priceMicros;
                            } else {
                                return extractNumericPrice(priceValue, currencyCode);
                            }

                        } else {
                            return "0";
                        }
                    }
                } else {
                    return "0";
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return "0";
    }

    /**
     * Currency code from the same place getPriceString reads its price, with "USD" as the
     * fallback.
     */
    public static String getCurrencyCode(String productId) {
        try {
            ProductDetailsData productDetails = PriceFormatter.getProductDetails(productId);
            if (productDetails == null) return "USD";

            List<ProductOffer> offers = productDetails.subscriptionOfferDetails;

            // A null or empty code in the one-time details falls through to the final "USD"
            // return.
            if (productDetails.getOfferDetails() != null) {
                String currencyCode = productDetails.getOfferDetails().currencyCode;
                if (currencyCode != null && !currencyCode.isEmpty()) {
                    return currencyCode;
                }
            } else {

                if (offers == null || offers.isEmpty()) {
                    return "USD";
                }


                ProductOffer offer2 = offers.get(0);
                if (offer2 == null) {
                    return "USD";
                }


                OfferDetails offerDetails = offer2.offerDetails;
                if (offerDetails == null) return "USD";

                ArrayList<PlanPriceInfo> phases = offerDetails.pricingPhases;
                if (phases == null || phases.isEmpty()) {
                    return "USD";
                }

                PlanPriceInfo priceInfo = phases.get(0);
                if (priceInfo == null) {
                    return "USD";
                }

                String currencyCode = priceInfo.currencyCode;
                // Only null is replaced here, so an empty code from a pricing phase is returned
                // unchanged.
                if (currencyCode != null) return currencyCode;
                else return "USD";
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return "USD";
    }

    /**
     * Removes the currency code text, then every character that is not a digit, dot or comma. "USD
     * 1,299.00" with "USD" gives "1,299.00", with the grouping comma kept. A null price or code
     * returns priceText unchanged, which may itself be null.
     */
    public static String extractNumericPrice(String priceText, String currencyCode) {
        if (priceText == null || currencyCode == null) {
            return priceText;
        }
        String priceOnly = priceText.replace(currencyCode, "");
        priceOnly = priceOnly.replaceAll("[^\\d.,]", "");
        return priceOnly.trim();
    }

    /**
     * Base event bundle: currency from getCurrencyCode, product_id, and quantity only when it is
     * non-empty.
     */
    public static Bundle createBasicBundle(String productId, String quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", getCurrencyCode(productId));
        bundle.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            bundle.putString("quantity", quantity);
        }
        return bundle;
    }

    /**
     * Puts one amount into original_price, price and value, together with currency, product_id,
     * optional quantity and subscription 1. A trialType of 1 means full price. Otherwise the
     * yearly trial product gets that percentage of its micros, so 4990000 × 50 / 100 = 2495000,
     * and other products keep full price. The micros flag picks longs in micros or doubles in
     * currency units.
     */
    public static Bundle createPriceBundle(String productId, float trialType, String quantity) {
        Bundle bundle = new Bundle();
        String value = "0";
        if (AppInitializer.getInstance().getConfig().getPurchaseValueInMicros() == 1) {
            value = "1";
        }
        long actualTrialPrice;
        if (trialType == 1) {
            actualTrialPrice = getPriceMicros(productId);
        } else {
            if (productId.equals("com.menu.maker.yearly.trial")) {
                actualTrialPrice = (long) ((getPriceMicros(productId) * trialType) / 100);
            } else {
                actualTrialPrice = getPriceMicros(productId);
            }
        }

        bundle.putString("currency", getCurrencyCode(productId));
        if (value.equals("1")) {
            bundle.putLong("original_price", actualTrialPrice);
            bundle.putLong("price", actualTrialPrice);
            bundle.putLong("value", actualTrialPrice);
        } else {
            // Converts micros to currency units: 2495000 becomes 2.495.
            double actualTrialPriceDouble = Double.parseDouble("" + actualTrialPrice) / 1000000.0;
            bundle.putDouble("original_price", actualTrialPriceDouble);
            bundle.putDouble("price", actualTrialPriceDouble);
            bundle.putDouble("value", actualTrialPriceDouble);
        }

        bundle.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            bundle.putString("quantity", quantity);
        }

        bundle.putInt("subscription", 1);

        return bundle;
    }

    /**
     * A screen view: Firebase's screen_view event with screen_name and, when given, screen_class.
     * Nothing is logged without firebaseAnalytics or a screen name.
     */
    public void logScreen(String screenName, String screenClass) {
        if (firebaseAnalytics == null || screenName == null || screenName.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        if (screenClass != null && !screenClass.isEmpty()) {
            bundle.putString("screen_class", screenClass);
        }
        firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /**
     * The app event form with the name first: the same as logAnalyticsEvent (validated, with the
     * user keys added, to Firebase and Mixpanel). A null bundle is allowed.
     */
    public void logEvent(String event, Bundle bundle) {
        logAnalyticsEvent(event, bundle);
    }

    /**
     * Goes straight to Firebase with no name or parameter checks, no user keys and no Mixpanel.
     */
    public void logEvent(Bundle bundle, String event) {
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Names of 1 to 40 characters pass. Anything else, null included, returns false and shows a
     * toast if the context is alive.
     */
    public boolean isValidEventName(String value) {
        if (value != null && !value.isEmpty() && value.length() <= 40) {
            return true;
        } else {
            if (AppUtils.isContextAlive(context)) {
                Toast.makeText(context, "Firebase Event Name Not Valid.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    /**
     * Only warns by toast; an invalid parameter name does not stop the event from being logged.
     */
    public void validateParamName(String value) {
        if (value != null && !value.isEmpty() && value.length() <= 40) {

        } else {
            if (AppUtils.isContextAlive(context)) {
                Toast.makeText(context, "Firebase Event Parameter Name Not Valid.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works like validateParamName but with a 100-character limit on values, and it also only
     * warns.
     */
    public void validateParamValue(String value) {
        if (value != null && !value.isEmpty() && value.length() <= 100) {

        } else {
            if (AppUtils.isContextAlive(context)) {
                Toast.makeText(context, "Firebase Event Parameter Value Not Valid.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parameters are checked with warnings only, and app_open_count and is_pro_user are added. A
     * valid event name then sends the bundle to Firebase when that client is set, and afterwards
     * to sendToMixpanel.
     */
    public void logAnalyticsEvent(String event, Bundle extras) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                validateParamName(key);
                validateParamValue(extras.get(key).toString());
            }
        }

        // A null bundle is replaced so the user keys can still be added. A non-null bundle from
        // the caller is changed in place.
        if (extras == null) {
            extras = new Bundle();
        }

        // These overwrite any caller values stored under the same keys.
        extras.putString("app_open_count", AppSettings.getInstance().getAppOpenCount() + "");
        extras.putString("is_pro_user", AppSettings.getInstance().isPurchaseAdFree() ? "1" : "0");

        extras.toString();
        // An invalid name stops both Firebase and Mixpanel. A null firebaseAnalytics stops only
        // Firebase.
        if (isValidEventName(event)) {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(event, extras);
            }
            sendToMixpanel(extras, event);
        }

    }

    /**
     * Firebase-only logging used for purchase events. It needs a live context and a non-empty
     * name, and it checks the name's length before trimming it. It adds no user keys, does not
     * call sendToMixpanel, and swallows exceptions.
     */
    public void logCustomEvent(Bundle bundle, String event) {
        if (!AppUtils.isContextAlive(context)) return;
        if (event.isEmpty()) return;

        try {
            if (isValidEventName(event)) {
                if (firebaseAnalytics != null) {
                    bundle.toString();
                    firebaseAnalytics.logEvent(event.trim(), bundle);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns one purchase into custom events, all sent through logCustomEvent. Product id and
     * quantity come from the purchase's original JSON, with "None" and "" when absent. The trial
     * product can yield custom_start_trial, custom_subscribe and custom_purchase, each priced by
     * its own config value type. After that, the consumable flag, the lifetime product and the
     * subscription ids decide further events.
     */
    public void logPurchase(Purchase purchase) {
        String productId;
        String quantity = "";

        if (purchase != null && purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
            JsonObject jsonObject = GsonProvider.getGson().fromJson(purchase.getOriginalJson(), JsonObject.class);
            if (jsonObject != null && jsonObject.get("productId") != null && jsonObject.get("productId").getAsString() != null
                && !jsonObject.get("productId").getAsString().isEmpty()) {
                productId = jsonObject.get("productId").getAsString();
            } else {
                productId = "None";
            }
        } else {
            productId = "None";
        }

        if (productId == null || productId.isEmpty()) return;


        // The original JSON is parsed a second time, this time for the quantity.
        if (purchase != null && purchase.getOriginalJson() != null && !purchase.getOriginalJson().isEmpty()) {
            JsonObject jsonObject = GsonProvider.getGson().fromJson(purchase.getOriginalJson(), JsonObject.class);
            if (jsonObject != null && jsonObject.get("quantity") != null && jsonObject.get("quantity").getAsString() != null
                && !jsonObject.get("quantity").getAsString().isEmpty()) {
                quantity = jsonObject.get("quantity").getAsString();
            } else {
                quantity = "";
            }
        } else {
            quantity = "";
        }

        String eventName = null;
        // The chosen name acts only as a gate. Ids outside these cases, "None" included, return
        // below, and each event that is sent is named where it is logged.
        switch (productId) {
            case "com.menu.maker.weeekly":
            case "com.menu.maker.permonthly":
            case "com.menu.maker.yearly":
            case "com.menu.maker.oneyearly":
            case "com.menu.maker.yearly.offer":
            case "com.menu.maker.monthly":
                eventName = "custom_subscribe";
                break;
            case "com.menu.maker.lifetimeaccess":
                eventName = "custom_purchase";
                break;
            case "com.menu.maker.yearly.trial":
                eventName = "custom_start_trial";
                break;
            default:
                eventName = null;
                break;
        }

        if (eventName == null) return;

        // Without a config, nothing is logged.
        if (AppInitializer.getInstance().getConfig() == null) return;

        if (productId.equals("com.menu.maker.yearly.trial")) {

            // Each value type picks the pricing: 0 gives zero amounts, 1 gives getFormattedPrice
            // strings, and any other value goes to createPriceBundle as a percentage of the micros
            // price.
            float purchase_value_type_trial = AppInitializer.getInstance().getConfig().getTrialValueType();
            float subscribe_action_value_type_trial = AppInitializer.getInstance().getConfig().getSubscribeTrialValueType();
            float purchase_action_value_type_trial = AppInitializer.getInstance().getConfig().getPurchaseTrialValueType();

            int subscribe_include_trial = AppInitializer.getInstance().getConfig().getSubscribeIncludeTrial();
            int purchase_include_trial = AppInitializer.getInstance().getConfig().getPurchaseIncludeTrial();

            // Zero amounts as longs, with subscription 1 added by hand because createBasicBundle
            // has no such key.
            if (purchase_value_type_trial == 0) {
                Bundle bundle = createBasicBundle(productId, quantity);
                bundle.putLong("original_price", 0);
                bundle.putLong("price", 0);
                bundle.putLong("value", 0);

                bundle.putInt("subscription", 1);
                logCustomEvent(bundle, "custom_start_trial");
            } else if (purchase_value_type_trial == 1) {
                // The strings come from getFormattedPrice, so their format follows the micros
                // flag. The price is looked up once for each key.
                Bundle bundle = createBasicBundle(productId, quantity);
                bundle.putString("price", getFormattedPrice(productId));
                bundle.putString("original_price", getFormattedPrice(productId));
                bundle.putString("value", getFormattedPrice(productId));

                bundle.putInt("subscription", 1);
                logCustomEvent(bundle, "custom_start_trial");
            } else {
                // For example, type 50 on a price of 4990000 micros gives 2495000 micros, or 2.495
                // when the micros flag is off.
                Bundle trialBundle = createPriceBundle(productId, purchase_value_type_trial, quantity);
                logCustomEvent(trialBundle, "custom_start_trial");
            }

            // When this flag is 1, the trial is also reported as a subscription, priced by its own
            // value type.
            if (subscribe_include_trial == 1) {
                if (subscribe_action_value_type_trial == 0) {
                    Bundle bundle = createBasicBundle(productId, quantity);
                    bundle.putLong("price", 0);
                    bundle.putLong("original_price", 0);
                    bundle.putLong("value", 0);
                    bundle.putInt("subscription", 1);
                    logCustomEvent(bundle, "custom_subscribe");
                } else if (subscribe_action_value_type_trial == 1) {
                    Bundle bundle = createBasicBundle(productId, quantity);
                    bundle.putString("price", getFormattedPrice(productId));
                    bundle.putString("original_price", getFormattedPrice(productId));
                    bundle.putString("value", getFormattedPrice(productId));
                    bundle.putInt("subscription", 1);
                    logCustomEvent(bundle, "custom_subscribe");
                } else {
                    Bundle actionBundle = createPriceBundle(productId, subscribe_action_value_type_trial, quantity);
                    logCustomEvent(actionBundle, "custom_subscribe");
                }
            }

            // When this flag is 1, the trial is also reported as a purchase, with its own value
            // type.
            if (purchase_include_trial == 1) {
                if (purchase_action_value_type_trial == 0) {
                    Bundle bundle = createBasicBundle(productId, quantity);
                    bundle.putLong("price", 0);
                    bundle.putLong("original_price", 0);
                    bundle.putLong("value", 0);
                    bundle.putInt("subscription", 1);
                    logCustomEvent(bundle, "custom_purchase");
                } else if (purchase_action_value_type_trial == 1) {
                    Bundle bundle = createBasicBundle(productId, quantity);
                    bundle.putString("price", getFormattedPrice(productId));
                    bundle.putString("original_price", getFormattedPrice(productId));
                    bundle.putString("value", getFormattedPrice(productId));
                    bundle.putInt("subscription", 1);
                    logCustomEvent(bundle, "custom_purchase");
                } else {
                    Bundle purchaseBundle = createPriceBundle(productId, purchase_action_value_type_trial, quantity);
                    logCustomEvent(purchaseBundle, "custom_purchase");
                }
            }

        }

        boolean validLifeTime = productId.equals("com.menu.maker.lifetimeaccess");

        int purchase_include_consumable_items = AppInitializer.getInstance().getConfig().getPurchaseIncludeConsumableItems();
        // With this flag at 1, every product that passed the gate gets a custom_purchase priced by
        // getPriceString and without a subscription key, trial and subscriptions included. The
        // lifetime branch below is then skipped, so a lifetime purchase is still logged once.
        if (purchase_include_consumable_items == 1) {
            Bundle bundle = createBasicBundle(productId, quantity);
            bundle.putString("original_price", getPriceString(productId));
            bundle.putString("price", getPriceString(productId));
            bundle.putString("value", getPriceString(productId));
            logCustomEvent(bundle, "custom_purchase");
        } else if (validLifeTime) {
            Bundle bundle = new Bundle();
            bundle.putString("currency", getCurrencyCode(productId));
            bundle.putString("original_price", getPriceString(productId));
            bundle.putString("price", getPriceString(productId));
            bundle.putString("product_id", productId);
            if (quantity != null && !quantity.isEmpty()) {
                bundle.putString("quantity", quantity);
            }
            bundle.putString("value", getPriceString(productId));
            logCustomEvent(bundle, "custom_purchase");
        }

        // These are the same ids as the custom_subscribe group in the switch.
        if (productId.equals("com.menu.maker.weeekly") || productId.equals("com.menu.maker.permonthly")
            || productId.equals("com.menu.maker.yearly") || productId.equals("com.menu.maker.yearly.offer")
            || productId.equals("com.menu.maker.monthly") || productId.equals("com.menu.maker.oneyearly")) {

            int purchase_include_subscribe_items = AppInitializer.getInstance().getConfig().getPurchaseIncludeSubscribe();

            // Built by hand with the keys createBasicBundle gives, plus getPriceString amounts and
            // subscription 1.
            Bundle bundle = new Bundle();
            bundle.putString("currency", getCurrencyCode(productId));
            bundle.putString("original_price", getPriceString(productId));
            bundle.putString("price", getPriceString(productId));
            bundle.putString("product_id", productId);
            if (quantity != null && !quantity.isEmpty()) {
                bundle.putString("quantity", quantity);
            }
            bundle.putInt("subscription", 1);
            bundle.putString("value", getPriceString(productId));
            logCustomEvent(bundle, "custom_subscribe");
            // The same bundle is logged again. With this flag and the consumable flag both at 1, a
            // subscription therefore yields two custom_purchase events.
            if (purchase_include_subscribe_items == 1) {
                logCustomEvent(bundle, "custom_purchase");
            }
        }
    }

    /**
     * Forwards an event to Mixpanel only when three conditions hold. The remote value
     * is_mixpanel_enable_v43 must be "1" when remote config exists; without remote config this
     * gate is open. The stored is_fresh_user_for_v43 must be true, and the event must be on the
     * list below. The caller's bundle gains extra keys before the list is checked.
     */
    public void sendToMixpanel(Bundle extras, String event) {
        boolean isEnableForRemote = true;
        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
        if (firebaseRemoteConfig != null) {
            isEnableForRemote = firebaseRemoteConfig.getString("is_mixpanel_enable_v43").equals("1");
        }

        // The preference defaults to false, so a user without it stored sends nothing to Mixpanel.
        if (isEnableForRemote && ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_fresh_user_for_v43", false)) {
            boolean isValidEvent =
                event.equals("open_splash_screen")
                    || event.equals("open_home_screen")
                    || event.equals("template_tap")
                    || event.equals("open_editor_screen")
                    || event.equals("editor_add_entries")
                    || event.equals("template_search")
                    || event.equals("p_o_f_common")
                    || event.equals("y_t_o_f_common")
                    || event.equals("export_success")
                    || event.equals("p_s_f_common")
                    || event.equals("y_t_s_f_common")
                    || event.equals("o_s_f_common")
                    || event.equals("lep_o_f_common")
                    || event.equals("lep_s_f_common")
                    || event.equals("open_intro_1_screen")
                    || event.equals("open_intro_2_screen")
                    || event.equals("open_intro_3_screen")
                    || event.equals("open_intro_4_screen")
                    || event.equals("open_intro_5_screen")
                    || event.equals("open_onboarding_trust_screen")
                    || event.equals("pre_yearly_trial_1_screen_open");

            // These two events also need their own remote switch at "1", and they are dropped when
            // there is no remote config.
            if ((event.equals("p_o_f_common")) || (event.equals("lep_o_f_common"))) {
                FirebaseRemoteConfig pofRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
                if (!(pofRemoteConfig != null && pofRemoteConfig.getString("android_mixpanel_p_o_f_common_enabled").equals("1"))) {
                    return;
                }
            }

            //Set design count default 0 for screen view events
            if (event.equals("open_intro_1_screen")
                || event.equals("open_intro_2_screen")
                || event.equals("open_intro_3_screen")
                || event.equals("open_intro_4_screen")
                || event.equals("open_intro_5_screen")
                || event.equals("open_onboarding_trust_screen")) {
                extras.putString("design_count", "0");
            }

            // Callers in this class log to Firebase before calling here, so on that call these
            // keys reach only Mixpanel.
            if (AppConstants.installerSource != null && !AppConstants.installerSource.isEmpty())
                extras.putString("installer_source", AppConstants.installerSource);

            if (AppConstants.countryCode != null && !AppConstants.countryCode.isEmpty())
                extras.putString("country_code", AppConstants.countryCode);

            if (isValidEvent) {
                JSONObject props = new JSONObject();
                Set<String> keysIterator = extras.keySet();

                try {

                    // Profile properties are set before the event is tracked. design_count is null
                    // unless the bundle holds it as a string.
                    mixpanel.getPeople().set("design_count", extras.getString("design_count"));
                    mixpanel.getPeople().set("is_pro_user", AppSettings.getInstance().isPurchaseAdFree() ? "1" : "0");
                    mixpanel.getPeople().set("app_open_count", AppSettings.getInstance().getAppOpenCount() + "");

                    // Every bundle entry becomes an event property, including the user keys and
                    // the keys added above.
                    for (String k : keysIterator) {

                        props.put(k, JSONObject.wrap(extras.get(k)));
                    }

                    if (mixpanel != null) {
                        // Tracking is skipped when the user has opted out of Mixpanel tracking. The event
                        // name is lowercased and trimmed for Mixpanel only.
                        if (!mixpanel.hasOptedOutTracking())
                            mixpanel.track(event.toLowerCase().trim(), props);

                        props.toString();
                    }
                } catch (Throwable ex) {
                    // Any failure in this block is caught and not rethrown.
                    AppUtils.isContextAlive(context);
                }
            }
        }
    }

    /**
     * Works like logAnalyticsEvent, but the bundle must be non-null. Null or empty keys and null
     * or empty values skip the checks. Mixpanel is still tried when firebaseAnalytics is null.
     */
    public void logEventWithUserProps(Bundle extras, String event) {
        for (String key : extras.keySet()) {
            if (key != null && !key.isEmpty()) {
                validateParamName(key);
                if (extras.get(key) != null && extras.get(key).toString() != null && !extras.get(key).toString().isEmpty()) {
                    validateParamValue(extras.get(key).toString());
                }
            }
        }

        extras.putString("app_open_count", AppSettings.getInstance().getAppOpenCount() + "");
        extras.putString("is_pro_user", AppSettings.getInstance().isPurchaseAdFree() ? "1" : "0");

        if (isValidEventName(event)) {
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(event, extras);
                extras.toString();
            }
            sendToMixpanel(extras, event);
        }
    }
}
