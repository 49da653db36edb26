// Stand-in for Crashlytics' CommonUtils (not served here): the root check the splash screen calls.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

/**
 * Root detection by the usual su binaries and Superuser package file.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /** True when an su binary or the Superuser package file exists on this system. */
    public static boolean isRooted() {
        String[] paths = {"/system/app/Superuser.apk", "/system/xbin/su", "/system/bin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
