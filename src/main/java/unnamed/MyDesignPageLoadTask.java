package unnamed;

import java.util.ArrayList;

/**
 * Mode 0 loads the first page of designs and mode 1 loads the next page. Any other mode updates
 * the adapter flags and is posted to the UI thread by mode 1.
 */
public final class MyDesignPageLoadTask implements Runnable {
    public final int mode;
    public final MyDesignFragment owner;

    public MyDesignPageLoadTask( MyDesignFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override 
    public final void run() {
        int i = this.mode;
        MyDesignFragment myDesignFragment = this.owner;
        switch (i) {
            case 0:
                // The repository is created lazily from the fragment's activity and then kept on
                // the fragment.
                if (myDesignFragment.dataStore == null) {
                    myDesignFragment.dataStore = new DesignRepository( myDesignFragment.activity);
                }
                ArrayList qrDesignsPage = myDesignFragment.dataStore.getQrDesignsPage(0);
                // Results are handed to the UI thread only while the activity is alive and the
                // fragment is added; otherwise they are dropped.
                if (AppUtils.isContextAlive(myDesignFragment.activity) && myDesignFragment.isAdded()) {
                    myDesignFragment.activity.runOnUiThread(new ListResultApplier( myDesignFragment, qrDesignsPage, 0));
                    return;
                }
                return;
            case 1:
                if (AppUtils.isContextAlive(myDesignFragment.activity) && myDesignFragment.isAdded()) {
                    if (myDesignFragment.dataStore == null) {
                        myDesignFragment.dataStore = new DesignRepository( myDesignFragment.activity);
                    }
                    DesignRepository designRepository = myDesignFragment.dataStore;
                    ArrayList arrayList = myDesignFragment.pendingItems;
                    // The number of items already held is passed, 0 when pendingItems is null;
                    // with 20 loaded the request starts at 20.
                    ArrayList qrDesignsPage2 = designRepository.getQrDesignsPage(arrayList != null ? arrayList.size() : 0);
                    // An empty page means nothing more to load, so mode 2 runs on the UI thread
                    // instead of applying a result.
                    if (!qrDesignsPage2.isEmpty()) {
                        myDesignFragment.activity.runOnUiThread(new ListResultApplier( myDesignFragment, qrDesignsPage2, 1));
                        return;
                    } else {
                        myDesignFragment.activity.runOnUiThread(new MyDesignPageLoadTask(myDesignFragment, 2));
                        return;
                    }
                }
                return;
            default:
                // Sets flagP and clears hasPendingUpdate; does nothing without an adapter.
                MyDesignAdapter myDesignAdapter = myDesignFragment.adapter;
                if (myDesignAdapter != null) {
                    myDesignAdapter.flagP = true;
                }
                if (myDesignAdapter != null) {
                    myDesignAdapter.hasPendingUpdate = false;
                    return;
                }
                return;
        }
    }
}
