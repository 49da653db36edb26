/*
 * Accepts Uri models whose scheme is http or https. It hands them on to another ModelLoader as a
 * StringUriModel built from the full Uri string, so the delegate does the actual loading. Both
 * methods cast the model to Uri.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriModelLoader implements ModelLoader {
    public static final Set supportedSchemes;
    public final ModelLoader delegate;

    static {
        HashSet hashSet = new HashSet(Arrays.asList("http", "https"));
        supportedSchemes = Collections.unmodifiableSet(hashSet);
    }

    public HttpUriModelLoader(ModelLoader modelLoader) {
        this.delegate = modelLoader;
    }

    @Override
    public final boolean handles(Object model) {
        // Matching is exact and case-sensitive. A scheme such as "HTTP" is not handled, and a null
        // scheme is simply not contained.
        return supportedSchemes.contains(((Uri) model).getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, LoadOptions loadOptions) {
        return this.delegate.buildLoadData(new StringUriModel(((Uri) model).toString()), width, height, loadOptions);
    }
}
