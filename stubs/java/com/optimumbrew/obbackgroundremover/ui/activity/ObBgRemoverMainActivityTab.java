// Replacement for the maker's background-remover library (not served): the tablet screen that removes an image's background.
package com.optimumbrew.obbackgroundremover.ui.activity;

/**
 * Tablet form of {@link ObBgRemoverMainActivity}; the removal and the result are the same.
 */
public class ObBgRemoverMainActivityTab extends ObBgRemoverMainActivity {
    public static final int s0 = 0;
}
