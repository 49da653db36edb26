package unnamed;

import com.menu.maker.core.database.providers.MM_ContentProvider;

/**
 * Background step (TaskRunner.backgroundTask) that stores a design after its QR menu was taken
 * off: the design's row in the design table is updated, or the design is inserted when it has no
 * re-edit id or its row is gone. Kind 15 stores through MyQrFragment's repository, kind 17
 * through MM_ShareImgActivity's.
 */
public final class PurchaseListener implements CancelListener {
    public final int kind;
    public final Object owner;
    public final MultiPageJsonList design;

    public PurchaseListener(int kind, Object owner, MultiPageJsonList design) {
        this.kind = kind;
        this.owner = owner;
        this.design = design;
    }

    @Override
    public void runInBackground() {
        DesignRepository repository;
        ContentResolverHolder resolver;
        if (kind == 17) {
            com.menu.maker.ui.activity.MM_ShareImgActivity activity = (com.menu.maker.ui.activity.MM_ShareImgActivity) owner;
            repository = activity.designRepository;
            resolver = activity.contentResolverHolder;
        } else {
            MyQrFragment fragment = (MyQrFragment) owner;
            repository = fragment.qrDatabase;
            resolver = fragment.qrLocalStore;
        }
        if (design == null || repository == null || resolver == null) {
            return;
        }
        String json = GsonProvider.getGson().toJson(design);
        Integer id = design.getReEdit_Id();
        if (id != null && id != -1 && ViewHelpers.existsInProvider(id, resolver, MM_ContentProvider.CONTENT_URI, "id")) {
            repository.updateDesignJson(id, json);
        } else {
            repository.insertDesign(json);
        }
    }
}
