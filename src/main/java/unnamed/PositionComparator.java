package unnamed;

import java.util.Comparator;

/**
 * The sort orders of a page's layer lists and of the font families, told apart by kind.
 * Kinds 15 to 20 (CallbackHandler, a template page's sticker_json, image_sticker_json, text_json,
 * frame_image_sticker_json, menu_json and svg_json lists) order the entries by their
 * stored position: the "index" (getStickerIndex) where the entry has one, else its id. Kind 22
 * (CallbackRouter2, the font picker) orders font families by name, ignoring case. Entries
 * without a position or name go last.
 */
public final class PositionComparator implements Comparator<Object> {
    public final int kind;

    public PositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 22) {
            String a = ((FontFamily) first).getName();
            String b = ((FontFamily) second).getName();
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return a.compareToIgnoreCase(b);
        }
        Integer a = position(first);
        Integer b = position(second);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return Integer.compare(a, b);
    }

    private static Integer position(Object item) {
        if (item instanceof StickerJson) {
            return ((StickerJson) item).getStickerIndex();
        }
        if (item instanceof TextStickerData) {
            return ((TextStickerData) item).getStickerIndex();
        }
        if (item instanceof SvgStickerData) {
            return ((SvgStickerData) item).getStickerIndex();
        }
        if (item instanceof ImageSticker) {
            return ((ImageSticker) item).getId();
        }
        if (item instanceof StickerData) {
            return ((StickerData) item).getId();
        }
        if (item instanceof MenuThemeJson) {
            return ((MenuThemeJson) item).getId();
        }
        return null;
    }
}
