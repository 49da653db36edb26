// Stand-in for the Mobile Ads SDK's shaded immutable list zzgtd (not served here): a list of strings.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

/**
 * A read-only list of strings, as the SDK passes it to RouteDiscoveryPreference.Builder.
 */
public abstract class zzgtd extends AbstractList<String> {
}
