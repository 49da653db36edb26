// Stand-in for the Mobile Ads SDK's checksum callback zzaxl (not served here): a checksums listener.
package com.google.android.gms.internal.ads;

import android.content.pm.PackageManager;

/**
 * The SDK's receiver for PackageManager.requestChecksums results.
 */
public interface zzaxl extends PackageManager.OnChecksumsReadyListener {
}
