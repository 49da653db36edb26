package unnamed;

/**
 * The extra of the sticker color list (BackgroundOptionsAdapter mode 3): the StickerColorFragment
 * that shows it. Color taps reach the fragment through ItemClickListener kind 26, the static row's
 * options through onStaticOption.
 */
public final class StickerColorHost {
    public final StickerColorFragment target;

    public StickerColorHost(StickerColorFragment target) {
        this.target = target;
    }

    /**
     * A static-row option: 1 is the none option (the sticker loses its tint); 0 opens the color
     * dialog and 2 the canvas picker for the selected sticker (color target 2), both pro-only, so
     * free users get the paywall instead.
     */
    public void onStaticOption(int option) {
        if (option == 1) {
            target.clearColor();
            return;
        }
        MenuEditorFragment editor = target.editor;
        if (editor == null || !editor.hasEditorFragment()) {
            return;
        }
        EditorFragment page = (EditorFragment) editor.getCurrentFragment();
        if (!AppSettings.getInstance().isPurchaseAdFree()) {
            page.openProFeature(option == 0 ? "color_picker" : "canvas_picker");
        } else if (option == 0) {
            page.removeColorPicker();
            page.showColorDialog(2);
        } else {
            page.openColorPicker(2);
        }
    }
}
