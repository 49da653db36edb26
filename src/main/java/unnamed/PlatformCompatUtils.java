package unnamed;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import com.google.android.gms.internal.ads.zzaxl;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrappers around newer platform APIs.
 */
public abstract class PlatformCompatUtils {

    /**
     * Sets the player version on a PlaybackMetrics builder.
     *
     * @param builder the builder to modify
     * @return the modified builder
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // Every builder passed in gets the same fixed version string.
        return builder.setPlayerVersion("1.9.0-alpha01");
    }

    /**
     * Requests checksums of type 8 for a package, without splits.
     *
     * @param pm Package manager
     * @param packageName Package to check
     * @param trustedInstallers Trusted installer certificates
     * @param responseCallback Callback
     */
    public static void requestChecksums(PackageManager pm, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener responseCallback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false means splits are excluded. NameNotFoundException is thrown when the package is not
        // installed; CertificateEncodingException comes from encoding the installer certificates.
        pm.requestChecksums(packageName, false, 8, trustedInstallers, responseCallback);
    }

    /**
     * Requests checksums of type 8 for a package, without splits.
     *
     * @param pm Package manager
     * @param packageName Package to check
     * @param trustedInstallers Trusted installer certificates
     * @param callback Callback
     */
    public static void requestChecksumsWithCallback(PackageManager pm, String packageName, ArrayList trustedInstallers, zzaxl callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same call as requestChecksums, with zzaxl passed as the ready listener.
        pm.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    /**
     * Requests checksums of type 8 for a package, without splits.
     *
     * @param pm Package manager
     * @param packageName Package to check
     * @param trustedInstallers Trusted installer certificates
     * @param responseCallback Callback
     */
    public static void requestChecksumsList(PackageManager pm, String packageName, List trustedInstallers, PackageManager.OnChecksumsReadyListener responseCallback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Same as requestChecksums, but accepts any List of installer certificates.
        pm.requestChecksums(packageName, false, 8, trustedInstallers, responseCallback);
    }
}
