/*
 * Logs a tab-selected analytics event when position 0, 1 or 2 is selected, but only if
 * AnalyticsHub holds a non-empty prefix. Unselect and reselect events do nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class FontTabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab t) {
        // All three positions make the identical call with only the prefix as argument; position 3
        // and above fall through without logging.
        switch (t.getPosition()) {
            case 0:
                if (AnalyticsHub.getInstance().analyticsPrefix != null && !AnalyticsHub.getInstance().analyticsPrefix.isEmpty()) {
                    AssetReader.logTabSelected(AnalyticsHub.getInstance().analyticsPrefix);
                }
                break;
            case 1:
                if (AnalyticsHub.getInstance().analyticsPrefix != null && !AnalyticsHub.getInstance().analyticsPrefix.isEmpty()) {
                    AssetReader.logTabSelected(AnalyticsHub.getInstance().analyticsPrefix);
                }
                break;
            case 2:
                if (AnalyticsHub.getInstance().analyticsPrefix != null && !AnalyticsHub.getInstance().analyticsPrefix.isEmpty()) {
                    AssetReader.logTabSelected(AnalyticsHub.getInstance().analyticsPrefix);
                }
                break;
        }


    }

    @Override
    public void onTabUnselected(TabLayout.Tab p1) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab p1) {
    }
}
