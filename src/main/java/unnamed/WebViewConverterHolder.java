/*
 * Holds one WebkitConverter built from the converter that WebkitGlue.factory supplies, when the
 * class is first initialized.
 */
package unnamed;

public abstract class WebViewConverterHolder {

    public static final WebkitConverter converter;

    static {
        WebkitGlue storagePermission = WebkitGlue.factory;
        converter = new WebkitConverter(storagePermission.getWebkitToCompatConverter());
    }
}
