/*
 * Pairs a TextClassifier with a TextView in two mutable public fields.
 */
package unnamed;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {

    public TextClassifier textClassifier;
    public TextView textView;
}
