/*
 * Model loader that turns a String path or a URL into a model its delegate accepts and forwards
 * the load request; kind 0 handles strings, and any other kind handles URLs.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements DataModelLoader {

    public final DataModelLoader delegate;

    public final int kind;

    public UriModelLoader(DataModelLoader delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean canHandle(Object model) {
        // Both kinds accept every model, so a model of the wrong type shows up only as a
        // ClassCastException in buildData.
        switch (kind) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }

    @Override
    public final ModelLoadData buildData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                Uri uri;
                String stringUri = (String) model;
                // An empty or null string yields no Uri, so the method returns null; a leading
                // slash marks an absolute file path.
                if (TextUtils.isEmpty(stringUri)) {
                    uri = null;
                } else if (stringUri.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(stringUri));
                } else {
                    uri = Uri.parse(stringUri);
                    // A string with no scheme, such as images/a.png, is taken as a file path.
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(stringUri));
                    }
                }

                DataModelLoader delegate = this.delegate;
                return uri != null && delegate.canHandle(uri) ? delegate.buildData(uri, width, height, options) : null;
            }
            default: {
                final URL url = (URL) model;
                final StringUriModel vb = new StringUriModel(url);

                // The URL branch passes straight to the delegate, without the canHandle check the
                // string branch makes.
                return this.delegate.buildData(vb, width, height, options);
            }
        }
    }
}
