/*
 * Static helpers that mostly forward to the matching View methods. They add window-insets handling
 * built on view tags and reflection.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper {
    public static void dispatchOnApplyWindowInsets(WindowInsets windowInsets, View view) {
        // Looks up a listener stored under the tag tag_window_insets_animation_callback, which
        // setOnApplyWindowInsetsListener also reads. Nothing happens when that tag is empty.
        View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) view.getTag(ViewTagIds.tag_window_insets_animation_callback);
        if (listener != null) {
            listener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static WindowInsetsCompat computeWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, Rect rect) {
        WindowInsets windowInsets = windowInsetsCompat.toWindowInsets();
        // With no platform insets to convert, the out rect is emptied and the input is returned
        // unchanged. Otherwise View.computeSystemWindowInsets fills rect with the part this view
        // consumes and returns the rest, wrapped again for this view.
        if (windowInsets != null) {
            return WindowInsetsCompat.toWindowInsetsCompat(view, view.computeSystemWindowInsets(windowInsets, rect));
        }
        rect.setEmpty();
        return windowInsetsCompat;
    }

    /**
     * The methods from here on pass their arguments straight to the View method of the same name.
     * In the nested pre-scroll call, the platform writes consumed distances and the window offset
     * into the two arrays.
     */
    public static boolean dispatchNestedFling(View view, float f10, float f11, boolean z10) {
        return view.dispatchNestedFling(f10, f11, z10);
    }

    public static boolean dispatchNestedPreFling(View view, float f10, float f11) {
        return view.dispatchNestedPreFling(f10, f11);
    }

    public static boolean dispatchNestedPreScroll(View view, int n, int n2, int[] nArray, int[] nArray2) {
        return view.dispatchNestedPreScroll(n, n2, nArray, nArray2);
    }

    public static boolean dispatchNestedScroll(View view, int n, int n2, int n3, int n4, int[] nArray) {
        return view.dispatchNestedScroll(n, n2, n3, n4, nArray);
    }

    public static ColorStateList getBackgroundTintList(View view) {
        return view.getBackgroundTintList();
    }

    public static PorterDuff.Mode getBackgroundTintMode(View view) {
        return view.getBackgroundTintMode();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }


    // Rebuilds the root window insets from the view hierarchy's attach info via reflection.
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        // Returns null unless reflection is ready and the view is attached, because the insets are
        // read from the attach info of the root view.
        if (InsetsReflection.reflectionReady && view.isAttachedToWindow()) {
            View rootView = view.getRootView();
            try {
                Object mAttachInfo = InsetsReflection.attachInfoField.get(rootView);
                if (mAttachInfo != null) {
                    Rect stableInsets = (Rect) InsetsReflection.stableInsetsField.get(mAttachInfo);
                    Rect contentInsets = (Rect) InsetsReflection.contentInsetsField.get(mAttachInfo);

                    // Either rect being null means the attach info has no insets yet, and the
                    // method then falls through to return null.
                    if (stableInsets != null && contentInsets != null) {
                        WindowInsetsBuilderBase newHost;
                        // The builder class is picked by API level: 30 and up, exactly 29, or
                        // older.
                        if (Build.VERSION.SDK_INT >= 30) {
                            newHost = new WindowInsetsBuilderApi30();
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            newHost = new WindowInsetsBuilderImpl();
                        } else {
                            newHost = new WindowInsetsBuilderCompat();
                        }
                        // Stable insets go to onPrimary and content insets to onSecondary, copied
                        // edge by edge from the reflected Rect fields.
                        newHost.onPrimary(Insets2.of(stableInsets.left, stableInsets.top, stableInsets.right, stableInsets.bottom));
                        newHost.onSecondary(Insets2.of(contentInsets.left, contentInsets.top, contentInsets.right, contentInsets.bottom));

                        View rootView2 = view.getRootView();
                        WindowInsetsCompat windowInsetsCompat = newHost.createDefaults();
                        // The built insets are set as their own root insets, and the root view's
                        // bounds are copied in before they are returned.
                        windowInsetsCompat.impl.setRootWindowInsets(windowInsetsCompat);
                        windowInsetsCompat.impl.copyRootViewBounds(rootView2);
                        return windowInsetsCompat;
                    }
                }
            } catch (IllegalAccessException e) {
                // The message is read and dropped, so a denied field access makes the method
                // return null.
                e.getMessage();
            }
        }
        return null;
    }



    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static float getTranslationZ(View view) {
        return view.getTranslationZ();
    }

    public static float getZ(View view) {
        return view.getZ();
    }

    public static boolean hasNestedScrollingParent(View view) {
        return view.hasNestedScrollingParent();
    }



    public static boolean isImportantForAccessibility(View view) {
        return view.isImportantForAccessibility();
    }

    public static boolean isNestedScrollingEnabled(View view) {
        return view.isNestedScrollingEnabled();
    }

    public static void setBackgroundTintList(View view, ColorStateList colorStateList) {
        view.setBackgroundTintList(colorStateList);
    }

    public static void setBackgroundTintMode(View view, PorterDuff.Mode mode) {
        view.setBackgroundTintMode(mode);
    }

    public static void setElevation(View view, float f10) {
        view.setElevation(f10);
    }

    public static void setNestedScrollingEnabled(View view, boolean z10) {
        view.setNestedScrollingEnabled(z10);
    }

    public static void setOnApplyWindowInsetsListener(View designView, InsetsHandler inputLayoutCreationResult) {
        // Below API 30 the handler is also kept under tag_on_apply_window_listener, and passing
        // null clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            designView.setTag(ViewTagIds.tag_on_apply_window_listener, inputLayoutCreationResult);
        }
        if (inputLayoutCreationResult == null) {
            // With no handler, the listener saved under the insets-animation tag is restored. If
            // that tag is empty, this removes the listener.
            designView.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) designView.getTag(ViewTagIds.tag_window_insets_animation_callback));
        } else {
            designView.setOnApplyWindowInsetsListener(new InsetsListenerAdapter(designView, inputLayoutCreationResult));
        }
    }

    public static void setTransitionName(View view, String string) {
        view.setTransitionName(string);
    }

    public static void setTranslationZ(View view, float f10) {
        view.setTranslationZ(f10);
    }

    public static void setZ(View view, float f10) {
        view.setZ(f10);
    }

    public static boolean startNestedScroll(View view, int n) {
        return view.startNestedScroll(n);
    }

    public static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }
}
