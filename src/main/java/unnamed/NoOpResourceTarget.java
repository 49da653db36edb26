/*
 * Accepts a loaded resource and keeps nothing from it. The kind given to the constructor picks one
 * cast in onResourceReady, which is the method's only effect, so a delivery either returns quietly
 * or fails with a type mismatch.
 */
package unnamed;

import com.caverock.androidsvg.SVG;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Resource target whose expected resource type is chosen by the kind code fixed at construction.
 */
public final class NoOpResourceTarget extends ResourceTarget {
    /**
     * Final, so a target checks for one resource type for its whole life; a different type needs a
     * new instance.
     */
    public final int kind;

    /**
     * No range check is made here; every int is accepted and handled by onResourceReady's switch.
     */
    public NoOpResourceTarget(int kind) {
        this.kind = kind;
    }

    /**
     * The transition argument is never read.
     */
    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        // Each branch only casts the resource, so one of the wrong type for this kind throws
        // ClassCastException here. A null resource passes every cast. Kinds 0, 3-8, 12 and 13
        // expect Bitmap, 1 and 9 expect SVG, and every other code expects Drawable.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) resource;
                return;
            // SVG is AndroidSVG's parsed document, neither a Bitmap nor a Drawable, so a bitmap
            // delivered for kind 1 or 9 fails this cast.
            case 1:
                SVG svg = (SVG) resource;
                return;
            case 2:
                Drawable drawable = (Drawable) resource;
                return;
            case 3:
                Bitmap bitmap2 = (Bitmap) resource;
                return;
            case 4:
                Bitmap bitmap3 = (Bitmap) resource;
                return;
            // Example: new NoOpResourceTarget(5) given a BitmapDrawable throws, because a
            // BitmapDrawable is a Drawable and not a Bitmap.
            case 5:
                Bitmap bitmap4 = (Bitmap) resource;
                return;
            case 6:
                Bitmap bitmap5 = (Bitmap) resource;
                return;
            case 7:
                Bitmap bitmap6 = (Bitmap) resource;
                return;
            case 8:
                Bitmap bitmap7 = (Bitmap) resource;
                return;
            case 9:
                SVG svg2 = (SVG) resource;
                return;
            case 10:
                Drawable drawable2 = (Drawable) resource;
                return;
            case 11:
                Drawable drawable3 = (Drawable) resource;
                return;
            // The Bitmap kinds resume at 12 and 13, after the SVG and Drawable codes 9 to 11.
            case 12:
                Bitmap bitmap8 = (Bitmap) resource;
                return;
            case 13:
                Bitmap bitmap9 = (Bitmap) resource;
                return;
            // Kinds 14 to 28 behave exactly like the default case, so a new code above 28 needs
            // its own case only if it expects a Bitmap or an SVG.
            case 14:
                Drawable drawable4 = (Drawable) resource;
                return;
            case 15:
                Drawable drawable5 = (Drawable) resource;
                return;
            case 16:
                Drawable drawable6 = (Drawable) resource;
                return;
            case 17:
                Drawable drawable7 = (Drawable) resource;
                return;
            case 18:
                Drawable drawable8 = (Drawable) resource;
                return;
            case 19:
                Drawable drawable9 = (Drawable) resource;
                return;
            case 20:
                Drawable drawable10 = (Drawable) resource;
                return;
            case 21:
                Drawable drawable11 = (Drawable) resource;
                return;
            case 22:
                Drawable drawable12 = (Drawable) resource;
                return;
            case 23:
                Drawable drawable13 = (Drawable) resource;
                return;
            case 24:
                Drawable drawable14 = (Drawable) resource;
                return;
            case 25:
                Drawable drawable15 = (Drawable) resource;
                return;
            case 26:
                Drawable drawable16 = (Drawable) resource;
                return;
            case 27:
                Drawable drawable17 = (Drawable) resource;
                return;
            case 28:
                Drawable drawable18 = (Drawable) resource;
                return;
            // Any kind outside 0-28, including negatives, lands here and is treated as a Drawable.
            default:
                Drawable drawable19 = (Drawable) resource;
                return;
        }
    }
}
