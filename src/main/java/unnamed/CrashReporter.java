package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

/**
 * Holds only static helpers: sends log messages to Crashlytics, builds the small strings and
 * one-entry bundles that callers pass on, reads items from the end of a list and checks the stored
 * purchase JSON.
 */
public abstract class CrashReporter {

    /**
     * Records the message as a non-fatal Throwable on the given Crashlytics instance. A null
     * instance or message records nothing.
     */
    public static void recordError(String message, FirebaseCrashlytics crashlytics) {
        if (crashlytics != null && message != null) {
            crashlytics.recordException(new Throwable(message));
        }
    }

    public static void log(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    public static void record(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    public static void recordCrash(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    public static void recordException(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    public static void report(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    public static void reportToCrashlytics(String message, FirebaseCrashlytics crashlytics) {
        recordError(message, crashlytics);
    }

    /**
     * A bundle holding the one string value under key, e.g. ("come_from", "sidemenu").
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key, String value) {
        return createBundle(key, value);
    }

    public static Bundle buildBundle(String key, String value) {
        return createBundle(key, value);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Joins prefix, separator and id, e.g. ("MenuMaker", "_QR_", "ab12") gives "MenuMaker_QR_ab12".
     */
    public static String buildFileName(String prefix, String separator, String id) {
        return concat(prefix, separator, id);
    }

    public static String formatReport(String report, String line) {
        return concat(report, line);
    }

    public static String appendSuffix(String text, String suffix) {
        return concat(text, suffix);
    }

    public static String joinLine(String text, String line) {
        return concat(text, line);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static String appendClosing(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /**
     * The keys of the given field indexes, each written in radix 36 (0 gives "0", 35 gives "z").
     */
    public static String[] toKeys(int... indexes) {
        String[] keys = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            keys[i] = Integer.toString(indexes[i], Character.MAX_RADIX);
        }
        return keys;
    }

    /**
     * The item fromEnd places from the end (1 gives the last one). The list must hold at least
     * fromEnd items.
     */
    public static <T> T getFromEnd(int fromEnd, List<T> list) {
        return list.get(list.size() - fromEnd);
    }

    public static <T> T itemFromEnd(int fromEnd, List<T> list) {
        return getFromEnd(fromEnd, list);
    }

    public static <T> T findAt(int fromEnd, List<T> list) {
        return getFromEnd(fromEnd, list);
    }

    public static <T> T findByType(int fromEnd, List<T> list) {
        return getFromEnd(fromEnd, list);
    }

    public static <T> T getItemOrNull(int fromEnd, List<T> list) {
        return getFromEnd(fromEnd, list);
    }

    /**
     * The number of product ids in the purchase; a purchase without a list counts 0.
     */
    public static int getProductCount(Purchase purchase) {
        List<String> products = purchase.getProducts();
        return products != null ? products.size() : 0;
    }

    public static int getSignatureLength(Purchase purchase) {
        return getProductCount(purchase);
    }

    /**
     * True when the stored purchase JSON (AppSettings purchased detail) is empty, so there is no
     * purchase to parse. Callers check it for null first.
     */
    public static boolean isPurchasedDetailEmpty() {
        String detail = AppSettings.getInstance().getPurchasedDetail();
        return detail == null || detail.isEmpty();
    }

    public static boolean isPurchaseDetailMissing() {
        return isPurchasedDetailEmpty();
    }

    public static boolean isPurchaseRevoked() {
        return isPurchasedDetailEmpty();
    }

    public static boolean isPurchaseDataInvalid() {
        return isPurchasedDetailEmpty();
    }

    public static boolean shouldSkipPurchaseCheck() {
        return isPurchasedDetailEmpty();
    }

    /**
     * True when there is no stored purchase receipt to send with a sign-in request.
     */
    public static boolean shouldSkipReceipt() {
        return isPurchasedDetailEmpty();
    }

    public static boolean isReceiptSkipped() {
        return isPurchasedDetailEmpty();
    }

    /**
     * True when the stored purchase JSON (AppSettings purchase JSON) is empty.
     */
    public static boolean isPurchaseCheckDisabled() {
        String json = AppSettings.getInstance().getPurchasedDetail();
        return json == null || json.isEmpty();
    }
}
