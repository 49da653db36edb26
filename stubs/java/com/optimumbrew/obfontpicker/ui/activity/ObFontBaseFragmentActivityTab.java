// Replacement for the maker's font-picker library (not served): the tablet toolbar screen that hosts one font-picker fragment.
package com.optimumbrew.obfontpicker.ui.activity;

/**
 * Tablet form of {@link ObFontBaseFragmentActivity}.
 */
public class ObFontBaseFragmentActivityTab extends ObFontBaseFragmentActivity {
}
