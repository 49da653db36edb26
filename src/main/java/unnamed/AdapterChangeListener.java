package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Interface for classes that wish to be notified when the adapter changes.
 */
public interface AdapterChangeListener {

    /**
     * Invoked when the adapter of the given ViewPager changes.
     *
     * @param viewPager The ViewPager where the adapter change has happened.
     * @param oldAdapter The previous adapter.
     * @param newAdapter The new adapter.
     */
    void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
