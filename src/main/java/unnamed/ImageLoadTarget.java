/*
 * Accepts a loaded resource and casts it to the class that its type code expects, keeping nothing
 * and doing nothing else. The cast is the whole effect: a resource of the matching class is
 * dropped, a resource of another class throws ClassCastException, and null passes every case
 * because Java lets null be cast to any reference type.
 */
package unnamed;

import com.caverock.androidsvg.SVG;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Load target whose type fixes the expected resource class. 11, 14–16, 19, 20, 25–28 and any
 * unlisted value, negatives included, expect Bitmap. 22 expects SVG, and every other listed
 * value expects Drawable.
 */
public final class ImageLoadTarget extends ResourceTarget {
    /**
     * Set once in the constructor and read on every callback, so one instance always checks for
     * the same class.
     */
    public final int type;
    public ImageLoadTarget(int type) {
        this.type = type;
    }
    /**
     * The transition argument is never read.
     */
    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // Example: a target built with 22 that gets a Bitmap throws at the SVG cast; one built
        // with 11 that gets a Bitmap returns quietly; one built with 5 that gets an SVG throws at
        // the Drawable cast.
        switch (this.type){
            case 0:
                Drawable drawable = (Drawable) obj;
                break;
            case 1:
                Drawable drawable1 = (Drawable) obj;
                break;
            case 2:
                Drawable drawable2 = (Drawable) obj;
                break;
            case 3:
                Drawable drawable3 = (Drawable) obj;
                break;
            case 4:
                Drawable drawable4 = (Drawable) obj;
                break;
            case 5:
                Drawable drawable5 = (Drawable) obj;
                break;
            case 6:
                Drawable drawable6 = (Drawable) obj;
                break;
            case 7:
                Drawable drawable7 = (Drawable) obj;
                break;
            case 8:
                Drawable drawable8 = (Drawable) obj;
                break;
            case 9:
                Drawable drawable9 = (Drawable) obj;
                break;
            case 10:
                Drawable drawable10 = (Drawable) obj;
                break;
            case 11:
                Bitmap bitmap = (Bitmap) obj;
                break;
            case 12:
                Drawable drawable11 = (Drawable) obj;
                break;
            case 13:
                Drawable drawable12 = (Drawable) obj;
                break;
            case 14:
                Bitmap bitmap1 = (Bitmap) obj;
                break;
            case 15:
                Bitmap bitmap2 = (Bitmap) obj;
                break;
            case 16:
                Bitmap bitmap3 = (Bitmap) obj;
                break;
            case 17:
                Drawable drawable13 = (Drawable) obj;
                break;
            case 18:
                Drawable drawable14 = (Drawable) obj;
                break;
            case 19:
                Bitmap bitmap4 = (Bitmap) obj;
                break;
            case 20:
                Bitmap bitmap5 = (Bitmap) obj;
                break;
            case 21:
                Drawable drawable15 = (Drawable) obj;
                break;
            case 22:
                SVG canvas = (SVG) obj;
                break;
            case 23:
                Drawable drawable16 = (Drawable) obj;
                break;
            case 24:
                Drawable drawable17 = (Drawable) obj;
                break;
            case 25:
                Bitmap bitmap6 = (Bitmap) obj;
                break;
            case 26:
                Bitmap bitmap7 = (Bitmap) obj;
                break;
            case 27:
                Bitmap bitmap8 = (Bitmap) obj;
                break;
            case 28:
                Bitmap bitmap9 = (Bitmap) obj;
                break;
            // Values above 28 or below 0 land here, so for example 29 and -1 both check for
            // Bitmap.
            default:
                Bitmap bitmap10 = (Bitmap) obj;
        }
    }
}
