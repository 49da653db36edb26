/*
 * Item click and check callbacks; onReset2 is a no-op, so implementers need not override it.
 */
package unnamed;

import android.view.View;

public interface ItemSelectionListener{
    void onItemClick(View view, int i);
    default void onReset2() {
    }

    void onItemChecked(int position, Boolean isDownloaded);
    void onItemClick(int position, Object obj);
    void onItemClick(int position, String data);

}
