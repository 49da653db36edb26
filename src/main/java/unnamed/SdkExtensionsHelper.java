/*
 * Singleton wrapper that reads the device's version of a given SDK extension.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

    public final int getVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
