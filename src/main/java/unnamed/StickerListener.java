package unnamed;

import com.menu.maker.ui.view.sticker.MM_CustomImageView;

/**
 * Events of MM_StickerView (its operationListener) about the stickers on a page. Every method has
 * an empty default, so a listener overrides only the events it handles.
 */
public interface StickerListener {

    default void onStickerAdded(Sticker sticker) {
    }

    default void onStickerSelected(Sticker sticker) {
    }

    default void onStickerDeselected(Sticker sticker) {
    }

    default void onStickerDeleted(Sticker sticker) {
    }

    default void onStickerUpdated(Sticker sticker) {
    }

    default void onStickerLayerChanged(Sticker sticker) {
    }

    default void onStickerDragged(Sticker sticker) {
    }

    default void onStickerZoomed(Sticker sticker) {
    }

    default void onStickerRotated(Sticker sticker) {
    }

    default void onStickerFlipped(Sticker sticker) {
    }

    default void onStickerTouchedDown(Sticker sticker) {
    }

    /** A finger went down on (true) or came off (false) the sticker view. */
    default void onStickerTouchStateChanged(boolean touching) {
    }

    default void onStickerClicked(Sticker sticker) {
    }

    default void onStickerDoubleTapped(Sticker sticker) {
    }

    // The events below are declared by the editor's listeners for menu blocks (StickerView),
    // custom image views and the layer drawer.

    default void onStickerEditStart(Sticker sticker) {
    }

    default void onStickerEditRequested(Sticker sticker) {
    }

    default void onStickerResized(Sticker sticker) {
    }

    default void onStickerSelectionChanged(boolean selected) {
    }

    default void onTouchReleased() {
    }

    default void onNothingSelected() {
    }

    default void onEmptyAction() {
    }

    default void onCancelEdit() {
    }

    default void onPageChanged(int page) {
    }

    default void onUndoStateChanged(boolean isEnabled) {
    }

    default void onZoomLockChanged(boolean isLocked) {
    }

    default void onMenuStickerClicked(StickerView stickerView) {
    }

    default void onMenuStickerDeleted(StickerView stickerView) {
    }

    default void onMenuStickerEdited(StickerView stickerView) {
    }

    default void onMenuStickerTouched(StickerView stickerView) {
    }

    default void onMenuStickerUpdated(StickerView stickerView) {
    }

    default void onDrawerOpened(StickerView stickerView) {
    }

    default void onDrawerClosed(StickerView stickerView) {
    }

    default void onDrawerSlide(StickerView stickerView) {
    }

    default void onDrawerSlideStart(StickerView stickerView) {
    }

    default void onDrawerStateChanged(StickerView stickerView) {
    }

    default void onImageIndexSelected(int index) {
    }

    default void onImageSelected(MM_CustomImageView image) {
    }

    default void onImageClicked(MM_CustomImageView image) {
    }

    default void onImageClicked(int index, MM_CustomImageView image) {
    }

    default void onImageChanged(int index, MM_CustomImageView image) {
    }

    default void onImageRemoved(MM_CustomImageView image) {
    }

    default void onImageLongPressed(MM_CustomImageView image) {
    }

    default void onImageDragFinished(MM_CustomImageView image) {
    }

    default void onImageEditRequested(MM_CustomImageView image) {
    }
}
