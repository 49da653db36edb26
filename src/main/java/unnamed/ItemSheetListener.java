/*
 * Declares what a sticker host is told as stickers are added, selected, updated or removed, plus
 * loading, visibility and button toggles.
 */
package unnamed;

/**
 * Callbacks for sticker events.
 */
public interface ItemSheetListener {
    void setLoading(boolean enabled);

    void onItemRemoved(StickerView sticker);

    void onItemAdded(StickerView sticker);

    void onCancel();

    void onDismiss();

    void onItemUpdated(StickerView sticker);

    void onItemSelected(StickerView sticker);

    void setVisible(boolean enabled);

    void setButtonsEnabled(boolean enabled, boolean enabled2);
}
