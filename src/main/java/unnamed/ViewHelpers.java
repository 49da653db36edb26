/*
 * Static helpers used by the UI and data code. They cover removing a fragment in a transaction,
 * checking whether a content-provider row with a given id exists, simple integer and dimension
 * scaling, and a protobuf record-size sum. Many of the helpers build strings by concatenation,
 * some putting the result into a HashMap or Bundle. Others apply resource colors to views or show
 * a SeekBar's progress in a label. No helper keeps any state between calls.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import java.util.HashMap;

import org.xml.sax.Attributes;

public abstract class ViewHelpers
{
    /**
     * Removes the fragment; it does not add it. The flag only chooses between
     * commitAllowingStateLoss (true) and commit (false), and no back-stack entry is made.
     */
    public static void addFragment(androidx.fragment.app.FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack)
    {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        // commit throws IllegalStateException once the host has saved its state, while
        // commitAllowingStateLoss still goes ahead and may lose the change on restore.
        if (addToBackStack) transaction.commitAllowingStateLoss(); else transaction.commit();
    }

    public static boolean isFlagEnabled()
    {
        return AppSettings.getInstance().isTestimonialPaid();
    }

    /**
     * Returns true when the query for rows whose column equals the id returns at least one row. A
     * null cursor gives false, and any exception is printed and also gives false.
     */
    public static boolean existsInProvider(long id, ContentResolverHolder holder, Uri uri, String columnKey) {
        Boolean result;
        Uri uriLocal = uri;
        Long idVal = id;
        Cursor cursor = null;
        try {
            // The id goes in as a bound argument. For example, columnKey "_id" and id 42 give the
            // selection "_id = ?" with the argument "42".
            cursor = holder.contentResolver.query(uriLocal, null, columnKey.concat(" = ?"), new String[]{String.valueOf(idVal)}, null);
            if (cursor == null) {
                result = Boolean.FALSE;
            } else if (cursor.getCount() > 0) {
                cursor.close();
                result = Boolean.TRUE;
            } else {
                cursor.close();
                result = Boolean.FALSE;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            result = Boolean.FALSE;
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Integer math, with the product truncated before the addend. For example, (1080, 3, 4, 16)
     * gives 3240 / 4 + 16 = 826. A divisor of 0 throws ArithmeticException.
     */
    public static int computeScaledSize(int baseWidth, int multiplier, int divisor, int addend)
    {
        return baseWidth * multiplier / divisor + addend;
    }

    /**
     * getDimension returns pixels for the current display, so this gives a pixel value divided by
     * divisor. For example, 24px with divisor 2 gives 12.0f.
     */
    public static float getScaledDimension(EditorFragment fragment2, int resId, float divisor)
    {
        return fragment2.getResources().getDimension(resId) / divisor;
    }

    /**
     * Adds the varint byte count of the first argument to the other three. For example, 100 takes
     * 1 byte and 300 takes 2, so (300, 1, 1, 10) gives 14.
     */
    public static int computeRecordSize(int fieldNumber, int lenDelimited, int tagSize, int payloadSize)
    {
        return CodedOutputStream.computeUInt32SizeNoTag(fieldNumber) + lenDelimited + tagSize + payloadSize;
    }

    public static int getCodeValue(ApiError error)
    {
        error.getCode();
        return error.getCode();
    }

    /**
     * Throws if index is outside the font family list.
     */
    public static Object getFontFamilyItem(FontResponse response, int index)
    {
        return response.getData().getFontFamily().get(index);
    }

    /**
     * The key comes first. For example, (5, "id_") gives "id_5".
     */
    public static String concatIntAfter(int number, String key)
    {
        return new StringBuilder(key).append(number).toString();
    }

    public static String concatIntBetween(int number, String key, String suffix)
    {
        return new StringBuilder(key).append(number).append(suffix).toString();
    }

    public static String concatUriAfter(Uri uri, String prefix)
    {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String concatLongAfter(String prefix, long sec) {
        return new StringBuilder(prefix).append(sec).toString();
    }

    public static String concatTwoAfter(String prefix, String c, String d) {
        return new StringBuilder(prefix).append(c).append(d).toString();
    }

    /**
     * The helpers from here on append to the caller's builder and return its whole content,
     * including any earlier text. For example, a builder holding "x" with (3, "y") returns "x3y"
     * and keeps that text.
     */
    public static String appendIntThenString(StringBuilder b, int i, String a) {
        b.append(i);
        b.append(a);
        return b.toString();
    }

    public static String appendLongThenString(StringBuilder b, long j, String a) {
        b.append(j);
        b.append(a);
        return b.toString();
    }

    public static String appendStringThenChar(StringBuilder b, String a, char c) {
        b.append(a);
        b.append(c);
        return b.toString();
    }

    public static String appendStringThenInt(StringBuilder b, String a, int i) {
        b.append(a);
        b.append(i);
        return b.toString();
    }

    /**
     * Both ints are appended in decimal. For example, ("c", 2, "=", 255) gives "c2=255".
     */
    public static String appendMixedFour(StringBuilder b, String str, int indexLocal, String b2, int hexColor) {
        b.append(str);
        b.append(indexLocal);
        b.append(b2);
        b.append(hexColor);
        return b.toString();
    }

    public static String appendTwoStrings(StringBuilder b, String a, String b2) {
        b.append(a);
        b.append(b2);
        return b.toString();
    }

    public static String appendThreeStrings(StringBuilder b, String a, String b2, String c) {
        b.append(a);
        b.append(b2);
        b.append(c);
        return b.toString();
    }

    public static String appendFourStrings(StringBuilder b, String a, String b2, String c, String d) {
        b.append(a);
        b.append(b2);
        b.append(c);
        b.append(d);
        return b.toString();
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder newBuilderIntStrings(int n, String a, String b) {
        StringBuilder stringBuilder = new StringBuilder(a);
        stringBuilder.append(n);
        stringBuilder.append(b);
        return stringBuilder;
    }

    public static StringBuilder newBuilderTwoStrings(String c, String s1) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        StringBuilder result = sb.append(s1);
        return result;
    }

    public static StringBuilder newBuilderFiveStrings(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        StringBuilder result = sb.append(e);
        return result;
    }

    /**
     * Color.rgb sets full alpha, so (255, 0, 0) stores 0xFFFF0000 under cardKey, replacing any
     * earlier value for that key.
     */
    public static void putColorRgb(int red, int green, int blue, HashMap map, String cardKey) {
        int color = Color.rgb(red, green, blue);
        map.put(cardKey, color);
    }

    /**
     * For example, key 3 and prefix "item_" store "item_3" under newKey.
     */
    public static void putConcatString(int key, String prefix, String newKey, Bundle bundle) {
        String concatenated = new StringBuilder(prefix).append(key).toString();
        bundle.putString(newKey, concatenated);
    }

    public static void setImageColorFilter(MenuEditorFragment fragment, int colorRes, ImageView imageView, PorterDuff.Mode mode) {
        // Resources.getColor(int) ignores the theme, so theme-dependent color resources resolve
        // without theme attributes.
        int color = fragment.getResources().getColor(colorRes);
        imageView.setColorFilter(color, mode);
    }

    public static void setTextColorRes(MenuEditorFragment fragment, int colorRes, TextView textView) {
        int color = fragment.getResources().getColor(colorRes);
        textView.setTextColor(color);
    }

    /**
     * Shows the raw progress value as a decimal string, such as "42", with no unit or scaling.
     */
    public static void showSeekProgress(SeekBar seekBar, TextView label) {
        label.setText(String.valueOf(seekBar.getProgress()));
    }
}
