package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Small helpers of the home and editor screens: plan expiry, dialog window attributes, one-item
 * lists, file-name parts, font iteration and analytics bundle values.
 */
public class BundleUtils2 {

    /** Moves start on by amount of the Calendar field and tells whether that moment is before now. */
    public static boolean isExpired(Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        start.add(field, amount);
        Log.d("BundleUtils2", "plan ends " + format.format(start.getTime()));
        return start.getTime().before(now);
    }

    /** The window attributes of the dialog, for the caller to set its animation. */
    public static WindowManager.LayoutParams prepareDialogWindow(int flags, Window window, Dialog dialog) {
        Window target = window != null ? window : dialog.getWindow();
        return target.getAttributes();
    }

    /** A bundle holding the one string value, e.g. the "come_from" of an analytics event. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** How many product ids the purchase covers; 0 for none. */
    public static int getProductCount(Purchase purchase) {
        return purchase == null || purchase.getProducts() == null ? 0 : purchase.getProducts().size();
    }

    /** A list that can still be added to, holding the one value. */
    public static ArrayList<String> listOf(String value) {
        ArrayList<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    public static ArrayList<String> singletonList(String value) {
        return listOf(value);
    }

    /** The part after the last delimiter, or the whole text when there is none. */
    public static String substringAfter(int mode, String text, String delimiter) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? text : text.substring(index + delimiter.length());
    }

    /** name followed by the extension in lower case. */
    public static String appendLowerCase(String ext, String name) {
        return name + ext.toLowerCase(Locale.US);
    }

    public static Iterator<FontFile> fontIterator(FontFamily fontFamily) {
        return fontFamily.getFontList().iterator();
    }

    /** Puts prefix + value under key. */
    public static void putIndexedString(StringBuilder prefix, Object value, Bundle bundle, String key) {
        prefix.append(value);
        bundle.putString(key, prefix.toString());
    }
}
