/*
 * Finds five views in a list row once, using fixed framework ids for the two text views and two
 * icons and an appcompat id for the edit icon, so later binding does not search the row again. Any
 * view the row lacks stays null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView editIcon;

    public ListItemHolder(View row) {
        title = row.findViewById(android.R.id.text1);
        subtitle = row.findViewById(android.R.id.text2);
        icon = row.findViewById(android.R.id.icon1);
        secondaryIcon = row.findViewById(android.R.id.icon2);
        editIcon = row.findViewById(androidx.appcompat.R.id.edit_query);
    }
}
