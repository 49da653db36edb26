/*
 * Sizes a dotted filler view from a TextView's finished layout, once per registration. Every mode
 * first unregisters the listener, so the size change and the relayout it causes cannot retrigger
 * it. Modes 0, 1, 6, 7, 12 and 13 set the filler's left padding to the width of the text's last
 * line. Modes 2, 3, 8, 9, 14 and 15 clear its padding and set its width to the first line's width,
 * and the remaining modes, unknown ones included, set that width without touching padding. Every
 * branch returns true, so the current draw goes ahead.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.menu.maker.ui.view.menu.MM_DotAutofillTextView;

// Sizes the dotted view from the laid-out text once, before the first draw.
public final class TextWidthPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
 /**
  * Selects one of the three sizing strategies in onPreDraw; several values share the same
  * strategy.
  */
 public final int mode;
 public final TextView textView;
 public final MM_DotAutofillTextView paddedView;
 public TextWidthPreDrawListener(TextView textView, MM_DotAutofillTextView mm_DotAutofillTextView, int i) {
  this.mode = i;
  this.textView = textView;
  this.paddedView = mm_DotAutofillTextView;
 }
 /**
  * Needs the TextView to have been measured already, since getLayout() is null until then.
  */
 @Override
 public final boolean onPreDraw() {
  View view = this.paddedView;
  TextView textView = this.textView;
  switch (mode) {
   case 0:
    // Removing the listener first keeps this one-shot: the padding change below schedules another
    // layout and pre-draw pass.
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 1:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 2:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    // Only the first line is measured, so for wrapped text the width follows that line alone.
    float lineWidth = textView.getLayout().getLineWidth(0);
    // Padding is zeroed so the whole assigned width goes to the view's content.
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth;
    // Editing the params object in place does not schedule a relayout by itself, so one is
    // requested explicitly.
    view.requestLayout();
    return true;
   case 3:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth5 = textView.getLayout().getLineWidth(0);
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth5;
    view.requestLayout();
    return true;
   case 4:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth6 = textView.getLayout().getLineWidth(0);
    // Unlike modes 2 and 3, any padding set earlier is kept.
    view.getLayoutParams().width = (int) lineWidth6;
    view.requestLayout();
    return true;
   case 5:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth7 = textView.getLayout().getLineWidth(0);
    view.getLayoutParams().width = (int) lineWidth7;
    view.requestLayout();
    return true;
   case 6:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 7:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 8:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth8 = textView.getLayout().getLineWidth(0);
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth8;
    view.requestLayout();
    return true;
   case 9:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth2 = textView.getLayout().getLineWidth(0);
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth2;
    view.requestLayout();
    return true;
   case 10:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    view.getLayoutParams().width = (int) textView.getLayout().getLineWidth(0);
    view.requestLayout();
    return true;
   case 11:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    view.getLayoutParams().width = (int) textView.getLayout().getLineWidth(0);
    view.requestLayout();
    return true;
   case 12:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 13:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    view.setPadding(Math.round(textView.getLayout().getLineWidth(textView.getLineCount() - 1)), 0, 0, 0);
    return true;
   case 14:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth3 = textView.getLayout().getLineWidth(0);
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth3;
    view.requestLayout();
    return true;
   case 15:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    float lineWidth4 = textView.getLayout().getLineWidth(0);
    view.setPadding(0, 0, 0, 0);
    view.getLayoutParams().width = (int) lineWidth4;
    view.requestLayout();
    return true;
   case 16:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    view.getLayoutParams().width = (int) textView.getLayout().getLineWidth(0);
    view.requestLayout();
    return true;
   default:
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    textView.getLineCount();
    view.getLayoutParams().width = (int) textView.getLayout().getLineWidth(0);
    view.requestLayout();
    return true;
  }
 }
}
