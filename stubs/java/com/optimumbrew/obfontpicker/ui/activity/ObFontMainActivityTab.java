// Replacement for the maker's font-picker library (not served): the tablet font picker.
package com.optimumbrew.obfontpicker.ui.activity;

/**
 * Tablet form of {@link ObFontMainActivity}; lists and returns fonts the same way.
 */
public class ObFontMainActivityTab extends ObFontMainActivity {
    public static final String TAG = "ObFontMainActivityTab";
}
