package unnamed;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Holds the ContentResolver through which the app's own provider (MM_ContentProvider) is reached.
 * Callers pass it to the row lookups such as ViewHelpers.existsInProvider. Built either empty, with
 * contentResolver set by the caller, or from a context.
 */
public class ContentResolverHolder {
    public ContentResolver contentResolver;

    public ContentResolverHolder() {
    }

    public ContentResolverHolder(Context context) {
        this.contentResolver = context.getContentResolver();
    }
}
