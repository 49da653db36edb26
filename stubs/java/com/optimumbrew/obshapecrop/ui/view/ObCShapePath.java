// Replacement for the maker's shape-crop library (not served): the shapes an image can be cropped to.
package com.optimumbrew.obshapecrop.ui.view;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The built-in crop shapes. Each shape is a closed path fitted into a box, used both for the
 * shape icons and as the mask the picked image is cut with.
 */
public final class ObCShapePath {

    public static final String[] NAMES = {
            "Circle", "Square", "Rounded", "Heart", "Star", "Hexagon", "Triangle", "Diamond"
    };

    private ObCShapePath() {
    }

    public static int count() {
        return NAMES.length;
    }

    /**
     * Builds shape index (0 to count() - 1, other values give a circle) scaled into box.
     */
    public static Path build(int index, RectF box) {
        Path path = new Path();
        float w = box.width();
        float h = box.height();
        switch (index) {
            case 1:
                path.addRect(box, Path.Direction.CW);
                break;
            case 2:
                path.addRoundRect(box, w * 0.18f, h * 0.18f, Path.Direction.CW);
                break;
            case 3:
                // Heart: two lobes at the top meeting in a point at the bottom
                path.moveTo(x(box, 0.5f), y(box, 0.92f));
                path.cubicTo(x(box, 0.15f), y(box, 0.68f), x(box, 0f), y(box, 0.45f), x(box, 0f), y(box, 0.28f));
                path.cubicTo(x(box, 0f), y(box, 0.12f), x(box, 0.13f), y(box, 0.02f), x(box, 0.27f), y(box, 0.02f));
                path.cubicTo(x(box, 0.38f), y(box, 0.02f), x(box, 0.46f), y(box, 0.08f), x(box, 0.5f), y(box, 0.17f));
                path.cubicTo(x(box, 0.54f), y(box, 0.08f), x(box, 0.62f), y(box, 0.02f), x(box, 0.73f), y(box, 0.02f));
                path.cubicTo(x(box, 0.87f), y(box, 0.02f), x(box, 1f), y(box, 0.12f), x(box, 1f), y(box, 0.28f));
                path.cubicTo(x(box, 1f), y(box, 0.45f), x(box, 0.85f), y(box, 0.68f), x(box, 0.5f), y(box, 0.92f));
                path.close();
                break;
            case 4:
                star(path, box, 5, 0.5f, 0.2f);
                break;
            case 5:
                polygon(path, box, 6);
                break;
            case 6:
                polygon(path, box, 3);
                break;
            case 7:
                polygon(path, box, 4);
                break;
            default:
                path.addOval(box, Path.Direction.CW);
                break;
        }
        return path;
    }

    private static float x(RectF box, float f) {
        return box.left + box.width() * f;
    }

    private static float y(RectF box, float f) {
        return box.top + box.height() * f;
    }

    /** Regular polygon with one corner at the top, touching the box. */
    private static void polygon(Path path, RectF box, int corners) {
        for (int i = 0; i < corners; i++) {
            double angle = -Math.PI / 2 + i * 2 * Math.PI / corners;
            float px = x(box, 0.5f + 0.5f * (float) Math.cos(angle));
            float py = y(box, 0.5f + 0.5f * (float) Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }

    /** Star with the given points; radii are fractions of the box size. */
    private static void star(Path path, RectF box, int points, float outer, float inner) {
        for (int i = 0; i < points * 2; i++) {
            double angle = -Math.PI / 2 + i * Math.PI / points;
            float r = (i % 2 == 0) ? outer : inner;
            float px = x(box, 0.5f + r * (float) Math.cos(angle));
            float py = y(box, 0.53f + r * (float) Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }
}
