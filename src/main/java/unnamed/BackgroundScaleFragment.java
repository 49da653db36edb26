/*
 * Drives a row of ten background scale options, each built from a container, a tappable button, an
 * icon and a label, and draws one of them as selected according to the shared static
 * AppState.scaleType, a code from 1 to 10 where other values fall back to aspect fill.
 * onCreateView looks up all the views, onViewCreated wires the buttons to onClick and paints the
 * initial state, and setUserVisibleHint and tablet configuration changes repaint it. Every repaint
 * runs the same two steps in order: updateUnselectedStyles resets all options, then
 * updateSelectedStyles highlights the current one and scrolls it into view. A tap stores the new
 * code in AppState.scaleType, repaints, and hands the code to the MenuEditorFragment listener
 * through applyImageScaleType. onDestroyView detaches click listeners and nulls the view fields,
 * after which the per-option null checks make repaints do nothing.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.menu.maker.R;

/**
 * Implements View.OnClickListener itself so that all ten option buttons share one handler, which
 * tells them apart by view id.
 */
public class BackgroundScaleFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Each of the ten options is held as four views declared in the same order: outer container,
     * clickable button, icon and label. The style methods change only the button, icon and label,
     * but they still require all four to be non-null before they restyle an option.
     */
    public LinearLayout aspectFillContainer;
    public LinearLayoutCompat aspectFillButton;
    public ImageView aspectFillImage;
    public TextView aspectFillText;

    public LinearLayout topContainer;
    public LinearLayoutCompat topButton;
    public ImageView topImage;
    public TextView topText;

    public LinearLayout bottomContainer;
    public LinearLayoutCompat bottomButton;
    public ImageView bottomImage;
    public TextView bottomText;

    public LinearLayout leftContainer;
    public LinearLayoutCompat leftButton;
    public ImageView leftImage;
    public TextView leftText;

    public LinearLayout rightContainer;
    public LinearLayoutCompat rightButton;
    public ImageView rightImage;
    public TextView rightText;

    public LinearLayout topLeftContainer;
    public LinearLayoutCompat topLeftButton;
    public ImageView topLeftImage;
    public TextView topLeftText;

    public LinearLayout topRightContainer;
    public LinearLayoutCompat topRightButton;
    public ImageView topRightImage;
    public TextView topRightText;

    public LinearLayout bottomLeftContainer;
    public LinearLayoutCompat bottomLeftButton;
    public ImageView bottomLeftImage;
    public TextView bottomLeftText;

    public LinearLayout bottomRightContainer;
    public LinearLayoutCompat bottomRightButton;
    public ImageView bottomRightImage;
    public TextView bottomRightText;

    public LinearLayout centerContainer;
    public LinearLayoutCompat centerButton;
    public ImageView centerImage;
    public TextView centerText;
    /**
     * Scroll view that holds the option row; updateSelectedStyles asks it to bring the highlighted
     * option's view on screen.
     */
    public HorizontalScrollView scaleScrollView;
    /**
     * Receives each newly chosen scale code through applyImageScaleType. It is never assigned
     * within this class, and while it is null a tap leaves both the selection and
     * AppState.scaleType unchanged.
     */
    public MenuEditorFragment listener;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Repaints only when the page becomes visible, so the highlight matches whatever
        // AppState.scaleType holds at that moment. This hint can arrive before the views exist or
        // after they are destroyed; in that case the guards and per-option null checks inside the
        // two update methods skip the work.
        if (isVisibleToUser) {
            // Any Throwable thrown during the repaint is printed and swallowed, so the visibility
            // callback itself still returns normally.
            try {
                updateUnselectedStyles();
                updateSelectedStyles();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Resets every scale option to its unselected look.
    public final void updateUnselectedStyles() {
        // Returns at once unless the host activity is still usable and the fragment is attached,
        // because every resource and color lookup below goes through activity.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        // Unselected look for an option: the plain icon, white_brand label text on a white label
        // background, and the white border drawable on the button. An option is left as it is
        // unless all four of its views are present.
        if (aspectFillImage != null && aspectFillText != null && aspectFillButton != null && aspectFillContainer != null) {
            aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill);
            UiUtils.setTextColorRes(activity, R.color.white_brand, aspectFillText);
            // The label background is reset to a flat color here, which replaces the drawable that
            // the selected style puts on it with setBackgroundResource.
            aspectFillText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            aspectFillButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (centerImage != null && centerText != null && centerButton != null && centerContainer != null) {
            centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center);
            UiUtils.setTextColorRes(activity, R.color.white_brand, centerText);
            centerText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            centerButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (topText != null && topImage != null && topButton != null && topContainer != null) {
            topImage.setImageResource(R.drawable.ic_bkg_options_scale_top);
            UiUtils.setTextColorRes(activity, R.color.white_brand, topText);
            topText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            topButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomText != null && bottomImage != null && bottomButton != null && bottomContainer != null) {
            bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom);
            UiUtils.setTextColorRes(activity, R.color.white_brand, bottomText);
            bottomText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            bottomButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (leftText != null && leftImage != null && leftButton != null && leftContainer != null) {
            leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left);
            UiUtils.setTextColorRes(activity, R.color.white_brand, leftText);
            leftText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            leftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (rightText != null && rightImage != null && rightButton != null && rightContainer != null) {
            rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right);
            UiUtils.setTextColorRes(activity, R.color.white_brand, rightText);
            rightText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            rightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }


        if (topLeftText != null && topLeftImage != null && topLeftButton != null && topLeftContainer != null) {
            topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left);
            UiUtils.setTextColorRes(activity, R.color.white_brand, topLeftText);
            topLeftText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            topLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (topRightText != null && topRightImage != null && topRightButton != null && topRightContainer != null) {
            topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right);
            UiUtils.setTextColorRes(activity, R.color.white_brand, topRightText);
            topRightText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            topRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomLeftImage != null && bottomLeftText != null && bottomLeftButton != null && bottomLeftContainer != null) {
            bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left);
            UiUtils.setTextColorRes(activity, R.color.white_brand, bottomLeftText);
            bottomLeftText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            bottomLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }

        if (bottomRightImage != null && bottomRightText != null && bottomRightButton != null && bottomRightContainer != null) {
            bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right);
            UiUtils.setTextColorRes(activity, R.color.white_brand, bottomRightText);
            bottomRightText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            bottomRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
    }

    // Highlights the currently chosen scale option and scrolls it into view.
    public final void updateSelectedStyles() {
        // Uses the same guard as updateUnselectedStyles. This method only paints one option and
        // never clears the others, so callers run updateUnselectedStyles first. Running the two in
        // the other order would let the reset overwrite the new highlight.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        // Codes map to options as 1 aspect fill, 2 center, 3 top, 4 bottom, 5 left, 6 right, 7
        // top-left, 8 top-right, 9 bottom-left, 10 bottom-right, which are the same values onClick
        // stores.
        switch (AppState.scaleType) {
            case 1:
                // Selected look: the _select icon variant, white label text on the
                // bg_bkg_option_scale_text background, and the plain border drawable on the
                // button.
                if (aspectFillImage != null && aspectFillText != null && aspectFillButton != null && aspectFillContainer != null) {
                    aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill_select);
                    UiUtils.setTextColorRes(activity, R.color.white, aspectFillText);
                    aspectFillText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    aspectFillButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    // Passing the label as both child and focused view to requestChildFocus lets
                    // the HorizontalScrollView scroll the label into view when the option sits off
                    // screen.
                    scaleScrollView.requestChildFocus(aspectFillText, aspectFillText);
                }
                break;
            case 2:
                if (centerImage != null && centerText != null && centerButton != null && centerContainer != null) {
                    centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center_select);
                    UiUtils.setTextColorRes(activity, R.color.white, centerText);
                    centerText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    centerButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(centerText, centerText);
                }
                break;
            case 3:
                if (topText != null && topImage != null && topButton != null && topContainer != null) {
                    topImage.setImageResource(R.drawable.ic_bkg_options_scale_top_select);
                    UiUtils.setTextColorRes(activity, R.color.white, topText);
                    topText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(topText, topText);
                }
                break;
            case 4:
                if (bottomText != null && bottomImage != null && bottomButton != null && bottomContainer != null) {
                    bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_select);
                    UiUtils.setTextColorRes(activity, R.color.white, bottomText);
                    bottomText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(bottomText, bottomText);
                }
                break;
            case 5:
                if (leftText != null && leftImage != null && leftButton != null && leftContainer != null) {
                    leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left_select);
                    UiUtils.setTextColorRes(activity, R.color.white, leftText);
                    leftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    leftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(leftText, leftText);
                }
                break;
            case 6:
                if (rightText != null && rightImage != null && rightButton != null && rightContainer != null) {
                    rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right_select);
                    UiUtils.setTextColorRes(activity, R.color.white, rightText);
                    rightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    rightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(rightText, rightText);
                }
                break;
            case 7:
                if (topLeftText != null && topLeftImage != null && topLeftButton != null && topLeftContainer != null) {
                    topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left_select);
                    UiUtils.setTextColorRes(activity, R.color.white, topLeftText);
                    topLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(topLeftText, topLeftText);
                }
                break;
            case 8:
                if (topRightText != null && topRightImage != null && topRightButton != null && topRightContainer != null) {
                    topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right_select);
                    UiUtils.setTextColorRes(activity, R.color.white, topRightText);
                    topRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    topRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(topRightText, topRightText);
                }
                break;
            case 9:
                if (bottomLeftImage != null && bottomLeftText != null && bottomLeftButton != null && bottomLeftContainer != null) {
                    bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left_select);
                    UiUtils.setTextColorRes(activity, R.color.white, bottomLeftText);
                    bottomLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(bottomLeftText, bottomLeftText);
                }
                break;
            case 10:
                if (bottomRightImage != null && bottomRightText != null && bottomRightButton != null && bottomRightContainer != null) {
                    bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right_select);
                    UiUtils.setTextColorRes(activity, R.color.white, bottomRightText);
                    bottomRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    bottomRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    // For bottom-right the icon rather than the label is passed to
                    // requestChildFocus, so scrolling targets the icon's bounds.
                    scaleScrollView.requestChildFocus(bottomRightImage, bottomRightImage);
                }
                break;
            // Any code outside 1 to 10, for example 0 or a negative value, lands here and
            // highlights aspect fill exactly as code 1 does. The only difference is that the icon
            // rather than the label is passed to requestChildFocus.
            default:
                if (aspectFillImage != null && aspectFillText != null && aspectFillButton != null && aspectFillContainer != null) {
                    aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill_select);
                    UiUtils.setTextColorRes(activity, R.color.white, aspectFillText);
                    aspectFillText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    aspectFillButton.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    scaleScrollView.requestChildFocus(aspectFillImage, aspectFillImage);
                }
                break;
        }
    }

    @Override
    public void onClick(final View view) {
        // Each button id stores its code in AppState.scaleType, repaints the row and notifies the
        // listener; ids not listed here are ignored. Example: tapping btnScaleTopRight sets
        // scaleType to 8, resets all ten options, highlights top-right, scrolls to its label and
        // then calls applyImageScaleType(8).
        switch (view.getId()) {
            case R.id.btnScaleAspectFill:
                // The listener check comes before the state write, so with no listener a tap
                // changes neither the stored code nor the highlight.
                if (listener != null) {
                    AppState.scaleType = 1;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    // The listener is notified after the repaint, so the row already shows the new
                    // choice when the listener receives the value just stored.
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleTop:
                if (listener != null) {
                    AppState.scaleType = 3;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleBottom:
                if (listener != null) {
                    AppState.scaleType = 4;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleLeft:
                if (listener != null) {
                    AppState.scaleType = 5;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleRight:
                if (listener != null) {
                    AppState.scaleType = 6;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleTopLeft:
                if (listener != null) {
                    AppState.scaleType = 7;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleTopRight:
                if (listener != null) {
                    AppState.scaleType = 8;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleBottomLeft:
                if (listener != null) {
                    AppState.scaleType = 9;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            case R.id.btnScaleBottomRight:
                if (listener != null) {
                    AppState.scaleType = 10;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
            // Center is handled last in this switch but carries code 2, second in the code order
            // used by updateSelectedStyles.
            case R.id.btnScaleCenter:
                if (listener != null) {
                    AppState.scaleType = 2;
                    updateUnselectedStyles();
                    updateSelectedStyles();
                    listener.applyImageScaleType(AppState.scaleType);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The super call comes before this guard, so it still runs when the fragment is detached
        // or its activity is gone.
        if (!AppUtils.isContextAlive(activity) || !isAdded()) return;

        // Repaints only when AppUtils.isTablet reports a tablet; on other devices a configuration
        // change leaves the current styling untouched. Any failure during the repaint is printed,
        // not rethrown.
        if (AppUtils.isTablet(activity)) {
            try {
                updateUnselectedStyles();
                updateSelectedStyles();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to container itself.
        final View mView = inflater.inflate(R.layout.mm_fragment_background_scale, container, false);

        // Forty-one lookups fill the view fields: ten buttons, the scroll view, then ten
        // containers, ten icons and ten labels. findViewById yields null for an id absent from the
        // layout, and the per-option checks later tolerate that. A Throwable from any lookup, such
        // as a cast to the wrong view type, is printed and leaves every later field in this block
        // at its previous value, which is null on a first creation.
        try {
            aspectFillButton = mView.findViewById(R.id.btnScaleAspectFill);
            topButton = mView.findViewById(R.id.btnScaleTop);
            bottomButton = mView.findViewById(R.id.btnScaleBottom);
            leftButton = mView.findViewById(R.id.btnScaleLeft);
            rightButton = mView.findViewById(R.id.btnScaleRight);
            topLeftButton = mView.findViewById(R.id.btnScaleTopLeft);
            topRightButton = mView.findViewById(R.id.btnScaleTopRight);
            bottomLeftButton = mView.findViewById(R.id.btnScaleBottomLeft);
            bottomRightButton = mView.findViewById(R.id.btnScaleBottomRight);
            centerButton = mView.findViewById(R.id.btnScaleCenter);


            scaleScrollView = mView.findViewById(R.id.layScrollScale);

            aspectFillContainer = mView.findViewById(R.id.layMainScaleAspectFill);
            centerContainer = mView.findViewById(R.id.layMainScaleCenter);
            topContainer = mView.findViewById(R.id.layMainScaleTop);
            bottomContainer = mView.findViewById(R.id.layMainScaleBottom);
            leftContainer = mView.findViewById(R.id.layMainScaleLeft);
            rightContainer = mView.findViewById(R.id.layMainScaleRight);
            topLeftContainer = mView.findViewById(R.id.layMainScaleTopLeft);
            topRightContainer = mView.findViewById(R.id.layMainScaleTopRight);
            bottomLeftContainer = mView.findViewById(R.id.layMainScaleBottomLeft);
            bottomRightContainer = mView.findViewById(R.id.layMainScaleBottomRight);

            aspectFillImage = mView.findViewById(R.id.imgAspectFill);
            centerImage = mView.findViewById(R.id.imgCenter);
            topImage = mView.findViewById(R.id.imgTop);
            bottomImage = mView.findViewById(R.id.imgBottom);
            leftImage = mView.findViewById(R.id.imgLeft);
            rightImage = mView.findViewById(R.id.imgRight);
            topLeftImage = mView.findViewById(R.id.imgTopLeft);
            topRightImage = mView.findViewById(R.id.imgTopRight);
            bottomLeftImage = mView.findViewById(R.id.imgBottomLeft);
            bottomRightImage = mView.findViewById(R.id.imgBottomRight);

            aspectFillText = mView.findViewById(R.id.txtAspectFill);
            centerText = mView.findViewById(R.id.txtCenter);
            topText = mView.findViewById(R.id.txtTop);
            bottomText = mView.findViewById(R.id.txtBottom);
            leftText = mView.findViewById(R.id.txtLeft);
            rightText = mView.findViewById(R.id.txtRight);
            topLeftText = mView.findViewById(R.id.txtTopLeft);
            topRightText = mView.findViewById(R.id.txtTopRight);
            bottomLeftText = mView.findViewById(R.id.txtBottomLeft);
            bottomRightText = mView.findViewById(R.id.txtBottomRight);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The inflated view is returned even when a lookup failed, so the fragment still shows its
        // layout.
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Teardown clears the click listener on each view and drops the field's reference, so the
        // fragment keeps no views from the destroyed hierarchy. The listener field is left as it
        // was.
        super.onDestroyView();
        // Once any one of an option's four fields is null, both update methods skip that option,
        // so the order of nulling below does not matter to them.
        if (aspectFillContainer != null) {
            aspectFillContainer.setOnClickListener(null);
            aspectFillContainer = null;
        }
        if (bottomContainer != null) {
            bottomContainer.setOnClickListener(null);
            bottomContainer = null;
        }
        if (bottomLeftContainer != null) {
            bottomLeftContainer.setOnClickListener(null);
            bottomLeftContainer = null;
        }
        if (bottomRightContainer != null) {
            bottomRightContainer.setOnClickListener(null);
            bottomRightContainer = null;
        }
        if (centerContainer != null) {
            centerContainer.setOnClickListener(null);
            centerContainer = null;
        }
        if (leftContainer != null) {
            leftContainer.setOnClickListener(null);
            leftContainer = null;
        }
        if (rightContainer != null) {
            rightContainer.setOnClickListener(null);
            rightContainer = null;
        }
        if (topContainer != null) {
            topContainer.setOnClickListener(null);
            topContainer = null;
        }
        if (topLeftContainer != null) {
            topLeftContainer.setOnClickListener(null);
            topLeftContainer = null;
        }
        if (topRightContainer != null) {
            topRightContainer.setOnClickListener(null);
            topRightContainer = null;
        }

        // The buttons are the views that onViewCreated registers this fragment on, so clearing
        // them here removes every route into onClick.
        if (aspectFillButton != null) {
            aspectFillButton.setOnClickListener(null);
            aspectFillButton = null;
        }
        if (centerButton != null) {
            centerButton.setOnClickListener(null);
            centerButton = null;
        }
        if (topButton != null) {
            topButton.setOnClickListener(null);
            topButton = null;
        }
        if (bottomButton != null) {
            bottomButton.setOnClickListener(null);
            bottomButton = null;
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (topLeftButton != null) {
            topLeftButton.setOnClickListener(null);
            topLeftButton = null;
        }
        if (topRightButton != null) {
            topRightButton.setOnClickListener(null);
            topRightButton = null;
        }
        if (bottomLeftButton != null) {
            bottomLeftButton.setOnClickListener(null);
            bottomLeftButton = null;
        }
        if (bottomRightButton != null) {
            bottomRightButton.setOnClickListener(null);
            bottomRightButton = null;
        }


        if (aspectFillImage != null) {
            aspectFillImage.setOnClickListener(null);
            aspectFillImage = null;
        }
        if (centerImage != null) {
            centerImage.setOnClickListener(null);
            centerImage = null;
        }
        if (topImage != null) {
            topImage.setOnClickListener(null);
            topImage = null;
        }
        if (bottomImage != null) {
            bottomImage.setOnClickListener(null);
            bottomImage = null;
        }
        if (leftImage != null) {
            leftImage.setOnClickListener(null);
            leftImage = null;
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(null);
            rightImage = null;
        }
        if (topLeftImage != null) {
            topLeftImage.setOnClickListener(null);
            topLeftImage = null;
        }
        if (topRightImage != null) {
            topRightImage.setOnClickListener(null);
            topRightImage = null;
        }
        if (bottomLeftImage != null) {
            bottomLeftImage.setOnClickListener(null);
            bottomLeftImage = null;
        }
        if (bottomRightImage != null) {
            bottomRightImage.setOnClickListener(null);
            bottomRightImage = null;
        }


        if (aspectFillText != null) {
            aspectFillText.setOnClickListener(null);
            aspectFillText = null;
        }
        if (centerText != null) {
            centerText.setOnClickListener(null);
            centerText = null;
        }
        if (topText != null) {
            topText.setOnClickListener(null);
            topText = null;
        }
        if (bottomText != null) {
            bottomText.setOnClickListener(null);
            bottomText = null;
        }
        if (leftText != null) {
            leftText.setOnClickListener(null);
            leftText = null;
        }
        if (rightText != null) {
            rightText.setOnClickListener(null);
            rightText = null;
        }
        if (topLeftText != null) {
            topLeftText.setOnClickListener(null);
            topLeftText = null;
        }
        if (topRightText != null) {
            topRightText.setOnClickListener(null);
            topRightText = null;
        }
        if (bottomLeftText != null) {
            bottomLeftText.setOnClickListener(null);
            bottomLeftText = null;
        }
        if (bottomRightText != null) {
            bottomRightText.setOnClickListener(null);
            bottomRightText = null;
        }
        // The scroll view is only nulled, since this class never sets a listener on it. After this
        // point updateSelectedStyles finds every option's views null and does nothing.
        scaleScrollView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers this fragment as the click handler only when all ten buttons were found; if
        // any one is missing, none of the buttons respond to taps.
        if (aspectFillButton != null && topButton != null && bottomButton != null && leftButton != null && rightButton != null && topLeftButton != null && topRightButton != null && bottomLeftButton != null && bottomRightButton != null && centerButton != null) {
            aspectFillButton.setOnClickListener(this);
            topButton.setOnClickListener(this);
            bottomButton.setOnClickListener(this);
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
            topLeftButton.setOnClickListener(this);
            topRightButton.setOnClickListener(this);
            bottomLeftButton.setOnClickListener(this);
            bottomRightButton.setOnClickListener(this);
            centerButton.setOnClickListener(this);
        }

        // The initial paint runs here, after onCreateView has set the view fields, so the row
        // opens with the option stored in AppState.scaleType highlighted and scrolled into view.
        updateUnselectedStyles();
        updateSelectedStyles();
    }
}
