package unnamed;

import android.graphics.Typeface;

/** Hears a tapped font of a family row. */
public interface FontPickListener {
    void onFontPicked(int index, FontFile font, Typeface typeface);
}
