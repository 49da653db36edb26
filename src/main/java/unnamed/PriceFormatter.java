package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for the paywalls and the ad code: reads prices, offers and free-trial periods of
 * the products that BillingManager has cached in productDetailsMap, formats amounts and discounts
 * for display, and writes the app's debug log lines. The activity, tag and message arguments of the
 * price getters only label the log line written when a product is missing.
 */
public final class PriceFormatter {

    /**
     * Weeks in each plan, by the purchase-selection codes the paywalls use: 5 weekly, 1 monthly,
     * 2 six-month, 3 yearly. The monthly and six-month values are 52.1429 / 12 and 52.1429 / 2.
     */
    private static final float WEEKS_WEEKLY = 1.0f;
    private static final float WEEKS_MONTHLY = 4.34524f;
    private static final float WEEKS_SIX_MONTH = 26.0715f;
    private static final float WEEKS_YEARLY = 52.1429f;

    private static final Pattern ISO_PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private PriceFormatter() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logLine(String tag, String message) {
        Log.println(Log.DEBUG, tag, String.valueOf(message));
    }

    /**
     * The cached details of a product, or null when the store has not reported it (yet).
     */
    public static ProductDetailsData getProductDetails(String productId) {
        if (productId == null || productId.isEmpty()) {
            return null;
        }
        BillingManager billingManager = BillingManager.getInstance();
        if (billingManager.productDetailsMap == null) {
            return null;
        }
        return (ProductDetailsData) billingManager.productDetailsMap.get(productId);
    }

    private static ProductDetailsData findDetails(String productId, String tag, String message) {
        ProductDetailsData details = getProductDetails(productId);
        if (details == null) {
            log(tag, String.valueOf(message) + "> ProductDetails not found for: " + productId);
        }
        return details;
    }

    /**
     * The base plan's offer (the one without an offer id), else the first offer.
     */
    private static ProductOffer findBasePlan(ProductDetailsData details) {
        if (details == null || details.subscriptionOfferDetails == null || details.subscriptionOfferDetails.isEmpty()) {
            return null;
        }
        for (ProductOffer offer : details.subscriptionOfferDetails) {
            if (offer != null && offer.isBasePlan()) {
                return offer;
            }
        }
        return details.subscriptionOfferDetails.get(0);
    }

    /**
     * The first offer that is not the base plan. Play lists such offers only for users who are
     * eligible for them, so a found offer means the user may still take it.
     */
    private static ProductOffer findSpecialOffer(ProductDetailsData details) {
        if (details == null || details.subscriptionOfferDetails == null) {
            return null;
        }
        for (ProductOffer offer : details.subscriptionOfferDetails) {
            if (offer != null && !offer.isBasePlan()) {
                return offer;
            }
        }
        return null;
    }

    /**
     * The first free pricing phase of any offer of the product, or null.
     */
    private static PlanPriceInfo findFreePhase(ProductDetailsData details) {
        if (details == null || details.subscriptionOfferDetails == null) {
            return null;
        }
        for (ProductOffer offer : details.subscriptionOfferDetails) {
            if (offer == null || offer.offerDetails == null) {
                continue;
            }
            for (PlanPriceInfo phase : offer.offerDetails.pricingPhases) {
                if (phase != null && phase.isFree()) {
                    return phase;
                }
            }
        }
        return null;
    }

    /**
     * The recurring price of a subscription's base plan: the last pricing phase of the base-plan
     * offer. Null when the product or its phases are unknown.
     */
    public static PlanPriceInfo getPlanPriceInfo(Activity activity, String productId, String tag, String message) {
        ProductOffer basePlan = findBasePlan(findDetails(productId, tag, message));
        if (basePlan == null || basePlan.offerDetails == null || basePlan.offerDetails.pricingPhases.isEmpty()) {
            return null;
        }
        ArrayList<PlanPriceInfo> phases = basePlan.offerDetails.pricingPhases;
        return phases.get(phases.size() - 1);
    }

    public static PlanPriceInfo getSubsPrice(Activity activity, String productId, String tag, String message) {
        return getPlanPriceInfo(activity, productId, tag, message);
    }

    /**
     * The one-time price of an in-app product, or null.
     */
    public static InAppPriceInfo getInAppPrice(Activity activity, String productId, String tag, String message) {
        ProductDetailsData details = findDetails(productId, tag, message);
        return details != null ? details.getOfferDetails() : null;
    }

    /**
     * The product's offer beside the base plan (a free trial or an introductory price), or null.
     */
    public static ProductOffer getOfferDetails(Activity activity, String productId, String tag, String message) {
        return findSpecialOffer(findDetails(productId, tag, message));
    }

    public static ProductOffer findSubscriptionOffer(Activity activity, String productId, String tag, String message) {
        return findSpecialOffer(findDetails(productId, tag, message));
    }

    /**
     * The first pricing phase of the offer, which is the one the user pays first. Its formatted
     * price is "Free" for a free trial.
     */
    public static PlanPriceInfo getOfferPrice(ProductOffer offer, String tag, String message, Activity activity) {
        if (offer == null || offer.offerDetails == null || offer.offerDetails.pricingPhases.isEmpty()) {
            log(tag, String.valueOf(message) + "> offer has no pricing phase");
            return null;
        }
        PlanPriceInfo phase = offer.offerDetails.pricingPhases.get(0);
        if (phase != null && phase.isFree() && (phase.formattedPrice == null || phase.formattedPrice.isEmpty())) {
            phase.formattedPrice = "Free";
        }
        return phase;
    }

    public static boolean hasFreeTrialOffer(String productId) {
        return findFreePhase(getProductDetails(productId)) != null;
    }

    /**
     * Days of the product's free trial, or 0 when it has none.
     */
    public static int getFreeTrialDays(Activity activity, String productId, String tag, String message) {
        PlanPriceInfo phase = findFreePhase(findDetails(productId, tag, message));
        return phase != null ? periodToDays(phase.billingPeriod) : 0;
    }

    public static int getTrialDays(Activity activity, String productId, String tag, String message) {
        return getFreeTrialDays(activity, productId, tag, message);
    }

    /**
     * The free-trial period as text, such as "3 Days", "1 Week" or "1 Month"; "" without a trial.
     */
    public static String getFreeTrialPeriod(Activity activity, String productId, String tag, String message) {
        PlanPriceInfo phase = findFreePhase(findDetails(productId, tag, message));
        if (phase == null || phase.billingPeriod == null) {
            return "";
        }
        Matcher m = ISO_PERIOD.matcher(phase.billingPeriod);
        if (!m.matches()) {
            return "";
        }
        String[] units = {"Year", "Month", "Week", "Day"};
        for (int i = 0; i < units.length; i++) {
            String value = m.group(i + 1);
            if (value != null && Integer.parseInt(value) > 0) {
                int n = Integer.parseInt(value);
                return n + " " + units[i] + (n == 1 ? "" : "s");
            }
        }
        return "";
    }

    /**
     * Days in an ISO 8601 period such as "P3D", "P1W" or "P1M" (a month counts 30 days, a year 365).
     */
    public static int periodToDays(String period) {
        if (period == null) {
            return 0;
        }
        Matcher m = ISO_PERIOD.matcher(period);
        if (!m.matches()) {
            return 0;
        }
        int[] days = {365, 30, 7, 1};
        int total = 0;
        for (int i = 0; i < days.length; i++) {
            String value = m.group(i + 1);
            if (value != null) {
                total += Integer.parseInt(value) * days[i];
            }
        }
        return total;
    }

    /**
     * The offer token for a purchase flow of the subscription planId: for OFFER_PLAN the offer
     * with the given offer id (else the first non-base offer), for BASE_PLAN the base plan. Returns
     * "" when nothing matches, which the caller reports as a failed launch.
     */
    public static String findOfferToken(String planId, PlanType planType, String selectedOfferId, String message, Activity activity) {
        ProductDetailsData details = findDetails(planId, "oK", message);
        if (details == null || details.subscriptionOfferDetails == null) {
            return "";
        }
        ProductOffer chosen = null;
        if (planType == PlanType.OFFER_PLAN) {
            if (selectedOfferId != null && !selectedOfferId.isEmpty()) {
                for (ProductOffer offer : details.subscriptionOfferDetails) {
                    if (offer != null && selectedOfferId.equals(offer.offerId)) {
                        chosen = offer;
                        break;
                    }
                }
            }
            if (chosen == null) {
                chosen = findSpecialOffer(details);
            }
        }
        if (chosen == null) {
            chosen = findBasePlan(details);
        }
        if (chosen == null || chosen.offerToken == null) {
            log("oK", String.valueOf(message) + "> no offer token for: " + planId);
            return "";
        }
        return chosen.offerToken;
    }

    /**
     * The store's formatted price when there is one, else the default text from the resources.
     */
    public static String formatPrice(String defaultPrice, String formattedPrice) {
        if (formattedPrice != null && !formattedPrice.isEmpty()) {
            return formattedPrice;
        }
        return defaultPrice;
    }

    public static String formatAmount(String defaultPrice, String formattedPrice) {
        return formatPrice(defaultPrice, formattedPrice);
    }

    /**
     * Two decimals with a dot, whatever the device language: 0.9587 gives "0.96".
     */
    public static String formatDecimal(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The currency symbol in a formatted store price, the characters around the number: "$4.99"
     * gives "$", "4,99 €" gives "€" and "US$ 1.99" gives "US$". "" when there is none.
     */
    public static String extractCurrencySymbol(String formattedPrice) {
        if (formattedPrice == null) {
            return "";
        }
        String symbol = formattedPrice.replaceAll("[\\d.,\\s\\u00A0]", "");
        return symbol.trim();
    }

    /**
     * The symbol of the price's currency code, else the symbol in its formatted price, else the
     * given default.
     */
    public static String getCurrencySymbol(PlanPriceInfo priceInfo, String defaultSymbol) {
        if (priceInfo != null) {
            String symbol = extractCurrencySymbol(priceInfo.formattedPrice);
            if (!symbol.isEmpty()) {
                return symbol;
            }
            if (priceInfo.currencyCode != null && !priceInfo.currencyCode.isEmpty()) {
                try {
                    return Currency.getInstance(priceInfo.currencyCode).getSymbol();
                } catch (IllegalArgumentException e) {
                    return priceInfo.currencyCode;
                }
            }
        }
        return defaultSymbol;
    }

    /**
     * How much cheaper price is than fullPrice, in whole percent (never below 0). A fullPrice of
     * 0 gives 0.
     */
    public static int getDiscountPercent(long fullPrice, long price) {
        if (fullPrice <= 0L || price >= fullPrice) {
            return 0;
        }
        return (int) Math.round((fullPrice - price) * 100.0d / fullPrice);
    }

    /**
     * The discount of the card plan against the base plan: the base plan's price is scaled to the
     * card plan's length in weeks and compared with the card's price. Plans are given by the
     * selection codes 5 weekly, 1 monthly, 2 six-month and 3 yearly.
     */
    public static int getPlanDiscountPercent(int basePlan, int cardPlan, long basePriceMicros, long cardPriceMicros) {
        float baseWeeks = weeksOf(basePlan);
        float cardWeeks = weeksOf(cardPlan);
        if (baseWeeks <= 0.0f || cardWeeks <= 0.0f) {
            return 0;
        }
        long fullPrice = (long) (basePriceMicros * (cardWeeks / baseWeeks));
        return getDiscountPercent(fullPrice, cardPriceMicros);
    }

    private static float weeksOf(int plan) {
        switch (plan) {
            case 5:
                return WEEKS_WEEKLY;
            case 1:
                return WEEKS_MONTHLY;
            case 2:
                return WEEKS_SIX_MONTH;
            case 3:
                return WEEKS_YEARLY;
            default:
                return 0.0f;
        }
    }
}
