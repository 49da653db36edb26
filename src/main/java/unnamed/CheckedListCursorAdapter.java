/*
 * Binds a Cursor to a checkable list in which each row shows one text column and takes its checked
 * state from an integer column. The constructor looks up both column indexes once, using names
 * held in the config. newView inflates the configured checked-item layout. bindView then fills the
 * text and sets the check on the list view by cursor position, not on the row view.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

public final class CheckedListCursorAdapter
extends CursorAdapter {
    public final AdapterConfig config;
    public final int textColumnIndex;
    public final int checkColumnIndex;
    public final AlertController.RecycleListView listView;
    public final ItemLayout itemLayout;

    public CheckedListCursorAdapter(
        AdapterConfig config,
        ContextThemeWrapper context,
        Cursor c,
        AlertController.RecycleListView listView,
        ItemLayout itemLayout
    ) {
        // The false argument turns off automatic requery, so the adapter does not re-run the
        // cursor's query when the content changes.
        super(context, c, false);
        this.config = config;
        this.listView = listView;
        this.itemLayout = itemLayout;
        Cursor c2 = this.getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException when a configured column is
        // absent, so a bad cursor fails here rather than at bind time. The cursor must be
        // non-null, because its columns are read here.
        this.textColumnIndex = c2.getColumnIndexOrThrow(config.labelColumn);
        this.checkColumnIndex = c2.getColumnIndexOrThrow(config.isCheckedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // The item layout must contain a CheckedTextView with id android.R.id.text1, or the lookup
        // yields null or the cast fails.
        CheckedTextView checkedTextView = view.findViewById(android.R.id.text1);
        checkedTextView.setText(cursor.getString(this.textColumnIndex));
        int position = cursor.getPosition();
        // Only the exact value 1 counts as checked: 0, 2 or -1 all leave the item unchecked.
        boolean checked = cursor.getInt(this.checkColumnIndex) == 1;
        // Keying the check on position ties it to the row index rather than to whichever recycled
        // view happens to show that row.
        this.listView.setItemChecked(position, checked);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        AdapterConfig adapterConfig = this.config;
        LayoutInflater layoutInflater = adapterConfig.inflater;
        // attachToRoot is false, so parent only supplies layout params and the list attaches the
        // returned view itself.
        return layoutInflater.inflate(this.itemLayout.checkedItemLayout, parent, false);
    }
}
