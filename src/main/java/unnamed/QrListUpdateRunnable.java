package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.util.ArrayList;

/**
 * Posted task for the template list; action selects what changes.
 */
public final class QrListUpdateRunnable implements Runnable {

    public final MM_ShareQrCodeActivity activity;
    public final int action;

    public QrListUpdateRunnable(MM_ShareQrCodeActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MM_ShareQrCodeActivity a;
        switch (action) {
            case 0: {
                // Append a loading placeholder
                a = activity;
                try {
                    // A null entry is the loading placeholder. The index notified is the new last
                    // position.
                    a.templateItems.add(null);
                    a.templateAdapter.notifyItemInserted(a.templateItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 1: {
                // Remove the last item
                a = activity;
                try {
                    ArrayList arrayList = a.templateItems;
                    // After removal the size equals the old last index. With 5 items, index 4 goes
                    // and 4 is notified. An empty list throws, and the exception is printed.
                    arrayList.remove(arrayList.size() - 1);
                    a.templateAdapter.notifyItemRemoved(a.templateItems.size());
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 2: {
                // Append the -11 marker item unless the list already ends with one or a placeholder
                a = activity;
                try {
                    ArrayList arrayList = a.templateItems;
                    if (arrayList == null || arrayList.size() != 0) {
                        arrayList = a.templateItems;
                        // A trailing loading placeholder blocks the marker.
                        if (arrayList.get(arrayList.size() - 1) == null) {
                            return;
                        }

                        arrayList = a.templateItems;
                        // The last item is cast to MenuTemplate, so the list may hold only
                        // templates or nulls. A null id throws and is printed.
                        if (((MenuTemplate) arrayList.get(arrayList.size() - 1)).getJsonId().intValue() == -11) {
                            return;
                        }
                    }

                    a.templateItems.add(new MenuTemplate(Integer.valueOf(-11)));
                    a.templateAdapter.notifyItemInserted(a.templateItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 3: {
                a = activity;
                // Allows the rate dialog to be shown again.
                a.rateDialogShown = false;
                return;
            }
            default: {
                a = activity;
                // Hides the progress bar only if it has been set.
                if (a.progressBar != null) {
                    a.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            }

        }


    }
}
