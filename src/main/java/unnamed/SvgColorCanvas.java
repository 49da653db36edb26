package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The colour side of the SVG stickers over AndroidSVG (com.caverock.androidsvg.SVG). AndroidSVG draws
 * a document through the plain Canvas calls listed here; this Canvas forwards each of them to a
 * Picture's recording canvas and, on the way, notes every solid fill/stroke colour (collectColors: one
 * SVGColor per distinct colour, in drawing order, with the indexes of the shapes drawn in it) or
 * draws a colour in the replacement a sticker's SVGColor list gives (old_color -> color).
 * The matrix calls also go to this canvas itself, so that getMatrix() (final in Canvas) answers
 * the same matrix as the recording canvas.
 */
public final class SvgColorCanvas extends Canvas {
    private static final int DEFAULT_SIZE = 512;

    public final Canvas target;
    public final int width;
    public final int height;
    public final ArrayList<SVGColor> collected;
    public final HashMap<Integer, Integer> replacements;
    private int shapeIndex;

    private SvgColorCanvas(Canvas target, int width, int height, ArrayList<SVGColor> collected,
                           HashMap<Integer, Integer> replacements) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.collected = collected;
        this.replacements = replacements;
    }

    /** The distinct solid colours of the document, as new SVGColor entries (colour = old colour). */
    public static ArrayList<SVGColor> collectColors(SVG svg) {
        ArrayList<SVGColor> colors = new ArrayList<>();
        if (svg != null) {
            draw(svg, renderWidth(svg), renderHeight(svg), colors, null);
        }
        return colors;
    }

    /** Renders at the document size, with the replacement colours of colors (may be null). */
    public static Picture render(SVG svg, List<?> colors) {
        return render(svg, renderWidth(svg), renderHeight(svg), colors);
    }

    /** Renders at width x height, with the replacement colours of colors (may be null). */
    public static Picture render(SVG svg, int width, int height, List<?> colors) {
        HashMap<Integer, Integer> map = replacementMap(colors);
        if (map.isEmpty()) {
            return svg.renderToPicture(width, height);
        }
        return draw(svg, width, height, null, map);
    }

    private static Picture draw(SVG svg, int width, int height, ArrayList<SVGColor> collected,
                                HashMap<Integer, Integer> replacements) {
        Picture picture = new Picture();
        Canvas recording = picture.beginRecording(width, height);
        svg.renderToCanvas(new SvgColorCanvas(recording, width, height, collected, replacements));
        picture.endRecording();
        return picture;
    }

    /** The render size AndroidSVG's renderToPicture() uses: the document size, else 512. */
    private static int renderWidth(SVG svg) {
        float w = svg.getDocumentWidth();
        return w > 0 ? (int) Math.ceil(w) : DEFAULT_SIZE;
    }

    private static int renderHeight(SVG svg) {
        float h = svg.getDocumentHeight();
        return h > 0 ? (int) Math.ceil(h) : DEFAULT_SIZE;
    }

    /** Old RGB -> new colour, from each SVGColor's original/old colour and replace/new colour. */
    private static HashMap<Integer, Integer> replacementMap(List<?> colors) {
        HashMap<Integer, Integer> map = new HashMap<>();
        if (colors == null) {
            return map;
        }
        for (Object item : colors) {
            if (!(item instanceof SVGColor)) {
                continue;
            }
            SVGColor color = (SVGColor) item;
            Integer from = color.getOriginalColor() != null ? color.getOriginalColor() : parse(color.getOldColor());
            Integer to = color.getReplaceColor() != null ? color.getReplaceColor() : parse(color.getColor());
            if (from != null && to != null && (from & 0xFFFFFF) != (to & 0xFFFFFF)) {
                map.put(from & 0xFFFFFF, to);
            }
        }
        return map;
    }

    /** "#RRGGBB", "RRGGBB" or "#AARRGGBB" to a colour int; null when it is no colour. */
    private static Integer parse(String hex) {
        if (hex == null) {
            return null;
        }
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        try {
            if (digits.length() == 6) {
                return 0xFF000000 | Integer.parseInt(digits, 16);
            }
            if (digits.length() == 8) {
                return (int) Long.parseLong(digits, 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    /** Notes or replaces the paint's solid colour; returns the paint to draw with. */
    private Paint paintFor(Paint paint) {
        int index = shapeIndex++;
        if (paint == null || paint.getShader() != null) {
            return paint;
        }
        int rgb = paint.getColor() & 0xFFFFFF;
        if (collected != null) {
            SVGColor entry = null;
            for (SVGColor color : collected) {
                if (color.getOriginalColor() != null && (color.getOriginalColor() & 0xFFFFFF) == rgb) {
                    entry = color;
                    break;
                }
            }
            if (entry == null) {
                entry = new SVGColor();
                entry.setId(collected.size());
                entry.setOriginalColor(0xFF000000 | rgb);
                String text = String.format(Locale.US, "#%08X", 0xFF000000 | rgb);
                entry.setOldColor(text);
                entry.setColor(text);
                entry.setPathIndex(new ArrayList<Integer>());
                collected.add(entry);
            }
            entry.getPathIndex().add(index);
            return paint;
        }
        Integer replacement = replacements == null ? null : replacements.get(rgb);
        if (replacement == null) {
            return paint;
        }
        Paint swapped = new Paint(paint);
        int alpha = (paint.getAlpha() * (replacement >>> 24)) / 255;
        swapped.setColor((alpha << 24) | (replacement & 0xFFFFFF));
        return swapped;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int save() {
        super.save();
        return target.save();
    }

    /** AndroidSVG's legacy save(flags) (called by reflection). */
    public int save(int saveFlags) {
        return save();
    }

    @Override
    public int saveLayer(RectF bounds, Paint paint, int saveFlags) {
        super.save();
        return target.saveLayer(bounds, paint);
    }

    @Override
    public int saveLayerAlpha(RectF bounds, int alpha, int saveFlags) {
        super.save();
        return target.saveLayerAlpha(bounds, alpha);
    }

    @Override
    public void restore() {
        super.restore();
        target.restore();
    }

    @Override
    public void translate(float dx, float dy) {
        super.translate(dx, dy);
        target.translate(dx, dy);
    }

    @Override
    public void scale(float sx, float sy) {
        super.scale(sx, sy);
        target.scale(sx, sy);
    }

    @Override
    public void concat(Matrix matrix) {
        super.concat(matrix);
        target.concat(matrix);
    }

    @Override
    public void setMatrix(Matrix matrix) {
        super.setMatrix(matrix);
        target.setMatrix(matrix);
    }

    @Override
    public boolean clipPath(Path path) {
        return target.clipPath(path);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return target.clipRect(left, top, right, bottom);
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return target.clipRect(left, top, right, bottom);
    }

    @Override
    public void drawColor(int color) {
        target.drawColor(color);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        target.drawBitmap(bitmap, left, top, paint);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        target.drawPath(path, paintFor(paint));
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        target.drawText(text, x, y, paintFor(paint));
    }

    @Override
    public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
        target.drawTextOnPath(text, path, hOffset, vOffset, paintFor(paint));
    }
}
