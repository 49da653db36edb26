/*
 * Static entry points into a shared WebView glue factory. One wraps a WebView's provider in a
 * DismissListener; the other returns the variations header only when that feature is supported and
 * throws the factory's unsupported exception otherwise.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public abstract class WebViewHelper {
    public static final int DEFAULT_FLAGS = 0;

    public static DismissListener createProvider(WebView webView) {
        return new DismissListener(WebViewGlue.factory.createWebView(webView));
    }

    public static String getVariationsHeader2() {
        if (!WebViewFeatures.VARIATIONS_HEADER.isSupported()) {
            throw WebViewFeatures.unsupportedException();
        }
        return WebViewGlue.factory.getStatics().getVariationsHeader();
    }

    static {
        Uri.parse("*");
        Uri.parse("");
    }
}
