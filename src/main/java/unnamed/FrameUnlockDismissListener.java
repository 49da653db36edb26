package unnamed;

public final class FrameUnlockDismissListener implements PopupDismissListener
{
    public final MenuEditorFragment owner;

    public FrameUnlockDismissListener(MenuEditorFragment owner)
    {
        this.owner = owner;
    }

    /**
     * Unlocks the current editor page's frame when the popup closes. It is skipped when no editor
     * fragment is current, since the cast would fail.
     */
    @Override
    public final void onDismiss()
    {
        float zoomScale = MenuEditorFragment.zoomScale;
        if (this.owner.hasEditorFragment()) {
            ((EditorFragment) this.owner.getCurrentFragment()).frameLocked = false;
        }
    }
}
