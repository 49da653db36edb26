/*
 * RecyclerView adapter showing one tab per page of the attached ViewPager's adapter. The item
 * count and the titles come from that PagerAdapter, so there are no items when the pager or its
 * adapter is null. Each tab is a SelectableTextView styled from this class's padding, text
 * appearance, tint, width and background fields. A tab is marked selected when its position equals
 * selectedPosition.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.WeakHashMap;

public final class TabTitleAdapter extends PagerTabAdapterBase {
    public int backgroundRes;
    /**
     * When positive, the parent's measured width is split evenly and minWidthPx and maxWidthPx are
     * ignored.
     */
    public int columnCount;
    public int maxWidthPx;
    public int minWidthPx;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public boolean tintText;
    public int textAppearance;
    public int textColor;

    @Override 
    public int getItemCount() {
        PagerAdapter adapter;
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && (adapter = viewPager.getAdapter()) != null) {
            return adapter.getCount();
        }
        return 0;
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PagerAdapter adapter;
        TextViewHolder viewHolder = (TextViewHolder) holder;
        ViewPager viewPager = this.viewPager;
        if (viewPager != null && (adapter = viewPager.getAdapter()) != null) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            viewHolder.titleView.setText(pageTitle);
            viewHolder.titleView.setTooltipText(pageTitle);
            viewHolder.titleView.setSelected(this.selectedPosition == i);
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        SelectableTextView textView = new SelectableTextView(viewGroup.getContext(), null);
        if (this.tintText) {
            // The tint is applied again below, after the second setTextAppearance call, which can
            // set the text color again.
            textView.setTextColor(SelectableTextView.createColorStateList(textView.getCurrentTextColor(), this.textColor));
        }
        textView.setPaddingRelative(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        textView.setTextAppearance(viewGroup.getContext(), this.textAppearance);
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (this.columnCount > 0) {
            // Integer division, so a 1080 px parent with 4 columns gives every tab exactly 270 px.
            // Before the parent is measured the width is 0.
            int measuredWidth = viewGroup.getMeasuredWidth() / this.columnCount;
            textView.setMaxWidth(measuredWidth);
            textView.setMinWidth(measuredWidth);
        } else {
            int i2 = this.maxWidthPx;
            // A value of 0 or less sets no maximum width.
            if (i2 > 0) {
                textView.setMaxWidth(i2);
            }
            textView.setMinWidth(this.minWidthPx);
        }
        textView.setTextAppearance(textView.getContext(), this.textAppearance);
        if (this.tintText) {
            textView.setTextColor(SelectableTextView.createColorStateList(textView.getCurrentTextColor(), this.textColor));
        }
        if (this.backgroundRes != 0) {
            // Only set when a resource id is given, since 0 means none.
            textView.setBackgroundDrawable(ContextCompat.getDrawable(textView.getContext(), this.backgroundRes));
        }
        // Wrap width, fill height.
        textView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new TextViewHolder(this, textView);
    }
}
