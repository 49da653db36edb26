/*
 * Stateless static helpers used across screens: string joining, small arithmetic, layout
 * inflation, view styling and a few writes to the AppSettings singleton. No method keeps state
 * between calls. Methods that take a StringBuilder, Calendar or Bundle change the object passed
 * in.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public abstract class UiUtils {

    public static int combineHash(int first, int multiplier, String second) {
        // Example: first 1, multiplier 31 and "a" (hash 97) give (1+97)*31 = 3038. Large values
        // wrap on int overflow.
        return ((first + second.hashCode()) * multiplier);
    }

    public static String appendLowerCase(String msg, StringBuilder sb){
        // Returns the whole builder contents, not only the part just appended.
        sb.append(msg.toLowerCase());
        return sb.toString();
    }

    public static WindowManager.LayoutParams applyDialogBackground(int defaultColor, Window w, Dialog data) {
        // Colors the window passed in but returns the attributes of the dialog's own window, which
        // may be a different window.
        w.setBackgroundDrawable(new ColorDrawable(defaultColor));
        WindowManager.LayoutParams params = data.getWindow().getAttributes();
        return params;
    }

    public static void appendAll(StringBuilder url,String  channelType,String  message,String  pubKey,String  message1){
        url.append(channelType).append(message).append(pubKey).append(message1);
    }


    public static float solveForX(float a, float b, float c,float d){
        // Solves a*b + d*x = c for x, e.g. a 2, b 3, c 10, d 2 gives 2. A d of 0 yields infinity
        // or NaN.
        return (c - a * b) / d;
    }

    public static boolean isDateBefore(Calendar c, int field, int amount, SimpleDateFormat format, Date date) {
        // Shifts the passed Calendar itself, so the caller sees the moved date. The formatted
        // string is discarded.
        c.add(field, amount);
        Date minDateTest = c.getTime();
        format.format(minDateTest);
        return minDateTest.before(date);
    }

    public static  boolean isActive(){
        AppSettings.getInstance();
        return AppSettings.shouldShowTestimonialPrompt();
    }

    public static int countFontFamilies(FontResponse data){
        // Throws NullPointerException when the response, its data or its list is missing;
        // fontFamiliesOrEmpty handles those cases.
        return data.getData().getFontFamily().size();
    }

    /**
     * A copy of the response's font families, or an empty list when the response, its data or its
     * family list is absent.
     */
    public static ArrayList<FontFamily> fontFamiliesOrEmpty(FontResponse response) {
        return response != null && response.getData() != null && response.getData().getFontFamily() != null
                ? new ArrayList<>(response.getData().getFontFamily()) : new ArrayList<>();
    }

    public static View inflateView(ViewGroup fontResponse, int index, ViewGroup adapter){
        // When adapter is non-null, the layout is attached to it and inflate returns that root
        // rather than the new view.
        return LayoutInflater.from(fontResponse.getContext()).inflate(index,adapter);
    }

    public static View inflateViewAttached(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot){
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String substringAfter(int channelIdentifier,String levelUrl,String token){
        // Returns the text starting at the last occurrence of token, shifted by channelIdentifier,
        // e.g. "a/b/c" with "/" and 1 gives "c". A missing token makes the start channelIdentifier
        // - 1.
        return levelUrl.substring(levelUrl.lastIndexOf(token) + channelIdentifier);
    }

    public static String concatFile(File fileName, String levelId){
        return new StringBuilder(levelId).append(fileName).toString();
    }

    public static float lerp(float f, float f2, float f3, float f4) {
        // Example: f 5, f2 1, f3 2, f4 3 gives (5-1)*2+3 = 11.
        return (f - f2) * f3 + f4;
    }

    public static String concatFragment(String address,Fragment channels,String token){
        return new StringBuilder(address).append(channels).append(token).toString();
    }


    public static String concat2(String paywallSource,String screenName){
        return new StringBuilder(paywallSource).append(screenName).toString();
    }

    public static String concat4(String paywallSource,String screenName,String productId,String planId){
        return new StringBuilder(paywallSource).append(screenName).append(productId).append(planId).toString();
    }

    public static String concat5(String a,String b,String c,String d,String e ){
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static void setTextColorRes(Activity activity,int res,TextView textView){
        textView.setTextColor(activity.getResources().getColor(res));
    }
    public static void setThumbRes(Activity activity,int res,AppCompatSeekBar seekBar){
        seekBar.setThumb(activity.getResources().getDrawable(res));
    }

    public static void loadDisplayMetrics(Activity activity, DisplayMetrics metrics){
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public static void applyCheckedState(CheckBox checkBox, AppSettings appManager){
        boolean isChecked = checkBox.isChecked();
        // Copies the check box state into the stored don't-show flag on the AppSettings singleton.
        if (isChecked) {
            AppSettings.getInstance().setTestimonialDontShow(true);
        } else {
            AppSettings.getInstance().setTestimonialDontShow(false);
        }
    }

    public static void setSessionToken(SessionTokenResponse apiResponse, AppSettings appManager){
        appManager.setSessionToken(apiResponse.getResponse().getSessionToken());
    }

    public static androidx.fragment.app.FragmentTransaction beginTransaction(androidx.fragment.app.FragmentManager supportFragmentManager, androidx.fragment.app.FragmentManager supportFragmentManager2) {
        // Only the second manager starts the transaction. The first is merely dereferenced, which
        // throws if it is null.
        supportFragmentManager.getClass();
        return supportFragmentManager2.beginTransaction();
    }

    public static LinearLayoutManager createLinearManager(int i){
        // LinearLayoutManager does not use the Context it is given, so none is needed here.
        LinearLayoutManager layoutManager = new LinearLayoutManager((android.content.Context) null);
        layoutManager.setOrientation(i);
        return layoutManager;
    }

    public static Iterator fontIterator(FontFamily res){
        res.getName();
        return res.getFontList().iterator();
    }

    public static void throwIfNotNull(Object list){
        // Any non-null argument throws ClassCastException; only null returns normally.
        if (list != null) {
            throw new ClassCastException();
        }
    }

    public static ArrayList singletonList(String fonts){
        ArrayList storedFonts;
        // Returns a new mutable list holding the single string, even when that string is null.
        storedFonts = new ArrayList();
        storedFonts.add(fonts);
        return storedFonts;
    }

    public static void appendMixed(StringBuilder activity,String  channelType,int  message,String  pubKey,int  message1){
        activity.append(channelType).append(message).append(pubKey).append(message1);
    }

    public static void putIndexedString(StringBuilder sb, int uri, Bundle bundle, String orderGson){
        // Appends the number to the builder, then stores the builder's whole text under the given
        // key.
        sb.append(uri);
        bundle.putString(orderGson, sb.toString());
    }
}
