/*
 * Abstract base whose untyped holder and state fields play different roles depending on the
 * constructor a subclass uses. The pairs are: a broadcast receiver and its ReceiverHost, a Context
 * and a cache of wrapped menu items, two SparseIntArray maps, or a Context and a model class for
 * building a loader. Subclasses supply the intent filter, the item spans and refresh. The span
 * methods then work out how items of varying width fall into rows of spanCount slots. Each method
 * casts the fields to the type it expects, so using the wrong role throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import java.io.File;

public abstract class ReceiverRegistrar
implements DataLoaderFactory {
    public Object holder;
    public Object state;

    public ReceiverRegistrar(Object holder, Object state) {
        super();
        this.holder = holder;
        this.state = state;
    }

    public ReceiverRegistrar(Context context) {
        super();
        this.holder = context;
    }

    public ReceiverRegistrar() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.holder = sparseIntArray;
        sparseIntArray = new SparseIntArray();
        this.state = sparseIntArray;
    }

    public ReceiverRegistrar(ReceiverHost receiverHost) {
        super();
        this.state = receiverHost;
    }

    /**
     * The IllegalArgumentException that Android throws for a receiver it does not know is
     * swallowed. holder is cleared whether or not that happened, so the next registration creates
     * a fresh receiver.
     */
    public void unregisterActionReceiver() {
        ActionReceiver actionReceiver = (ActionReceiver)this.holder;
        if (actionReceiver != null) {
            try {
                ((ReceiverHost)this.state).context.unregisterReceiver(actionReceiver);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // receiver was not registered
            }
            this.holder = null;
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getMaxSpan();

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof CompatMenuItem) {
            CompatMenuItem compatItem = (CompatMenuItem)menuItem;
            // The map is created on first use. Each CompatMenuItem gets exactly one wrapper, which
            // later calls reuse, so the same item always maps to the same wrapper object; other
            // items pass through unchanged.
            if ((MapEntry)this.state == null) {
                this.state = new MapEntry(0);
            }
            MenuItem wrapped = (MenuItem)((MapEntry)this.state).get(compatItem);
            if (wrapped == null) {
                wrapped = new MenuItemWrapper2((Context)this.holder, compatItem);
                ((MapEntry)this.state).put(compatItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    /**
     * Returns the zero-based row of the item at position by replaying the spans of all earlier
     * items. A row closes when it fills exactly, and an item that overflows starts the next row
     * with its own span. Example, spanCount 3 and spans 2, 2, 1: index 0 gives rowSpan 2; index 1
     * gives 4, which exceeds 3, so group becomes 1 and rowSpan 2. The final check is 2+1 = 3, not
     * over 3, so position 2 is on row 1. Each call costs time linear in position.
     */
    public int countPages(int position, int spanCount) {
        int itemSpan = this.getItemSpan(position);
        int rowSpan = 0;
        int group = 0;
        for (int index = 0; index < position; index++) {
            int span = this.getItemSpan(index);
            rowSpan += span;
            if (rowSpan == spanCount) {
                group++;
                rowSpan = 0;
            } else if (rowSpan > spanCount) {
                group++;
                rowSpan = span;
            }
        }
        return rowSpan + itemSpan > spanCount ? group + 1 : group;
    }

    /**
     * Returns the slot where the item starts within its row, with 0 for a full-width item. With
     * spanCount 3 and spans 2, 2, 1, the offset before position 2 is 2, and 1+2 ≤ 3 gives 2. For
     * position 1 the offset is 2, but 2+2 exceeds 3, so the item wraps and gets 0.
     */
    public int computeRowOffset(int position, int spanCount) {
        int itemSpan = this.getItemSpan(position);
        if (itemSpan == spanCount) {
            return 0;
        }
        int offset = 0;
        for (int index = 0; index < position; index++) {
            int span = this.getItemSpan(index);
            offset += span;
            if (offset == spanCount) {
                offset = 0;
            } else if (offset > spanCount) {
                offset = span;
            }
        }
        if (itemSpan + offset <= spanCount) {
            return offset;
        }
        return 0;
    }

    public abstract int getItemSpan(int i);

    /**
     * holder must be the SparseIntArray set by the no-arg constructor, otherwise the cast throws.
     */
    public void clearSpans() {
        Object object = this.holder;
        ((SparseIntArray)object).clear();
    }

    @Override
    public DataLoader createModelLoader(AppSettings configFactory) {
        Class<File> clazz = File.class;
        Class modelClass = (Class)this.state;
        DataLoader typed = configFactory.buildLoader(clazz, modelClass);
        DataLoader typed2 = configFactory.buildLoader(Uri.class, modelClass);
        Context context = (Context)this.holder;
        return new UriDataLoader(context, typed, typed2, modelClass);
    }

    public abstract void refresh();

    public void registerActionReceiver() {
        // Unregistering first ensures a receiver is never registered twice. A filter with no
        // actions then leaves nothing registered at all. state must be the ReceiverHost.
        this.unregisterActionReceiver();
        IntentFilter intentFilter = this.createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }
        if ((ActionReceiver)this.holder == null) {
            this.holder = new ActionReceiver(this, 0);
        }
        ((ReceiverHost)this.state).context.registerReceiver((ActionReceiver)this.holder, intentFilter);
    }
}
