/*
 * A Runnable makes one of five changes to the share-QR screen, picked by the action code. It can
 * add a null loading row, remove the last row, add a marker template with id -11, clear the
 * rate-dialog flag, or hide the progress bar. Each list change edits templateItems and then
 * notifies templateAdapter at the matching position. Any throw during a list change is printed and
 * then ignored.
 */
package unnamed;

import android.view.View;

import com.menu.maker.ui.activity.MM_ShareQrCodeActivity;

import java.util.ArrayList;

public final class QrListUpdateRunnable implements Runnable {

    public final MM_ShareQrCodeActivity activity;
    public final int action;

    public QrListUpdateRunnable(MM_ShareQrCodeActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MM_ShareQrCodeActivity screen;
        switch (action) {
            case 0: {
                // Append a loading placeholder
                screen = activity;
                try {
                    screen.templateItems.add(null);
                    // After the add, the new row's index is size - 1: a list of 4 grows to 5, and
                    // the insert is reported at 4.
                    screen.templateAdapter.notifyItemInserted(screen.templateItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 1: {
                // Remove the last item
                screen = activity;
                try {
                    ArrayList items = screen.templateItems;
                    items.remove(items.size() - 1);
                    // After the removal, the size equals the old last index: 5 rows become 4, and
                    // the removal is reported at 4. On an empty list, remove throws, and the catch
                    // below handles it.
                    screen.templateAdapter.notifyItemRemoved(screen.templateItems.size());
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 2: {
                // Append the -11 marker item unless the list already ends with one or a placeholder
                screen = activity;
                try {
                    ArrayList items = screen.templateItems;
                    // A non-empty list is checked at its last row, while an empty list goes
                    // straight to the append.
                    if (items == null || items.size() != 0) {
                        items = screen.templateItems;
                        if (items.get(items.size() - 1) == null) {
                            return;
                        }

                        items = screen.templateItems;
                        // The last row is cast to MenuTemplate, so every non-null row must be one.
                        if (((MenuTemplate) items.get(items.size() - 1)).getJsonId().intValue() == -11) {
                            return;
                        }
                    }

                    screen.templateItems.add(new MenuTemplate(Integer.valueOf(-11)));
                    screen.templateAdapter.notifyItemInserted(screen.templateItems.size() - 1);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 3: {
                screen = activity;
                screen.rateDialogShown = false;
                return;
            }
            // Any code other than 0 to 3 lands here.
            default: {
                screen = activity;
                if (screen.progressBar != null) {
                    screen.progressBar.setVisibility(View.GONE);
                    return;
                }
                return;
            }

        }


    }
}
