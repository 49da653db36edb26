package unnamed;

/**
 * Background step (TaskRunner.backgroundTask) whose job is picked by kind. Kind 16 writes a design
 * whose QR menu was reset on sign-out back to its row in the editor's design store
 * (MenuEditorFragment.onGoogleSignOut).
 */
public final class BackgroundTask implements CancelListener {
    public final Object owner;
    public final int kind;
    public final Object data;
    public final boolean flag;

    public BackgroundTask(Object owner, int kind, Object data, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void runInBackground() {
        switch (kind) {
            case 16: {
                MultiPageJsonList design = (MultiPageJsonList) data;
                DesignRepository repository = ((MenuEditorFragment) owner).getProgressDialog();
                repository.updateDesignJson(design.getReEdit_Id(), GsonProvider.getGson().toJson(design));
                return;
            }
            default:
                return;
        }
    }
}
